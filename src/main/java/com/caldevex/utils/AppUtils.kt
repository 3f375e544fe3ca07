/*
 * Small helpers for dates and the greeting. Each formatter is built per call with an English
 * locale, so digits and month text don't follow the device language.
 */
package com.caldevex.utils

import com.caldevex.fragment.GPSTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {
    var gpsTracker: GPSTracker? = null
    var locationValue: String = ""

    /**
     * "Hi" and the user's first name, e.g. "Hi Asha" for "Asha Rao".
     */
    fun hiFirstNameText(): String = "Hi " + Pref.user_name.orEmpty().trim().substringBefore(" ")

    fun getCurrentDateyymmdd(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())

    fun getCurrentDateTimeNew(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())

    /**
     * XXX writes the zone offset as +hh:mm, or Z at UTC. Precision stops at whole seconds.
     */
    fun getISO8601Timestamp(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH).format(Date())

    /**
     * Takes the start, or with isEnd the end, of an interval "start/end" written in format (as
     * join() gives it) and returns it as "yyyy-MM-dd HH:mm:ss".
     */
    fun changeDateFormat(format: String, value: String, isEnd: Boolean): String {
        // split cuts on every slash, so format must never produce one. Without any slash, start
        // and end both come from the whole value.
        val parts = value.split("/")
        val date = SimpleDateFormat(format, Locale.ENGLISH).parse(if (isEnd) parts.last() else parts.first())!!
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date)
    }
}
