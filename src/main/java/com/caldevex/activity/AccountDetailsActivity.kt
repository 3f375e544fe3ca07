/*
 * Displays the profile stored in Pref and loads the picture with Glide, showing a default image
 * while loading and on failure. The binding is held in a field and cleared in onDestroy, so it
 * must not be touched after the activity is destroyed.
 */
package com.caldevex.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.caldevex.R
import com.caldevex.databinding.ActivityAccountDetailsBinding
import com.caldevex.utils.Pref

/**
 * The logged-in user's details as the session keeps them.
 */
class AccountDetailsActivity : AppCompatActivity() {
    private var binding: ActivityAccountDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountDetailsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.apply {
            tvName.text = Pref.user_name
            // The stored tag is followed by " Learner", so a tag "Gold" shows as "Gold Learner".
            tvUsrTag.text = Pref.learnerTag + " Learner"
            employeeid.text = Pref.employee_id
            designation.text = Pref.designation
            department.text = Pref.department
            mobile.text = Pref.mobile
            mail.text = Pref.email
            // There is no upload call for a new picture.
            cameraIcon.visibility = View.GONE
            Glide.with(this@AccountDetailsActivity).load(Pref.profile_img)
                .placeholder(R.drawable.img_login_).error(R.drawable.img_login_).into(profileImage)
            btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
