/*
 * Binds the help and support layout: a LinearLayout root with a back button and fourteen
 * AppCompatTextView children. bind looks up each child by id in a fixed order, stops at the first
 * missing one and throws with its resource name, so a binding exists only when all fifteen
 * children are present. inflate builds the view tree from the layout resource and funnels into
 * bind. The root stays reachable through getRoot, and each child is reachable through its public
 * final field.
 */
package com.caldevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldevex.R;

public final class ActivityHelpSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * For every text view field in this class, the view found for that id must be an
   * AppCompatTextView; bind casts the lookup result on assignment, so any other class throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvBrzFsmOfclSite;

  @NonNull
  public final AppCompatTextView tvChatSprtTxt;

  @NonNull
  public final AppCompatTextView tvDiscussionLnk;

  @NonNull
  public final AppCompatTextView tvEmailSpprtCaptn;

  @NonNull
  public final AppCompatTextView tvFacebookLnk;

  @NonNull
  public final AppCompatTextView tvFllwUsOnFcbk;

  @NonNull
  public final AppCompatTextView tvHlpdskLnk;

  @NonNull
  public final AppCompatTextView tvKnwldgLnk;

  @NonNull
  public final AppCompatTextView tvMailLnk;

  @NonNull
  public final AppCompatTextView tvMssngrLink;

  @NonNull
  public final AppCompatTextView tvOnlnHlpdskTxt;

  @NonNull
  public final AppCompatTextView tvVdoHlpTutorials;

  @NonNull
  public final AppCompatTextView tvWhatsappNmbr;

  @NonNull
  public final AppCompatTextView tvYoutubeHelpLnk;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument. The parameter order must match the argument list at the return in bind, and because
   * fourteen arguments share one type, swapping two would still compile but bind the wrong views.
   */
  private ActivityHelpSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatTextView tvBrzFsmOfclSite, @NonNull AppCompatTextView tvChatSprtTxt,
      @NonNull AppCompatTextView tvDiscussionLnk, @NonNull AppCompatTextView tvEmailSpprtCaptn,
      @NonNull AppCompatTextView tvFacebookLnk, @NonNull AppCompatTextView tvFllwUsOnFcbk,
      @NonNull AppCompatTextView tvHlpdskLnk, @NonNull AppCompatTextView tvKnwldgLnk,
      @NonNull AppCompatTextView tvMailLnk, @NonNull AppCompatTextView tvMssngrLink,
      @NonNull AppCompatTextView tvOnlnHlpdskTxt, @NonNull AppCompatTextView tvVdoHlpTutorials,
      @NonNull AppCompatTextView tvWhatsappNmbr, @NonNull AppCompatTextView tvYoutubeHelpLnk) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvBrzFsmOfclSite = tvBrzFsmOfclSite;
    this.tvChatSprtTxt = tvChatSprtTxt;
    this.tvDiscussionLnk = tvDiscussionLnk;
    this.tvEmailSpprtCaptn = tvEmailSpprtCaptn;
    this.tvFacebookLnk = tvFacebookLnk;
    this.tvFllwUsOnFcbk = tvFllwUsOnFcbk;
    this.tvHlpdskLnk = tvHlpdskLnk;
    this.tvKnwldgLnk = tvKnwldgLnk;
    this.tvMailLnk = tvMailLnk;
    this.tvMssngrLink = tvMssngrLink;
    this.tvOnlnHlpdskTxt = tvOnlnHlpdskTxt;
    this.tvVdoHlpTutorials = tvVdoHlpTutorials;
    this.tvWhatsappNmbr = tvWhatsappNmbr;
    this.tvYoutubeHelpLnk = tvYoutubeHelpLnk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout with its declared type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent, so the root gets no container layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so the parent only sizes the
    // root's layout params; the addView call does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, so the constructor call is skipped.
    // The id variable is overwritten before each lookup, so after a break it still holds the id
    // that was not found.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_brz_fsm_ofcl_site;
      AppCompatTextView tvBrzFsmOfclSite = ViewBindings.findChildViewById(rootView, id);
      if (tvBrzFsmOfclSite == null) {
        break missingId;
      }

      id = R.id.tv_chat_sprt_txt;
      AppCompatTextView tvChatSprtTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSprtTxt == null) {
        break missingId;
      }

      id = R.id.tv_discussion_lnk;
      AppCompatTextView tvDiscussionLnk = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscussionLnk == null) {
        break missingId;
      }

      // This id mixes underscores and camel case, so the R field keeps that exact spelling and
      // must match the layout id character for character.
      id = R.id.tv_email_spprtCaptn;
      AppCompatTextView tvEmailSpprtCaptn = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSpprtCaptn == null) {
        break missingId;
      }

      id = R.id.tv_facebook_lnk;
      AppCompatTextView tvFacebookLnk = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookLnk == null) {
        break missingId;
      }

      id = R.id.tv_fllw_us_on_fcbk;
      AppCompatTextView tvFllwUsOnFcbk = ViewBindings.findChildViewById(rootView, id);
      if (tvFllwUsOnFcbk == null) {
        break missingId;
      }

      id = R.id.tv_hlpdsk_lnk;
      AppCompatTextView tvHlpdskLnk = ViewBindings.findChildViewById(rootView, id);
      if (tvHlpdskLnk == null) {
        break missingId;
      }

      id = R.id.tv_knwldg_lnk;
      AppCompatTextView tvKnwldgLnk = ViewBindings.findChildViewById(rootView, id);
      if (tvKnwldgLnk == null) {
        break missingId;
      }

      id = R.id.tv_mail_lnk;
      AppCompatTextView tvMailLnk = ViewBindings.findChildViewById(rootView, id);
      if (tvMailLnk == null) {
        break missingId;
      }

      id = R.id.tv_mssngr_link;
      AppCompatTextView tvMssngrLink = ViewBindings.findChildViewById(rootView, id);
      if (tvMssngrLink == null) {
        break missingId;
      }

      id = R.id.tv_onln_hlpdsk_txt;
      AppCompatTextView tvOnlnHlpdskTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlnHlpdskTxt == null) {
        break missingId;
      }

      id = R.id.tv_vdo_hlp_tutorials;
      AppCompatTextView tvVdoHlpTutorials = ViewBindings.findChildViewById(rootView, id);
      if (tvVdoHlpTutorials == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp_nmbr;
      AppCompatTextView tvWhatsappNmbr = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsappNmbr == null) {
        break missingId;
      }

      id = R.id.tv_youtube_help_lnk;
      AppCompatTextView tvYoutubeHelpLnk = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubeHelpLnk == null) {
        break missingId;
      }

      // Every local passed here has passed its null check, so the @NonNull fields hold; the root
      // is cast here because bind accepts any View.
      return new ActivityHelpSupportBinding((LinearLayout) rootView, btnBack, tvBrzFsmOfclSite,
          tvChatSprtTxt, tvDiscussionLnk, tvEmailSpprtCaptn, tvFacebookLnk, tvFllwUsOnFcbk,
          tvHlpdskLnk, tvKnwldgLnk, tvMailLnk, tvMssngrLink, tvOnlnHlpdskTxt, tvVdoHlpTutorials,
          tvWhatsappNmbr, tvYoutubeHelpLnk);
    }
    // This names the first missing id in lookup order, e.g. "com.caldevex:id/tv_mail_lnk"
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a binding with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
