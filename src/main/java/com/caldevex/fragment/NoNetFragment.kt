package com.caldevex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldevex.databinding.NoInternetFragmentBinding

/**
 * Covers the dashboard when the device has no connection.
 */
class NoNetFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NoInternetFragmentBinding.inflate(inflater, container, false).root
}
