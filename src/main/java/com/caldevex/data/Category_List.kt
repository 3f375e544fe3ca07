/*
 * A category's id and name as text, both empty by default.
 */
package com.caldevex.data

data class Category_List(
    var category_id: String = "",
    var category_name: String = ""
)
