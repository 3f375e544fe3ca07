/*
 * Categorises notifications; a header that mentions leaderboard maps to LEADERBOARD.
 */
package com.caldevex.fragment

enum class NotificationType {
    COURSE, LEADERBOARD
}
