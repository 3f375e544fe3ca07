package com.caldevex.domain

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One uncaught exception, kept until the server has it; user_note is what the user added on the
 * crash screen.
 */
@Entity(tableName = "crash_report")
data class CrashReportEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var user_id: String = "",
    var timestamp: String = "",
    var crash_details: String = "",
    var user_note: String = "",
    var isUploaded: Boolean = false
)
