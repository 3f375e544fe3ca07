/*
 * Holds one notification's text and its date and time, both combined and split.
 */
package com.caldevex.data

data class NotiViewData(
    var header: String = "",
    var body: String = "",
    var noti_date_time: String = "",
    var noti_date: String = "",
    var noti_time: String = ""
)
