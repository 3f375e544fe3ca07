/*
 * Shows a leaderboard with a monthly/yearly toggle. After the view is inflated, initView
 * highlights Yearly and requests the "Y" board, and each tap on a period card re-colours both
 * cards and requests "M" or "Y". leaderboardAPICalling fetches the list on an IO thread and
 * handles it on the main thread. The first three users are written onto the podium views and the
 * rest are copied into userList, which the RecyclerView adapter draws. One CompositeDisposable
 * holds the live request; it is cleared before each new request and in onDestroyView, so a pending
 * response is dropped once the view is gone.
 */
package com.caldevex.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.activity.DashboardActivity
import com.caldevex.adapter.AdapterLeaderboard
import com.caldevex.api.LMSRepo
import com.caldevex.data.LeaderboardUsers
import com.caldevex.databinding.FragmentMyLeaderboardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import unnamed.LMSRepoProvider

class MyLeaderboardFragment : Fragment() {

    /**
     * Backing field for binding, set in onCreateView and set back to null in onDestroyView.
     */
    private var _binding: FragmentMyLeaderboardBinding? = null

    private lateinit var adapterLeaderboard: AdapterLeaderboard
    /**
     * This instance is handed to the adapter; the response handler clears and refills this same
     * list, then notifies the adapter rather than replacing the reference.
     */
    private var userList= ArrayList<LeaderboardUsers>()

    private var isMonthlySelected=true
    private var isYearlySelected=false
    /**
     * Holds at most the one request started last, because leaderboardAPICalling clears it before
     * adding. clear() rather than dispose() leaves it usable for later requests.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept from onAttach and used for colour lookups, the adapter and the error Toast.
     */
    private lateinit var mContext : Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMyLeaderboardBinding.inflate(inflater, container, false)

