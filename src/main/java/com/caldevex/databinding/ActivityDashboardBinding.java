/*
 * Binds the dashboard layout, whose LinearLayout root holds a bottom navigation bar, a fragment
 * container, an included toolbar, a LinearLayout named llBttmIndctr and four indicator views. bind
 * resolves these children by id in a fixed order and throws on the first one that is missing. It
 * passes the included toolbar on to CustomToolbarBinding.bind, so callers reach the toolbar's
 * views through a nested binding. inflate builds the tree from the layout resource and then runs
 * the same bind path, so both entry points apply the same checks.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final FragmentContainerView container;

  /**
   * This holds the nested binding for the included toolbar rather than a raw view, so the
   * toolbar's children are reached as fields of dashToolbar.
   */
  @NonNull
  public final CustomToolbarBinding dashToolbar;

  /**
   * The four indicator fields are typed as plain View, so the layout may use any view class for
   * them and their lookups cannot fail on a cast.
   */
  @NonNull
  public final View homeIndicator;

  @NonNull
  public final LinearLayout llBttmIndctr;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final View notificationIndicator;

  @NonNull
  public final View progressIndicator;

  @NonNull
  public final View topicsIndicator;

  private ActivityDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull FragmentContainerView container,
      @NonNull CustomToolbarBinding dashToolbar, @NonNull View homeIndicator,
      @NonNull LinearLayout llBttmIndctr, @NonNull LinearLayout main,
      @NonNull View notificationIndicator, @NonNull View progressIndicator,
      @NonNull View topicsIndicator) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.container = container;
    this.dashToolbar = dashToolbar;
    this.homeIndicator = homeIndicator;
    this.llBttmIndctr = llBttmIndctr;
    this.main = main;
    this.notificationIndicator = notificationIndicator;
    this.progressIndicator = progressIndicator;
    this.topicsIndicator = topicsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only supplies layout params, and
    // attaching is left to addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashToolbar;
      // The include is first looked up as a plain View, so the missing-id check covers it before
      // CustomToolbarBinding.bind works inside it.
      View dashToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dashToolbar == null) {
        break missingId;
      }
      // The constructor stores this nested binding in dashToolbar; the raw View found above is not
      // kept in any field.
      CustomToolbarBinding binding_dashToolbar = CustomToolbarBinding.bind(dashToolbar);

      id = R.id.home_indicator;
      View homeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicator == null) {
        break missingId;
      }

      id = R.id.ll_bttm_indctr;
      LinearLayout llBttmIndctr = ViewBindings.findChildViewById(rootView, id);
      if (llBttmIndctr == null) {
        break missingId;
      }

      // main is the root itself, so it is never null; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.notification_indicator;
      View notificationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationIndicator == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.topics_indicator;
      View topicsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicsIndicator == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((LinearLayout) rootView, bottomNavView, container,
          binding_dashToolbar, homeIndicator, llBttmIndctr, main, notificationIndicator,
          progressIndicator, topicsIndicator);
    }
    // This is reached only through a break, so id names the lookup that failed; for example, if
    // the toolbar include is absent, the message ends with id/dashToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
