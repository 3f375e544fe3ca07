/*
 * BaseResponse holding Category_List entries; the list starts empty.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class Category_list_wiseResponse(
    var category_list: ArrayList<Category_List> = ArrayList()
) : BaseResponse()
