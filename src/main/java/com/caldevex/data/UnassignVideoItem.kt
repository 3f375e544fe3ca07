/*
 * Describes a video by id, title, duration, points, quiz and lock flags; every field is required.
 */
package com.caldevex.data

data class UnassignVideoItem( val id: Int, val title: String, val duration: String, val quiz: Boolean, val points: Int, val isLocked: Boolean)
