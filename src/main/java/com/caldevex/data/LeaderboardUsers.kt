/*
 * Carries one leaderboard entry, keeping its position and total score as strings, not numbers.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class LeaderboardUsers(
    val user_id: String,
    val position: String,
    val user_name: String,
    val user_phone: String,
    val user_designation: String,
    val profile_pictures_url: String,
    val totalscore: String
) : BaseResponse()
