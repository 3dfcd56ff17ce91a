/*
 * Gives typed access to the fragment_phone_qr layout: an ad view, a phone field, a name field for
 * the saved code, and the nested toolbar binding. inflate builds the view tree detached and hands
 * its root to bind. bind finds each child once, in alphabetical order of field name, and stores
 * the results in final fields. The first child it cannot find ends bind with a
 * NullPointerException naming that id.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentPhoneQrBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Holds the number as raw text; this class does no formatting or validation.
   */
  @NonNull
  public final EditText inputPhone;

  /**
   * The included toolbar wrapped in its own binding; its buttons are reached through this field.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final EditText qrCodeName;

  private FragmentPhoneQrBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull EditText inputPhone, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull EditText qrCodeName) {
    this.rootView = rootView;
    this.adView = adView;
    this.inputPhone = inputPhone;
    this.layoutToolbar = layoutToolbar;
    this.qrCodeName = qrCodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, then added by hand, so the returned root is always
    // the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneQrBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.adView;
      // With both adView and input_phone missing, adView is reported, because it is checked first.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Also checks the toolbar's children, and throws from LayoutToolbarBinding if one is
      // missing, before qr_code_name is examined.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.qr_code_name;
      EditText qrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeName == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws a ClassCastException.
      return new FragmentPhoneQrBinding((LinearLayout) rootView, adView, inputPhone,
          binding_layoutToolbar, qrCodeName);
    }
    // Resolves the numeric id to its resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
