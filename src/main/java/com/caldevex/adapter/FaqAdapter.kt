/*
 * Binds a fixed list of questions, with every row starting collapsed. show keeps the answer's
 * visibility and the "+" or "−" sign in step.
 */
package com.caldevex.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldevex.data.FAQDataModel
import com.caldevex.databinding.ItemFaqBinding

/**
 * One row per question; tapping the question shows or hides its answer.
 */
class FaqAdapter(private val items: List<FAQDataModel>) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder =
        FaqViewHolder(ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvQuestion.text = item.question
        holder.binding.tvAnswer.text = item.answer
        // Collapsing on every bind stops a recycled row from carrying another question's open
        // state, but a row scrolled away and back also closes.
        holder.show(false)
        holder.binding.layoutQuestion.setOnClickListener {
            // The next state is read from the current visibility, so no separate flag is kept.
            holder.show(holder.binding.tvAnswer.visibility != View.VISIBLE)
        }
    }

    class FaqViewHolder(val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root) {
        fun show(expanded: Boolean) {
            binding.tvAnswer.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.ivExpandCollapse.text = if (expanded) "−" else "+"
        }
    }
}
