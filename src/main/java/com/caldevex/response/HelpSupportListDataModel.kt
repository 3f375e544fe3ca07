/*
 * Mutable holder for one help-and-support entry; all three strings default to null.
 */
package com.caldevex.response

class HelpSupportListDataModel {
    var url_for: String? = null
    var url_labelcaption: String? = null
    var url_value: String? = null
}
