/*
 * Shows a non-cancelable sheet for a correct answer. It hides the fact block when the explanation
 * is blank and labels its button Submit on the last question and Next otherwise. The button
 * requests dismissal before calling onNext.
 */
package com.caldevex.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldevex.databinding.CorrectAnswerBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Feedback for a right answer with its explanation; its button calls onNext.
 */
class CorrectAnswerBottomSheet(
    private val title: String,
    private val description: String,
    private val onNext: () -> Unit,
    private val isLastQuestion: Boolean
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CorrectAnswerBottomSheetBinding.inflate(inflater, container, false)
        isCancelable = false
        // The title is not drawn; it only becomes the sheet's content description for
        // accessibility services.
        binding.root.contentDescription = title
        binding.tvcorrectDescription.text = description
        binding.llFact.visibility = if (description.isBlank()) View.GONE else View.VISIBLE
        binding.tvSubmit.text = if (isLastQuestion) "Submit" else "Next"
        binding.llNextQuestion.setOnClickListener {
            dismiss()
            onNext()
        }
        return binding.root
    }
}
