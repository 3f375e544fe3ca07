/*
 * Applies a successful configuration response to the shared preferences and then continues the
 * login flow in the activity. Each field is written only when the response carries a non-null
 * value, so a field the response leaves out keeps its earlier stored value. A response whose
 * status is not success changes nothing and does not continue the login.
 */
package com.caldevex.activity

import com.caldevex.NetworkConstant
import com.caldevex.configfetch.ConfigFetchResponseModel
import com.caldevex.response.LoginResponse
import com.caldevex.utils.Pref
import io.reactivex.functions.Consumer

internal class ConfigFetchHandler(
    private val loginResponse: LoginResponse,
    private val activity: LoginActivity,
) : Consumer<ConfigFetchResponseModel> {
    override fun accept(configFetchResponseModel: ConfigFetchResponseModel) {
        if (configFetchResponseModel.status == NetworkConstant.SUCCESS) {
            configFetchResponseModel.loc_k?.let {
                Pref.loc_k = it
            }
            configFetchResponseModel.firebase_k?.let {
                // The value is stored with a key= prefix, so abc is saved as key=abc.
                Pref.firebase_k = "key=$it"
            }
            configFetchResponseModel.questionAfterNoOfContentForLMS?.let {
                Pref.questionAfterNoOfContentForLMS = it
            }
            configFetchResponseModel.IsVideoAutoPlayInLMS?.let {
                Pref.IsVideoAutoPlayInLMS = it
            }
            configFetchResponseModel.showRetryIncorrectQuiz?.let {
                Pref.showRetryIncorrectQuiz = it
            }
            configFetchResponseModel.retryPassPercentage?.let {
                Pref.retryPassPercentage = it
            }
            configFetchResponseModel.showPointCollectedfor?.let {
                Pref.showPointCollectedfor = it
            }
            configFetchResponseModel.contactAdminNumber?.let {
                Pref.contactAdminNumber = it
            }
            configFetchResponseModel.enable_mixpanel?.let {
                Pref.enable_mixpanel = it
            }
            // user_details must be non-null here or the !! throws; either branch runs the
            // activity's post-login step with the same response.
            if (Pref.temp_user_id == loginResponse.user_details!!.user_id) {
                activity.doAfterLoginFunctionality(loginResponse)
            } else {
                activity.doAfterLoginFunctionality(loginResponse)
            }
        }
    }
}
