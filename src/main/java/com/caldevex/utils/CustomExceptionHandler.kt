/*
 * Runs synchronously on the thread that threw, in a fixed order: store the report, start the crash
 * screen, then kill the process. The stack trace and timestamp are computed once, so the stored
 * row and the crash screen carry identical values.
 */
package com.caldevex.utils

import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import com.caldevex.activity.CrashActivity
import com.caldevex.data.AppDatabase
import com.caldevex.domain.CrashReportEntity

/**
 * Keeps an uncaught exception as a crash report in the database, opens the crash screen in a new
 * task, where the user can add a note and send the stored reports, and ends the crashed process.
 */
class CustomExceptionHandler(private val app: Context) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val details = Log.getStackTraceString(throwable)
        val timestamp = AppUtils.getISO8601Timestamp()
        // A failure to store is only printed, so the crash screen still opens. A null Pref.user_id
        // is stored as an empty string.
        try {
            AppDatabase.getDBInstance()!!.crashReportDao().insert(
                CrashReportEntity(user_id = Pref.user_id.orEmpty(), timestamp = timestamp, crash_details = details)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TASK
        // drops the crashed task's screens.
        app.startActivity(
            Intent(app, CrashActivity::class.java)
                .putExtra(CrashActivity.EXTRA_DETAILS, details)
                .putExtra(CrashActivity.EXTRA_TIMESTAMP, timestamp)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // This comes last, after the start request has gone out.
        Process.killProcess(Process.myPid())
    }
}
