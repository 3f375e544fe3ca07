/*
 * Checks that both fields are filled, then disables the login button while the credentials are
 * posted. A non-"200" status or a network error re-enables the button and shows a toast. The eye
 * icon switches the password field between masked and plain text. IndicatorRunnable rotates
 * MESSAGES over three dots on a main-thread handler that onDestroy clears.
 */
package com.caldevex.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.api.LoginRepositoryProvider
import com.caldevex.configfetch.ConfigFetchRepoProvider
import com.caldevex.databinding.ActivityLoginBinding
import com.caldevex.response.LoginResponse
import com.caldevex.utils.Pref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Log in with a user name and password. A successful login fetches the app settings
 * (ConfigFetchHandler), then doAfterLoginFunctionality stores the session and opens the dashboard.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so callbacks that can arrive later reach it
     * through ?.
     */
    var binding: ActivityLoginBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    private var isPasswordVisible = false

    /**
     * Request body for the login call, carrying the trimmed user name and the password exactly as
     * typed.
     */
    class LoginReq(val username: String, val password: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        val indicators = listOf(binding!!.indicatorDot1, binding!!.indicatorDot2, binding!!.indicatorDot3)
        /**
         * Posted once here; any repeating is left to IndicatorRunnable, and onDestroy removes
         * whatever is still pending on this handler.
         */
        handler.post(IndicatorRunnable(Ref.IntRef(), this, MESSAGES, indicators, handler))

        binding!!.passwordEyeIV.setOnClickListener {
            isPasswordVisible = !isPasswordVisible
            binding!!.passwordEDT.transformationMethod =
                if (isPasswordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Puts the cursor back at the end after the transformation is swapped, so typing
            // continues after the last character.
            binding!!.passwordEDT.setSelection(binding!!.passwordEDT.text.length)
            binding!!.passwordEyeIV.setImageResource(if (isPasswordVisible) R.drawable.login_eye else R.drawable.password_hide_icon)
        }
        binding!!.loginTV.setOnClickListener { login() }
    }

    private fun login() {
        // Only the user name is trimmed, so a password made only of spaces passes the empty check
        // and is sent as typed.
        val username = binding!!.usernameEDT.text.toString().trim()
        val password = binding!!.passwordEDT.text.toString()
        if (username.isEmpty()) {
            Toast.makeText(this, "Please enter your user name", Toast.LENGTH_SHORT).show()
            return
        }
        if (password.isEmpty()) {
            Toast.makeText(this, "Please enter your password", Toast.LENGTH_SHORT).show()
            return
        }
        // Disabled so repeated taps cannot start a second login. Every failure path below enables
        // it again, and success leaves it off while the configuration loads.
        binding!!.loginTV.isEnabled = false
        DashboardActivity.compositeDisposable.add(
            LoginRepositoryProvider.provideLoginRepository().login(LoginReq(username, password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.status == NetworkConstant.SUCCESS) {
                        // Saved before the configuration fetch, so it stays set even if that fetch
                        // fails.
                        Pref.loginID = username
                        fetchConfig(response)
                    } else {
                        binding?.loginTV?.isEnabled = true
                        // An empty server message falls back to the generic error text.
                        Toast.makeText(this, response.message.ifEmpty { getString(R.string.something_went_wrong) }, Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    error.printStackTrace()
                    binding?.loginTV?.isEnabled = true
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                })
        )
    }

    private fun fetchConfig(loginResponse: LoginResponse) {
        // Needs user_details on every "200" answer, because the !! throws when it is null.
        DashboardActivity.compositeDisposable.add(
            ConfigFetchRepoProvider.provideConfigFetchRepository().configFetch(loginResponse.user_details!!.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConfigFetchHandler(loginResponse, this), ConfigFetchErrorHandler)
        )
    }

    fun doAfterLoginFunctionality(loginResponse: LoginResponse) {
        val user = loginResponse.user_details!!
        Pref.user_id = user.user_id
        Pref.temp_user_id = user.user_id
        Pref.session_token = loginResponse.session_token
        Pref.user_name = user.user_name
        Pref.profile_img = user.profile_img
        Pref.employee_id = user.employee_id
        Pref.designation = user.designation
        Pref.department = user.department
        Pref.mobile = user.mobile
        Pref.email = user.email
        val now = Date()
        // Both strings come from one Date, so they describe the same instant. Locale.ENGLISH keeps
        // month names and AM/PM in English whatever the device language.
        Pref.login_date = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now)
        Pref.login_time = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(now)
        startActivity(Intent(this, DashboardActivity::class.java))
        // Finishing after startActivity keeps the login screen off the back stack, so going back
        // from the dashboard does not return here.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handler stops the indicator from posting again once the views are gone.
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    companion object {
        private val MESSAGES = arrayOf(
            "Learn in short videos, at your own pace",
            "Answer a quick quiz after each video",
            "Earn points and climb the leaderboard"
        )
    }
}
