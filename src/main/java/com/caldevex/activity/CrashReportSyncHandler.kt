/*
 * Handles the server reply to a crash report upload by flagging the matching local records in the
 * database. Both constructor values are shared reference holders, so the handler reads whatever
 * lists they point to when the reply arrives, not when it was built.
 */
package com.caldevex.activity

import com.caldevex.NetworkConstant
import com.caldevex.data.AppDatabase
import com.caldevex.data.Crash_Report_Save
import com.caldevex.domain.CrashReportEntity
import com.caldevex.response.BaseResponse
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

// Marks the sent crash reports as uploaded once the server accepts them
internal class CrashReportSyncHandler(
    private val crashReportSave: Ref.ObjectRef<Crash_Report_Save>,
    private val reports: Ref.ObjectRef<ArrayList<CrashReportEntity>>,
) : Consumer<BaseResponse> {
    override fun accept(baseResponse: BaseResponse) {
        try {
            if (baseResponse.status == NetworkConstant.SUCCESS) {
                var i = 0
                // The loop count comes from the sent request list, while the timestamps come from
                // reports. An empty request list gives lastIndex -1, so no record is touched.
                val lastIndex = crashReportSave.element.crash_report_save_list.size - 1
                if (0 <= lastIndex) {
                    while (true) {
                        // Marks one report uploaded by its timestamp on each pass, covering
                        // indices 0 through lastIndex inclusive.
                        AppDatabase.getDBInstance()!!.crashReportDao().updateIsUploadCrashReports(true, reports.element[i].timestamp)
                        if (i == lastIndex) {
                            break
                        } else {
                            i++
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A database or index failure is only printed, and records already marked before it
            // stay marked.
            e.printStackTrace()
        }
    }
}
