/*
 * Drives the Profile screen and every screen it opens under Robolectric, with the test backend
 * supplying users, help contacts and FAQ entries. Each test logs in, reaches Profile the way a
 * user would, taps a row, and checks the Intent that row started before launching it as the target
 * screen. The private helpers build on each other: profileOf reaches Profile, tap returns the
 * Intent a row starts, and open asserts that Intent's class and then launches it. Views are read
 * by binding the generated binding classes to the activity's content view. The theme test changes
 * process-wide night-mode state, and it finishes in light mode.
 */
package com.caldevex

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.caldevex.activity.AboutMobilearnActivity
import com.caldevex.activity.AccountDetailsActivity
import com.caldevex.activity.DashboardActivity
import com.caldevex.activity.FaqActivity
import com.caldevex.activity.HelpSupportActivity
import com.caldevex.activity.ProfileActivity
import com.caldevex.activity.WebViewActivity
import com.caldevex.databinding.ActivityAccountDetailsBinding
import com.caldevex.databinding.ActivityFaqBinding
import com.caldevex.databinding.ActivityProfileBinding
import com.caldevex.databinding.FragmentMyProgressBinding
import com.caldevex.databinding.ItemFaqBinding
import com.caldevex.fragment.MyProgressFragment
import com.caldevex.fragment.MyTopicWithLibrary
import com.caldevex.fragment.NotificationFragment
import com.caldevex.utils.AppInit
import com.caldevex.utils.Pref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest : BackendTest() {

    /**
     * The first child of the content frame is the layout the activity set, so bind() on it gives a
     * binding over the live views the activity is using.
     */
    private val AppCompatActivity.root: View get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** Profile as reached from the dashboard toolbar's name. */
    private fun profileOf(user: String, password: String): ProfileActivity {
        // Clicking the toolbar's name must start ProfileActivity. follow is given the dashboard
        // and that class, and its get() is the Profile instance the tests then drive.
        val dashboard = loginAs(user, password)
        dashboard.dashView.dashToolbar.toolbarText.performClick()
        return follow(dashboard, ProfileActivity::class.java).get()
    }

    private fun ProfileActivity.tap(row: (ActivityProfileBinding) -> View): Intent {
        // The binding is taken again on each tap so the row lambda sees the current views.
        // Robolectric's nextStartedActivity removes the Intent it returns, so each tap's Intent
        // must be read once and in click order.
        row(ActivityProfileBinding.bind(root)).performClick()
        return shadowOf(this).nextStartedActivity
    }

    /** Taps a Profile row and opens the screen it starts, as the system would. */
    private fun <T : AppCompatActivity> ProfileActivity.open(row: (ActivityProfileBinding) -> View, type: Class<T>): T {
        val intent = tap(row)
        // The class is checked before launching, so a row that opens the wrong screen fails here
        // and names both classes.
        assertEquals(type.name, intent.component!!.className)
        // The tapped Intent itself is launched, so any extras the row put on it reach the new
        // screen.
        return launch(type, intent).get()
    }

    @Test
    fun profileShowsTheUserAndEachRowOpensItsScreen() {
        // Reached from My progress's avatar, after that screen worked out the learner tag.
        val dashboard = loginAs("asha", "asha123")
        // Setting selectedItemId runs the same listener as a user's tap on the bottom bar.
        dashboard.dashView.bottomNavView.selectedItemId = R.id.progress
        var progress: MyProgressFragment? = null
        waitUntil {
            // My progress is a child of a dashboard fragment, so the search flattens each top
            // fragment's child manager. The found instance is kept for the avatar click below.
            progress = dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<MyProgressFragment>().firstOrNull()
            // The wait ends only once the stage-learner line has text, because the tag that
            // Profile shows depends on it.
            progress?.view?.let { FragmentMyProgressBinding.bind(it).tvStageLearner.text.isNotEmpty() } == true
        }
        FragmentMyProgressBinding.bind(progress!!.requireView()).profileImage.performClick()
        val profile = follow(dashboard, ProfileActivity::class.java).get()

        val view = ActivityProfileBinding.bind(profile.root)
        assertEquals("Asha Rao", view.tvName.text.toString())
        assertEquals("Beginner Learner", view.tvUsrTag.text.toString())
        // A login time must be stored; otherwise the label check below would only prove the fixed
        // prefix.
        assertTrue(Pref.login_time.isNotEmpty())
        assertEquals("Last Login Time : ${Pref.login_time}", view.tvLastLogin.text.toString())

        // Each tap removes its own started Intent, so the rows can be checked one after another
        // without clearing anything.
        assertEquals(HelpSupportActivity::class.java.name, profile.tap { it.helpSupport }.component!!.className)
        assertEquals(AccountDetailsActivity::class.java.name, profile.tap { it.accountDetails }.component!!.className)
        assertEquals(FaqActivity::class.java.name, profile.tap { it.faq }.component!!.className)
        assertEquals(AboutMobilearnActivity::class.java.name, profile.tap { it.aboutMobiLearn }.component!!.className)
        val saved = profile.tap { it.savedContent }
        // Saved content leads back to the dashboard, and both boolean extras must be set for that
        // start.
        assertEquals(DashboardActivity::class.java.name, saved.component!!.className)
        assertTrue(saved.getBooleanExtra("OPEN_BOOKMARK", false) && saved.getBooleanExtra("FROM_PROFILE", false))

        // Notifications open in the dashboard, and back from there returns to Profile.
        val notifications = launch(DashboardActivity::class.java, profile.tap { it.notifications }).get()
        // waitUntil polls, because the notifications page appears in the dashboard some time after
        // launch rather than at once.
        waitUntil { notifications.getFragment() is NotificationFragment }
        notifications.onBackPressed()
        // Back from this dashboard starts Profile again and finishes itself, instead of falling
        // back to another dashboard tab.
        assertEquals(ProfileActivity::class.java.name, shadowOf(notifications).nextStartedActivity.component!!.className)
        assertTrue(notifications.isFinishing)

        // Profile's own back button finishes it.
        view.btnBack.performClick()
        assertTrue(profile.isFinishing)
    }

    @Test
    fun aScreenOpenedFromProfileIsNotOpenedAgainWhenTheDashboardResumes() {
        // This dashboard is started with the Intent from Profile's notifications row, so the
        // request to show notifications is carried in its start Intent.
        val dashboard = launch(DashboardActivity::class.java, profileOf("asha", "asha123").tap { it.notifications })
        waitUntil { dashboard.get().getFragment() is NotificationFragment }
        dashboard.get().dashView.bottomNavView.selectedItemId = R.id.topics
        // settle gives the switch to Topics time to complete before the toolbar sends the user to
        // Profile.
        settle(300)
        dashboard.get().dashView.dashToolbar.toolbarText.performClick() // to the profile and back
        // The full lifecycle cycle is the one a dashboard goes through on returning from Profile.
        // The user was last on Topics, and the assertion below requires that Topics is still shown
        // after the cycle, not the notifications page again.
        dashboard.pause().stop().restart().start().resume()
        settle(300)
        assertTrue(dashboard.get().getFragment() is MyTopicWithLibrary)
    }

    @Test
    fun accountDetailsShowTheLoggedInUser() {
        // The second test user is used, so every field below has to come from the logged-in
        // account.
        val details = profileOf("ben", "ben123").open({ it.accountDetails }, AccountDetailsActivity::class.java)
        val view = ActivityAccountDetailsBinding.bind(details.root)
        assertEquals("Ben Okafor", view.tvName.text.toString())
        assertEquals("E1002", view.employeeid.text.toString())
        assertEquals("Store Manager", view.designation.text.toString())
        assertEquals("Retail", view.department.text.toString())
        assertEquals("9000000002", view.mobile.text.toString())
        assertEquals("ben@example.com", view.mail.text.toString())
        view.btnBack.performClick()
        assertTrue(details.isFinishing)
    }

    @Test
    fun helpAndSupportShowsTheContactsAndEachLinkOpensItsIntent() {
        val help = profileOf("asha", "asha123").open({ it.helpSupport }, HelpSupportActivity::class.java)
        // Help contacts come from the server, so the test waits for the mail line to hold the
        // backend's value before it reads the other lines.
        waitUntil { help.root.textOf(R.id.tv_mail_lnk) == "support@example.com" }
        assertEquals("919000000000", help.root.textOf(R.id.tv_whatsapp_nmbr))
        // Unlike tap, this returns a nullable Intent, because the messaging-app row starts nothing
        // when that app is missing.
        fun tap(id: Int): Intent? {
            help.findViewById<View>(id).performClick()
            return shadowOf(help).nextStartedActivity
        }

        // Each link row maps to the address the backend sends for it. Every click must start
        // ACTION_VIEW with exactly that data string.
        val links = mapOf(
            R.id.tv_hlpdsk_lnk to "https://example.com/helpdesk",
            R.id.tv_knwldg_lnk to "https://example.com/kb",
            R.id.tv_brz_fsm_ofcl_site to "https://example.com/",
            R.id.tv_youtube_help_lnk to "https://example.com/video-help",
            R.id.tv_facebook_lnk to "https://example.com/facebook",
            R.id.tv_discussion_lnk to "https://example.com/forum"
        )
        for ((id, url) in links) {
            val intent = tap(id)!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
        // The mail row wraps its SENDTO Intent in the EXTRA_INTENT extra, so the action and the
        // mailto data are read from the inner Intent.
        val mail = tap(R.id.tv_mail_lnk)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.dataString)

        // WhatsApp opens only when it is installed.
        assertEquals(null, tap(R.id.tv_whatsapp_nmbr))
        assertEquals("Whatsapp app not installed in your phone.", lastToast())
        // Registering a package under the app's name with the shadow package manager is enough for
        // the installed check to pass. The next tap then starts a view Intent whose phone
        // parameter is the number shown above.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        assertEquals("https://api.whatsapp.com/send?phone=919000000000", tap(R.id.tv_whatsapp_nmbr)!!.dataString)

        // The back button finishes the help screen.
        help.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(help.isFinishing)
    }

    @Test
    fun faqListsTheServersQuestionsAndEachOpensAndClosesItsAnswer() {
        val faq = profileOf("asha", "asha123").open({ it.faq }, FaqActivity::class.java)
        val list = ActivityFaqBinding.bind(faq.root).recyclerView
        // The list fills from the server's three FAQ entries. settle lets the RecyclerView lay
        // out, so a view holder exists at every position before it is bound.
        waitUntil { list.adapter?.itemCount == 3 }
        settle(300)
        val rows = (0 until 3).map { ItemFaqBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("How do I earn points?", "Why is a video locked?", "Can I retry a quiz?"), rows.map { it.tvQuestion.text.toString() })
        // Every answer starts collapsed.
        assertTrue(rows.all { it.tvAnswer.visibility == View.GONE })

        // Opening one row leaves the other rows closed, and a second click on the same header
        // hides that answer again.
        rows[1].layoutQuestion.performClick()
        assertEquals(View.VISIBLE, rows[1].tvAnswer.visibility)
        assertEquals("Videos in a topic open one after another; finish the previous one first.", rows[1].tvAnswer.text.toString())
        assertEquals(View.GONE, rows[0].tvAnswer.visibility)
        rows[1].layoutQuestion.performClick()
        assertEquals(View.GONE, rows[1].tvAnswer.visibility)

        ActivityFaqBinding.bind(faq.root).btnBack.performClick()
        assertTrue(faq.isFinishing)
    }

    @Test
    fun anEmptyHelpListAndAServerThatIsDownShowTheirMessages() {
        val profile = profileOf("asha", "asha123")
        // The help list is emptied after Profile is already up, so only the help screen's request
        // sees it. An empty list produces a toast instead of blank rows.
        backend.data.help_support = emptyList()
        profile.open({ it.helpSupport }, HelpSupportActivity::class.java)
        waitUntil { lastToast() == "List is empty." }

        // With the backend stopped, every later request fails, so each screen opened after this
        // point shows its failure message.
        stopBackend()
        val help = profile.open({ it.helpSupport }, HelpSupportActivity::class.java)
        waitUntil { lastToast() == "Something went wrong." }
        // A link with no value from the server has no app to open it.
        shadowOf(app).checkActivities(true)
        help.findViewById<View>(R.id.tv_hlpdsk_lnk).performClick()
        assertEquals("Link not available.", lastToast())
        // The failure leaves the help screen open.
        assertFalse(help.isFinishing)
        val faq = profile.open({ it.faq }, FaqActivity::class.java)
        // The FAQ's message is compared with the string resource, so the check does not depend on
        // the exact wording.
        waitUntil { lastToast() == app.getString(R.string.something_went_wrong) }
        // When the call fails, no adapter is ever set, so the list has none at all rather than an
        // empty one.
        assertEquals(null, ActivityFaqBinding.bind(faq.root).recyclerView.adapter)
    }

    @Test
    fun aboutShowsTheAboutText() {
        val about = profileOf("asha", "asha123").open({ it.aboutMobiLearn }, AboutMobilearnActivity::class.java)
        // Only the opening words of the about text are checked.
        assertTrue(about.root.textOf(R.id.tv_about).startsWith("This app brings your assigned learning topics"))
        about.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun theThemeSwitchTogglesDarkAndLightAndTheAppStartsInIt() {
        // Changing the night mode recreates every live screen. Those earlier tests left open are
        // forgotten (a real process has only its own), and these are kept off the window, where
        // Robolectric can recreate them, and destroyed before the mode is set back.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        // Pref is filled in by hand because these activities are built directly with
        // Robolectric.buildActivity instead of being reached through a login.
        Pref.user_id = "1"
        Pref.user_name = "Asha Rao"
        // The switch's choice is read from the theme_mode key in this preferences file.
        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        fun isNight(activity: AppCompatActivity) =
            activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).create().start().resume()
        fun switch() = ActivityProfileBinding.bind(profile.get().root).themeSwitch
        assertFalse(switch().isChecked)

        switch().performClick()
        settle(300)
        // After settle, four things must agree: the stored flag, the process-wide default mode,
        // the switch's state and the activity's own configuration.
        assertTrue(prefs.getBoolean("theme_mode", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(switch().isChecked)
        assertTrue(isNight(profile.get()))
        profile.pause().stop().destroy()

        // The next start applies the stored choice, in the app and again on the Dashboard.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        (app as AppInit).onCreate()
        // AppInit.onCreate reads theme_mode back and sets the default mode, which undoes the
        // UNSPECIFIED reset just above.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The mode is reset again, so a night configuration on the dashboard shows that the
        // dashboard applies the stored choice by itself.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).create().start().resume()
        assertTrue(isNight(dashboard.get()))
        dashboard.pause().stop().destroy()

        val light = Robolectric.buildActivity(ProfileActivity::class.java).create().start().resume()
        ActivityProfileBinding.bind(light.get().root).themeSwitch.performClick()
        settle(300)
        // The default here is true, so a missing key would fail this check as well as a stored
        // true.
        assertFalse(prefs.getBoolean("theme_mode", true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(isNight(light.get()))
        // The test ends in light mode with its last screen destroyed.
        light.pause().stop().destroy()
    }

    @Test
    fun theSupportWebPageLoadsWhenStarted() {
        // The ticket page loads as soon as the activity is created. The shadow's lastLoadedUrl
        // records the requested address without any network access.
        val page = launch(WebViewActivity::class.java).get()
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals("https://support.example/portal/en/newticket", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }
}
