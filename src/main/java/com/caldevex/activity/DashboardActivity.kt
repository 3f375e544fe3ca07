/*
 * Hosts the main screen: a custom toolbar with a greeting, a profile image and a bookmark counter
 * sits above one fragment container, with a bottom navigation bar below that switches between
 * Home, Topics, Progress and Notification fragments. Tab taps go through the item-selected
 * listener set in bottomNavAction, which checks load flags kept on CustomStatic so a tab already
 * shown is not reloaded, and then calls loadFrag to replace or add the fragment and record it on
 * the back stack. onBackPressed looks at the fragment now in the container and then does one of
 * four things: exits on a second press within two seconds, returns to Home, goes back to
 * ProfileActivity, or pops and brings the selected tab back in line. onResume refreshes the
 * unread-notification badge and opens Bookmarks or Notifications once when the launching intent
 * asks for it. The public status-bar, toolbar and count methods restyle this shared chrome and
 * rely on the binding still being set.
 */
package com.caldevex.activity

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.caldevex.CustomStatic
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.ThemeManager
import com.caldevex.data.AppDatabase
import com.caldevex.databinding.ActivityDashboardBinding
import com.caldevex.fragment.BookmarkedFrag
import com.caldevex.fragment.HomeFragment
import com.caldevex.fragment.MyProgressWithLeaderboardFrag
import com.caldevex.fragment.MyTopicWithLibrary
import com.caldevex.fragment.NoNetFragment
import com.caldevex.fragment.NotificationFragment
import com.caldevex.utils.NetworkUtils
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Stack

import unnamed.LMSRepoProvider

/**
 * Also acts as the click listener for the toolbar back icon, greeting text, profile image and
 * bookmark icon; onClick tells them apart by view id.
 */
class DashboardActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate through findViewById on the same id the binding exposes as
     * bottomNavView, so both refer to the same view.
     */
    lateinit var bottomNav: BottomNavigationView
    /**
     * Time in milliseconds of the last back press made while Home was shown; it starts at 0, so
     * the first press always shows the exit toast.
     */
    private var backpressed: Long = 0
    /**
     * Nullable so that onDestroy can drop the view tree; dashView unwraps it with !! and throws if
     * used after onDestroy.
     */
    private var binding: ActivityDashboardBinding? = null

    val dashView: ActivityDashboardBinding
        get() = binding!!

    private lateinit var networkUtils: NetworkUtils

    /**
     * Taken from the FROM_PROFILE extra in onCreate; when true, backing out of Notifications or
     * Bookmarks returns to ProfileActivity instead of Home.
     */
    private var openedFromProfile = false

    /**
     * Set when ProfileActivity is started from the toolbar or from a back press, and cleared in
     * onResume; while true, the final branch of onBackPressed selects Home instead of popping.
     */
    private var isProfileActivityOpen = false
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private var previousFragmentTag: String? = null
    /**
     * loadFrag pushes every tag it is given onto this stack, in call order.
     */
    private val fragmentStack = Stack<String>()
    private var mCurrentPhotoPath = ""
    private var filePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and inflation, so the views created below
        // pick up the theme's attributes.
        ThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        bottomNav = findViewById(R.id.bottomNavView)
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        setStatusBarColor()
        binding!!.dashToolbar.customToolbar.visibility = View.VISIBLE
        binding!!.dashToolbar.customToolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.custom_toolbar_color
            )
        )
        binding!!.llBttmIndctr.visibility = View.VISIBLE
        binding!!.bottomNavView?.visibility = View.VISIBLE
        binding!!.dashToolbar?.customToolbar!!.visibility = View.VISIBLE
        binding!!.dashToolbar?.pointL!!.visibility = View.VISIBLE
        setToolbarText()
        bottomNavAction()
        // Only on a fresh start: selecting Home runs the tab listener, which loads HomeFragment;
        // after recreation the fragment manager restores the container itself.
        if (savedInstanceState == null) {
            dashView.bottomNavView.selectedItemId = R.id.home
        }
        openedFromProfile = intent.getBooleanExtra("FROM_PROFILE", false)
        binding!!.dashToolbar.toolbarBackIcon.setOnClickListener(this)
        networkUtils = NetworkUtils(this)
        dashView.bottomNavView.visibility = View.VISIBLE
        // The no-network fragment is added on top of the Home fragment just loaded, and it hides
        // the bottom bar.
        if (!networkUtils.isInternetAvailable()) {
            loadNoInternetFragment()
        }
        dashView.dashToolbar.toolbarBookmarkIcon.setOnClickListener(this)
        // Starts the asynchronous bookmark request; the counter badge stays as laid out until the
        // response arrives.
        updateBookmarkCnt()
    }

    /**
     * Resetting systemUiVisibility to 0 drops any light-status-bar or hide flags set by another
     * screen, and clearing FLAG_FULLSCREEN brings the bar back, so the color set last is actually
     * visible.
     */
    fun setStatusBarColor() {
        println("tag_st setStatusBarColor called")

        // Reset system UI visibility
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Set color
        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
    }

    fun setCustomToolbarColor() {
        println("tag_st setStatusBarColor called")

        dashView.dashToolbar.customToolbar.visibility = View.VISIBLE
        dashView.dashToolbar.customToolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.custom_toolbar_color
            )
        )
    }


    /**
     * Same reset as setStatusBarColor, but it also paints the root layout with the same purple, so
     * the area drawn behind the edge-to-edge status bar matches it.
     */
    fun setStatusBarColor_prpl() {
        println("tag_st setStatusBarColor called")

        // Reset system UI visibility
        dashView.main.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.prpl_sts_br
            )
        )
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Set color
        window.statusBarColor = ContextCompat.getColor(this, R.color.prpl_sts_br)
    }

    /**
     * Each variant below repeats the same flag reset and differs only in the color resource
     * written to the status bar.
     */
    fun setStatusBarColor_Light_blue() {
        println("tag_st setStatusBarColor called")

        // Reset system UI visibility
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Set color
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.status_bar_color_light_blue)
    }

    fun setStatusBarColor_Light_orng() {
        println("tag_st setStatusBarColor called")

        // Reset system UI visibility
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Set color
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.status_bar_color_light_orng)
    }

    fun setStatusBarColor_Light_gren() {
        println("tag_st setStatusBarColor called")

        // Reset system UI visibility
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Set color
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.status_bar_color_light_green)
    }

    fun setStatusBarColor_Light_yllw() {
        println("tag_st setStatusBarColor called")

        // Reset system UI visibility
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Set color
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.status_bar_color_light_yllw)
    }

    fun setStatusBarColor_Light_prpl() {
        println("tag_st setStatusBarColor called")

        // Reset system UI visibility
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Set color
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.status_bar_color_light_prpl)
    }

    /**
     * Uses the dark black_shade color for the video section.
     */
    fun setStatusBarColor_forVideoPlaySection() {
        println("tag_st setStatusBarColor called")
        // Reset system UI visibility
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Set color
        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.black_shade
        )
    }

    /**
     * Uses the bottom-navigation white so the status bar blends with the notification screen.
     */
    fun setStatusBarColor_fornotification() {
        println("tag_st setStatusBarColor called")
        // Reset system UI visibility
        window.decorView.systemUiVisibility = 0  // Reset visibility flags
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Set color
        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.color_white_btmnav
        )
    }

    /**
     * The Handler binds to the calling thread's looper; on a thread without one the constructor
     * throws, and the catch prints that.
     */
    fun hideToolbar() {
        try {
            // Posting with a 1 ms delay runs the change on a later pass of the message queue,
            // after the work now running has finished.
            Handler().postDelayed(Runnable {
                binding?.bottomNavView?.visibility = View.GONE
                binding?.dashToolbar?.customToolbar!!.visibility = View.GONE
            }, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the toolbar is shown again; the bottom bar hidden by hideToolbar stays gone until
     * another call makes it visible.
     */
    fun showToolbar() {
        try {
            Handler().postDelayed(Runnable {
                dashView.dashToolbar.customToolbar.visibility = View.VISIBLE
            }, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setToolbarText() {
        // The greeting is split at the newline: with a 4-character user name the text is 13
        // characters long, "Welcome!" takes indices 0 to 8 and the name takes 9 to 13.
        val fullText = "Welcome!\n${Pref.user_name}"
        val spannableString = SpannableString(fullText)

        // Color "Welcome!"
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_grey)),
            0,
            "Welcome!".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 90% size
        spannableString.setSpan(
            RelativeSizeSpan(0.9f),
            0,
            "Welcome!".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Color, enlarge and bold the user name
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_black)),
            "Welcome!\n".length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The name part, from index 9 to the end, gets black color, 1.1x size and bold; if the
        // name is empty, that range is 9 to 9 and styles nothing.
        spannableString.setSpan(
            RelativeSizeSpan(1.1f),
            "Welcome!\n".length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            android.text.style.StyleSpan(Typeface.BOLD),
            "Welcome!\n".length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The same handler, onClick, serves the greeting and the avatar, and both open
        // ProfileActivity.
        binding!!.dashToolbar.toolbarText.setText(spannableString)
        binding!!.dashToolbar.toolbarText.setOnClickListener(this)
        binding!!.dashToolbar.profileImage.setOnClickListener(this)

        binding!!.dashToolbar.toolbarText.isClickable = true
        binding!!.dashToolbar.toolbarText.isFocusable = true
        binding!!.dashToolbar.toolbarText.isFocusableInTouchMode = true
        try {
            // The previous request on the image view is cleared, and memory and disk caching are
            // both turned off, so each call fetches the profile image again and a changed picture
            // at the same address appears.
            Glide.with(this).clear(dashView.dashToolbar.profileImage)
            Glide.with(this).load(Pref.profile_img).placeholder(R.drawable.img_login_)
                .error(R.drawable.img_login_).circleCrop().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(dashView.dashToolbar.profileImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Styles the 12-character text "Notification" using the offsets of the greeting: indices 0 to
     * 8 ("Notifica") get grey at 0.9x, and 9 to 12 ("ion") get black at 1.2x in normal style.
     */
    fun setToolbarTextNotification() {
        val fullText = "Notification"
        val spannableString = SpannableString(fullText)

        // Color the first 8 characters
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_grey)),
            0,
            "Welcome!".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 90% size
        spannableString.setSpan(
            RelativeSizeSpan(0.9f),
            0,
            "Welcome!".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Color, enlarge and keep normal style for the rest
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.color_black)),
            "Welcome!\n".length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            RelativeSizeSpan(1.2f),
            "Welcome!\n".length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            android.text.style.StyleSpan(Typeface.NORMAL),
            "Welcome!\n".length,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.dashToolbar.toolbarText.setText(spannableString)
    }

    /**
     * Icon tint is set to null so the drawables swapped in by updateBottomNavIcons keep their own
     * colors.
     */
    private fun bottomNavAction() {
        binding?.bottomNavView?.visibility = View.VISIBLE
        binding?.bottomNavView?.itemIconTintList = null

        dashView.bottomNavView.bringToFront()
        dashView.bottomNavView.setOnItemSelectedListener { item ->
            dashView.bottomNavView.itemTextColor = ContextCompat.getColorStateList(
                this,
                R.color.bottom_nav_text_color
            )
            // For Home, Topics and Progress, the chosen tab's flag on CustomStatic is set and the
            // other two are cleared; a tab whose flag is already set only returns true, so tapping
            // the shown tab again loads nothing.
            when (item.itemId) {

                R.id.home -> {
                    CustomStatic.isTopicLoaded = false
                    CustomStatic.isProgressLoaded = false
                    println("CustomStatic.isHomeLoaded" + CustomStatic.isHomeLoaded)
                    if (!CustomStatic.isHomeLoaded) {
                        CustomStatic.isHomeLoaded = true
                        dashView.bottomNavView.itemTextColor = ContextCompat.getColorStateList(
                            this,
                            R.color.bottom_nav_text_color
                        )
                        updateBottomNavIcons(R.id.home)
                        loadFrag(HomeFragment(), HomeFragment::class.java.name)
                    }
                    // Returning true in every listed branch marks the item as selected even when
                    // no fragment was loaded.
                    true
                }

                R.id.topics -> {
                    CustomStatic.isProgressLoaded = false
                    CustomStatic.isHomeLoaded = false

                    if (!CustomStatic.isTopicLoaded) {
                        CustomStatic.isTopicLoaded = true
                        dashView.bottomNavView.itemTextColor = ContextCompat.getColorStateList(
                            this,
                            R.color.bottom_nav_text_color
                        )
                        updateBottomNavIcons(R.id.topics)
                        loadFrag(MyTopicWithLibrary(), MyTopicWithLibrary::class.java.name)
                    }

                    true
                }

                R.id.progress -> {
                    CustomStatic.isTopicLoaded = false
                    CustomStatic.isHomeLoaded = false

                    if (!CustomStatic.isProgressLoaded) {
                        CustomStatic.isProgressLoaded = true
                        dashView.bottomNavView.itemTextColor = ContextCompat.getColorStateList(
                            this,
                            R.color.bottom_nav_text_color
                        )
                        updateBottomNavIcons(R.id.progress)
                        loadFrag(
                            MyProgressWithLeaderboardFrag(),
                            MyProgressWithLeaderboardFrag::class.java.name
                        )
                    }

                    true
                }

                // Notifications has no flag and is reloaded on every tap; it also clears
                // openedFromProfile, so leaving it then goes to Home and not to ProfileActivity.
                R.id.notifications -> {
                    CustomStatic.isTopicLoaded = false
                    CustomStatic.isProgressLoaded = false
                    CustomStatic.isHomeLoaded = false
                    openedFromProfile = false
                    dashView.bottomNavView.itemTextColor =
                        ContextCompat.getColorStateList(this, R.color.color_black)
                    updateBottomNavIcons(R.id.notifications)
                    loadFrag(NotificationFragment(), NotificationFragment::class.java.name)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Swaps each tab between its active and plain drawable and shows only the matching indicator
     * view under the bar; the notification icon keeps the same drawable whether selected or not.
     */
    private fun updateBottomNavIcons(selectedItemId: Int) {
        val menu = dashView.bottomNavView.menu

        // Set icons based on selection
        menu.findItem(R.id.home).setIcon(
            if (selectedItemId == R.id.home) R.drawable.home_icon_active else R.drawable.home_icon
        )
        menu.findItem(R.id.topics).setIcon(
            if (selectedItemId == R.id.topics) R.drawable.topics_icon_active else R.drawable.topics_icon
        )
        menu.findItem(R.id.progress).setIcon(
            if (selectedItemId == R.id.progress) R.drawable.progress_icon_active else R.drawable.progress_icon
        )
        menu.findItem(R.id.notifications)
            .setIcon(R.drawable.notification_icon)

        dashView.homeIndicator.visibility =
            if (selectedItemId == R.id.home) View.VISIBLE else View.INVISIBLE
        dashView.topicsIndicator.visibility =
            if (selectedItemId == R.id.topics) View.VISIBLE else View.INVISIBLE
        dashView.progressIndicator.visibility =
            if (selectedItemId == R.id.progress) View.VISIBLE else View.INVISIBLE
        dashView.notificationIndicator.visibility =
            if (selectedItemId == R.id.notifications) View.VISIBLE else View.INVISIBLE

        // Ensure selected item is marked
        menu.findItem(selectedItemId).isChecked = true
    }

    /**
     * All three tab flags are cleared first, so that selecting a tab below through selectedItemId
     * is not skipped by the flag of the tab just left.
     */
    override fun onBackPressed() {
        CustomStatic.isTopicLoaded = false
        CustomStatic.isProgressLoaded = false
        CustomStatic.isHomeLoaded = false

        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)

        if (currentFragment is HomeFragment) {
            // Two presses within 2000 ms exit: a press at 10000 ms shows the toast and stores
            // 10000, then a press at 11500 ms passes because 12000 > 11500, but one at 12500 ms
            // shows the toast again.
            if (backpressed + 2000 > System.currentTimeMillis()) {
                super.onBackPressed()
                finish()
            } else {
                Toast.makeText(this, getString(R.string.alert_exit), Toast.LENGTH_SHORT).show()
            }
            backpressed = System.currentTimeMillis()
        } else if (currentFragment is HomeFragment || currentFragment is MyTopicWithLibrary || currentFragment is MyProgressWithLeaderboardFrag) {
            // Pops the top back-stack entry, then shows Home and marks the Home tab.
            supportFragmentManager.popBackStackImmediate()
            dashView.bottomNavView.selectedItemId = R.id.home
            loadFrag(HomeFragment(), HomeFragment::class.java.name)
        } else if (currentFragment is NotificationFragment) {
            if (openedFromProfile) {
                // NEW_TASK with CLEAR_TOP brings back an existing ProfileActivity and closes
                // anything above it; this activity then finishes.
                val intent = Intent(this, ProfileActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
                finish()
                openedFromProfile = false
                isProfileActivityOpen = true
            } else {
                dashView.bottomNavView.selectedItemId = R.id.home
                loadFrag(HomeFragment(), HomeFragment::class.java.name)
                openedFromProfile = false
                isProfileActivityOpen = true
            }
        } else if (currentFragment is BookmarkedFrag) {
            if (openedFromProfile) {
                val intent = Intent(this, ProfileActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                startActivity(intent)
                finish()
                openedFromProfile = false
                isProfileActivityOpen = true
            } else {
                // Pops the bookmark entry; the try block then refreshes the topics screen if it is
                // the fragment now shown, and if it is any other fragment or none, the cast throws
                // and the catch prints it.
                super.onBackPressed()
                try {
                    (getFragment() as MyTopicWithLibrary).initView()
                    (getFragment() as MyTopicWithLibrary).initAdapter()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Set while ProfileActivity was just launched from here; in that case back leads to
            // Home instead of popping the stack.
            if (isProfileActivityOpen) {
                dashView.bottomNavView.selectedItemId = R.id.home
                loadFrag(HomeFragment(), HomeFragment::class.java.name)
            } else {
                // After the default pop, the bottom bar is set to the tab that matches whichever
                // fragment is now in the container.
                super.onBackPressed()
                val updatedFragment = supportFragmentManager.findFragmentById(R.id.container)
                if (updatedFragment is HomeFragment) {
                    dashView.bottomNavView.selectedItemId = R.id.home
                } else if (updatedFragment is MyTopicWithLibrary) {
                    // A topics fragment reached this way gets one more entry popped before the
                    // Topics tab is selected.
                    supportFragmentManager.popBackStackImmediate()
                    dashView.bottomNavView.selectedItemId = R.id.topics
                    if (currentFragment is MyTopicWithLibrary) {
                        dashView.bottomNavView.selectedItemId = R.id.home
                    }
                } else if (updatedFragment is MyProgressWithLeaderboardFrag) {
                    dashView.bottomNavView.selectedItemId = R.id.progress
                } else if (updatedFragment is NotificationFragment) {
                    dashView.bottomNavView.selectedItemId = R.id.notifications
                }
            }
        }
    }

    /**
     * Returns whatever fragment currently occupies the container, or null if none does.
     */
    fun getFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.container)

    /**
     * With isAdd false the fragment replaces the container's content, and with isAdd true it is
     * stacked on top; either way it is added to the back stack under its tag.
     */
    fun loadFrag(fragment: Fragment, tag: String, isAdd: Boolean = false) {
        println("tag_check ${Pref.showRetryIncorrectQuiz}")
        // Push the fragment tag onto the stack
        fragmentStack.push(tag)

        val mFragmentTransaction =
            supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        if (isAdd) {
            mFragmentTransaction.add(dashView.container.id, fragment, tag).addToBackStack(tag)
        } else {
            mFragmentTransaction.replace(dashView.container.id, fragment, tag)
                .addToBackStack(tag)
        }
        try {
            if (supportFragmentManager.findFragmentByTag(tag) != null) {
                // If a fragment with this tag already exists, the entries above the last one with
                // that tag are popped (flag 0 keeps that entry itself), and only then is the new
                // transaction committed, so the stack does not keep growing with repeated screens.
                supportFragmentManager.popBackStackImmediate(tag, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // commitAllowingStateLoss lets this run even after the activity state has been saved, for
        // example from onResume or from late callbacks, and accepts that the transaction may be
        // lost on restore.
        mFragmentTransaction.commitAllowingStateLoss()
        // Initializes Firebase only if no app exists yet, so that getInstance below has a default
        // app to use.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }

        // The FCM token is only logged; a failed task returns without doing anything.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val token = task.result

            Log.d("token_firebase", "FCM Token: $token")
        }

        println("load_frag $tag ${Pref.user_id}")
    }

    /**
     * Adds the fragment without putting it on the back stack and uses a plain commit, which throws
     * if called after the state has been saved.
     */
    private fun loadNoInternetFragment() {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, NoNetFragment(), "NoInternetFragment").commit()
        dashView.bottomNavView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // The container lives in the companion object, so it is shared by every instance of this
        // activity; clearing it disposes pending subscriptions from all of them, and their
        // callbacks no longer touch the released binding.
        compositeDisposable.clear()
    }

    companion object {
        @JvmStatic
        val compositeDisposable = CompositeDisposable()
    }

    override fun onClick(v: View?) {
        // Matches by view id, so views that share an id with one of these would take the same
        // branch.
        when (v!!.id) {
            binding!!.dashToolbar.toolbarBackIcon.id -> {
                onBackPressed()
            }

            binding!!.dashToolbar.toolbarText.id, binding!!.dashToolbar.profileImage.id -> {
                val options = ActivityOptions.makeCustomAnimation(
                    applicationContext, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()
                // Opens the profile screen with a fade-in and fade-out instead of the default
                // transition.
                startActivity(
                    Intent(
                        this, ProfileActivity::class.java
                    ), options
                )
                // Tells onBackPressed and onResume that the profile screen was launched from here.
                isProfileActivityOpen = true
            }

            dashView.dashToolbar.toolbarBookmarkIcon.id -> {
                loadFrag(BookmarkedFrag(), BookmarkedFrag::class.java.name)
            }
        }
    }

    /**
     * The request runs on the io scheduler and the result is delivered on the main thread, because
     * it updates toolbar views.
     */
    fun updateBookmarkCnt() {
        try {
            compositeDisposable.add(
                LMSRepoProvider.provideLMSRepository().getBookmarkedApiCall(Pref.user_id.toString())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.status == NetworkConstant.SUCCESS) {
                            // Counts distinct content ids, so bookmarks with content ids 5, 5 and
                            // 9 give a count of 2.
                            Pref.currentBookmarkCount = response.bookmark_list.distinctBy { it.content_id.toString() }.size
                            dashView.dashToolbar.tvSavedCount.visibility = View.VISIBLE
                            dashView.dashToolbar.tvSavedCount.text =
                                Pref.currentBookmarkCount.toString()
                        } else {
                            // A non-success status, an error in the stream, or an exception thrown
                            // while building the request each set the count to 0 and hide the
                            // badge.
                            Pref.currentBookmarkCount = 0
                            dashView.dashToolbar.tvSavedCount.visibility = View.GONE
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                        Pref.currentBookmarkCount = 0
                        dashView.dashToolbar.tvSavedCount.visibility = View.GONE
                    })
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
            Pref.currentBookmarkCount = 0
            dashView.dashToolbar.tvSavedCount.visibility = View.GONE
        }
    }

    /**
     * Runs the database query on the calling thread; an exception from it, or a null database
     * instance, is caught and printed, and the badge is left as it was.
     */
    fun updateBottomNavNotiCnt() {
        try {
            val unReadCount = AppDatabase.getDBInstance()!!.lmsNotiDao().getUnreadNotificationCount()
            // A count of zero removes the badge altogether rather than showing 0; any other value
            // creates the badge if needed and shows that number.
            if (unReadCount == 0) {
                dashView.bottomNavView.removeBadge(R.id.notifications)
            } else {
                val badge = dashView.bottomNavView.getOrCreateBadge(R.id.notifications)
                badge.number = unReadCount
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the exact string "true" in the notification extra opens the notification screen; a
        // missing extra or a boolean extra does nothing.
        if (intent.hasExtra("notification") && intent.getStringExtra("notification") == "true") {
            loadFrag(NotificationFragment(), NotificationFragment::class.java.name)
        }
    }

    override fun onResume() {
        super.onResume()
        println("tag_noti_chk onResume")
        // Reset flag once back from the profile screen
        isProfileActivityOpen = false
        // Refreshed on every resume, so the badge reflects notifications read elsewhere.
        updateBottomNavNotiCnt()
        // Read data from the intent
        val fragmentToOpen = intent.getStringExtra("fragment")

        // Each extra is removed once handled, so a later resume keeps the screen the user is on.
        if (intent.getBooleanExtra("OPEN_BOOKMARK", false)) {
            // Open BookmarksFragment
            intent.removeExtra("OPEN_BOOKMARK")
            // The bookmark request wins when both extras are set, and the notification extra is
            // then left for a later resume.
            loadFrag(BookmarkedFrag(), BookmarkedFrag::class.java.name)
        } else if (intent.getBooleanExtra("OPEN_Notification", false)) {
            // Open Notification fragment
            intent.removeExtra("OPEN_Notification")
            loadFrag(NotificationFragment(), NotificationFragment::class.java.name)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        println("tag_noti_chk onAttachedToWindow")
    }


}
