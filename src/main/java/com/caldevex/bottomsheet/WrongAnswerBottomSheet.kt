/*
 * Shows a non-cancelable sheet for a wrong answer whose only way out is its button, labeled Submit
 * on the last question and Next otherwise. The button requests dismissal before calling onNext.
 */
package com.caldevex.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldevex.databinding.WrongAnswerBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Feedback for a wrong answer; its button calls onNext.
 */
class WrongAnswerBottomSheet(
    private val title: String,
    private val onNext: () -> Unit,
    private val isLastQuestion: Boolean
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WrongAnswerBottomSheetBinding.inflate(inflater, container, false)
        isCancelable = false
        // As in CorrectAnswerBottomSheet, the title is not shown and serves only as the content
        // description for accessibility services.
        binding.root.contentDescription = title
        binding.tvSubmit.text = if (isLastQuestion) "Submit" else "Next"
        binding.llNextQuestion.setOnClickListener {
            dismiss()
            onNext()
        }
        return binding.root
    }
}
