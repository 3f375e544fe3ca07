/*
 * Builds the interval string that AppUtils.changeDateFormat later splits back into its start and
 * end. Unparsable input makes the java.time parse calls throw.
 */
package com.caldevex.fragment

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Puts a start and an end time of day ("HH:mm:ss") on date ("yyyy-MM-dd") and writes them as one
 * interval "start/end" in outputFormat. With isEndTimeNextDayCheck, an end before the start falls
 * on the next day.
 */
fun join(startTime: String, endTime: String, date: String, outputFormat: String, isEndTimeNextDayCheck: Boolean): String {
    val day = LocalDate.parse(date)
    val start = LocalDateTime.of(day, LocalTime.parse(startTime))
    var end = LocalDateTime.of(day, LocalTime.parse(endTime))
    // With start 22:00:00 and end 02:00:00, the end moves to the following day. Equal times never
    // shift. Without the flag, the end stays before the start.
    if (isEndTimeNextDayCheck && end.isBefore(start)) {
        end = end.plusDays(1)
    }
    val formatter = DateTimeFormatter.ofPattern(outputFormat)
    return start.format(formatter) + "/" + end.format(formatter)
}
