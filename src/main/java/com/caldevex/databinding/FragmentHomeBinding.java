/*
 * Gives typed access to the views of the fragment_home layout so callers need no findViewById
 * calls of their own. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves fifteen child views by id and passes them, with the root, to the private
 * constructor. bind can also be called on a tree that is already inflated. Every reference is
 * final and set once, so a binding stays tied to the one tree it was built from.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; bind fills it by casting the view it receives to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here on is non-null once an instance exists, because bind throws
   * before construction if any lookup comes back null.
   */
  @NonNull
  public final LinearLayout assignedLl;

  @NonNull
  public final ImageView backgrndImg;

  @NonNull
  public final CardView cvPlayContinueWtchng;

  @NonNull
  public final ImageView ivTopicImg;

  @NonNull
  public final ImageView ivmytopic;

  @NonNull
  public final LinearLayout llMyTopicClick;

  @NonNull
  public final LinearLayout noAssignedData;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearProgressIndicator topicPacent;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  @NonNull
  public final TextView tvCntn;

  @NonNull
  public final TextView tvNoAssign;

  @NonNull
  public final TextView tvParcent;

  @NonNull
  public final TextView tvTopicListSize;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout assignedLl,
      @NonNull ImageView backgrndImg, @NonNull CardView cvPlayContinueWtchng,
      @NonNull ImageView ivTopicImg, @NonNull ImageView ivmytopic,
      @NonNull LinearLayout llMyTopicClick, @NonNull LinearLayout noAssignedData,
      @NonNull ImageView playButton, @NonNull TextView titleText,
      @NonNull LinearProgressIndicator topicPacent, @NonNull RecyclerView topicsRecyclerView,
      @NonNull TextView tvCntn, @NonNull TextView tvNoAssign, @NonNull TextView tvParcent,
      @NonNull TextView tvTopicListSize) {
    this.rootView = rootView;
    this.assignedLl = assignedLl;
    this.backgrndImg = backgrndImg;
    this.cvPlayContinueWtchng = cvPlayContinueWtchng;
    this.ivTopicImg = ivTopicImg;
    this.ivmytopic = ivmytopic;
    this.llMyTopicClick = llMyTopicClick;
    this.noAssignedData = noAssignedData;
    this.playButton = playButton;
    this.titleText = titleText;
    this.topicPacent = topicPacent;
    this.topicsRecyclerView = topicsRecyclerView;
    this.tvCntn = tvCntn;
    this.tvNoAssign = tvNoAssign;
    this.tvParcent = tvParcent;
    this.tvTopicListSize = tvTopicListSize;
  }

  /**
   * Returns the same root instance on every call: the view that bind received, not a copy or a
   * lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container, while false
    // stops it from attaching; attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. The first lookup that returns null breaks out
   * of the labelled block with id still holding that child's id. If several views are absent, only
   * the first in this order is reported.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.assigned_ll;
      // The generic result is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException rather than returning null.
      LinearLayout assignedLl = ViewBindings.findChildViewById(rootView, id);
      if (assignedLl == null) {
        break missingId;
      }

      // Example: if assigned_ll is found but backgrnd_img is not, the break leaves id as
      // R.id.backgrnd_img and the exception names that resource.
      id = R.id.backgrnd_img;
      ImageView backgrndImg = ViewBindings.findChildViewById(rootView, id);
      if (backgrndImg == null) {
        break missingId;
      }

      id = R.id.cv_play_continue_wtchng;
      CardView cvPlayContinueWtchng = ViewBindings.findChildViewById(rootView, id);
      if (cvPlayContinueWtchng == null) {
        break missingId;
      }

      id = R.id.iv_topic_img;
      ImageView ivTopicImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicImg == null) {
        break missingId;
      }

      id = R.id.ivmytopic;
      ImageView ivmytopic = ViewBindings.findChildViewById(rootView, id);
      if (ivmytopic == null) {
        break missingId;
      }

      id = R.id.ll_my_topic_click;
      LinearLayout llMyTopicClick = ViewBindings.findChildViewById(rootView, id);
      if (llMyTopicClick == null) {
        break missingId;
      }

      id = R.id.no_assigned_data;
      LinearLayout noAssignedData = ViewBindings.findChildViewById(rootView, id);
      if (noAssignedData == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topicPacent;
      LinearProgressIndicator topicPacent = ViewBindings.findChildViewById(rootView, id);
      if (topicPacent == null) {
        break missingId;
      }

      id = R.id.topicsRecyclerView;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cntn;
      TextView tvCntn = ViewBindings.findChildViewById(rootView, id);
      if (tvCntn == null) {
        break missingId;
      }

      id = R.id.tv_no_assign;
      TextView tvNoAssign = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAssign == null) {
        break missingId;
      }

      id = R.id.tv_parcent;
      TextView tvParcent = ViewBindings.findChildViewById(rootView, id);
      if (tvParcent == null) {
        break missingId;
      }

      id = R.id.tv_topic_list_size;
      TextView tvTopicListSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicListSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new FragmentHomeBinding((LinearLayout) rootView, assignedLl, backgrndImg,
          cvPlayContinueWtchng, ivTopicImg, ivmytopic, llMyTopicClick, noAssignedData, playButton,
          titleText, topicPacent, topicsRecyclerView, tvCntn, tvNoAssign, tvParcent,
          tvTopicListSize);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
