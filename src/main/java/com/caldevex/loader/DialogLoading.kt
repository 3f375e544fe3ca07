package com.caldevex.loader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.caldevex.R

class DialogLoading : DialogFragment() {

    companion object {

        fun show(fragmentManager: FragmentManager) {
            // Looks up the same tag that show() uses, so repeated calls while one is visible add
            // no second dialog.
            val currentDialog = fragmentManager.findFragmentByTag("DialogLoading") as? DialogLoading
            if (currentDialog == null) {
                try {
                    DialogLoading().show(fragmentManager, "DialogLoading")
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

        fun dismiss(fragmentManager: FragmentManager) {
            val currentDialog = fragmentManager.findFragmentByTag("DialogLoading") as? DialogLoading
            // Allows state loss so a late dismiss does not throw; does nothing when no loader is
            // shown.
            currentDialog?.dismissAllowingStateLoss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        // Neither back nor outside touches close it, so only dismiss() removes it.
        dialog?.setCancelable(false)
        val v: View = inflater.inflate(R.layout.dialog_loading, container, false)
        val shakeAnimation: Animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_left_right);
        val tvLoading = v.findViewById(R.id.tv_loading) as TextView
        tvLoading.startAnimation(shakeAnimation);
        return v
    }
}
