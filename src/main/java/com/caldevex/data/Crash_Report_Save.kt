package com.caldevex.data

import com.caldevex.domain.CrashReportEntity

/**
 * The stored crash reports sent in one upload.
 */
data class Crash_Report_Save(
    var crash_report_save_list: ArrayList<CrashReportEntity> = ArrayList()
)
