/*
 * Turns the topic card layout into a typed holder of its views. inflate builds the view tree and
 * passes it to bind. bind looks up each required child by id and either returns a binding holding
 * all of them or throws with the first id it could not find. The root has to be a CardView, and
 * that same object is exposed both by getRoot and by the public cardView field. Every field is
 * final and set once in the private constructor, so a binding only exists when all ten children
 * were found.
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

public final class TopicCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgrndImg;

  @NonNull
  public final LinearLayout cardBackground;

  /**
   * Holds the same object as rootView, because bind fills both from the one cast of the root view.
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

  private TopicCardItemBinding(@NonNull CardView rootView, @NonNull ImageView backgrndImg,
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
  public static TopicCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent without adding it; adding happens only in the step below.
    View root = inflater.inflate(R.layout.topic_card_item, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicCardItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // Every lookup stores its id before searching, so after a break id names the view that failed.
    // The checks run in a fixed order: if both backgrnd_img and titleText are absent, the error
    // names backgrnd_img.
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

      // The root itself is the card. This cast runs only after the first two lookups succeed, and
      // it throws ClassCastException if the root is not a CardView.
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

      return new TopicCardItemBinding((CardView) rootView, backgrndImg, cardBackground, cardView,
          pointsText, pointsTextValue, statusText, timeRequired, timeRequiredValue, titleText,
          videoCount, videoCountValue);
    }
    // getResourceName turns the numeric id into its full resource name so the exception says which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
