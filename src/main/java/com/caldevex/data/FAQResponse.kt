/*
 * BaseResponse listing FAQDataModel pairs; the list and both text fields default to empty.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class FAQResponse(
    var faq_list: ArrayList<FAQDataModel> = ArrayList()
) : BaseResponse()

data class FAQDataModel(
    var question: String = "",
    var answer: String = ""
)
