/*
 * Holds typed references to the fourteen child views of the fragment_topics layout and to its
 * ScrollView root, so they are looked up once rather than on every use. An instance comes either
 * from inflate, which builds the layout and then hands its root to bind, or from bind called
 * directly on a view already inflated elsewhere. bind searches for each required id in a fixed
 * order and either returns a fully populated binding or throws, so every public field of a
 * returned instance is non-null. The fields are final and never change after construction.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentTopicsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backgrndImg;

  @NonNull
  public final CardView cvPlayContinueWtchng;

  @NonNull
  public final ImageView gifNoData;

  @NonNull
  public final ImageView ivTopicImg;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearProgressIndicator topicPacent;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  @NonNull
  public final RecyclerView topicsStatusStaticRecyclerView;

  @NonNull
  public final TextView tvCntn;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvParcent;

  @NonNull
  public final TextView tvTopicListSize;

  /**
   * Private, so bind is the only place an instance is made; it stores each reference as given and
   * relies on bind having already rejected nulls.
   */
  private FragmentTopicsBinding(@NonNull ScrollView rootView, @NonNull ImageView backgrndImg,
      @NonNull CardView cvPlayContinueWtchng, @NonNull ImageView gifNoData,
      @NonNull ImageView ivTopicImg, @NonNull ImageView playButton, @NonNull TextView titleText,
      @NonNull LinearProgressIndicator topicPacent, @NonNull RecyclerView topicsRecyclerView,
      @NonNull RecyclerView topicsStatusStaticRecyclerView, @NonNull TextView tvCntn,
      @NonNull TextView tvNoData, @NonNull TextView tvNoDataFound, @NonNull TextView tvParcent,
      @NonNull TextView tvTopicListSize) {
    this.rootView = rootView;
    this.backgrndImg = backgrndImg;
    this.cvPlayContinueWtchng = cvPlayContinueWtchng;
    this.gifNoData = gifNoData;
    this.ivTopicImg = ivTopicImg;
    this.playButton = playButton;
    this.titleText = titleText;
    this.topicPacent = topicPacent;
    this.topicsRecyclerView = topicsRecyclerView;
    this.topicsStatusStaticRecyclerView = topicsStatusStaticRecyclerView;
    this.tvCntn = tvCntn;
    this.tvNoData = tvNoData;
    this.tvNoDataFound = tvNoDataFound;
    this.tvParcent = tvParcent;
    this.tvTopicListSize = tvTopicListSize;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers can use scrolling
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // false because attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_topics, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Views are found by id rather than by position, so their order in the layout can change freely,
   * but rootView must still be a ScrollView containing all fourteen ids.
   */
  @NonNull
  public static FragmentTopicsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Because id is updated before each lookup, the checking order decides which view is reported
    // when several are absent: with both backgrnd_img and tv_no_data gone, the message names
    // backgrnd_img.
    missingId: {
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

      id = R.id.gif_no_data;
      ImageView gifNoData = ViewBindings.findChildViewById(rootView, id);
      if (gifNoData == null) {
        break missingId;
      }

      id = R.id.iv_topic_img;
      ImageView ivTopicImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicImg == null) {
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

      id = R.id.topic_pacent;
      LinearProgressIndicator topicPacent = ViewBindings.findChildViewById(rootView, id);
      if (topicPacent == null) {
        break missingId;
      }

      id = R.id.topicsRecyclerView;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      id = R.id.topicsStatusStaticRecyclerView;
      RecyclerView topicsStatusStaticRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsStatusStaticRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvCntn;
      TextView tvCntn = ViewBindings.findChildViewById(rootView, id);
      if (tvCntn == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the view passed in is not a ScrollView.
      return new FragmentTopicsBinding((ScrollView) rootView, backgrndImg, cvPlayContinueWtchng,
          gifNoData, ivTopicImg, playButton, titleText, topicPacent, topicsRecyclerView,
          topicsStatusStaticRecyclerView, tvCntn, tvNoData, tvNoDataFound, tvParcent,
          tvTopicListSize);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // titleText yields a message ending in id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
