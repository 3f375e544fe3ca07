/*
 * Binds the status card layout, whose root is a CardView with a single required text child.
 * inflate builds the tree and passes it to bind, which either returns a binding or throws with the
 * missing id.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class TopicStatusStaticCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView itemText;

  private TopicStatusStaticCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicStatusStaticCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent only sizes the root's layout params; the root is added to parent only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static TopicStatusStaticCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_status_static_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicStatusStaticCardItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Casts the root before any lookup, so a non-CardView root throws ClassCastException first,
      // and id is still unassigned at that point.
      CardView cardView = (CardView) rootView;

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new TopicStatusStaticCardItemBinding((CardView) rootView, cardView, itemText);
    }
    // Only itemText can fail here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
