/*
 * Binds the fragment_wifi_qr layout: fields for the network name and password, a Spinner for the
 * encryption type, a name field, an ad view and the shared toolbar. inflate creates the view tree
 * and forwards its root to bind, which looks up each child by id and throws on the first one that
 * is absent. The toolbar include is wrapped by LayoutToolbarBinding.bind, so its children must
 * also be present.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentWifiQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Password field. CreateQrTest expects it to become GONE when spinner position 2 (no password)
   * is chosen, and to stay visible at positions 0 and 1.
   */
  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputSsid;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final EditText qrCodeName;

  /**
   * Encryption choice. CreateQrTest maps positions 0, 1 and 2 to T:WPA, T:WEP and T:nopass in the
   * encoded string.
   */
  @NonNull
  public final Spinner wifiTypeSpinner;

  private FragmentWifiQrBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull EditText inputPassword, @NonNull EditText inputSsid,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull EditText qrCodeName,
      @NonNull Spinner wifiTypeSpinner) {
    this.rootView = rootView;
    this.adView = adView;
    this.inputPassword = inputPassword;
    this.inputSsid = inputSsid;
    this.layoutToolbar = layoutToolbar;
    this.qrCodeName = qrCodeName;
    this.wifiTypeSpinner = wifiTypeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top LinearLayout of the layout.
    return rootView;
  }

  @NonNull
  public static FragmentWifiQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_wifi_qr, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiQrBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. After a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_ssid;
      EditText inputSsid = ViewBindings.findChildViewById(rootView, id);
      if (inputSsid == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar's own bind throws if any of left_button, left_icon, left_text, right_button,
      // right_icon or right_text is missing.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.qr_code_name;
      EditText qrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeName == null) {
        break missingId;
      }

      // The spinner is checked last. A layout missing both it and an earlier view reports the
      // earlier one.
      id = R.id.wifi_type_spinner;
      Spinner wifiTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (wifiTypeSpinner == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The cast requires the root to be a LinearLayout.
      return new FragmentWifiQrBinding((LinearLayout) rootView, adView, inputPassword, inputSsid,
          binding_layoutToolbar, qrCodeName, wifiTypeSpinner);
    }
    // Builds the message from the resource name of the id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
