/*
 * Shows a two-button dialog whose texts and listener are set by getInstance and copied into the
 * inflated views in onCreateView. The left button calls onLeftClick and then dismisses. The close
 * icon dismisses with no callback. The right button dismisses and then passes the text typed in
 * etText to onRightClick.
 */
package com.caldevex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldevex.databinding.DialogfragmentCommonBinding

/**
 * A question with two answers: the left button and the close icon only dismiss it (after
 * onLeftClick), the right one reports onRightClick.
 */
class CommonDialog : DialogFragment() {
    /**
     * These fields are set only through getInstance, so a dialog made with the plain constructor
     * shows empty texts and calls no listener.
     */
    private var header = ""
    private var message = ""
    private var leftButton = ""
    private var rightButton = ""
    private var listener: CommonDialogClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogfragmentCommonBinding.inflate(inflater, container, false)
        binding.dialogHeaderTV.text = header
        binding.dialogContentTV.text = message
        binding.cancelTV.text = leftButton
        binding.okTV.text = rightButton
        binding.cancelTV.setOnClickListener {
            listener?.onLeftClick()
            dismiss()
        }
        binding.ivCloseIcon.setOnClickListener { dismiss() }
        binding.okTV.setOnClickListener {
            dismiss()
            // The text is read at click time, so onRightClick gets whatever is typed at that
            // moment, which may be an empty string.
            listener?.onRightClick(binding.etText.text.toString())
        }
        return binding.root
    }

    companion object {
        fun getInstance(
            header: String,
            message: String,
            leftButton: String,
            rightButton: String,
            listener: CommonDialogClickListener
        ): CommonDialog = CommonDialog().also {
            it.header = header
            it.message = message
            it.leftButton = leftButton
            it.rightButton = rightButton
            it.listener = listener
        }
    }
}
