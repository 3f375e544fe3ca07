/*
 * Wraps leaderboard entries in a mutable list that starts empty when none is given.
 */
package com.caldevex.data

import com.caldevex.response.BaseResponse

data class LeaderboardUsersL(
    var user_list: ArrayList<LeaderboardUsers> = ArrayList<LeaderboardUsers>()
) : BaseResponse()
