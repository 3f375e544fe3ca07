/*
 * Declares the Retrofit endpoints of the learning backend as POSTs, each returning an RxJava2
 * Observable. Each Observable emits the parsed answer once or fails with the network or parse
 * error. Paths are relative to NetworkConstant.BASE_URL as read when create runs. Most calls name
 * the user by user_id, a few by session_token, and the leaderboard only by flag.
 */
package com.caldevex.api

import com.caldevex.NetworkConstant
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

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The learning calls. Single values go as form fields, request objects as a Gson JSON body.
 */
interface LMSApi {
    @FormUrlEncoded
    @POST("LMS/TopicList")
    fun getTopics(@Field("user_id") user_id: String): Observable<TopicListResponse>

    @FormUrlEncoded
    @POST("LMS/TopicWiseContentList")
    fun getTopicswiseVideoApi(
        @Field("user_id") user_id: String,
        @Field("topic_id") topic_id: String
    ): Observable<VideoTopicWiseResponse>

    @FormUrlEncoded
    @POST("LMS/PointsMaster")
    fun getPointsDataApi(@Field("user_id") user_id: String): Observable<PointsDataResponse>

    /**
     * Keyed by session_token rather than user_id.
     */
    @FormUrlEncoded
    @POST("LMS/CategoryList")
    fun getCategoryListApi(@Field("session_token") session_token: String): Observable<Category_list_wiseResponse>

    /**
     * All three ids are sent together, so the answers are narrowed to one content item of one
     * topic for one user.
     */
    @FormUrlEncoded
    @POST("LMS/TopicContentWiseAnswerLists")
    fun getTopicContentWiseAnswerLists(
        @Field("user_id") user_id: String,
        @Field("topic_id") topic_id: String,
        @Field("content_id") content_id: String
    ): Observable<TopicContentWiseAnswerListsFetchResponse>

    @FormUrlEncoded
    @POST("LMS/CategoryWiseTopicList")
    fun getCategoryWiseTopicListApi(
        @Field("user_id") user_id: String,
        @Field("category_id") category_id: String
    ): Observable<CategoryTopicListResponse>

    @POST("LMS/SaveContentInfo")
    fun saveContentInfoApi(@Body lms_content_info: LMS_CONTENT_INFO): Observable<BaseResponse>

    @POST("LMS/Bookmark")
    fun bookmarkApiCallApi(@Body obj: BookmarkResponse): Observable<BaseResponse>

    @POST("LMS/SaveContentCount")
    fun saveContentCount(@Body mContentCountSave_Data: ContentCountSave_Data): Observable<BaseResponse>

    @POST("LMS/SaveContentWiseQA")
    fun saveContentWiseQAApi(@Body mCONTENT_WISE_QA_SAVE: CONTENT_WISE_QA_SAVE): Observable<BaseResponse>

    /**
     * This call sends one answer as separate form fields. Retrofit writes the Int and Boolean
     * values with toString, so isCorrect goes as "true" or "false" and option_point as plain
     * digits.
     */
    @FormUrlEncoded
    @POST("LMS/TopicContentWiseAnswerUpdate")
    fun getTopicContentWiseAnswerUpdate(
        @Field("user_id") user_id: String,
        @Field("session_token") session_token: String,
        @Field("topic_id") topic_id: Int,
        @Field("topic_name") topic_name: String,
        @Field("content_id") content_id: Int,
        @Field("question_id") question_id: Int,
        @Field("question") question: String,
        @Field("option_id") option_id: Int,
        @Field("option_number") option_number: String,
        @Field("option_point") option_point: Int,
        @Field("isCorrect") isCorrect: Boolean
    ): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("LMS/BookmarkList")
    fun getBookmarkedApiCallApi(@Field("user_id") user_id: String): Observable<BookmarkFetchResponse>

    @FormUrlEncoded
    @POST("LMS/FAQList")
    fun getFAQApicall(@Field("user_id") user_id: String): Observable<FAQResponse>

    @FormUrlEncoded
    @POST("LMS/NotificationList")
    fun getNotiApicall(@Field("user_id") user_id: String): Observable<NotiResponse>

    /**
     * Sends no user id or token, only flag.
     */
    @FormUrlEncoded
    @POST("LMS/Leaderboard")
    fun getLeaderboardApicall(@Field("flag") flag: String): Observable<LeaderboardUsersL>

    @FormUrlEncoded
    @POST("LMS/UserWiseProgressInfo")
    fun getUserWiseProgressInfo(@Field("user_id") user_id: String): Observable<UserWiseProgressInfoResponse>

    /**
     * CrashActivity sends its whole batch of unsent reports through this one body.
     */
    @POST("LMS/CrashReportSave")
    fun saveCrashReportToServer(@Body mCrash_Report_Save: Crash_Report_Save): Observable<BaseResponse>

    /**
     * Lives under Support/ rather than LMS/, on the same base address.
     */
    @FormUrlEncoded
    @POST("Support/HelpSupportList")
    fun getAPIHelpSupportList(@Field("session_token") session_token: String): Observable<HelpSupportListResponseModel>

    /**
     * Lives under Mixpanel/, on the same base address.
     */
    @FormUrlEncoded
    @POST("Mixpanel/Details")
    fun getMixpanelDtlsApi(@Field("user_id") user_id: String): Observable<MixpanelResponse>

    companion object Factory {
        // Built like LoginApi.create(): a new Retrofit instance on each call.
        fun create(): LMSApi {
            // BASE_URL is read here, so a changed system property applies only to clients built
            // afterwards. setTimeOut leaves OkHttp's retry on connection failure at its default of
            // enabled.
            val retrofit = Retrofit.Builder()
                .client(NetworkConstant.setTimeOut())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetworkConstant.BASE_URL)
                .build()
            return retrofit.create(LMSApi::class.java)
        }
    }
}
