/*
 * Mutable holder for user-activity counts and name strings; status and message start empty, and
 * the other fields start null.
 */
package com.caldevex.response

class MixpanelResponse {
    var status = ""
    var message = ""
    var active_users: Int? = null
    var inactive_users: Int? = null
    var total_users: Int? = null
    var propose_feature: String? = null
    var customization: String? = null
    var active_users_names: String? = null
    var inactive_users_names: String? = null
}
