/*
 * Binds bookmarked videos from a list the caller owns and hands taps back through OnClick. The
 * adapter keeps a reference to that list, so removing an item from it needs a notify call before
 * the rows match again.
 */
package com.caldevex.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldevex.R
import com.caldevex.data.VidBookmark
import com.caldevex.databinding.RowBookmarkBinding

/**
 * The saved videos; a row plays its video, its bin asks to delete it.
 */
class AdapterBookmarked(
    private val context: Context,
    private val list: ArrayList<VidBookmark>,
    private val listener: OnClick
) : RecyclerView.Adapter<AdapterBookmarked.BookmarkViewHolder>() {

    /**
     * onClick fires for a tap anywhere on the row, and onDelClick fires only for the bin icon.
     */
    interface OnClick {
        fun onClick(obj: VidBookmark)
        fun onDelClick(obj: VidBookmark)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder =
        BookmarkViewHolder(RowBookmarkBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        val item = list[position]
        holder.binding.tvRowBookContentTitle.text = item.content_name
        holder.binding.tvRowBookContentDesc.text = item.content_desc
        holder.binding.tvRowBookTopicName.text = item.topic_name
        Glide.with(context).load(item.content_bitmap).error(R.drawable.img_login_).into(holder.binding.ivRowBookImg)
        // The listeners capture the item bound here rather than the position, so a recycled row
        // always reports the item it currently shows.
        holder.binding.llBookmarkRoot.setOnClickListener { listener.onClick(item) }
        holder.binding.ivBookmarkDel.setOnClickListener { listener.onDelClick(item) }
    }

    class BookmarkViewHolder(val binding: RowBookmarkBinding) : RecyclerView.ViewHolder(binding.root)
}
