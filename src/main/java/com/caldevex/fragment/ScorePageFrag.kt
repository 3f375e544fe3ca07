/*
 * Shows a quiz result screen inside DashboardActivity, built from score figures that callers place
 * in the companion fields before showing it. onViewCreated restyles the host toolbar and status
 * bar, starts a request that refreshes the user's points and rank, then builds the view. The view
 * shows points, a percentage and an image that depends on the points. The next button and back
 * press each replace this screen with another fragment. The pending request is held in a
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.caldevex.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.databinding.FragmentScorePageBinding
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider

class ScorePageFrag : Fragment() {

    private lateinit var mContext: Context
    private var binding: FragmentScorePageBinding? = null
    /**
     * Throws if binding is null, so it is only usable between onCreateView and onDestroy.
     */
    private val scoreViewF get() = binding!!
    private val disposables = CompositeDisposable()

    /**
     * Static shared state that outlives each instance, so a value stays from an earlier result
     * until a caller overwrites it.
     */
    companion object {
        var isLastItem = false
        var totalQuestions = 0
        var totalCorrectAnswers = 0
        var fromPageHome = ""
        var totalTopicPoints = 0
        var totalCorrectPoints = 0
        var backgrndcolor=""
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentScorePageBinding.inflate(inflater, container, false)
        return scoreViewF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinds the same root view, replacing the binding made in onCreateView with an
        // equivalent one.
        binding = FragmentScorePageBinding.bind(view)

        (context as DashboardActivity).dashView.dashToolbar.customToolbar.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.customToolbar.setBackgroundColor(
            mContext.resources.getColor(
                R.color.custom_toolbar_color
            )
        )
        (context as DashboardActivity).dashView.dashToolbar.toolbarText.visibility = View.INVISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.visibility =
            View.INVISIBLE
        (context as DashboardActivity).dashView.dashToolbar.llRank.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.visibility =
            View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE

        // Keeps only the night-mode bits of uiMode, so other configuration flags do not affect the
        // comparison.
        val nightModeFlags =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkModeActive = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

        // API 30 and above set the status bar appearance through the insets controller, while
        // older versions use systemUiVisibility. Either way, dark mode clears the light-status-bar
        // flag so the icons are drawn light.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController =
                requireActivity().window.insetsController
            if (isDarkModeActive) {
                windowInsetsController?.setSystemBarsAppearance(
                    0, APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                windowInsetsController?.setSystemBarsAppearance(
                    APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            if (isDarkModeActive) {
                (mContext as DashboardActivity).window.decorView.systemUiVisibility = 0
            } else {
                (mContext as DashboardActivity).window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        (mContext as DashboardActivity).setStatusBarColor()

        // Runs before initView, but its result arrives later on the main thread and only updates
        // the toolbar points.
        getCurrentPoint()

        initView()

    }


    private fun initView() {


        Glide.with(this).asGif().load(R.drawable.well_done_rebbon_blast)
            .into(binding!!.ivCngratulationsGif)

        // Chosen by points, not correct answers, so a user with correct answers but zero points
        // still sees the sad face.
        if(totalCorrectPoints==0){
            scoreViewF.ivCngratulations.setImageDrawable(mContext.getDrawable(R.drawable.sad_face))
            scoreViewF.tvmsg.setText("Oops")
        }else{
            Glide.with(this).asGif().load(R.drawable.well_done_thumbsup)
                .into(binding!!.ivCngratulations)
            scoreViewF.tvmsg.setText("Well Done")
        }
        scoreViewF.nextvideo.setOnClickListener {
            // Routes by fromPageHome: "Home" goes to HomeFragment, "MyTopics" to
            // MyTopicWithLibrary, and any other value, including an empty string, to
            // AssignTopicDetails.
            if (fromPageHome.equals("Home")) {
                (mContext as DashboardActivity).loadFrag(
                    HomeFragment(), HomeFragment::class.java.name!!
                )
            }
            else if (fromPageHome.equals("MyTopics")) {
                (mContext as DashboardActivity).loadFrag(
                    MyTopicWithLibrary(), MyTopicWithLibrary::class.java.name!!
                )
            } else {
                // Set before the fragment is created because AssignTopicDetails reads the colour
                // from its own companion field.
                AssignTopicDetails.backgrndcolor=backgrndcolor
                (mContext as DashboardActivity).loadFrag(
                    AssignTopicDetails(), AssignTopicDetails::class.java.name!!
                )
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Back always goes
        // to HomeFragment whatever fromPageHome holds.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (mContext as DashboardActivity).loadFrag(
                        HomeFragment(), HomeFragment::class.java.name, true
                    )
                }
            })
        // Truncates instead of rounding. For example, 7 correct out of 9 gives 77.7…, which is
        // shown as 77. Zero questions gives 0.
        var scorePercentage = if (totalQuestions > 0) {
            ((totalCorrectAnswers.toDouble() / totalQuestions) * 100).toInt()
        } else {
            0
        }
        println("Score Percentage: $scorePercentage%")
        scoreViewF.tvTotalpoints.setText("Points\n"+totalCorrectPoints)
        scoreViewF.tvTotalscore.setText("Scored\n"+scorePercentage+"%")
    }

    /**
     * Uses the same formula as initView. For example, 3 correct out of 4 gives 75.
     */
    fun calculateScorePercentage(correctAnswers: Int, totalQuestions: Int): Int {
        return if (totalQuestions > 0) {
            ((correctAnswers.toDouble() / totalQuestions) * 100).toInt()
        } else {
            0 // Handle scenario where total questions is 0
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes the pending request so its callback cannot touch the toolbar once the
        // view is gone. Unlike dispose, clear leaves the composite usable for a later view.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Errors emitted by the stream reach the error lambda. Errors thrown while building the
     * request, such as a null Pref.user_id hitting the !!, reach the catch block. Both show the
     * same toast.
     */
    private fun getCurrentPoint() {
        try {
            // The subscription is disposed with this fragment's view. It runs on an IO thread and
            // delivers results on the main thread.
            disposables.add(
                LMSRepoProvider.provideLMSRepository().getTopics(
                    user_id = Pref.user_id!!
                ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.status == NetworkConstant.SUCCESS) {
                            // Only a SUCCESS status stores the points and rank in Pref and updates
                            // the toolbar. Any other status is ignored without a message.
                            Pref.myPoint = response.user_point
                            Pref.myRank = response.user_rank
                            println("tag_score_chk " + Pref.myPoint)
                            (mContext as DashboardActivity).dashView.dashToolbar.tvPoint.text =
                                Pref.myPoint.toString()
                        }

                    }, { error ->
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
