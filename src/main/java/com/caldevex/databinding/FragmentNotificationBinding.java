/*
 * Binds the fragment_notification layout, giving callers an ImageView, a RecyclerView and two
 * TextViews plus the LinearLayout root. inflate creates the tree and passes its root to bind,
 * which looks up the four children and constructs the binding only when all of them exist. A
 * missing child makes bind throw a NullPointerException that names its id instead of returning a
 * binding with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed into bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifNoData;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataFound;

  private FragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gifNoData, @NonNull RecyclerView notificationsRecyclerView,
      @NonNull TextView tvNoData, @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.gifNoData = gifNoData;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.tvNoData = tvNoData;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, and a
    // true value with a null parent throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gif_no_data;
      // The four lookups run in field order; the first null result skips the rest and goes to the
      // error path.
      ImageView gifNoData = ViewBindings.findChildViewById(rootView, id);
      if (gifNoData == null) {
        break missingId;
      }

      id = R.id.notificationsRecyclerView;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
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

      // Reached only when all four views were found; the cast assumes a LinearLayout root.
      return new FragmentNotificationBinding((LinearLayout) rootView, gifNoData,
          notificationsRecyclerView, tvNoData, tvNoDataFound);
    }
    // e.g. "Missing required view with ID: com.caldevex:id/tv_no_data_found".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
