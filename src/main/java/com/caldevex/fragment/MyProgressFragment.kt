/*
 * Shows the learner's progress screen inside the dashboard. On view creation it changes the host
 * activity's toolbar and status-bar icon contrast, loads animated badges and links the avatar to
 * the profile screen. Each resume starts two server requests and redraws name, points, rank and
 * achievement cards from Pref. The topic request runs as a coroutine that writes points, rank and
 * learner tag back to Pref. The progress request is an RxJava subscription kept in a composite
 * that onDestroyView clears before releasing the binding.
 */
package com.caldevex.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.activity.ProfileActivity
import com.caldevex.databinding.FragmentMyProgressBinding
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LMSRepoProvider

class MyProgressFragment : Fragment() {

  private var _binding: FragmentMyProgressBinding? = null
  /**
   * Throws if used before onCreateView or after onDestroyView, since _binding is null outside that
   * window.
   */
  private val binding get() = _binding!!
  /**
   * Assigned in onAttach and used later for the profile intent and for error toasts.
   */
  lateinit var mContext: Context
  /**
   * Cleared with clear() rather than dispose(), so it keeps accepting new subscriptions when the
   * view is created again and resumed.
   */
  private val disposables = CompositeDisposable()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // here we initialized context for whole fragment
    this.mContext = context
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    _binding = FragmentMyProgressBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initView()
  }

  /**
   * Precondition: the host must be DashboardActivity, or every cast here throws
   * ClassCastException.
   */
  private fun initView() {
    (context as DashboardActivity).dashView.llBttmIndctr.visibility = View.VISIBLE
    (context as DashboardActivity).dashView.dashToolbar.toolbarSearch.visibility = View.GONE
    (context as DashboardActivity).dashView.dashToolbar.profileImage.visibility = View.GONE
    (context as DashboardActivity).dashView.dashToolbar.toolbarBackIcon.setImageResource(R.drawable.back)

    // Masking keeps only the night bits of uiMode, so other mode flags do not affect the
    // comparison.
    val isNightMode =
      (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    // API 30+ sets the light-status flag through the insets controller. Passing 0 with that mask
    // clears it, giving light icons on a dark background.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      (requireActivity() as DashboardActivity).window.insetsController?.apply {
        if (isNightMode) {
          setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
          )
        } else {
          setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
          )
        }
      }
    } else {
      // Assigning systemUiVisibility replaces every flag, so 0 also clears any other flags set on
      // the decor view.
      if (isNightMode) {
        (requireActivity() as DashboardActivity).window.decorView.systemUiVisibility = 0
      } else {
        (requireActivity() as DashboardActivity).window.decorView.systemUiVisibility =
          View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      }
    }

    Glide.with(this).asGif().load(R.drawable.ranking).into(binding.ivRanking)
    Glide.with(this).asGif().load(R.drawable.learning_hat).into(binding.ivHat)
    Glide.with(this).asGif().load(R.drawable.point_collector).into(binding.ivPts)

    binding.profileImage.setOnClickListener {
      startActivity(Intent(mContext, ProfileActivity::class.java))
    }

  }

  override fun onResume() {
    super.onResume()

    try {
      topicWiseProgressInfo()
      userWiseProgressInfo()
      // Clearing the old load and turning off both caches makes each resume fetch Pref.profile_img
      // again, so a new image is shown.
      Glide.with(this).clear(binding.profileImage)
      Glide.with(this).load(Pref.profile_img).placeholder(R.drawable.user_1).error(R.drawable.img_login_).circleCrop()
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(binding.profileImage)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // These values are read as soon as the requests are launched, so they show what Pref held
    // before the topic response arrives.
    binding.tvName.text = Pref.user_name
    binding.tvTotalpoints.text = "${Pref.myPoint}\nPoints"
    binding.tvRank.text = "${Pref.myRank}\nRank"

    // A rank of zero or below shows the no-achievement text. With myPoint 120 and
    // showPointCollectedfor 100, the point-collector card is also shown.
    if (Pref.myRank > 0) {
      binding.txtNoAchvmnt.visibility = View.GONE
      binding.llAchvmnt.visibility = View.VISIBLE
      binding.tvAcvRanking.text = "#${Pref.myRank}"

      if (Pref.myPoint >= Pref.showPointCollectedfor) {
        binding.llPointCollector.visibility = View.VISIBLE
      } else {
        binding.llPointCollector.visibility = View.GONE
      }
    } else {
      binding.txtNoAchvmnt.visibility = View.VISIBLE
      binding.llAchvmnt.visibility = View.GONE
    }

  }

  private fun topicWiseProgressInfo() {
    // The view lifecycle scope cancels this coroutine when the view is destroyed. blockingFirst
    // holds an IO thread until the first emission.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      try {
        val response = LMSRepoProvider.provideLMSRepository().getTopics(Pref.user_id!!).blockingFirst()
        withContext(Dispatchers.Main) {
          // Skipping an empty list also keeps total from being zero in the percentage division.
          if (response.status == NetworkConstant.SUCCESS && !response.my_topic_list.isEmpty()) {

            // Here i set point and rank from the topic list response
            Pref.myPoint = response.user_point
            Pref.myRank = response.user_rank

            // Count completed topics
            val completed = response.my_topic_list.count { it.topic_status == "Completed" }

            // Total number of topics
            val total = response.my_topic_list.size

            // Calculate percentage
            val percentage = (completed.toFloat() / total) * 100

            // Determine learner level tag
            val tag = getLearnerTag(percentage)
            Pref.learnerTag = tag

            binding.tvLearner.text = tag
            binding.tvStageLearner.text = "$tag Learner"
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
          Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  /**
   * Data is delivered on the main thread, where the three text views are filled only on SUCCESS.
   * An error toast is shown on failure.
   */
  private fun userWiseProgressInfo() {
    try {
      val repository = LMSRepoProvider.provideLMSRepository()
      // The subscription is held in this fragment's composite, cleared when its view is destroyed.
      disposables.add(
        repository.getUserWiseProgressInfo(Pref.user_id!!)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe({ response ->
            if (response.status == NetworkConstant.SUCCESS) {
              try {
                binding.tvTotalCompleteTopic.text = response.user_total_numberof_topic_completed
                binding.tvLearningTime.text = response.user_total_learning_time
                binding.tvTotalQuiz.text = response.user_total_numberof_quiz_completed
              } catch (ex: Exception) {
                ex.printStackTrace()
              }
            }
          }, {
            Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
          })
      )
    } catch (ex: Exception) {
      ex.printStackTrace()
      Toast.makeText(mContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Only exactly 100 gives "Expert". Values from 50 to below 100 give "Advanced" and from 30 to
   * below 50 give "Intermediate". Example: 29.9 gives "Beginner".
   */
  fun getLearnerTag(percentage: Float): String {
    return when {
      percentage == 100f -> "Expert"
      percentage >= 50f -> "Advanced"
      percentage >= 30f -> "Intermediate"
      else -> "Beginner"
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Runs before _binding is nulled, so a pending progress response cannot write to a released
    // binding.
    disposables.clear()

    _binding = null
  }
}
