/*
 * Extends BaseResponse with a nullable list of help-support entries.
 */
package com.caldevex.response

class HelpSupportListResponseModel : BaseResponse() {
    var help_spprt_value_list: ArrayList<HelpSupportListDataModel>? = null
}
