/*
 * Room row of lms_notification. An id of 0 lets Room assign the next key on insert, and isViwed
 * starts false, counting as unread.
 */
package com.caldevex.domain

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lms_notification")
data class LMSNotiEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var noti_datetime: String = "",
    var noti_date: String = "",
    var noti_time: String = "",
    var noti_header: String = "",
    var noti_message: String = "",
    var isViwed: Boolean = false
)
