/*
 * Shows the crash details passed in EXTRA_DETAILS and a non-cancelable dialog that either closes
 * the activity or sends reports. Sending first passes the note and the EXTRA_TIMESTAMP value to
 * updateUserNote. It then wraps the list from getNotUploadedCrashReports in one Crash_Report_Save
 * and posts it on the io scheduler. CrashReportSyncHandler and CrashReportSyncErrorHandler receive
 * the outcome on the main thread.
 */
package com.caldevex.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.caldevex.data.AppDatabase
import com.caldevex.data.Crash_Report_Save
import com.caldevex.databinding.ActivityCrashBinding
import com.caldevex.databinding.CustomCrashDialogBinding
import com.caldevex.domain.CrashReportEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import unnamed.LMSRepoProvider

/**
 * Shown after a crash: the error, and a dialog where the user adds a note and sends every stored
 * report that the server does not have yet. A failed send leaves them for the next time.
 */
class CrashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCrashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.errorText.text = intent.getStringExtra(EXTRA_DETAILS)

        val dialogView = CustomCrashDialogBinding.inflate(layoutInflater)
        AlertDialog.Builder(this)
            .setTitle("The app stopped")
            .setMessage("Tell us what you were doing, then send the report.")
            .setView(dialogView.root)
            .setCancelable(false)
            .setPositiveButton("Send report") { _, _ -> sendReports(dialogView.editTextAdditionalInfo.text.toString()) }
            .setNegativeButton("Close") { _, _ -> finish() }
            .show()
    }

    private fun sendReports(note: String) {
        val dao = AppDatabase.getDBInstance()!!.crashReportDao()
        // Without a timestamp extra, the typed note is not stored anywhere, but the stored reports
        // are still sent.
        intent.getStringExtra(EXTRA_TIMESTAMP)?.let { dao.updateUserNote(note, it) }
        // The success handler is given these holders, so it sees the same list and request object
        // that were sent.
        val reports = Ref.ObjectRef<ArrayList<CrashReportEntity>>()
        reports.element = ArrayList(dao.getNotUploadedCrashReports())
        val crashReportSave = Ref.ObjectRef<Crash_Report_Save>()
        crashReportSave.element = Crash_Report_Save(reports.element)
        DashboardActivity.compositeDisposable.add(
            LMSRepoProvider.provideLMSRepository().saveCrashReportToServer(crashReportSave.element)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { finish() }
                .subscribe(CrashReportSyncHandler(crashReportSave, reports), CrashReportSyncErrorHandler)
        )
    }

    companion object {
        const val EXTRA_DETAILS = "crash_details"
        const val EXTRA_TIMESTAMP = "crash_timestamp"
    }
}
