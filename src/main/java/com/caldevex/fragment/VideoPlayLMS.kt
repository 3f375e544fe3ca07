/*
 * Plays one learning item's video with ExoPlayer and reports how it was watched, liked and
 * bookmarked to the LMS repository, while showing the user's running point total. The caller fills
 * the companion fields (item, topic, navigation flags) before the fragment is shown. onViewCreated
 * runs initView, which starts initApiCall. That request keeps the topic's entry for this item in
 * updateContentL, and every outcome of it ends in playRetryVid, which builds the player, resumes
 * from the saved position and wires the like, bookmark, mute and playback-state handlers. At the
 * end of playback, points are awarded once and a completion record may be saved; onDestroyView and
 * onDestroy release the player and restore the toolbar and orientation.
 */
package com.caldevex.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.VideoProgressTracker
import com.caldevex.activity.DashboardActivity
import com.caldevex.data.BookmarkResponse
import com.caldevex.data.CommentL
import com.caldevex.data.ContentCountSave_Data
import com.caldevex.data.ContentL
import com.caldevex.data.LMS_CONTENT_INFO
import com.caldevex.data.QuestionL
import com.caldevex.data.VidBookmark
import com.caldevex.databinding.FragmentVideoPlayLMSBinding
import com.caldevex.utils.AppUtils
import com.caldevex.utils.MovingIconView
import com.caldevex.utils.Pref
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale

import kotlin.math.min

import org.apache.commons.lang3.time.DurationFormatUtils

import unnamed.LMSRepoProvider
import unnamed.SharedPrefHelper

/**
 * The click listener is registered only on the llPotrait row, so onClick handles nothing but the
 * fullscreen toggle.
 */
class VideoPlayLMS : Fragment(), View.OnClickListener {
    /**
     * Set in onAttach. It is used for the preference helpers, the player builder and toasts, and
     * it is cast to DashboardActivity and Activity in several places, so the fragment must be
     * hosted by DashboardActivity or those casts throw ClassCastException.
     */
    lateinit var mContext: Context
    /**
     * Set by initApiCall to half the item's total points plus one, using integer division: 10
     * points give 6 and 7 points give 4. pointAnim adds it to Pref.myPoint when its animation
     * ends.
     */
    var midPoint = 0
    var vidPoint = 0
    /**
     * pointAnim returns at once while this is true. It is set when a run starts and cleared by the
     * animation's end listener.
     */
    var isAnimationViwed = false

    var exoPlayer: ExoPlayer? = null
    private var isMuted = false
    var starttime = 0L
    var endTime = 0L
    /**
     * Refreshed from the player on every READY event and sent, formatted as HH:mm:ss, as
     * content_length in the completion record. increasePoints declares a local value with the same
     * name that hides this one.
     */
    var duration = 0L
    /**
     * Set to 100 only when playback ends. Both save paths send it as watch_Percentage, so a like
     * tapped before the end sends 0.
     */
    var percentageWatched = 0L
    /**
     * Seeded from the server's like_flag in initApiCall and flipped by the like button. Every save
     * record copies this value into like_flag.
     */
    var isVideoLiked = false
    var seek_dragging = false
    /**
     * Playback position in milliseconds, captured on each READY event. At the end it becomes
     * content_watch_length, so it holds the last READY position rather than the final one.
     */
    var position_ = 0L

    lateinit var watchedVidL: SharedPrefHelper
    /**
     * Both strings are built from convertDate, convertTo24HourFormat and join when playback ends.
     * The first feeds watchStartTime and watchEndTime through AppUtils.changeDateFormat, and the
     * second becomes watchedDuration.
     */
    var video_watch_duration = ""
    var video_total_duration = ""
    var video_watch_completed = false

    /**
     * A latch that lets the end-of-video award run once per fragment instance, even when
     * STATE_ENDED fires again after the user seeks back. Once it is set, increasePoints returns
     * early on every later call, so a like tapped after that point adds no points.
     */
    var isIncreasePointsCalledFromStateEnd = false
    /**
     * Assigned in playRetryVid each time a player is built. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaSource: MediaSource
    private lateinit var likedVidL: SharedPrefHelper
    var like_flag_check = false
    /**
     * Holds this item's entry from the topic fetch. filter keeps only matching content_id values
     * and distinctBy leaves at most one. It is empty until the fetch succeeds or playRetryVid
     * falls back to contentL. pointAnim, increasePoints and the end handler index [0], so they
     * depend on that fallback having run.
     */
    var updateContentL = listOf<ContentL>()
    /**
     * Follows only this session's taps on the like button. Unlike isVideoLiked, it never takes the
     * server's value.
     */
    var like_flag = false

