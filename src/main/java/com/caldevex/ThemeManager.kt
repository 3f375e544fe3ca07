/*
 * Keeps a dark-mode flag in private shared preferences and applies it app-wide as
 * AppCompatDelegate's default night mode. When the flag is unset, light is the default.
 */
package com.caldevex

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * Light or dark theme, kept in "app_prefs" under "theme_mode" (true = dark).
 */
object ThemeManager {
    private const val PREFS = "app_prefs"
    private const val KEY_THEME_MODE = "theme_mode"

    fun applyTheme(context: Context) {
        val isDarkMode = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_THEME_MODE, false)
        AppCompatDelegate.setDefaultNightMode(
            if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    fun toggleTheme(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // apply() writes to disk later, but the in-memory preferences already hold the flipped
        // value, so applyTheme below reads the new state.
        prefs.edit().putBoolean(KEY_THEME_MODE, !prefs.getBoolean(KEY_THEME_MODE, false)).apply()
        applyTheme(context)
    }
}
