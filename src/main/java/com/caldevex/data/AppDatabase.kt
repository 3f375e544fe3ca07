/*
 * Holds one process-wide Room database. initAppDatabase builds it, and getDBInstance returns it,
 * or null if initAppDatabase has not run yet.
 */
package com.caldevex.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.caldevex.domain.CrashReportDao
import com.caldevex.domain.CrashReportEntity
import com.caldevex.domain.LMSNotiDao
import com.caldevex.domain.LMSNotiEntity

/**
 * The app's local store: notifications and crash reports. The screens query it on the main
 * thread, so main-thread queries are allowed.
 */
@Database(entities = [LMSNotiEntity::class, CrashReportEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun lmsNotiDao(): LMSNotiDao
    abstract fun crashReportDao(): CrashReportDao

    companion object {
        /**
         * Each later initAppDatabase call replaces this with a new database object.
         */
        private var instance: AppDatabase? = null

        fun initAppDatabase(context: Context) {
            // Using applicationContext keeps the database from holding an Activity; the database
            // file is named lms_database.
            instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "lms_database")
                .allowMainThreadQueries()
                .build()
        }

        fun getDBInstance(): AppDatabase? = instance
    }
}
