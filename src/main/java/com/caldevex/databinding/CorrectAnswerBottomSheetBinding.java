/*
 * Holds typed references to the views of the correct_answer_bottom_sheet layout: a LinearLayout
 * root with an image, two LinearLayouts and two TextViews. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Both routes end
 * in bind, which looks up each of the five required children by ID and builds the object only if
 * every one exists. The fields are final and set once in the private constructor, so a binding
 * refers to one fixed view tree for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class CorrectAnswerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llFact;

  @NonNull
  public final LinearLayout llNextQuestion;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvcorrectDescription;

  private CorrectAnswerBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGif,
      @NonNull LinearLayout llFact, @NonNull LinearLayout llNextQuestion,
      @NonNull TextView tvSubmit, @NonNull TextView tvcorrectDescription) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.llFact = llFact;
    this.llNextQuestion = llNextQuestion;
    this.tvSubmit = tvSubmit;
    this.tvcorrectDescription = tvcorrectDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorrectAnswerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root takes no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorrectAnswerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent serves only to supply layout params and
    // attachment is decided below; when attachToParent is true, parent must be non-null for
    // addView to work.
    View root = inflater.inflate(R.layout.correct_answer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorrectAnswerBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ll_fact;
      LinearLayout llFact = ViewBindings.findChildViewById(rootView, id);
      if (llFact == null) {
        break missingId;
      }

      id = R.id.ll_next_question;
      LinearLayout llNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llNextQuestion == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvcorrectDescription;
      TextView tvcorrectDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvcorrectDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast assumes the layout root is
      // a LinearLayout; any other root type would throw ClassCastException at this point.
      return new CorrectAnswerBottomSheetBinding((LinearLayout) rootView, ivGif, llFact,
          llNextQuestion, tvSubmit, tvcorrectDescription);
    }
    // id still holds the ID of the first child found missing, in lookup order. For example, if
    // iv_gif is found but ll_fact is not, the loop breaks with id set to R.id.ll_fact, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
