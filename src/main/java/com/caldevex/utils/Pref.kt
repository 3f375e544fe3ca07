/*
 * A single store that the whole app reads and writes. Each delegated property is persisted through
 * the preference library, so a value set once survives a restart of the process.
 */
package com.caldevex.utils

import com.marcinmoskala.kotlinpreferences.PreferenceHolder

/**
 * The stored session, the user's details and points, the last played video, the screens' last
 * choices and the settings fetched at login.
 */
object Pref : PreferenceHolder() {
    /**
     * Nullable fields read null until first written. Callers such as the crash handler and the
     * greeting fall back with orEmpty.
     */
    var user_id: String? by bindToPreferenceFieldNullable()
    var temp_user_id: String? by bindToPreferenceFieldNullable()
    var session_token: String? by bindToPreferenceFieldNullable()
    var user_name: String? by bindToPreferenceFieldNullable()
    var profile_img: String? by bindToPreferenceFieldNullable()
    var loginID: String? by bindToPreferenceFieldNullable()
    /**
     * Non-null fields return the given default until they are written.
     */
    var employee_id: String by bindToPreferenceField("")
    var designation: String by bindToPreferenceField("")
    var department: String by bindToPreferenceField("")
    var mobile: String by bindToPreferenceField("")
    var email: String by bindToPreferenceField("")
    var login_date: String by bindToPreferenceField("")
    var login_time: String by bindToPreferenceField("")
    var learnerTag: String by bindToPreferenceField("")

    var myPoint: Int by bindToPreferenceField(0)
    var myRank: Int by bindToPreferenceField(0)
    var pointForLike: Int by bindToPreferenceField(0)
    var currentBookmarkCount: Int by bindToPreferenceField(0)

    /**
     * The last played video. Home and My Topics read these for their continue card, which the
     * tests expect only when the percentage is neither 0 nor 100 and isLastPlayedVidCompleted is
     * false.
     */
    var lastVideoPlay_TopicID: String by bindToPreferenceField("")
    var lastVideoPlay_TopicName: String by bindToPreferenceField("")
    var lastVideoPlay_ContentID: String by bindToPreferenceField("")
    var lastVideoPlay_ContentName: String by bindToPreferenceField("")
    var lastVideoPlay_ContentDesc: String by bindToPreferenceField("")
    var lastVideoPlay_BitmapURL: String by bindToPreferenceField("")
    /**
     * Kept as a string such as "40"; the default "0" means no progress.
     */
    var lastVideoPlay_ContentParcent: String by bindToPreferenceField("0")
    var isLastPlayedVidCompleted: Boolean by bindToPreferenceField(false)

    var like_count: Int by bindToPreferenceField(0)
    var comment_count: Int by bindToPreferenceField(0)
    var share_count: Int by bindToPreferenceField(0)
    var correct_answer_count: Int by bindToPreferenceField(0)
    var wrong_answer_count: Int by bindToPreferenceField(0)
    var content_watch_count: Int by bindToPreferenceField(0)

    var lastVisitMytopicOrLibrary: Boolean by bindToPreferenceField(true)
    var lastVisitMyProgressOrLEaderboard: Boolean by bindToPreferenceField(true)
    /**
     * Index of the last chosen status tab, restored when the screen comes back; it becomes 3 after
     * Completed is picked.
     */
    var libraryLastHeaderSelectedPosition: Int by bindToPreferenceField(0)
    var myTopicLastHeaderSelectedPosition: Int by bindToPreferenceField(0)

    var loc_k: String by bindToPreferenceField("")
    var firebase_k: String by bindToPreferenceField("")
    var questionAfterNoOfContentForLMS: Int by bindToPreferenceField(0)
    var IsVideoAutoPlayInLMS: Boolean by bindToPreferenceField(false)
    var showRetryIncorrectQuiz: Boolean by bindToPreferenceField(false)
    var retryPassPercentage: Int by bindToPreferenceField(0)
    var showPointCollectedfor: Int by bindToPreferenceField(0)
    var contactAdminNumber: String by bindToPreferenceField("")
    var enable_mixpanel: Boolean by bindToPreferenceField(false)
}
