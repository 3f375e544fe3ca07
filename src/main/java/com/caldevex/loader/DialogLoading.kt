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

        /**
         * The loader last shown. Its show transaction may not be committed yet, when the tag
         * lookup cannot find it; until it is removed, its manager is the one it was shown in.
         */
        private var shown: DialogLoading? = null

        fun show(fragmentManager: FragmentManager) {
            // Looks up the same tag that show() uses, and the loader still being added, so
            // repeated calls while one is pending or visible add no second dialog.
            val currentDialog = fragmentManager.findFragmentByTag("DialogLoading") as? DialogLoading
                ?: shown?.takeIf { it.fragmentManager === fragmentManager }
            if (currentDialog == null) {
                try {
                    shown = DialogLoading().apply { show(fragmentManager, "DialogLoading") }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

        fun dismiss(fragmentManager: FragmentManager) {
            val currentDialog = fragmentManager.findFragmentByTag("DialogLoading") as? DialogLoading
                ?: shown?.takeIf { it.fragmentManager === fragmentManager }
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
