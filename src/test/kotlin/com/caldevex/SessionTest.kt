/*
 * Exercises login, logout, password visibility and the user-config call against the StubServer
 * that BackendTest starts for each test. Each test drives real activities through Robolectric and
 * clicks their views. It then checks what ended up in Pref, in the latest toast or in the next
 * started activity. Network answers arrive asynchronously, so the tests wait for them with
 * waitUntil or settle, which keep running the main looper until the result is visible.
 */
package com.caldevex

import android.text.method.PasswordTransformationMethod
import androidx.fragment.app.DialogFragment
import com.caldevex.activity.LoginActivity
import com.caldevex.activity.ProfileActivity
import com.caldevex.userconfig.UserConfigRepoProvider
import com.caldevex.utils.Pref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionTest : BackendTest() {

    @Test
    fun loggingInStoresTheSessionAndGreetsTheUserOnTheDashboard() {
        // loginAs returns only after the login screen has started the dashboard, so the session
        // fields checked below have already been written.
        val dashboard = loginAs("asha", "asha123")
        assertEquals("1", Pref.user_id)
        assertEquals("Asha Rao", Pref.user_name)
        assertEquals("asha", Pref.loginID)
        assertTrue(Pref.session_token!!.isNotEmpty())
        assertTrue(Pref.login_time.isNotEmpty())
        // The login answer carries a pass mark of 60 for this user; the quiz tests rely on it when
        // a 50 % score leads to the retry screen.
        assertEquals(60, Pref.retryPassPercentage)
        assertEquals("Welcome!\nAsha Rao", dashboard.dashView.dashToolbar.toolbarText.text.toString())
    }

    @Test
    fun emptyFieldsAndAWrongPasswordKeepTheUserOnLogin() {
        val login = launch(LoginActivity::class.java).get()
        val view = login.binding!!
        view.loginTV.performClick()
        assertEquals("Please enter your user name", lastToast())
        view.usernameEDT.setText("asha")
        view.loginTV.performClick()
        assertEquals("Please enter your password", lastToast())
        view.passwordEDT.setText("wrong")
        view.loginTV.performClick()
        // Waiting for the button to be enabled again marks the end of the failed request, so the
        // toast read next is that request's answer.
        waitUntil { view.loginTV.isEnabled }
        assertEquals("Invalid username or password", lastToast())
        // No activity was started and no user id was stored, so a failed login leaves the session
        // empty rather than partly filled.
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(Pref.user_id)
    }

    @Test
    fun theEyeShowsAndHidesThePassword() {
        val view = launch(LoginActivity::class.java).get().binding!!
        assertTrue(view.passwordEDT.transformationMethod is PasswordTransformationMethod)
        view.passwordEyeIV.performClick()
        assertTrue(view.passwordEDT.transformationMethod !is PasswordTransformationMethod)
        view.passwordEyeIV.performClick()
        assertTrue(view.passwordEDT.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun loggingOutAfterConfirmingClearsTheSessionAndOpensLogin() {
        loginAs("asha", "asha123")
        val profile = launch(ProfileActivity::class.java).get()
        val logout = profile.findViewById<android.view.View>(R.id.logout)

        logout.performClick()
        // The confirmation is a DialogFragment added by a fragment transaction, and it only
        // appears once the looper has run.
        settle(200)
        // single() also proves that cancelling removed the first dialog, so the second tap did not
        // stack a new one on top of it.
        var dialog = profile.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertEquals("Hi Asha!", dialog.requireView().textOf(R.id.dialog_header_TV))
        dialog.requireView().findViewById<android.view.View>(R.id.cancel_TV).performClick()
        settle(200)
        // Cancel must leave the stored session untouched.
        assertEquals("1", Pref.user_id)

        logout.performClick()
        settle(200)
        dialog = profile.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.ok_TV).performClick()
        // Logout finishes asynchronously, so the test waits until the login activity has been
        // requested; peek leaves that intent in the queue for the read below.
        waitUntil { shadowOf(profile).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
        // Logout resets the fields to empty strings, unlike the null they hold before any login.
        assertEquals("", Pref.user_id)
        assertEquals("", Pref.session_token)
    }

    @Test
    fun theUserConfigCallReturnsThatUsersSettings() {
        // blockingFirst blocks on the repository's observable with no activity involved; "1" is
        // the user id that the login above stores.
        val response = UserConfigRepoProvider.provideUserConfigRepository().userConfig("1").blockingFirst()
        assertEquals(NetworkConstant.SUCCESS, response.status)
        assertTrue(response.getconfigure!!.isNotEmpty())
        assertTrue(response.getconfigure!!.all { !it.Key.isNullOrEmpty() })
    }
}
