/*
 * Wraps the row_bookmark layout, whose CardView root holds two images, an inner LinearLayout and
 * three text views. inflate builds the tree and hands it to bind, and bind can also be called on
 * an existing tree. bind looks up all six children in order and returns a binding only when every
 * one is present; otherwise it throws, naming the first one missing.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class RowBookmarkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBookmarkDel;

  @NonNull
  public final ImageView ivRowBookImg;

  @NonNull
  public final LinearLayout llBookmarkRoot;

  @NonNull
  public final AppCompatTextView tvRowBookContentDesc;

  @NonNull
  public final TextView tvRowBookContentTitle;

  @NonNull
  public final AppCompatTextView tvRowBookTopicName;

  private RowBookmarkBinding(@NonNull CardView rootView, @NonNull ImageView ivBookmarkDel,
      @NonNull ImageView ivRowBookImg, @NonNull LinearLayout llBookmarkRoot,
      @NonNull AppCompatTextView tvRowBookContentDesc, @NonNull TextView tvRowBookContentTitle,
      @NonNull AppCompatTextView tvRowBookTopicName) {
    this.rootView = rootView;
    this.ivBookmarkDel = ivBookmarkDel;
    this.ivRowBookImg = ivRowBookImg;
    this.llBookmarkRoot = llBookmarkRoot;
    this.tvRowBookContentDesc = tvRowBookContentDesc;
    this.tvRowBookContentTitle = tvRowBookContentTitle;
    this.tvRowBookTopicName = tvRowBookTopicName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. The root is attached below and only on request,
    // which assumes parent is non-null at that point.
    View root = inflater.inflate(R.layout.row_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every lookup one shared exit. A break skips the return and falls into the
    // error lines after the block, with id still set to the view that was not found.
    missingId: {
      id = R.id.iv_bookmark_del;
      ImageView ivBookmarkDel = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkDel == null) {
        break missingId;
      }

      id = R.id.iv_row_book_img;
      ImageView ivRowBookImg = ViewBindings.findChildViewById(rootView, id);
      if (ivRowBookImg == null) {
        break missingId;
      }

      id = R.id.ll_bookmark_root;
      LinearLayout llBookmarkRoot = ViewBindings.findChildViewById(rootView, id);
      if (llBookmarkRoot == null) {
        break missingId;
      }

      id = R.id.tv_row_book_content_desc;
      AppCompatTextView tvRowBookContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRowBookContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_row_book_content_title;
      // The title is declared as TextView while the other two texts are AppCompatTextView, so
      // callers get only TextView's methods through this field.
      TextView tvRowBookContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowBookContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_row_book_topic_name;
      AppCompatTextView tvRowBookTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvRowBookTopicName == null) {
        break missingId;
      }

      // The root is cast to CardView only after all lookups, so a wrong root type surfaces as
      // ClassCastException only once every child has been found.
      return new RowBookmarkBinding((CardView) rootView, ivBookmarkDel, ivRowBookImg, llBookmarkRoot,
          tvRowBookContentDesc, tvRowBookContentTitle, tvRowBookTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
