/*
 * Shows a congratulations screen after a topic. It sets up the host DashboardActivity's shared
 * toolbar and status bar, plays a trophy GIF, and sends two repository requests whose results fill
 * the view. The first loads the topic's videos and counts distinct liked ones to set
 * totalVideoLikePoints. It then adds that to the watch and correct-answer points held in the
 * companion object and shows the total. The second loads the user's topics to update the toolbar
 * point count and the remaining-topics text. Both subscriptions share one CompositeDisposable, and
 * both the continue button and back press load MyTopicWithLibrary.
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
import com.caldevex.databinding.FragmentCongratulationsBinding
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider

class CongratulationsFrag : Fragment() {

    /**
     * Set in onAttach and later cast to DashboardActivity for toolbar, status bar and navigation
     * calls, so the host must be that activity or those casts throw ClassCastException.
     */
    private lateinit var mContext: Context
    /**
     * Nullable so onDestroyView can drop the view tree, which can be destroyed while the fragment
     * instance lives on.
     */
    private var binding: FragmentCongratulationsBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView has cleared the binding.
     */
    private val cngrtViewF get() = binding!!
    /**
     * Holds both request subscriptions; onDestroyView calls clear rather than dispose, so the
     * container stays usable when a new view is created later.
     */
    private val disposables = CompositeDisposable()



    /**
     * These values live on the class rather than the instance, so they outlive any single
     * fragment; topic_id is the topic sent with the video request, and the watch and
     * correct-answer totals are read here as they stand.
     */
    companion object{
        var totalTopicPoints=0
        var totalVideoWatchPoints=0
        var totalVideoLikePoints=0
        var totalVideoCorrectAnswerPoints=0
        var topic_id = ""
        var backgrndcolor=""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentCongratulationsBinding.inflate(inflater, container, false)
        return cngrtViewF.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinds the same root view, replacing the reference set in onCreateView with a new
        // binding over identical views.
        binding = FragmentCongratulationsBinding.bind(view)

        //toolbar
        (context as DashboardActivity).dashView.dashToolbar.customToolbar.visibility = View.VISIBLE
        (context as DashboardActivity).dashView.dashToolbar.customToolbar.setBackgroundColor(mContext.resources.getColor(R.color.prpl_sts_br))

        (context as DashboardActivity).dashView.dashToolbar.toolbarText.visibility = View.INVISIBLE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.visibility = View.INVISIBLE
        (context as DashboardActivity).dashView.dashToolbar.llRank.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarBookmarkIcon.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.tvSavedCount.visibility = View.GONE
        (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.GONE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE

        //status bar color
        (mContext as DashboardActivity).setStatusBarColor_prpl()
        // Masks uiMode to its night bits, so other mode bits cannot change the result; true picks
        // light status-bar icons for the dark theme, false picks dark icons.
        val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // API 30 and up use WindowInsetsController; setSystemBarsAppearance(0, mask) clears the
        // light-status-bar flag, and passing the flag as both arguments sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = requireActivity().window?.insetsController
            if (isNightMode) {
                // Dark mode
                controller?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // Light mode
                controller?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            // On older APIs the assignment replaces every systemUiVisibility flag, not just the
            // light-status-bar one.
            if (isNightMode) {
                // Dark mode
                (mContext as DashboardActivity).window.decorView.systemUiVisibility = 0
            } else {
                // Light mode
                (mContext as DashboardActivity).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // Runs after binding is set, since initView reads cngrtViewF.
        initView()

        try {
            println("tag_topicischeck  congrats " + VideoPlayLMS.topic_id)
            // Pref.user_id!! throws if the id is null, which the outer catch turns into a toast;
            // work runs on the io scheduler and results return on the main thread so views can be
            // touched.
            LMSRepoProvider.provideLMSRepository().getTopicsWiseVideo(
                Pref.user_id!!,
                topic_id.toString()
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .let {
                    // Disposed with this fragment's view, so the callbacks never run after it.
                    disposables.add(
                        it.subscribe(
                            { videoTopicResponse ->
                                if (videoTopicResponse.status == NetworkConstant.SUCCESS) {
                                    try {

                                        // A null or empty list shows "No video found" and leaves
                                        // the point fields unchanged.
                                        if (videoTopicResponse.content_list != null && videoTopicResponse.content_list.size > 0) {
                                            // Keeps the first item per content_id string, so
                                            // repeats count once: ids 5, 5, 7 with all liked give
                                            // two liked items, and with pointForLike 10 that is 20
                                            // points.
                                            val distinctContents =
                                                videoTopicResponse.content_list.distinctBy { it.content_id.toString() }

                                            val likeList=distinctContents.filter { it.like_flag }

                                            totalVideoLikePoints = Pref.pointForLike * likeList.size

                                            println("likeList: $likeList")
                                            println("totalVideoLikePoints: $totalVideoLikePoints")


                                            //total topic points
                                            try {
                                                println("tag_lf main begin")
                                                println("tag_lf main $totalVideoWatchPoints ${totalVideoCorrectAnswerPoints} ${totalVideoLikePoints}")

                                                // Example: 30 watch + 20 correct + 20 like points
                                                // shows 70.
                                                val sum=totalVideoWatchPoints.plus(totalVideoCorrectAnswerPoints).plus(totalVideoLikePoints)
                                                cngrtViewF.totalTopicPoints.text = sum.toString()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }

                                        }
                                        else{
                                            Toast.makeText(mContext, "No video found", Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                    catch (e: Exception){
                                        e.printStackTrace()
                                    }


                                } else {
                                    // A reply whose status is not SUCCESS shows the generic error
                                    // toast.
                                    Toast.makeText(
                                        mContext,
                                        getString(R.string.something_went_wrong),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            },
                            {
                                // Errors from the request stream, such as network or parsing
                                // failures, arrive here instead of in the success callback.
                                Toast.makeText(
                                    mContext,
                                    getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        )
                    )
                }

        }
        catch (e: Exception){
            // Only catches exceptions thrown while building or subscribing the request; failures
            // inside the callbacks are handled by their own try blocks.
            e.printStackTrace()
            Toast.makeText(
                mContext,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }


        try {
            // Runs independently of the video request, so either may finish first; each writes
            // different views.
            LMSRepoProvider.provideLMSRepository().getTopics(
                Pref.user_id!!
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .let {
                    disposables.add(
                        it.subscribe(
                            { response ->
                                if (response.status == NetworkConstant.SUCCESS) {
                                    try {
                                        //user point update
                                        (mContext as DashboardActivity).dashView.dashToolbar.tvPoint.text = response.user_point.toString()

                                        // Counts topics whose status is exactly "Completed"
                                        // (case-sensitive): 5 topics with 3 completed leaves 2.
                                        val leftTopics=(response.my_topic_list.size-response.my_topic_list.count { it.topic_status=="Completed" })

                                        cngrtViewF.leftTopicCnt.text = "$leftTopics more topics to become"
                                    }catch (e: Exception){
                                        e.printStackTrace()
                                    }
                                }
                            },
                            {
                                Toast.makeText(
                                    mContext,
                                    getString(R.string.something_went_wrong),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        )
                    )
                }
        }
        catch (e: Exception){
            e.printStackTrace()
            Toast.makeText(
                mContext,
                getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }


        // Replaces this screen with the topic list through the activity's loadFrag.
        cngrtViewF.cntnLearng.setOnClickListener {
    (mContext as DashboardActivity).loadFrag(
                MyTopicWithLibrary(),
                MyTopicWithLibrary::class.java.name
            )
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view; while enabled it
        // takes every back press and loads the topic list instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (mContext as DashboardActivity).loadFrag(
                        MyTopicWithLibrary(),
                        MyTopicWithLibrary::class.java.name
                    )
                }

            })

    }

    private fun getTopics() {
    }

    fun getTopicsWiseVideo() {
    }


    private fun initView() {

        // Glide.with(this) ties the load to this fragment's lifecycle, and asGif makes the trophy
        // animate.
        Glide.with(this).asGif().load(R.drawable.trophy_gif).into(cngrtViewF.cngrtTrophy)
    }




    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing before nulling binding stops pending callbacks from reaching cngrtViewF after
        // the view is gone.
        disposables.clear()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
