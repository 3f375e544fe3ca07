/*
 * Room access for crash_report. insert stores a report, the select returns unsent reports with the
 * oldest id first, and both updates match rows by timestamp.
 */
package com.caldevex.domain

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CrashReportDao {
    @Insert
    fun insert(report: CrashReportEntity)

    @Query("SELECT * FROM crash_report WHERE isUploaded = 0 ORDER BY id")
    fun getNotUploadedCrashReports(): List<CrashReportEntity>

    /**
     * Matching by timestamp updates every row that shares it.
     */
    @Query("UPDATE crash_report SET user_note = :note WHERE timestamp = :timestamp")
    fun updateUserNote(note: String, timestamp: String)

    @Query("UPDATE crash_report SET isUploaded = :isUploaded WHERE timestamp = :timestamp")
    fun updateIsUploadCrashReports(isUploaded: Boolean, timestamp: String)
}
