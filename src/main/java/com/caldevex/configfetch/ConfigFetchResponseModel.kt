/*
 * Config response that adds nullable settings to BaseResponse. Every field starts null and stays
 * null unless the response fills it.
 */
package com.caldevex.configfetch

import com.caldevex.response.BaseResponse

/**
 * The app settings sent at login; a field left out (null) keeps the stored value.
 */
class ConfigFetchResponseModel : BaseResponse() {
    var loc_k: String? = null
    var firebase_k: String? = null
    var questionAfterNoOfContentForLMS: Int? = null
    var IsVideoAutoPlayInLMS: Boolean? = null
    var showRetryIncorrectQuiz: Boolean? = null
    var retryPassPercentage: Int? = null
    var showPointCollectedfor: Int? = null
    var contactAdminNumber: String? = null
    var enable_mixpanel: Boolean? = null
}
