/*
 * Shows a quiz result screen with the percentage of correct answers and a button that either
 * replays the topic's first content through RetryPlayFrag or moves on to AssignTopicDetails,
 * depending on Pref.showRetryIncorrectQuiz. Its inputs arrive through companion-object fields that
 * must be assigned before the fragment is shown, and they are copied into the next fragment's
 * companion fields before navigation. When the view is created, it sets up the host
 * DashboardActivity's toolbar and status bar icons for the current theme, then initView wires the
 * button and back handling. Each resume fetches the user's points and rank again and stores them
 * in Pref and the toolbar.
 */
package com.caldevex.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.data.ContentL
import com.caldevex.databinding.FragmentRetryBinding
import com.caldevex.utils.Pref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider

class RetryFrag : Fragment() {
    /**
     * Captured in onAttach and cast to DashboardActivity throughout, so hosting this fragment in
     * any other activity throws ClassCastException.
     */
    private lateinit var mContext: Context

    private var binding: FragmentRetryBinding? = null

    /**
     * Non-null accessor for binding, valid only while binding is assigned; reading it while
     * binding is null throws.
     */
    private val retryViewF get() = binding!!
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can accept new
     * subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared static inputs read by initView; they belong to the class, not to one instance, so the
     * most recent assignment wins.
     */
    companion object{
        var totalQuestions = 0
        var totalCorrectAnswers = 0
        var totalCorrectPoints = 0
        var totalTopicPoints = 0
        var contentL : List<ContentL> = emptyList()
        var isLastItem = false
        var fromPageHome = ""
        var backgrndcolor = ""
        var topic_id = ""
        var topic_name = ""
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRetryBinding.inflate(inflater, container, false)

        return retryViewF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentRetryBinding.bind(view)

        (context as DashboardActivity).run {
            dashView.dashToolbar.customToolbar.visibility = View.VISIBLE
            dashView.dashToolbar.customToolbar.setBackgroundColor(
                mContext.resources.getColor(
                    R.color.custom_toolbar_color
                )
            )
            dashView.run {
                dashToolbar.toolbarText.visibility = View.INVISIBLE
                dashToolbar.toolbarBackIcon.visibility = View.INVISIBLE
                dashToolbar.llRank.visibility = View.GONE
                dashToolbar.toolbarBookmarkIcon.visibility = View.GONE
                dashToolbar.toolbarSearch.visibility = View.GONE
            }

            (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility =
                View.GONE
        }

        // Check if dark mode is active
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // API 30 and up use WindowInsetsController, where the second argument masks the change to
        // only the light-status-bar bit; older versions fall back to decor view flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val window = requireActivity().window
            val controller = window.insetsController

            if (isDarkTheme) {
                controller?.setSystemBarsAppearance(
                    0, // Clearing the flag gives light icons.
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS // darkIcons = false for light icons
                )
            } else {
                controller?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, // Setting the flag gives dark icons.
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS // darkIcons = true for dark icons
                )
            }
        } else {
            // For older versions, set the status bar icon style based on the theme
            if (isDarkTheme) {
                (mContext as DashboardActivity).window.decorView.systemUiVisibility = 0
            } else {
                (mContext as DashboardActivity).window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        (mContext as DashboardActivity).setStatusBarColor()


        initView()
    }

    private fun initView() {
        binding?.apply {
            tvRetry.setOnClickListener {
                // contentL must be non-empty and topic_id must be numeric here; an empty list or a
                // non-numeric id throws inside the click handler.
                if (Pref.showRetryIncorrectQuiz) {
                    retryViewF.tvTxt.setText("Retry")
                    RetryPlayFrag.play_url = contentL[0].content_url
                    RetryPlayFrag.topic_id = topic_id.toInt()
                    RetryPlayFrag.topic_name = topic_name
                    RetryPlayFrag.content_id = contentL[0].content_id.toInt()
                    RetryPlayFrag.contentL = contentL
                    RetryPlayFrag.totalTopicPoints = totalTopicPoints
                    RetryPlayFrag.fromPageHome = fromPageHome
                    RetryPlayFrag.backgrndcolor = backgrndcolor
                    (mContext as DashboardActivity).loadFrag(
                        RetryPlayFrag(),
                        RetryPlayFrag::class.java.name
                    )
                } else {
                    retryViewF.tvTxt.setText("Next Video")
                    AssignTopicDetails.backgrndcolor = backgrndcolor
                    (mContext as DashboardActivity).loadFrag(
                        AssignTopicDetails(),
                        AssignTopicDetails::class.java.name
                    )
                }
            }
        }

        // Bound to viewLifecycleOwner so the callback is removed with the view; while enabled it
        // overrides the default back action and always opens HomeFragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (mContext as DashboardActivity).loadFrag(
                        HomeFragment(),
                        HomeFragment::class.java.name
                    )
                }
            }
        )


        // For example, 7 correct out of 9 gives 77.777…, shown as 77.78%; zero questions gives
        // 0.00%.
        val scorePercentage: Double = calculateScorePercentage(totalCorrectAnswers, totalQuestions)


        println("Score Percentage: $scorePercentage%")

        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices.
        retryViewF.tvScoreVal.setText(String.format("%.2f", scorePercentage) + "%")


        // Overwrites any text set earlier in the click handler, since this runs once per view
        // creation.
        retryViewF.tvTxt.setText("You scored ${String.format("%.2f", scorePercentage)}% or less.You can\n" +
                "retake the test to improve your score.")



    }

    /**
     * Function to calculate the percentage of correct answers.
     */
    fun calculateScorePercentage(correctAnswers: Int, totalQuestions: Int): Double {
        // Guards against division by zero: a non-positive total yields 0.0 instead of NaN or
        // Infinity.
        return if (totalQuestions > 0) {
            (correctAnswers.toDouble() / totalQuestions.toDouble()) * 100
        } else {
            0.0
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen refreshes the toolbar points.
        getCurrentPoint()
    }

    private fun getCurrentPoint() {
        // The catch only handles exceptions thrown while building the request, such as a null
        // Pref.user_id failing the !! check; stream errors go to the subscribe error lambda
        // instead.
        try {

            // The subscription is disposed with this fragment's view, so the callbacks never run
            // after it is gone.
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopics(Pref.user_id!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ data ->
                        if (data.status == NetworkConstant.SUCCESS) {
                            Pref.myPoint = data.user_point
                            Pref.myRank = data.user_rank
                            println("tag_score_chk " + Pref.myPoint)

                            (mContext as DashboardActivity).run {
                                dashView.dashToolbar.tvPoint.text = Pref.myPoint.toString()
                            }
                        }
                    }, {
                        Toast.makeText(
                            mContext,
                            getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    })
            )

        } catch (ex: Exception) {
            ex.printStackTrace()

            Toast.makeText(
                mContext,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