    /**
     * Storing the context here, before onCreateView, lets initView and playRetryVid use mContext
     * without calling requireContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Asynchronous callbacks go through
     * videoViewF, so when they arrive after the view is gone, their ?. chains and null checks do
     * nothing.
     */
    private var binding: FragmentVideoPlayLMSBinding? = null
    val videoViewF get() = binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVideoPlayLMSBinding.inflate(inflater, container, false)
        return videoViewF?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the inflated binding with a new binding over the same root view, so both refer
        // to the same widgets.
        binding = FragmentVideoPlayLMSBinding.bind(view)
        initView()
    }

    /**
     * Reads the local like and watch lists, then sets the topic title and adjusts the dashboard
     * chrome (bottom indicator, profile and search hidden, back arrow shown). It then colors the
     * status bar, starts the topic fetch, saves this item as the last one played, and registers
     * the fullscreen click and back handlers. Playback itself starts later, inside the fetch
     * callbacks.
     */
    private fun initView() {
        likedVidL = SharedPrefHelper(mContext)
        watchedVidL = SharedPrefHelper(mContext)
        System.out.println("tag_vidddd_chk like " + likedVidL.getLikedVideos())
        System.out.println("tag_vidddd_chk watch " + watchedVidL.getWatchVideos())

        videoViewF?.tvTopicName?.text = lastvideoplayTopicname

        // Throws ClassCastException if the host is not DashboardActivity. This happens before any
        // try block, so the exception propagates out of onViewCreated.
        val dashboardActivity = context as DashboardActivity
        dashboardActivity.dashView.llBttmIndctr.visibility = View.GONE
        dashboardActivity.dashView.dashToolbar.profileImage.visibility = View.GONE
        dashboardActivity.dashView.dashToolbar.toolbarSearch.visibility = View.GONE
        dashboardActivity.dashView.dashToolbar.toolbarBackIcon.visibility = View.VISIBLE
        dashboardActivity.dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)

        val window: Window = requireActivity().window

        // day and night theme color
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.black_shade)
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits. UI_MODE_NIGHT_YES means
        // the dark theme is active, and then the light-status-bar appearance is turned off so the
        // icons stay light.
        val isNightMode = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // From API 30 the appearance is set through WindowInsetsController. Older releases use the
        // decor view's systemUiVisibility flags. Both branches toggle the same light-status-bar
        // appearance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController =
                requireActivity().window.insetsController
            if (isNightMode) {
                // A value of 0 under the APPEARANCE_LIGHT_STATUS_BARS mask clears that bit only,
                // leaving the other appearance bits unchanged.
                windowInsetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Set status bar to light for light mode (black text)
                windowInsetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            if (isNightMode) {
                // Writing 0 clears every systemUiVisibility flag on the decor view, not only the
                // light-status-bar flag.
                requireActivity().window.decorView.systemUiVisibility = 0
            } else {
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // The result is delivered through the main-thread scheduler, so it cannot be handled
        // before initView returns. The Pref values written below are therefore in place before the
        // callback runs.
        initApiCall()

        // Saves this item as the last one played. The like handler later rebuilds its save record
        // from these topic and content IDs.
        try {
            Pref.lastVideoPlay_TopicID = topic_id
            Pref.lastVideoPlay_TopicName = topic_name
            Pref.lastVideoPlay_ContentID = contentL.content_id
            Pref.lastVideoPlay_ContentName = contentL.content_title
            Pref.lastVideoPlay_ContentDesc = contentL.content_description
            Pref.lastVideoPlay_BitmapURL = contentL.content_url

            // Mirrors the item's completion flag into preferences, so a value left by an earlier
            // item is overwritten every time.
            if (contentL.content_watch_completed) {
                Pref.isLastPlayedVidCompleted = true
            } else {
                Pref.isLastPlayedVidCompleted = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Set up fullscreen toggle
        videoViewF?.llPotrait?.setOnClickListener(this@VideoPlayLMS)

        //back btn functionality
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                    // The callback disables itself before re-dispatching the back press, so the
                    // dispatcher passes the press to the next handler or the activity's default
                    // instead of calling this callback again.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            })


    }

    /**
     * Plays the MovingIconView point animation for this item. It returns early when the item is
     * already marked completionStatus, an animation is already running, or the item was already
     * watched. When the animation ends, the point label shows Pref.myPoint plus midPoint, or only
     * Pref.myPoint when isCompleted is true. An empty updateContentL throws
     * IndexOutOfBoundsException on the first check.
     */
    fun pointAnim(isCompleted: Boolean = false) {
        if (updateContentL[0].completionStatus) return

        if (isAnimationViwed) return
        isAnimationViwed = true
        if (updateContentL[0].content_watch_completed) return
        println("tag_anim_status start")
        videoViewF?.movingIconView?.visibility = View.VISIBLE
        // bringToFront keeps the icon above the player view while it moves.
        videoViewF?.movingIconView?.bringToFront()


        val view = videoViewF?.movingIconView
        view?.startAnimation()
        // The end listener is assigned after startAnimation, and it reads videoViewF at the moment
        // it fires, so it does nothing visible if the view has been destroyed by then.
        view?.listeners = (object : MovingIconView.OnEndListener {
            override fun onAnimationEnd() {
                try {
                    println("tag_anim_status end")
                    // With Pref.myPoint at 120 and midPoint at 6, the label reads "126" until the
                    // completed branch below replaces it.
                    videoViewF?.tvVidPlayPoint?.text = (Pref.myPoint + midPoint).toString()
                    isAnimationViwed = false
                    if (isCompleted) {
                        // When completed, this shows Pref.myPoint, which increasePoints has
                        // already raised by the item's points.
                        videoViewF?.tvVidPlayPoint?.text = Pref.myPoint.toString()
                    }
                    videoViewF?.movingIconView?.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * IMMERSIVE_STICKY together with FULLSCREEN hides the status bar; a swipe shows it for a
     * moment and it then hides again. The LAYOUT flags keep the content laid out as though the
     * bars were absent, so it does not jump.
     */
    private fun hideSystemUI() {
        requireActivity().window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Fetches the topic's videos for this user and keeps the entry that matches contentL in
     * updateContentL. From that entry it derives the completion state, point values, like
     * visibility, point label, bookmark icon and like state, each in its own try, so one failure
     * does not skip the rest. Every outcome (success, non-success status, stream error or thrown
     * exception) calls playRetryVid while the view exists, so the video plays even without the
     * topic data.
     */
    fun initApiCall() {
        try {
            // Pref.user_id!! throws NullPointerException when no user id is stored. The outer
            // catch handles it and still starts playback.
            System.out.println("tag_init_api " + Pref.user_id!! + " " + topic_id)
            val lmsRepo = LMSRepoProvider.provideLMSRepository()
            // The subscription is added to DashboardActivity's shared composite, so it lives as
            // long as that activity rather than this fragment. That is why every callback checks
            // videoViewF before touching views.
            val compositeDisposable = DashboardActivity.compositeDisposable
            compositeDisposable.add(
                lmsRepo.getTopicsWiseVideo(Pref.user_id!!, topic_id.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        if (result.status == NetworkConstant.SUCCESS) {
                            try {
                                val contentList = result.content_list
                                if (contentList != null && contentList!!.size >= 0) {
                                    // IDs are compared as strings, so values of different numeric
                                    // types still match. If nothing matches, the list is empty and
                                    // each [0] below throws inside its own try.
                                    updateContentL = contentList!!.filter {
                                        it.content_id.toString() == contentL.content_id.toString()
                                    }.distinctBy { it.content_id }
                                    try {
                                        // An item that is already watched and has no question list
                                        // is marked completionStatus. pointAnim and increasePoints
                                        // then return at once, so points are not awarded twice.
                                        if (updateContentL[0].content_watch_completed && updateContentL[0].question_list == null) {
                                            updateContentL[0].completionStatus = true
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        // Example: a content_total_point of 9 gives a midPoint of
                                        // 9 / 2 + 1 = 5.
                                        vidPoint = updateContentL[0].content_total_point
                                        midPoint = (vidPoint / 2) + 1
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        if (updateContentL[0].isAllowLike) {
                                            videoViewF?.ivVdoPlyLike?.visibility = View.VISIBLE
                                        } else {
                                            videoViewF?.ivVdoPlyLike?.visibility = View.GONE
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        // Shows the current total before any award from this
                                        // session.
                                        videoViewF?.tvVidPlayPoint?.text = Pref.myPoint.toString()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        videoViewF?.tvVidPlayPoint?.text = "0 pts"
                                    }
                                    try {
                                        // Only the string "1" shows the filled bookmark icon; any
                                        // other value shows the empty one.
                                        if (updateContentL[0].isBookmarked.equals("1")) {
                                            binding?.ivVdoPlyBookmark?.setImageResource(R.drawable.bookmarkedicon)
                                        } else {
                                            binding?.ivVdoPlyBookmark?.setImageResource(R.drawable.bookmarkicon)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    try {
                                        if (updateContentL[0].like_flag) {
                                            isVideoLiked = true
                                            binding?.ivVdoPlyLike?.setImageResource(R.drawable.likedicon)
                                            // Keeps the local liked set in step with the server,
                                            // so a later tap on like for this video neither adds
                                            // points nor sends another like count.
                                            if (!likedVidL.getLikedVideos()
                                                    .contains(updateContentL[0].content_id.toInt())
                                            ) {
                                                likedVidL.addLikedVideo(updateContentL[0].content_id.toInt())
                                            }
                                        } else {
                                            isVideoLiked = false
                                            binding?.ivVdoPlyLike?.setImageResource(R.drawable.likeicon)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // The view may already be gone when the response arrives, and
                                    // playRetryVid dereferences the binding, so playback starts
                                    // only while the view exists.
                                    if (videoViewF != null) {
                                        playRetryVid()
                                    }
                                } else {
                                    if (videoViewF != null) {
                                        playRetryVid()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                if (videoViewF != null) {
                                    playRetryVid()
                                }
                            }
                        } else {
                            if (videoViewF != null) {
                                playRetryVid()
                            }
                        }
                    },
                        { error ->
                            if (videoViewF != null) {
                                playRetryVid()
                            }
                        })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (videoViewF != null) {
                playRetryVid()
            }
        }
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * Builds a new player every time it is called, sets it up, loads contentL.content_url, resumes
     * from the saved position and attaches every handler. initApiCall calls it once per outcome of
     * the fetch, and updateContentL is guaranteed to be non-empty from the fallback onward.
     */
    fun playRetryVid() {
        // Creates a default instance of the ExoPlayer playing each frame in SurfaceView.
        exoPlayer = ExoPlayer.Builder(mContext).setRenderersFactory(
            DefaultRenderersFactory(mContext).setEnableDecoderFallback(true)
        )
            .setSeekForwardIncrementMs(10000)
            .setSeekBackIncrementMs(10000)
            .build()
        // This seek runs before any media is set. The start position that takes effect is the one
        // chosen after prepare.
        exoPlayer!!.seekTo(0)
        exoPlayer!!.repeatMode = Player.REPEAT_MODE_OFF

        try {
            if (videoViewF != null) {
                // The topic title is shown only while the player's controls are visible and hidden
                // together with them.
                videoViewF!!.stylePlayerRetry.setControllerVisibilityListener(
                    StyledPlayerView.ControllerVisibilityListener { visibility ->
                        if (exoPlayer != null) {
                            if (visibility == View.VISIBLE) {
                                videoViewF?.tvTopicName?.visibility = View.VISIBLE
                            } else {
                                videoViewF?.tvTopicName?.visibility = View.GONE
                            }
                        }
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // DefaultDataSource reads http(s), file and content URIs. ProgressiveMediaSource plays
        // single-file media rather than adaptive streams.
        val dataSourceFactory = DefaultDataSource.Factory(mContext)
        val progressiveMediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
        mediaSource = progressiveMediaSourceFactory.createMediaSource(
            MediaItem.fromUri(
                Uri.parse(
                    contentL.content_url
                )
            )
        )
        exoPlayer!!.setMediaSource(mediaSource)
        exoPlayer!!.prepare()
        // Without the topic's data (failed request, no match) the item the caller passed stands in.
        if (updateContentL.isEmpty()) updateContentL = listOf(contentL)
        // Resumes only when a non-empty saved length exists and the item is not yet watched; a
        // watched item restarts at 0. The saved text must match HH:mm:ss exactly: "00:03:25" is
        // 205 seconds, so playback seeks to 205000 ms, while text such as "3:25" makes
        // LocalTime.parse throw DateTimeParseException.
        if (updateContentL[0].content_watch_length != "" && !updateContentL[0].content_watch_completed) {
            val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")

            val time = LocalTime.parse(updateContentL[0].content_watch_length, formatter)

            val milliseconds = time.toSecondOfDay() * 1000L

            exoPlayer!!.seekTo(milliseconds)
        } else {
            exoPlayer!!.seekTo(0)
        }
        // With playWhenReady set, playback starts as soon as enough media is buffered.
        exoPlayer!!.playWhenReady = true
        exoPlayer!!.play()
        try {
            // Instead of directly showing/hiding toolbar, call a method in DashboardActivity
            if (requireActivity() is DashboardActivity) {
                val dashboardActivity = requireActivity() as DashboardActivity
                // Use a method in DashboardActivity to handle toolbar visibility
                dashboardActivity.hideToolbar()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Attaching the configured player gives the styled view its surface and controls.
        binding?.stylePlayerRetry?.player = exoPlayer

        binding?.ivSoundToggle?.let { soundToggle ->
            soundToggle.setOnClickListener {
                // Muting sets the volume to 0 instead of pausing, and unmuting restores full
                // volume 1. The icon shows the current state.
                isMuted = !isMuted
                exoPlayer?.volume = if (isMuted) 0f else 1f
                binding?.ivSoundToggle?.setImageResource(
                    if (isMuted) R.drawable.mute else R.drawable.volumeicon
                )
            }
        }


        //for video watch percentage
        val numbers = listOf(40, 45, 50, 55, 60)
        // The tracker receives the player, a value picked at random from 40, 45, 50, 55 or 60, and
        // a callback that sends the watch count through contentCountSaveAPICalling.
        val randomNumber = numbers.random()
        // Attach tracker

        val progressTracker = VideoProgressTracker(
            exoPlayer!!,
            randomNumber
        ) {
            //call api here
            contentCountSaveAPICalling()
        }

        exoPlayer!!.addListener(object : com.google.android.exoplayer2.Player.Listener {

            // Reacts to playback-state changes. READY records the position and duration and sizes
            // the player, ENDED awards points and saves the completion record, and the other
            // states do nothing.
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)

                when (state) {
                    // READY is reported again after every seek or rebuffer, so this block can run
                    // many times. position_ and duration are refreshed each time, and those are
                    // the values STATE_ENDED later sends. Playback goes on as it was.
                    com.google.android.exoplayer2.Player.STATE_READY -> {
                        // Both branches do the same work. Resources.getSystem() returns the whole
                        // display's metrics, so on a display 2400 px tall the player becomes 912
                        // px high and the frame 932 px, pinned to the top.
                        if (exoPlayer!!.isPlaying) {
                            position_ = exoPlayer!!.currentPosition
                            duration = exoPlayer!!.duration

                            val framelay_params = videoViewF!!.stylePlayerRetry.layoutParams
                            val width = ViewGroup.LayoutParams.MATCH_PARENT
                            val height =
                                (Resources.getSystem().displayMetrics.heightPixels * 0.38).toInt()

                            videoViewF!!.stylePlayerRetry.layoutParams =
                                FrameLayout.LayoutParams(width, height).apply {
                                    bottomMargin = 0
                                    gravity = Gravity.TOP
                                }
                            (framelay_params as? FrameLayout.LayoutParams)?.gravity =
                                Gravity.TOP
                            videoViewF!!.frame.layoutParams =
                                FrameLayout.LayoutParams(width, height + 20)
                        } else {
                            position_ = exoPlayer!!.currentPosition
                            duration = exoPlayer!!.duration

                            val framelay_params = videoViewF!!.stylePlayerRetry.layoutParams
                            val width = ViewGroup.LayoutParams.MATCH_PARENT
                            val height =
                                (Resources.getSystem().displayMetrics.heightPixels * 0.38).toInt()

                            videoViewF!!.stylePlayerRetry.layoutParams =
                                FrameLayout.LayoutParams(width, height).apply {
                                    bottomMargin = 0
                                    gravity = Gravity.TOP
                                }
                            (framelay_params as? FrameLayout.LayoutParams)?.gravity =
                                Gravity.TOP
                            videoViewF!!.frame.layoutParams =
                                FrameLayout.LayoutParams(width, height + 20)
                        }
                    }

                    // Runs each time playback reaches the end, including after the user seeks back
                    // and plays through again. The latch inside increasePoints keeps the point
                    // award to once.
                    com.google.android.exoplayer2.Player.STATE_ENDED -> {
                        try {
                            println("tag_video_played fully")
                            try {
                                // The watch share becomes 100 here, and the completion record
                                // below sends it.
                                percentageWatched = 100
                                endTime = System.currentTimeMillis()
                                val timeSpent = (endTime - starttime)

                                val inputFormat24 = "HH:mm:ss"

                                // convertDate formats an epoch-millisecond value with the given
                                // pattern, and convertTo24HourFormat turns that 12-hour text into
                                // HH:mm:ss. The two times, a date string and the output pattern
                                // then go to join.
                                video_watch_duration = join(
                                    convertTo24HourFormat(
                                        convertDate(
                                            "$starttime", "hh:mm:ss a"
                                        )
                                    ),
                                    convertTo24HourFormat(
                                        convertDate(
                                            "$endTime", "hh:mm:ss a"
                                        )
                                    ),
                                    date = "2025-01-14",
                                    outputFormat = "yyyy-MM-dd'T'HH:mm:ss",
                                    isEndTimeNextDayCheck = false
                                )
                                video_total_duration = join(
                                    "00:00:00",
                                    convertDate("$timeSpent", inputFormat24),
                                    "2025-01-14",
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    true
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The animation starts before increasePoints raises Pref.myPoint.
                            // Because the award is applied at once while the animation runs for a
                            // while, the completed branch of the end listener shows the new total.
                            pointAnim(true)
                            try {
                                // Items worth 0 points skip the award and its counter animation.
                                if (updateContentL[0].content_total_point != 0) {
                                    increasePoints(updateContentL[0].content_total_point, true)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // An item that has a question list is not marked watched here.
                                // Unless the server had already marked it watched, the save block
                                // below is skipped for it.
                                if (updateContentL[0].question_list == null) {
                                    updateContentL[0].content_watch_completed = true
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                            // Repeats the time computation, then builds and sends the completion
                            // record for a watched item. Any exception in this block, for example
                            // a non-numeric topic_id in toInt, is caught below and the record is
                            // not sent.
                            if (updateContentL[0].content_watch_completed) {
                                endTime = System.currentTimeMillis()
                                val timeSpent = (endTime - starttime)

                                val inputFormat24 = "HH:mm:ss"

                                video_watch_duration = join(
                                    convertTo24HourFormat(
                                        convertDate(
                                            "$starttime", "hh:mm:ss a"
                                        )
                                    ),
                                    convertTo24HourFormat(
                                        convertDate(
                                            "$endTime", "hh:mm:ss a"
                                        )
                                    ),
                                    date = "2025-01-14",
                                    outputFormat = "yyyy-MM-dd'T'HH:mm:ss",
                                    isEndTimeNextDayCheck = false
                                )
                                video_total_duration = join(
                                    "00:00:00",
                                    convertDate("$timeSpent", inputFormat24),
                                    "2025-01-14",
                                    "yyyy-MM-dd'T'HH:mm:ss",
                                    true
                                )

                                val data = LMS_CONTENT_INFO()
                                data.user_id = Pref.user_id!!
                                data.topic_id = topic_id.toInt()
                                data.topic_name = topic_name
                                data.content_id = updateContentL[0].content_id.toInt()
                                //set video watch end duration
                                data.content_watch_length =
                                    DurationFormatUtils.formatDuration(
                                        position_, "HH:mm:ss"
                                    )
                                data.content_watch_completed = true
                                //set video length
                                data.content_length =
                                    DurationFormatUtils.formatDuration(duration, "HH:mm:ss")
                                updateContentL[0].content_watch_sync_status = false


                                //Video time granularity details :
                                data.watchStartTime =
                                    AppUtils.changeDateFormat("yyyy-MM-dd'T'HH:mm:ss", video_watch_duration, false)
                                data.watchEndTime =
                                    AppUtils.changeDateFormat("yyyy-MM-dd'T'HH:mm:ss", video_watch_duration, true).toString()
                                data.watchedDuration = video_total_duration
                                try {
                                    data.playbackSpeed = "0.0"
                                } catch (e: Exception) {
                                    data.playbackSpeed = "0.0"
                                }
                                try {
                                    // Reuses the existing tracker when it reports that a location
                                    // is available; otherwise it builds a new GPSTracker from this
                                    // fragment's context. The result is stored as
                                    // "latitude,longitude" text, and any exception stores "0.0,
                                    // 0.0" instead.
                                    if (AppUtils.gpsTracker != null && AppUtils.gpsTracker!!.canGetLocation())
                                        AppUtils.locationValue = AppUtils.gpsTracker!!.latitude.toString() + "," +
                                                AppUtils.gpsTracker!!.longitude.toString()
                                    else {
                                        AppUtils.gpsTracker = null
                                        AppUtils.gpsTracker = GPSTracker(requireContext())
                                        AppUtils.gpsTracker!!.canGetLocation()
                                        AppUtils.locationValue = AppUtils.gpsTracker!!.latitude.toString() + "," +
                                                AppUtils.gpsTracker!!.longitude.toString()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    AppUtils.locationValue = "0.0, 0.0"
                                }
                                System.out.println("tag_location " + AppUtils.locationValue)
                                data.timestamp = AppUtils.getISO8601Timestamp()
                                data.deviceType = "Mobile"
                                data.operating_System = "Android"
                                data.location = AppUtils.locationValue
                                // The share watched, 100 at the end.
                                data.watch_Percentage =
                                    percentageWatched.toInt()
                                data.like_flag = isVideoLiked
                                // A quiz score is sent only when the item has been evaluated;
                                // otherwise the score is 0.
                                data.quizScores = if (updateContentL[0].isEvaluated) {
                                    updateContentL[0].quiz_Marks
                                } else {
                                    0
                                }
                                data.quizAttemptsNo = 0
                                data.completionStatus = false

                                // The list holds a single placeholder comment whose id is 0.
                                var commentedList = ArrayList<CommentL>()
                                val commentObj = CommentL()
                                commentObj.comment_id = 0
                                commentedList.add(commentObj)
                                data.comment_list = commentedList
                                // isVideoLiked holds the server's like and this session's taps.
                                data.like_flag = isVideoLiked
                                like_flag_check = like_flag
                                println("tag_head likeFlag get else ${data.like_flag}")

                                updateContentL[0].content_watch_sync_status = false
                                // Only PlayRetryVidListener navigates at the end, so the next page opens once.
                                onContentInfoAPICallingForCongrats(data, updateContentL)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            // Checked on every end event, whether or not the save above ran,
                            // against the running total of 100 or more points.
                            if (Pref.myPoint >= 100) {
                                RateUsManager(requireContext()).launchInAppReview(requireActivity())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    com.google.android.exoplayer2.Player.STATE_BUFFERING -> {}

                    com.google.android.exoplayer2.Player.STATE_IDLE -> {}
                    else -> {}
                }
            }
        })
        // A second listener takes the progress tracker and this fragment, so playback events also
        // reach that class.
        exoPlayer!!.addListener(PlayRetryVidListener(progressTracker, this))



        // Turns a null bookmark state into "0", flips it in both contentL and the request object,
        // updates the icon and sends the request. The icon changes before the server replies, and
        // a failed request is only printed, so the icon is not reverted.
        binding?.ivVdoPlyBookmark?.let { bookmark ->
            bookmark.setOnClickListener {
                val obj = VidBookmark().apply {
                    // The names are qualified with the class because, inside apply, a bare
                    // topic_id would refer to VidBookmark's own property and assign it to itself.
                    topic_id = VideoPlayLMS.topic_id
                    topic_name = VideoPlayLMS.topic_name
                    content_id = contentL.content_id
                    content_name = contentL.content_title
                    content_desc = contentL.content_description
                    content_bitmap = contentL.content_thumbnail
                    content_url = contentL.content_url
                    try {
                        if (contentL.isBookmarked == null) {
                            contentL.isBookmarked = "0"
                        }
                    } catch (e: Exception) {
                        contentL.isBookmarked = "0"
                    }
                    if (contentL.isBookmarked.equals("1")) {
                        isBookmarked = "0"
                        contentL.isBookmarked = "0"
                    } else {
                        isBookmarked = "1"
                        contentL.isBookmarked = "1"
                    }

                }

                // Toggle bookmark icon based on the new state
                if (obj.isBookmarked.equals("1")) {
                    binding?.ivVdoPlyBookmark?.setImageResource(R.drawable.bookmarkedicon)
                } else {
                    binding?.ivVdoPlyBookmark?.setImageResource(R.drawable.bookmarkicon)
                }
                bookmarkApi(obj)


            }
        }
        // Unliking only clears the flags and the icon. Liking also awards Pref.pointForLike and
        // sends a like count, but only for a video not already in the local liked set. Both
        // directions then save a full record through onContentInfoAPICalling_.
        binding?.ivVdoPlyLike?.let { like ->
            like.setOnClickListener {
                if (isVideoLiked) {
                    isVideoLiked = false
                    binding?.ivVdoPlyLike?.setImageResource(R.drawable.likeicon)
                    like_flag = false
                    contentL.isLiked = false
                } else {
                    isVideoLiked = true
                    like_flag = true
                    binding?.ivVdoPlyLike?.setImageResource(R.drawable.likedicon)
                    contentL.isLiked = true

                    // The local liked set persists in preferences, so liking the same video again,
                    // even in a later session, adds no more points.
                    if (likedVidL.getLikedVideos().contains(Pref.lastVideoPlay_ContentID.toInt())) {
                        System.out.println("tag_like already liked")
                    } else {
                        // updateContentL is non-empty here because playRetryVid guarantees that
                        // before this handler is attached.
                        likedVidL.addLikedVideo(updateContentL[0].content_id.toInt())
                        // increasePoints adds nothing once the item is completionStatus or the
                        // end-of-video award has already run.
                        increasePoints(Pref.pointForLike)
                        likeApiCall()
                    }
                }



                // The record takes its IDs from the last-played preferences written in initView
                // and its watch details from contentL. The start and end dates are both today.
                val data = LMS_CONTENT_INFO()
                data.user_id = Pref.user_id.toString()
                data.topic_id = Pref.lastVideoPlay_TopicID.toInt()
                data.topic_name = Pref.lastVideoPlay_TopicName
                data.content_id = Pref.lastVideoPlay_ContentID.toInt()
                data.like_flag = isVideoLiked
                data.share_count = 0
                data.no_of_comment = 0
                data.content_length = contentL.content_length
                data.content_watch_length = contentL.content_watch_length
                data.content_watch_start_date = AppUtils.getCurrentDateyymmdd()
                data.content_watch_end_date = AppUtils.getCurrentDateyymmdd()
                data.content_watch_completed = contentL.content_watch_completed
                data.content_last_view_date_time = AppUtils.getCurrentDateTimeNew()

                data.watchStartTime = contentL.watchStartTime
                data.watchEndTime = contentL.watchEndTime
                data.watchedDuration = contentL.watchedDuration
                data.timestamp = AppUtils.getCurrentDateTimeNew()
                data.deviceType = "Mobile"
                data.operating_System = "Android"
                // The location is sent as the fixed text "0.0" here, while the end-of-video record
                // sends a real position.
                data.location = "0.0"
                data.playbackSpeed = "0.0"
                data.watch_Percentage = percentageWatched.toInt()
                data.quizAttemptsNo = 0
                data.quizScores = 0
                data.completionStatus = false

                var commentList = ArrayList<CommentL>()
                data.comment_list = commentList
                like_flag_check = data.like_flag
                onContentInfoAPICalling_(data)
            }
        }
    }

    /**
     * Parses H:M:S, M:S or S text into seconds: "1:02:03" gives 3723, "02:30" gives 150 and "45"
     * gives 45. A part that is not a number counts as 0, so "1:xx:05" gives 3605. Blank input, or
     * four or more parts, gives 0.
     */
    fun timeToSeconds(time: String?): Int {
        if (time.isNullOrBlank()) return 0
        val parts = time.split(":").map { it.toIntOrNull() ?: 0 }
        return when (parts.size) {
            3 -> parts[0] * 3600 + parts[1] * 60 + parts[2]  // H:M:S
            2 -> parts[0] * 60 + parts[1]                     // M:S
            1 -> parts[0]                                    // S
            else -> 0
        }
    }

    /**
     * Passes the topic state into Question_ListFragment's static fields before loading it, and
     * releases the player first so audio does not continue behind the next page. With no
     * questions, it opens the congratulations page only for the last item; otherwise it does
     * nothing.
     */
    fun onQuestionAnswerSetPageLoad(updateContentL: List<ContentL>, questionList: ArrayList<QuestionL>, isLastItem: Boolean) {
        if (questionList.size > 0) {
            Question_ListFragment.topic_name = topic_name
            Question_ListFragment.topic_id = topic_id
            Question_ListFragment.contentL = updateContentL
            Question_ListFragment.fromPageHome = fromPageHome
            Question_ListFragment.totalTopicPoints = totalTopicPoints
            Question_ListFragment.isLastItem = isLastItem
            Question_ListFragment.totalVideoWatchPoints = totalVideoWatchPoints
            // The background color is passed on only when the flow started from "AssignTopics".
            if(fromPageHome.equals("AssignTopics")){
                Question_ListFragment.backgrndcolor = backgrndcolor
            }

            releasePlayer()
            (mContext as DashboardActivity).loadFrag(
                Question_ListFragment(),
                Question_ListFragment::class.java.name
            )

        } else if (isLastItem) {
            // no questions and no more videos left in this topic
            releasePlayer()
            CongratulationsFrag.totalTopicPoints = totalTopicPoints
            CongratulationsFrag.totalVideoWatchPoints = totalVideoWatchPoints
            CongratulationsFrag.topic_id = topic_id
            (mContext as DashboardActivity).loadFrag(
                CongratulationsFrag(),
                CongratulationsFrag::class.java.name
            )
        }
    }

    /**
     * Sends the counters accumulated in preferences, with a watch count of 1. On success all the
     * counters are reset to zero, so each accumulated count is sent once. Failures show a toast
     * through mContext.
     */
    fun contentCountSaveAPICalling() {
        try {
            val obj = ContentCountSave_Data()
            obj.user_id = Pref.user_id.toString()
            obj.save_date = AppUtils.getCurrentDateyymmdd()
            obj.like_count = Pref.like_count
            obj.comment_count = Pref.comment_count
            obj.share_count = Pref.share_count
            obj.correct_answer_count = Pref.correct_answer_count
            obj.wrong_answer_count = Pref.wrong_answer_count
            // count of watched video
            obj.content_watch_count = 1
            System.out.println("tag_count_api call for " + obj)
            val lmsRepo = LMSRepoProvider.provideLMSRepository()
            val compositeDisposable = DashboardActivity.compositeDisposable
            compositeDisposable.add(
                lmsRepo.saveContentCount(obj)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        if (result.status == NetworkConstant.SUCCESS) {
                            try {
                                Pref.like_count = 0
                                Pref.comment_count = 0
                                Pref.share_count = 0
                                Pref.correct_answer_count = 0
                                Pref.wrong_answer_count = 0
                                // The watch counter is reset too, even though the request sent the
                                // fixed value 1 rather than the stored counter.
                                Pref.content_watch_count = 0
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.no_data_found), Toast.LENGTH_SHORT)
                                .show()
                        }
                    },
                        { error ->
                            Toast.makeText(
                                mContext, mContext.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
                            ).show()
                        })
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Copies the bookmark state into the request, with addBookmark carrying the new "0" or "1"
     * state. The result is ignored, and errors are only printed.
     */
    private fun bookmarkApi(obj: VidBookmark) {
        var apiObj = BookmarkResponse()
        apiObj.user_id = Pref.user_id.toString()
        apiObj.topic_id = obj.topic_id
        apiObj.topic_name = obj.topic_name
        apiObj.content_id = obj.content_id
        apiObj.content_name = obj.content_name
        apiObj.content_desc = obj.content_desc
        apiObj.content_bitmap = obj.content_bitmap
        apiObj.content_url = obj.content_url
        apiObj.addBookmark = obj.isBookmarked
        try {
            val lmsRepo = LMSRepoProvider.provideLMSRepository()
            val compositeDisposable = DashboardActivity.compositeDisposable
            compositeDisposable.add(
                lmsRepo.bookmarkApiCall(apiObj)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { result -> },
                        { error -> error.printStackTrace() }
                    )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends a one-off count with like_count set to 1 and every other count at 0. It neither reads
     * nor resets the counters in preferences.
     */
    fun likeApiCall() {
        try {
            val obj = ContentCountSave_Data()
            obj.user_id = Pref.user_id.toString()
            obj.save_date = AppUtils.getCurrentDateyymmdd()
            obj.like_count = 1
            obj.comment_count = 0
            obj.share_count = 0
            obj.correct_answer_count = 0
            obj.wrong_answer_count = 0
            obj.content_watch_count = 0
            System.out.println("tag_count_api call for " + obj)
            val lmsRepo = LMSRepoProvider.provideLMSRepository()
            val compositeDisposable = DashboardActivity.compositeDisposable
            compositeDisposable.add(
                lmsRepo.saveContentCount(obj)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { result -> },
                        { error -> error.printStackTrace() })
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun handleBackPress() {
    }

    /**
     * Must be called from a coroutine. It hands this fragment to PlayRetryVidCheck and returns
     * what run returns.
     */
    suspend fun completeVideoPlayback() = PlayRetryVidCheck(this).run()

    /**
     * Overwrites like_flag with the current isVideoLiked before sending, so the record always
     * matches the icon. Only failures produce feedback, shown as a toast.
     */
    fun onContentInfoAPICalling_(dataEndLmsContentInfo: LMS_CONTENT_INFO) {
        try {
            dataEndLmsContentInfo.like_flag = isVideoLiked
            val lmsRepo = LMSRepoProvider.provideLMSRepository()
            val compositeDisposable = DashboardActivity.compositeDisposable
            compositeDisposable.add(
                lmsRepo.saveContentInfoApi(dataEndLmsContentInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        if (result.status != NetworkConstant.SUCCESS) {
                            Toast.makeText(mContext, mContext.getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
                        }
                    },
                        { error ->
                            Toast.makeText(mContext, mContext.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                                .show()
                        })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * On success it moves to the quiz or the congratulations page. A null question list becomes an
     * empty list, so only the last item navigates in that case.
     */
    fun onContentInfoAPICalling(dataEndLmsContentInfo: LMS_CONTENT_INFO, updateContentL: List<ContentL>) {
        try {
            val lmsRepo = LMSRepoProvider.provideLMSRepository()
            val compositeDisposable = DashboardActivity.compositeDisposable
            compositeDisposable.add(
                lmsRepo.saveContentInfoApi(dataEndLmsContentInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { result ->
                            if (result.status == NetworkConstant.SUCCESS) {
                                // move on to the quiz or the congratulations page
                                onQuestionAnswerSetPageLoad(
                                    updateContentL,
                                    ArrayList(updateContentL[0].question_list ?: emptyList()),
                                    isLastItem
                                )
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
                            }
                        },
                        { error ->
                            Toast.makeText(mContext, mContext.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                                .show()
                        })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Sends the same record as onContentInfoAPICalling, but success causes no navigation; only
     * failures show a toast.
     */
    fun onContentInfoAPICallingForCongrats(dataEndLmsContentInfo: LMS_CONTENT_INFO, updateContentL: List<ContentL>) {
        try {
            val lmsRepo = LMSRepoProvider.provideLMSRepository()
            val compositeDisposable = DashboardActivity.compositeDisposable
            compositeDisposable.add(
                lmsRepo.saveContentInfoApi(dataEndLmsContentInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        if (result.status != NetworkConstant.SUCCESS) {
                            Toast.makeText(mContext, mContext.getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
                        }
                    },
                        { error ->
                            Toast.makeText(mContext, mContext.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                                .show()
                        })
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Android's DateFormat formats the millisecond value in the device's time zone. A string that
     * is not a whole number makes toLong throw NumberFormatException.
     */
    fun convertDate(dateInMilliseconds: String, dateFormat: String?): String {
        return DateFormat.format(dateFormat, dateInMilliseconds.toLong()).toString()
    }

    /**
     * Converts 12-hour text to 24-hour text, so "01:30:00 PM" becomes "13:30:00". Both formats use
     * the default locale, so the AM/PM marker must be written the way that locale writes it, and
     * text that does not match makes parse throw ParseException.
     */
    fun convertTo24HourFormat(time12Hour: String?): String {
        val inputFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
        val outputFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        val date = inputFormat.parse(time12Hour)
        return outputFormat.format(date)
    }

    /**
     * Adds finalPoints to Pref.myPoint at once, then counts the label up from 0 to the new total
     * over about 400 ms in 50 ms steps. Going from 120 to 130, the label shows roughly 16 after 50
     * ms, 65 after 200 ms and 130 at the end. It returns without changes for a completionStatus
     * item or after the end-of-video award.
     */
    fun increasePoints(finalPoints: Int, isFromStateEnd: Boolean = false) {
        if (updateContentL[0].completionStatus) return
        println("tag_pts_chk increasePoints fun called")
        val duration = 400L  // total duration in ms
        val interval = 50L // update every 50ms
        if (isIncreasePointsCalledFromStateEnd) {
            return
        }
        if (isFromStateEnd) {
            // The latch is set before the points are added, so a second STATE_ENDED event returns
            // at the check above.
            isIncreasePointsCalledFromStateEnd = true
        }
        val startTime = System.currentTimeMillis()
        var currentPoint = 0
        try {
            currentPoint = Pref.myPoint + finalPoints
            Pref.myPoint += finalPoints
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // rolls the shown points up to the new total
        val rollingRunnable = object : Runnable {
            override fun run() {
                val elapsed = System.currentTimeMillis() - startTime
                val progress = min(elapsed / duration.toFloat(), 1f)
                // The count starts at 0, not at the previous total, and progress is capped at 1,
                // so the last frame shows exactly currentPoint.
                val shownPoint = (progress * currentPoint).toInt()
                try {
                    videoViewF?.tvVidPlayPoint?.text = "$shownPoint"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (progress < 1f) {
                    // Reposts itself until progress reaches 1, about nine runs in total. The posts
                    // are not cancelled when the view is destroyed; after that, videoViewF is null
                    // and each run only updates nothing.
                    handler.postDelayed(this, interval)
                }
            }
        }

        handler.post(rollingRunnable)
    }

    /**
     * Plays three stages in order: scale for 1.5 s, rise for 4 s, then fade for 1.5 s after a 2.5
     * s delay, about 9.5 s in all. translationY is measured from the view's laid-out position, not
     * from the screen's edge.
     */
    private fun animateIconUp(iconView: ImageView) {
        val displayHeight = resources.displayMetrics.heightPixels
        val startY = displayHeight.toFloat() - 200f
        val endY = 100f

        val moveUp = ObjectAnimator.ofFloat(iconView, "translationY", startY, endY).apply {
            duration = 4000L
            interpolator = AccelerateInterpolator()
        }

        val scaleUpX = ObjectAnimator.ofFloat(iconView, "scaleX", 0.5f, 1.5f, 1.0f)
        val scaleUpY = ObjectAnimator.ofFloat(iconView, "scaleY", 0.5f, 1.5f, 1.0f)
        val scaleSet = AnimatorSet().apply {
            playTogether(scaleUpX, scaleUpY)
            duration = 1500L
        }

        val fadeOut = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0.0f).apply {
            duration = 1500L
            startDelay = 2500L
        }

        val animatorSet = AnimatorSet().apply {
            playSequentially(scaleSet, moveUp, fadeOut)
        }

        animatorSet.start()
    }

    /**
     * Runs the same sequence as animateIconUp, except that the rise also moves the icon right by
     * the screen width minus 200 px over the same 4 s, giving a diagonal path.
     */
    private fun animateIcon(iconView: ImageView) {
        val displayHeight =
            resources.displayMetrics.heightPixels.toFloat()  // Screen height in pixels
        val displayWidth =
            resources.displayMetrics.widthPixels.toFloat()    // Screen width in pixels

        val startY = displayHeight - 200f  // Start from the bottom of the screen
        val endY = 100f                   // End near the top of the screen

        val startX = 0f                   // Start from the left of the screen
        val endX = displayWidth - 200f     // End near the right of the screen

        // Create the vertical movement (moving up)
        val moveUp = ObjectAnimator.ofFloat(iconView, "translationY", startY, endY)

        // Create the horizontal movement (moving right)
        val moveRight = ObjectAnimator.ofFloat(iconView, "translationX", startX, endX)

        // Combine them both together using AnimatorSet
        val moveSet = AnimatorSet().apply {
            playTogether(moveUp, moveRight)
            duration = 4000L              // Total movement duration
            interpolator = AccelerateInterpolator()
        }

        // Scale up and down from small to large and back to normal
        val scaleUpX = ObjectAnimator.ofFloat(iconView, "scaleX", 0.5f, 1.5f, 1.0f)
        val scaleUpY = ObjectAnimator.ofFloat(iconView, "scaleY", 0.5f, 1.5f, 1.0f)
        val scaleSet = AnimatorSet().apply {
            playTogether(scaleUpX, scaleUpY)
            duration = 1500L
        }

        // Fade out the icon at the end of the sequence
        val fadeOut = ObjectAnimator.ofFloat(iconView, "alpha", 1.0f, 0.0f).apply {
            duration = 1500L
            startDelay = 2500L
        }

        // Combine all animations into one sequence
        val animatorSet = AnimatorSet().apply {
            playSequentially(scaleSet, moveSet, fadeOut)
        }

        // Start the animation
        animatorSet.start()
    }

    override fun onPause() {
        super.onPause()
        try {
            // stop() moves the player to the idle state and frees its buffers but keeps the media
            // item. It needs prepare() before it can play again.
            exoPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        System.out.print("tag_lf videoplaylms onDestroy")
        // releasePlayer sets exoPlayer to null, so calling it again after onDestroyView does
        // nothing.
        releasePlayer()
        // Restore system UI visibility when leaving fragment
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Releases the player and clears the reference, so repeated calls are harmless and later ?.
     * calls on the player do nothing.
     */
    private fun releasePlayer() {
        try {
            System.out.print("tag_lf videoplaylms releasePlayer")
            exoPlayer?.release()
            exoPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by every instance and kept after the fragment is gone, so each caller must set these
     * fields before showing the fragment. contentL stays an empty ContentL until it is assigned.
     */
    companion object {
        /**
         * Read when the completion save succeeds, to decide whether the congratulations page
         * should open.
         */
        var isLastItem = false
        /**
         * Tracks whether fullscreen landscape mode is active. Being static, it also carries over
         * to the next instance.
         */
        var is_portraitTouched = false
        var totalTopicPoints = 0
        var totalVideoWatchPoints = 0
        var lastvideoplayTopicname = ""
        var contentL = ContentL()
        var topic_id = ""
        var topic_name = ""
        var fromPageHome = ""
        var backgrndcolor = ""
    }

    /**
     * Switches between landscape fullscreen with the toolbar hidden and portrait with the toolbar
     * shown, swapping the button's icon each time. Nothing changes if the activity is finishing or
     * already destroyed.
     */
    override fun onClick(v: View?) {
        if (v?.id == videoViewF?.llPotrait?.id) {
            if (context is DashboardActivity) {
                val dashboardActivity = context as DashboardActivity
                try {
                    Log.d("FullscreenToggle", "Context is DashboardActivity")
                    if (!dashboardActivity.isFinishing && !dashboardActivity.isDestroyed) {
                        if (!is_portraitTouched) {
                            is_portraitTouched = true
                            videoViewF?.exoFullscreen?.setBackgroundResource(R.drawable.full_screenfff)
                            dashboardActivity.hideToolbar()
                            (mContext as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            (mContext as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        } else {
                            videoViewF?.exoFullscreen?.setBackgroundResource(R.drawable.switch_to_full_screen_button)
                            is_portraitTouched = false
                            dashboardActivity.showToolbar()
                            (mContext as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        }
                    } else {
                        Log.e("FullscreenToggle", "Activity is finishing or destroyed")
                    }
                } catch (e: Exception) {
                    Log.e("FullscreenToggle", "Error toggling fullscreen", e)
                }
            } else {
                Log.e("FullscreenToggle", "Context is not DashboardActivity")
            }
        }
    }

    /**
     * Releases this view's player, puts the toolbar back and forces portrait. binding becomes
     * null, so later callbacks see videoViewF as null and their ?. calls do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        System.out.println("tag_llff ondestroy")
        releasePlayer()
        (mContext as DashboardActivity).showToolbar()

        // Reset orientation
        (mContext as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Reset and clear the binding
        binding = null
    }
}
