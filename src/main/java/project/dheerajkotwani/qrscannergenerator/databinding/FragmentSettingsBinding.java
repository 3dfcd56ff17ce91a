/*
 * Binds the settings layout's views, including four SwitchMaterial toggles, the link rows and the
 * included toolbar, to typed final fields. Both inflate overloads end in bind, which looks up the
 * twelve required views in a fixed order and hands them to the private constructor. The first
 * missing id stops the search and throws a NullPointerException with that id's resource name. The
 * root is a LinearLayout and is exposed only through getRoot.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final SwitchMaterial beepToggle;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchMaterial toggleCopyToClipboard;

  @NonNull
  public final SwitchMaterial toggleWebsiteRedirect;

  @NonNull
  public final SwitchMaterial vibrateToggle;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull SwitchMaterial beepToggle, @NonNull LinearLayout feedbackLayout,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull LinearLayout privacyPolicy,
      @NonNull LinearLayout rateLayout, @NonNull LinearLayout shareLayout,
      @NonNull TextView textAppVersion, @NonNull TextView title,
      @NonNull SwitchMaterial toggleCopyToClipboard,
      @NonNull SwitchMaterial toggleWebsiteRedirect, @NonNull SwitchMaterial vibrateToggle) {
    this.rootView = rootView;
    this.adView = adView;
    this.beepToggle = beepToggle;
    this.feedbackLayout = feedbackLayout;
    this.layoutToolbar = layoutToolbar;
    this.privacyPolicy = privacyPolicy;
    this.rateLayout = rateLayout;
    this.shareLayout = shareLayout;
    this.textAppVersion = textAppVersion;
    this.title = title;
    this.toggleCopyToClipboard = toggleCopyToClipboard;
    this.toggleWebsiteRedirect = toggleWebsiteRedirect;
    this.vibrateToggle = vibrateToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent layout params, and the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here. The parent only supplies layout params, and the addView
    // below attaches the root once when asked.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.beep_toggle;
      SwitchMaterial beepToggle = ViewBindings.findChildViewById(rootView, id);
      if (beepToggle == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Taken as a plain View and passed to LayoutToolbarBinding.bind; the resulting binding is
      // what the constructor receives.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.text_app_version;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_copy_to_clipboard;
      SwitchMaterial toggleCopyToClipboard = ViewBindings.findChildViewById(rootView, id);
      if (toggleCopyToClipboard == null) {
        break missingId;
      }

      id = R.id.toggle_website_redirect;
      SwitchMaterial toggleWebsiteRedirect = ViewBindings.findChildViewById(rootView, id);
      if (toggleWebsiteRedirect == null) {
        break missingId;
      }

      id = R.id.vibrate_toggle;
      SwitchMaterial vibrateToggle = ViewBindings.findChildViewById(rootView, id);
      if (vibrateToggle == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeed. A root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, adView, beepToggle, feedbackLayout,
          binding_layoutToolbar, privacyPolicy, rateLayout, shareLayout, textAppVersion, title,
          toggleCopyToClipboard, toggleWebsiteRedirect, vibrateToggle);
    }
    // id holds the first id not found. For example, with privacy_policy missing, the search stops
    // after the toolbar, the views after it are not checked, and the message gives
    // privacy_policy's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
