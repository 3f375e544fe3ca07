/*
 * Shows a help and support screen whose contact values come from one server request made in
 * onCreate. initView binds the text views and registers the activity as their click listener.
 * apiCalling then fetches the list on an IO thread and, on the main thread, copies each entry's
 * value into a string field chosen by its url_for key. onClick later reads those fields to build
 * mail, WhatsApp or view intents, so a tap before the response arrives uses the empty initial
 * strings, and the pending request is cleared in onDestroy.
 */
package com.caldevex.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.api.LMSRepo
import com.caldevex.utils.Pref

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import unnamed.LMSRepoProvider

/**
 * Implementing View.OnClickListener lets a single onClick serve every view registered in initView,
 * which tells them apart by view id.
 */
class HelpSupportActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var tv_email_spprtCaptn           : TextView
    private lateinit var tv_mail_lnk                   : TextView
    private lateinit var tv_chat_sprt_txt              : TextView
    private lateinit var tv_whatsapp_nmbr              : TextView
    private lateinit var tv_onln_hlpdsk_txt            : TextView
    private lateinit var tv_hlpdsk_lnk                 : TextView
    private lateinit var tv_knwldg_lnk                 : TextView
    private lateinit var tv_brz_fsm_ofcl_site          : TextView
    private lateinit var tv_vdo_hlp_tutorials          : TextView
    private lateinit var tv_youtube_help_lnk           : TextView
    private lateinit var tv_fllw_us_on_fcbk            : TextView
    private lateinit var tv_facebook_lnk               : TextView
    private lateinit var tv_discussion_lnk             : TextView
    private lateinit var btnBack                       : ImageView

    /**
     * Each field stays empty until a response entry with the matching url_for key arrives. An
     * entry whose url_value is null stores "Not Available" instead, and a key that never arrives
     * leaves its field empty.
     */
    private var whatsapp: String = ""
    private var email: String = ""
    private var messenger: String = ""
    private var helpDesk: String = ""
    private var knowledgeBase: String = ""
    private var website: String = ""
    private var youtubehelp: String = ""
    private var youtube: String = ""
    private var facebook: String = ""
    private var discussion: String=""

    /** This screen's requests, disposed with it. */
    private val disposables = CompositeDisposable()

    /**
     * setContentView must run before initView, because findViewById only searches the layout
     * inflated here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_help_support)
        initView()
        apiCalling()

    }

    /**
     * Fetches the help list and fills the contact fields: a success status with a non-empty list
     * assigns fields, and every other outcome shows a toast and leaves the fields unchanged.
     */
    private fun apiCalling() {
        val repository: LMSRepo = LMSRepoProvider.provideLMSRepository()
        // The request is disposed with this screen. Pref.session_token must be non-null, otherwise
        // the call throws before any request is made.
        disposables.add(
            repository.getAPIHelpSupportList(Pref.session_token!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ helpsupportResponse ->
                    if (helpsupportResponse.status == NetworkConstant.SUCCESS) {
                        // The try wraps the whole loop, so a failure partway shows the generic
                        // toast while fields assigned by earlier entries keep their values.
                        try {
                            val helpSupportValueList = helpsupportResponse.help_spprt_value_list
                            // A null list and an empty list are handled the same way, with the
                            // "List is empty." toast and no field changes.
                            if (helpSupportValueList != null && helpSupportValueList.isNotEmpty()) {

                                for (item in helpSupportValueList) {
                                    // Keys match exactly and case-sensitively, and an unknown key
                                    // is skipped silently. With duplicate keys the later entry
                                    // wins: two "Email" entries leave the second value in both
                                    // email and tv_mail_lnk.
                                    when (item.url_for) {
                                        "WhatsApp" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            whatsapp = urlValue
                                            println("WhatsApp Contact: $whatsapp")
                                            // Only the WhatsApp and Email branches update visible
                                            // text. The other values are stored for onClick and
                                            // are never shown.
                                            tv_whatsapp_nmbr.text = whatsapp
                                        }

                                        "Messenger" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            messenger = urlValue
                                            println("Messenger URL: $messenger")
                                        }

                                        "Email" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            email = urlValue
                                            // The label is only printed and is not shown on
                                            // screen.
                                            val label = item.url_labelcaption ?: " "
                                            println("Email: $email, Label: $label")
                                            tv_mail_lnk.text= email
                                        }

                                        "HelpDesk" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            helpDesk = urlValue

                                            println("HelpDesk: $helpDesk")
                                        }

                                        "KnowledgeBase" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            knowledgeBase = urlValue

                                            println("Knowledge Base: $knowledgeBase")
                                        }

                                        "Website" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            website = urlValue

                                            println("Website: $website")
                                        }
                                        "YouTubeHelp" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            youtubehelp = urlValue

                                            println("YouTube: $youtubehelp")
                                        }
                                        "YouTube" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            youtube = urlValue

                                            println("YouTube: $youtube")
                                        }

                                        "FacebookPage" -> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            facebook = urlValue

                                            println("Facebook Page: $facebook")
                                        }
                                        "DiscussionForum"-> {
                                            val urlValue = item.url_value ?: "Not Available"
                                            discussion = urlValue

                                            println("Facebook Page: $discussion")
                                        }

                                    }
                                }

                            } else {
                                Toast.makeText(this@HelpSupportActivity, "List is empty.", Toast.LENGTH_SHORT).show()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Toast.makeText(this@HelpSupportActivity, "Something went wrong.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Reached when the response status differs from NetworkConstant.SUCCESS,
                        // and no field is touched.
                        Toast.makeText(this@HelpSupportActivity, "Something went wrong.", Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    error.printStackTrace()
                    // The error callback covers failures raised by the request stream itself,
                    // which never reach the try block above.
                    Toast.makeText(this@HelpSupportActivity, "Something went wrong.", Toast.LENGTH_SHORT).show()
                })
        )
    }


    /**
     * Binds every view and registers the click listener, so it must run before any click or
     * response callback touches these lateinit views.
     */
    private fun initView(){
        tv_email_spprtCaptn               =findViewById(R.id.tv_email_spprtCaptn)
        tv_mail_lnk                       =findViewById(R.id.tv_mail_lnk)
        tv_chat_sprt_txt                  =findViewById(R.id.tv_chat_sprt_txt)
        tv_whatsapp_nmbr                  =findViewById(R.id.tv_whatsapp_nmbr)
        tv_onln_hlpdsk_txt                =findViewById(R.id.tv_onln_hlpdsk_txt)
        tv_hlpdsk_lnk                     =findViewById(R.id.tv_hlpdsk_lnk)
        tv_knwldg_lnk                     =findViewById(R.id.tv_knwldg_lnk)
        tv_brz_fsm_ofcl_site              =findViewById(R.id.tv_brz_fsm_ofcl_site)
        tv_vdo_hlp_tutorials              =findViewById(R.id.tv_vdo_hlp_tutorials)
        tv_youtube_help_lnk               =findViewById(R.id.tv_youtube_help_lnk)
        tv_fllw_us_on_fcbk                =findViewById(R.id.tv_fllw_us_on_fcbk)
        tv_facebook_lnk                   =findViewById(R.id.tv_facebook_lnk)
        tv_discussion_lnk                  =findViewById(R.id.tv_discussion_lnk)
        btnBack                           =findViewById(R.id.btnBack)

        // The caption and label views such as tv_email_spprtCaptn are not registered, so taps on
        // them do nothing.
        tv_mail_lnk.setOnClickListener(this)
        tv_whatsapp_nmbr.setOnClickListener(this)
        tv_hlpdsk_lnk.setOnClickListener(this)
        tv_knwldg_lnk.setOnClickListener(this)
        tv_brz_fsm_ofcl_site.setOnClickListener(this)
        tv_youtube_help_lnk.setOnClickListener(this)
        tv_facebook_lnk.setOnClickListener(this)
        tv_discussion_lnk.setOnClickListener(this)
        btnBack.setOnClickListener(this)


    }

    /**
     * v!! throws if the framework passes null. Each branch compares against a bound view's id, so
     * initView must have run first.
     */
    override fun onClick(v: View?) {
        when (v!!.id){
            btnBack.id -> {
                onBackPressed()
            }
            tv_whatsapp_nmbr.id ->{
                val url = "https://api.whatsapp.com/send?phone=$whatsapp"
                try {
                    val pm = packageManager
                    // The returned package info is unused: the call only serves as an install
                    // check, because it throws NameNotFoundException when the package is absent,
                    // and the intent is then never started.
                    pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                }
                catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(this,"Whatsapp app not installed in your phone.",Toast.LENGTH_SHORT).show()
                }
                catch (e: Exception){
                    e.printStackTrace()
                    Toast.makeText(this,"This is not whatsApp no.",Toast.LENGTH_SHORT).show()
                }
            }

            tv_mail_lnk.id ->{
                // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle mail
                // addresses. A value of "Not Available" still produces mailto:Not Available.
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:$email")
                startActivity(Intent.createChooser(emailIntent, ""))
            }

            tv_hlpdsk_lnk.id ->{
                // The stored string is parsed as-is, and its scheme decides which app opens it;
                // an empty or "Not Available" value has none.
                val url = helpDesk
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startLink(intent)
            }

            // This branch and each branch below follows the help desk pattern, differing only in
            // which stored field is parsed.
            tv_knwldg_lnk.id ->{
                val url = knowledgeBase
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startLink(intent)
            }

            tv_brz_fsm_ofcl_site.id ->{
                val url = website
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startLink(intent)
            }
            tv_youtube_help_lnk.id ->{
                val url = youtubehelp
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startLink(intent)
            }

            tv_facebook_lnk.id ->{
                val url = facebook
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startLink(intent)
            }
            tv_discussion_lnk.id ->{
                val url = discussion
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startLink(intent)
            }
        }
    }

    /**
     * Routes every view-link tap through one catch, so a value no installed app can handle shows
     * "Link not available." instead of crashing. Only ActivityNotFoundException is caught here,
     * and any other exception from startActivity propagates.
     */
    private fun startLink(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(this, "Link not available.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the pending request so its callbacks cannot touch views after
        // destruction. clear, unlike dispose, leaves the container usable, though nothing here
        // adds to it again.
        disposables.clear()
    }
}
