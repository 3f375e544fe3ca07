/*
 * Inflates the fragment_congratulations layout and binds its four children, an ImageView, an inner
 * LinearLayout and two TextViews, under a LinearLayout root. inflate creates the tree and passes
 * it to bind. bind checks each id in turn and either returns a complete instance or throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentCongratulationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cngrtTrophy;

  @NonNull
  public final LinearLayout cntnLearng;

  @NonNull
  public final TextView leftTopicCnt;

  @NonNull
  public final TextView totalTopicPoints;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private FragmentCongratulationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cngrtTrophy, @NonNull LinearLayout cntnLearng,
      @NonNull TextView leftTopicCnt, @NonNull TextView totalTopicPoints) {
    this.rootView = rootView;
    this.cngrtTrophy = cngrtTrophy;
    this.cntnLearng = cntnLearng;
    this.leftTopicCnt = leftTopicCnt;
    this.totalTopicPoints = totalTopicPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterwards only on request; a null parent is
    // accepted unless attachToParent is true, in which case addView throws.
    View root = inflater.inflate(R.layout.fragment_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongratulationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets one throw serve all four lookups: a null result breaks out with id
    // still set to that child, for example left_topic_cnt when only that view is absent.
    missingId: {
      id = R.id.cngrt_trophy;
      ImageView cngrtTrophy = ViewBindings.findChildViewById(rootView, id);
      if (cngrtTrophy == null) {
        break missingId;
      }

      id = R.id.cntn_learng;
      LinearLayout cntnLearng = ViewBindings.findChildViewById(rootView, id);
      if (cntnLearng == null) {
        break missingId;
      }

      id = R.id.left_topic_cnt;
      TextView leftTopicCnt = ViewBindings.findChildViewById(rootView, id);
      if (leftTopicCnt == null) {
        break missingId;
      }

      id = R.id.total_topic_points;
      TextView totalTopicPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalTopicPoints == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new FragmentCongratulationsBinding((LinearLayout) rootView, cngrtTrophy, cntnLearng,
          leftTopicCnt, totalTopicPoints);
    }
    // Converts the numeric id of the missing child to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
