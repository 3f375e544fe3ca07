/*
 * Gives typed access to the custom_toolbar layout, whose root is a Toolbar holding a bookmark
 * frame, rank and point rows, a circular profile image, three icons and four text views. inflate
 * creates the tree from the layout and always hands it to bind. bind takes the root itself as
 * customToolbar and looks up the eleven other views by ID in a fixed order, throwing on the first
 * one that is absent. The binding exposes rootView through getRoot and the same Toolbar object
 * again as customToolbar, so either reference reaches the same view.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView: bind assigns it from a cast of the root rather than from an ID
   * lookup, so it can never be missing.
   */
  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final FrameLayout frameBookmark;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout pointL;

  /**
   * Comes from the de.hdodenhof circleimageview library; the view under profileImage in the layout
   * must be of this type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView toolbarBackIcon;

  @NonNull
  public final ImageView toolbarBookmarkIcon;

  @NonNull
  public final ImageView toolbarSearch;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRank;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view under tv_saved_count must be
   * an AppCompatTextView, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSavedCount;

  private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar customToolbar,
      @NonNull FrameLayout frameBookmark, @NonNull LinearLayout llRank,
      @NonNull LinearLayout pointL, @NonNull CircleImageView profileImage,
      @NonNull ImageView toolbarBackIcon, @NonNull ImageView toolbarBookmarkIcon,
      @NonNull ImageView toolbarSearch, @NonNull TextView toolbarText, @NonNull TextView tvPoint,
      @NonNull TextView tvRank, @NonNull AppCompatTextView tvSavedCount) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.frameBookmark = frameBookmark;
    this.llRank = llRank;
    this.pointL = pointL;
    this.profileImage = profileImage;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarBookmarkIcon = toolbarBookmarkIcon;
    this.toolbarSearch = toolbarSearch;
    this.toolbarText = toolbarText;
    this.tvPoint = tvPoint;
    this.tvRank = tvRank;
    this.tvSavedCount = tvSavedCount;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the Toolbar root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only shapes the layout params; the code adds the view
    // itself afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a Toolbar throws
      // ClassCastException before a single child is checked. No ID check covers the toolbar
      // itself, which is why id is first assigned below.
      Toolbar customToolbar = (Toolbar) rootView;

      id = R.id.frameBookmark;
      FrameLayout frameBookmark = ViewBindings.findChildViewById(rootView, id);
      if (frameBookmark == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.pointL;
      LinearLayout pointL = ViewBindings.findChildViewById(rootView, id);
      if (pointL == null) {
        break missingId;
      }

      id = R.id.profileImage;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.toolbar_back_icon;
      ImageView toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_bookmark_icon;
      ImageView toolbarBookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBookmarkIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_search;
      ImageView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbarText;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_saved_count;
      AppCompatTextView tvSavedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCount == null) {
        break missingId;
      }

      // rootView and customToolbar receive the same Toolbar, so both constructor parameters point
      // at one view.
      return new CustomToolbarBinding((Toolbar) rootView, customToolbar, frameBookmark, llRank,
          pointL, profileImage, toolbarBackIcon, toolbarBookmarkIcon, toolbarSearch, toolbarText,
          tvPoint, tvRank, tvSavedCount);
    }
    // For example, if the first ten lookups succeed and tv_saved_count is missing, id holds
    // R.id.tv_saved_count and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
