/*
 * Shows the signed-in user's profile and links to the help, account, bookmark, notification, FAQ
 * and about screens. It also handles theme switching and logout. onCreate inflates the binding and
 * fills the static text from Pref. onResume runs again after each recreate, syncs the theme switch
 * and reloads the avatar. Logout asks for confirmation, calls the logout API off the main thread
 * and, on success, clears the stored session and restarts at the login screen.
 */
package com.caldevex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.caldevex.CommonDialog
import com.caldevex.CommonDialogClickListener
import com.caldevex.CustomStatic
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.ThemeManager
import com.caldevex.api.LogoutRepositoryProvider
import com.caldevex.databinding.ActivityProfileBinding
import com.caldevex.utils.AppUtils
import com.caldevex.utils.Pref
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileActivity : AppCompatActivity(), View.OnClickListener {
    private var binding: ActivityProfileBinding? = null

    /**
     * Valid only between onCreate and onDestroy; reading it after binding is cleared throws.
     */
    private val profileView: ActivityProfileBinding
        get() = binding!!
    private var mContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(profileView.getRoot())
        mContext = this
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_white))

        initView()
    }

    private fun initView() {

        profileView.tvName.setText(Pref.user_name)
        // A learnerTag of Gold shows as Gold Learner.
        profileView.tvUsrTag.text = Pref.learnerTag + " Learner"
        profileView.tvLastLogin.text = "Last Login Time : " + Pref.login_time


        // The lambda listeners set later on accountDetails and savedContent replace this one, so
        // onClick receives only logout taps.
        profileView.logout.setOnClickListener(this)
        profileView.accountDetails.setOnClickListener(this)
        profileView.savedContent.setOnClickListener(this)
        profileView.savedContent.setOnClickListener(this)


        profileView.btnBack.setOnClickListener {
            onBackPressed()
        }
        profileView.helpSupport.setOnClickListener {
            startActivity(Intent(this, HelpSupportActivity::class.java))
            overridePendingTransition(0, 0)

        }
        profileView.accountDetails.setOnClickListener {
            startActivity(Intent(this, AccountDetailsActivity::class.java))
            overridePendingTransition(0, 0)

        }
        profileView.savedContent.setOnClickListener {
            // Bookmarks and notifications both open DashboardActivity, with extras that tell it
            // which section to show and that it came from the profile.
            val i = Intent(this, DashboardActivity::class.java)
            i.putExtra("OPEN_BOOKMARK", true)
            i.putExtra("FROM_PROFILE", true)
            startActivity(i)
        }

        profileView.notifications.setOnClickListener {
            val i = Intent(this, DashboardActivity::class.java)
            i.putExtra("OPEN_Notification", true)
            i.putExtra("FROM_PROFILE", true)
            startActivity(i)
        }
        profileView.faq.setOnClickListener {
            startActivity(Intent(this, FaqActivity::class.java))
            overridePendingTransition(0, 0)
        }
        profileView.aboutMobiLearn.setOnClickListener {
            startActivity(Intent(this, AboutMobilearnActivity::class.java))
            overridePendingTransition(0, 0)
        }





    }

    override fun onResume() {
        super.onResume()
        // Read on every resume so the switch matches the stored mode, including after a recreate.
        val prefs = getSharedPreferences("app_prefs", MODE_PRIVATE)
        val isDarkMode = prefs.getBoolean("theme_mode", false)
        profileView.themeSwitch.setChecked(isDarkMode)

        // Toggling recreates the activity so the new theme applies; onResume then runs again and
        // resyncs the switch.
        profileView.themeSwitch.setOnClickListener {
            ThemeManager.toggleTheme(this)
            recreate()
        }
        try {
            // Clears any pending load first, and skipping both caches makes a changed profile
            // image appear on each resume instead of a cached copy.
            Glide.with(this).clear(profileView.profileImage)
            Glide.with(this)
                .load(Pref.profile_img)
                .placeholder(R.drawable.img_login_)
                .error(R.drawable.img_login_)
                .circleCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(profileView.profileImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onDestroy() {
        super.onDestroy()

        binding = null

    }


    override fun onClick(view: View?) {
        // view must be non-null; only the logout id is matched, and any other id does nothing.
        when (view!!.id) {
            profileView.logout.id -> {
                // The cancel button does nothing; only the confirm button starts the logout call.
                CommonDialog.getInstance(AppUtils.hiFirstNameText() + "!", getString(R.string.confirm_logout), getString(R.string.cancel), getString(R.string.ok), object : CommonDialogClickListener {
                    override fun onLeftClick() {
                    }

                    override fun onRightClick(editableData: String) {
                        logoutAPICalling()
                    }
                }).show(supportFragmentManager, "");
            }
        }
    }

    private fun logoutAPICalling() {
        val repository = LogoutRepositoryProvider.provideLogoutRepository()
        // The subscription goes into DashboardActivity's shared composite. The request runs on the
        // io scheduler and its result is handled on the main thread.
        DashboardActivity.compositeDisposable.add(
            repository.logout(Pref.user_id!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                        // A non-success status only shows a toast and keeps the session; request
                        // errors go to LogoutErrorHandler, which only prints them.
                        when (it.status) {
                            NetworkConstant.SUCCESS -> {
                                clearData()
                            }
                            else -> {
                                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                    LogoutErrorHandler
                )
        )

    }
    /**
     * Blanks the session fields and resets the home-loaded flag, then opens login. finishAffinity
     * closes this activity and those below it in the task, so back cannot return to signed-in
     * screens.
     */
    fun clearData() {
        Pref.user_id = ""
        Pref.session_token = ""
        Pref.login_date = ""
        Pref.login_time = ""
        CustomStatic.isHomeLoaded = false
        startActivity(Intent(this, LoginActivity::class.java))
        overridePendingTransition(0, 0)
        finishAffinity()
    }


}
