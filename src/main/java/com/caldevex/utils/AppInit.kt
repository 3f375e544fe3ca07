/*
 * At application start, initialises the database, applies the theme, gives the preference holder
 * its context, and installs a handler for uncaught exceptions.
 */
package com.caldevex.utils

import androidx.multidex.MultiDexApplication
import com.caldevex.ThemeManager
import com.caldevex.data.AppDatabase
import com.marcinmoskala.kotlinpreferences.PreferenceHolder

class AppInit : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        AppDatabase.initAppDatabase(this)
        ThemeManager.applyTheme(this)
        PreferenceHolder.setContext(this)
        Thread.setDefaultUncaughtExceptionHandler(CustomExceptionHandler(this))
    }
}
