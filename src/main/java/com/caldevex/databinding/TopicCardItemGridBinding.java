/*
 * Wraps the grid version of the topic card layout in a typed holder with the same eleven views as
 * the list card. inflate creates the tree from topic_card_item_grid and hands it to bind. bind
 * fetches each child by id in a fixed order and either builds the binding or throws with the first
 * id missing. The root must be a CardView, and it is stored twice: privately for getRoot and
 * publicly as cardView. All fields are final and assigned once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class TopicCardItemGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgrndImg;

  @NonNull
  public final LinearLayout cardBackground;

  /**
   * Refers to the root card itself, not to a separate child, since bind casts rootView for this
   * field as well.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView pointsTextValue;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeRequired;

  @NonNull
  public final TextView timeRequiredValue;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView videoCount;

  @NonNull
  public final TextView videoCountValue;

  private TopicCardItemGridBinding(@NonNull CardView rootView, @NonNull ImageView backgrndImg,
      @NonNull LinearLayout cardBackground, @NonNull CardView cardView,
      @NonNull TextView pointsText, @NonNull TextView pointsTextValue,
      @NonNull TextView statusText, @NonNull TextView timeRequired,
      @NonNull TextView timeRequiredValue, @NonNull TextView titleText,
      @NonNull TextView videoCount, @NonNull TextView videoCountValue) {
    this.rootView = rootView;
    this.backgrndImg = backgrndImg;
    this.cardBackground = cardBackground;
    this.cardView = cardView;
    this.pointsText = pointsText;
    this.pointsTextValue = pointsTextValue;
    this.statusText = statusText;
    this.timeRequired = timeRequired;
    this.timeRequiredValue = timeRequiredValue;
    this.titleText = titleText;
    this.videoCount = videoCount;
    this.videoCountValue = videoCountValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicCardItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root has no parent-derived layout params, and it is
    // not placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicCardItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToRoot; a supplied parent only serves to give the
    // root fitting layout params before the optional addView below.
    View root = inflater.inflate(R.layout.topic_card_item_grid, parent, false);
    // When attachToParent is true, parent must not be null, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicCardItemGridBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Each step sets id and then searches the root's descendants; a null result breaks out with id
    // still naming that view. For example, a layout lacking only pointsTextValue fails with that
    // name, after backgrnd_img, cardBackground and pointsText were found.
    missingId: {
      id = R.id.backgrnd_img;
      ImageView backgrndImg = ViewBindings.findChildViewById(rootView, id);
      if (backgrndImg == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      LinearLayout cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      // The root doubles as the card. A root that is not a CardView makes this cast throw
      // ClassCastException, but only once the two lookups before it have passed.
      CardView cardView = (CardView) rootView;

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.pointsTextValue;
      TextView pointsTextValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextValue == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeRequired;
      TextView timeRequired = ViewBindings.findChildViewById(rootView, id);
      if (timeRequired == null) {
        break missingId;
      }

      id = R.id.timeRequiredValue;
      TextView timeRequiredValue = ViewBindings.findChildViewById(rootView, id);
      if (timeRequiredValue == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.videoCount;
      TextView videoCount = ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      id = R.id.videoCountValue;
      TextView videoCountValue = ViewBindings.findChildViewById(rootView, id);
      if (videoCountValue == null) {
        break missingId;
      }

      return new TopicCardItemGridBinding((CardView) rootView, backgrndImg, cardBackground, cardView,
          pointsText, pointsTextValue, statusText, timeRequired, timeRequiredValue, titleText,
          videoCount, videoCountValue);
    }
    // Turns the failing numeric id into its resource name so the NullPointerException identifies
    // the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