        return binding.root
    }

    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    /**
     * Both casts require the host activity to be DashboardActivity; any other host throws
     * ClassCastException here.
     */
    private fun initView() {

        (context as DashboardActivity).dashView.llBttmIndctr.visibility = View.VISIBLE
        (mContext as DashboardActivity).dashView.dashToolbar.profileImage.visibility =
            View.GONE

        // Plays the animated crown GIF over the first-place slot.
        Glide.with(this)
            .asGif()
            .load(R.drawable.first_position_crown)
            .into(binding.ivFirstRankCrown);

        // The request starts before the adapter is created, but the result is delivered through
        // the main thread after initView returns. By then adapterLeaderboard has been assigned, so
        // the lateinit read in the handler succeeds.
        leaderboardAPICalling("Y")

        adapterLeaderboard= AdapterLeaderboard(mContext,userList)
        binding.rvLeaderboardUsers.adapter=adapterLeaderboard

        // The first block of colour calls is overwritten by the second block below, so Yearly ends
        // up highlighted, matching the "Y" request above.
        isMonthlySelected=false
        isYearlySelected=true
        binding.cvMonthly.setCardBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.circle_color_3
            )
        )
        binding.cvYearly.setCardBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_grey_light
            )
        )
        binding.tvMonthly.setTextColor(ContextCompat.getColor(mContext,R.color.color_white_))
        binding.tvYearly.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_night))

        binding.cvMonthly.setCardBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_grey_light
            )
        )
        binding.cvYearly.setCardBackgroundColor(
            ContextCompat.getColor(
                mContext,
                R.color.circle_color_3
            )
        )
        binding.tvMonthly.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_night))
        binding.tvYearly.setTextColor(ContextCompat.getColor(mContext,R.color.color_white_))

        // Highlights Monthly, greys Yearly, then loads the "M" board. Tapping several times
        // quickly leaves only the last request running.
        binding.cvMonthly.setOnClickListener {

            isMonthlySelected=true
            isYearlySelected=false

            binding.cvMonthly.setCardBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.circle_color_3
                )
            )
            binding.cvYearly.setCardBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_grey_light
                )
            )
            binding.tvMonthly.setTextColor(ContextCompat.getColor(mContext,R.color.color_white_))
            binding.tvYearly.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_night))

            leaderboardAPICalling("M")

        }

        // Mirror of the Monthly listener: Yearly is highlighted and the "Y" board is loaded.
        binding.cvYearly.setOnClickListener {

            isMonthlySelected=false
            isYearlySelected=true

            binding.cvMonthly.setCardBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_grey_light
                )
            )
            binding.cvYearly.setCardBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.circle_color_3
                )
            )
            binding.tvMonthly.setTextColor(ContextCompat.getColor(mContext,R.color.color_black_night))
            binding.tvYearly.setTextColor(ContextCompat.getColor(mContext,R.color.color_white_))

            leaderboardAPICalling("Y")


        }
    }

    /**
     * diff is passed straight to getLeaderboardList; the callers here pass only "M" or "Y".
     */
    private fun leaderboardAPICalling(diff: String) {

        try {

            val repository: LMSRepo = LMSRepoProvider.provideLMSRepository()

                // The subscription is kept in this fragment's composite, cleared when its view is
                // destroyed; an earlier period's request still pending is cancelled first.
                disposables.clear()
                // Subscribing on Schedulers.io keeps the network call off the UI thread.
                // observeOn(mainThread) makes both callbacks touch the views on the UI thread. A
                // non-success status is ignored and leaves the previous board on screen. A stream
                // error shows its message in a Toast, or the text "null" when the throwable has no
                // message.
                disposables.add(
                    repository.getLeaderboardList(diff).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->

                            if (response.status == NetworkConstant.SUCCESS) {

                                // Any exception while filling the views is only printed. Slots
                                // already written before the failure keep their new values.
                                try {

                                    // With fewer than three users, the empty places are blanked
                                    // (no name or points, the placeholder picture). Names are
                                    // trimmed, lower-cased, then each space-separated word is
                                    // capitalised, so "  aB cD " becomes "Ab Cd".
                                    binding.tvFirstUsr.text = response.user_list.getOrNull(0)?.user_name?.trim()
                                        ?.lowercase(
                                            Locale.ROOT
                                        )?.split(" ")?.joinToString(" ") {
                                            it.replaceFirstChar { c -> c.uppercaseChar() }
                                        }
                                    // totalscore plus " pts" turns "120" into "120 pts". With no
                                    // user at this place the text is set to null, which leaves the
                                    // TextView empty.
                                    binding.tvFrstPnt.text =
                                        response.user_list.getOrNull(0)?.totalscore?.plus(" pts")

                                    // The previous request for this ImageView is cleared first, so
                                    // an older load cannot finish after the new one. Skipping both
                                    // memory and disk cache fetches the picture from its URL on
                                    // every load.
                                    Glide.with(this).clear(binding.ivFrstpos)
                                    Glide.with(this)
                                        .load(response.user_list.getOrNull(0)?.profile_pictures_url)
                                        .placeholder(R.drawable.user_1)
                                        .error(R.drawable.user_1)
                                        .circleCrop()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(
                                            DiskCacheStrategy.NONE
                                        ).into(binding.ivFrstpos)

                                    // Same name formatting as first place. Splitting on a single
                                    // space keeps empty words, so "a  b" becomes "A  B" with the
                                    // double space kept.
                                    binding.tvScndUsr.text = response.user_list.getOrNull(1)?.user_name?.trim()
                                        ?.lowercase(
                                            Locale.ROOT
                                        )?.split(" ")?.joinToString(" ") {
                                            it.replaceFirstChar { c -> c.uppercaseChar() }
                                        }
                                    binding.tvScndPnt.text =
                                        response.user_list.getOrNull(1)?.totalscore?.plus(" pts")

                                    // Second place uses its own placeholder and error picture,
                                    // blank_user_1.
                                    Glide.with(this).clear(binding.ivScndpos)
                                    Glide.with(this)
                                        .load(response.user_list.getOrNull(1)?.profile_pictures_url)
                                        .placeholder(R.drawable.blank_user_1)
                                        .error(R.drawable.blank_user_1)
                                        .circleCrop()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(
                                            DiskCacheStrategy.NONE
                                        ).into(binding.ivScndpos)

                                    // Third place uses the same trim, lower-case and capitalise
                                    // steps as the other two.
                                    binding.tvThrdUsr.text = response.user_list.getOrNull(2)?.user_name?.trim()
                                        ?.lowercase(
                                            Locale.ROOT
                                        )?.split(" ")?.joinToString(" ") {
                                            it.replaceFirstChar { c -> c.uppercaseChar() }
                                        }
                                    binding.tvThrdPnt.text =
                                        response.user_list.getOrNull(2)?.totalscore?.plus(" pts")

                                    // Third place falls back to blank_user_4 while loading, on
                                    // error or with no URL.
                                    Glide.with(this).clear(binding.ivThrdpos)
                                    Glide.with(this)
                                        .load(response.user_list.getOrNull(2)?.profile_pictures_url)
                                        .placeholder(R.drawable.blank_user_4)
                                        .error(R.drawable.blank_user_4)
                                        .circleCrop()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(
                                            DiskCacheStrategy.NONE
                                        ).into(binding.ivThrdpos)

                                    // With three users or fewer, drop(3) yields an empty list, so
                                    // the list below the podium is emptied.
                                    userList.clear()

                                    // The top three are shown on the podium, the rest go to the list
                                    val remainingUsers = response.user_list.drop(3).map { leaderboard ->
                                        LeaderboardUsers(
                                            user_id = leaderboard.user_id,
                                            position = leaderboard.position,
                                            user_name = leaderboard.user_name,
                                            user_phone = leaderboard.user_phone,

                                            user_designation = leaderboard.user_designation,
                                            profile_pictures_url = leaderboard.profile_pictures_url,
                                            totalscore = leaderboard.totalscore,
                                        )
                                    }
                                    // For example, with 10 users in the response, places 0 to 2 go
                                    // to the podium and the remaining 7, starting with the fourth,
                                    // fill the list.
                                    userList.addAll(remainingUsers)
                                    // Redraws the whole list, since its contents were fully
                                    // replaced.
                                    adapterLeaderboard.notifyDataSetChanged()

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                        }
                    ) { throwable: Throwable ->
                        Toast.makeText(mContext, throwable.message.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                )

        } catch (ex: Exception) {
            // Catches only synchronous failures, such as from obtaining the repository. Errors
            // inside the stream go to the Toast callback instead.
            ex.printStackTrace()
        }
    }

    /**
     * Clearing cancels any in-flight request, so no response handler runs against the binding
     * after _binding is nulled.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        _binding = null
    }
}
