/*
 * Requests the FAQ list for the current user once, in onCreate, and hands a successful non-empty
 * answer to FaqAdapter; anything else shows a toast. The subscription is held by
 * DashboardActivity's shared composite disposable, so leaving this screen does not cancel it.
 */
package com.caldevex.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.caldevex.NetworkConstant
import com.caldevex.R
import com.caldevex.adapter.FaqAdapter
import com.caldevex.databinding.ActivityFaqBinding
import com.caldevex.utils.Pref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.LMSRepoProvider

/**
 * The questions and answers from the server; a question opens and closes its answer.
 */
class FaqActivity : AppCompatActivity() {
    private var binding: ActivityFaqBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        DashboardActivity.compositeDisposable.add(
            LMSRepoProvider.provideLMSRepository().getFAQApicall(Pref.user_id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.status == NetworkConstant.SUCCESS && response.faq_list.isNotEmpty()) {
                        // The ?. calls make a late answer do nothing once onDestroy has cleared
                        // binding.
                        binding?.recyclerView?.adapter = FaqAdapter(response.faq_list)
                    } else {
                        Toast.makeText(this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show()
                    }
                }, { error ->
                    error.printStackTrace()
                    Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
