/*
 * Forwards each call to LMSApi and returns its Observable untouched, adding no threading, caching
 * or error handling, so callers subscribe and choose schedulers themselves. Reads and saves all go
 * through the one apiService passed in. Several methods have a different name from the LMSApi
 * method they call, such as getTopicsWiseVideo calling getTopicswiseVideoApi, so a search by name
 * must check both.
 */
package com.caldevex.api

import com.caldevex.data.BookmarkFetchResponse
import com.caldevex.data.BookmarkResponse
import com.caldevex.data.CONTENT_WISE_QA_SAVE
import com.caldevex.data.CategoryTopicListResponse
import com.caldevex.data.Category_list_wiseResponse
import com.caldevex.data.ContentCountSave_Data
import com.caldevex.data.Crash_Report_Save
import com.caldevex.data.FAQResponse
import com.caldevex.data.LMS_CONTENT_INFO
import com.caldevex.data.LeaderboardUsersL
import com.caldevex.data.NotiResponse
import com.caldevex.data.PointsDataResponse
import com.caldevex.data.TopicContentWiseAnswerListsFetchResponse
import com.caldevex.data.TopicListResponse
import com.caldevex.data.UserWiseProgressInfoResponse
import com.caldevex.data.VideoTopicWiseResponse
import com.caldevex.response.BaseResponse
import com.caldevex.response.HelpSupportListResponseModel
import com.caldevex.response.MixpanelResponse

import io.reactivex.Observable

/**
 * apiService is public, so callers can also reach LMSApi directly around this class.
 */
class LMSRepo(val apiService: LMSApi) {

    fun getTopics(user_id: String): Observable<TopicListResponse> =
        apiService.getTopics(user_id)

    /**
     * The order is user_id then topic_id; both are Strings, so swapping them still compiles.
     */
    fun getTopicsWiseVideo(user_id: String, topic_id: String): Observable<VideoTopicWiseResponse> =
        apiService.getTopicswiseVideoApi(user_id, topic_id)

    fun getPointsData(user_id: String): Observable<PointsDataResponse> =
        apiService.getPointsDataApi(user_id)

    /**
     * Takes a session token rather than a user id, like getAPIHelpSupportList.
     */
    fun getCategoryListApi(session_token: String): Observable<Category_list_wiseResponse> =
        apiService.getCategoryListApi(session_token)

    /**
     * The three ids keep the same order as the LMSApi call; all are Strings, so a misordered call
     * is not caught by the compiler.
     */
    fun getTopicContentWiseAnswerLists(
        user_id: String,
        topic_id: String,
        content_id: String
    ): Observable<TopicContentWiseAnswerListsFetchResponse> =
        apiService.getTopicContentWiseAnswerLists(user_id, topic_id, content_id)

    fun getCategoryWiseTopicListApi(
        user_id: String,
        category_id: String
    ): Observable<CategoryTopicListResponse> =
        apiService.getCategoryWiseTopicListApi(user_id, category_id)

    /**
     * Each save method takes a whole request object and yields a BaseResponse.
     */
    fun saveContentInfoApi(lms_content_info: LMS_CONTENT_INFO): Observable<BaseResponse> {
        return apiService.saveContentInfoApi(lms_content_info)
    }

    fun bookmarkApiCall(obj: BookmarkResponse): Observable<BaseResponse> {
        return apiService.bookmarkApiCallApi(obj)
    }

    fun saveContentCount(mContentCountSave_Data: ContentCountSave_Data): Observable<BaseResponse> {
        return apiService.saveContentCount(mContentCountSave_Data)
    }

    fun saveContentWiseQAApi(mCONTENT_WISE_QA_SAVE: CONTENT_WISE_QA_SAVE): Observable<BaseResponse> {
        return apiService.saveContentWiseQAApi(mCONTENT_WISE_QA_SAVE)
    }

    /**
     * Unlike saveContentWiseQAApi, which takes a CONTENT_WISE_QA_SAVE object, this spreads an
     * answer over eleven separate arguments and passes them in the same order to
     * getTopicContentWiseAnswerUpdate, so a new field has to be added here, in LMSApi and at every
     * caller.
     */
    fun saveContentWiseQARetry(user_id: String, session_token: String, topic_id: Int, topic_name: String, content_id: Int,
                               question_id: Int, question: String, option_id: Int, option_number: String, option_point: Int,
                               isCorrect: Boolean): Observable<BaseResponse> {
        return apiService.getTopicContentWiseAnswerUpdate(
            user_id,
            session_token,
            topic_id,
            topic_name,
            content_id,
            question_id,
            question,
            option_id,
            option_number,
            option_point,
            isCorrect
        )
    }

    fun getBookmarkedApiCall(user_id: String): Observable<BookmarkFetchResponse> =
        apiService.getBookmarkedApiCallApi(user_id)

    fun getFAQApicall(user_id: String): Observable<FAQResponse> =
        apiService.getFAQApicall(user_id)

    fun getNotiApicall(user_id: String): Observable<NotiResponse> =
        apiService.getNotiApicall(user_id)

    fun getLeaderboardList(flag: String): Observable<LeaderboardUsersL> =
        apiService.getLeaderboardApicall(flag)

    /**
     * Passes the user id through as given, like getLeaderboardList its flag.
     */
    fun getUserWiseProgressInfo(user_id: String): Observable<UserWiseProgressInfoResponse> =
        apiService.getUserWiseProgressInfo(user_id)

    /**
     * As with the other methods, no request is made until a caller subscribes to the returned
     * Observable.
     */
    fun saveCrashReportToServer(mCrash_Report_Save: Crash_Report_Save): Observable<BaseResponse> =
        apiService.saveCrashReportToServer(mCrash_Report_Save)

    fun getAPIHelpSupportList(session_token: String): Observable<HelpSupportListResponseModel> =
        apiService.getAPIHelpSupportList(session_token)

    /**
     * Returns MixpanelResponse from com.caldevex.response, not com.caldevex.data like most results
     * here.
     */
    fun getMixpanelDtls(user_id: String): Observable<MixpanelResponse> =
        apiService.getMixpanelDtlsApi(user_id)

}
