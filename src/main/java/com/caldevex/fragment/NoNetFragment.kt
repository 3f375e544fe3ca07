/*
 * Shows the no-internet layout in the dashboard's container and hides the bottom navigation while
 * it is up.
 */
package com.caldevex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldevex.activity.DashboardActivity
import com.caldevex.databinding.NoInternetFragmentBinding

/**
 * Covers the dashboard when the device has no connection.
 */
class NoNetFragment : Fragment() {
    /**
     * The binding is not kept, because nothing reads its views after inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NoInternetFragmentBinding.inflate(inflater, container, false).root

    /**
     * The host must be DashboardActivity, or the cast throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Home, loaded underneath in the same pass, has just shown the bottom navigation again.
        (requireActivity() as DashboardActivity).dashView.bottomNavView.visibility = View.GONE
    }
}
