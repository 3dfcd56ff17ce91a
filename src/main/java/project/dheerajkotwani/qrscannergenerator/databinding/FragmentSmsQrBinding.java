/*
 * Binds the SMS QR form's views, namely the phone, message and name inputs, the title texts, the
 * ad view and the included toolbar, to typed final fields. inflate builds the layout and passes
 * its root to bind. bind looks up the nine required views in order, wraps the toolbar in its own
 * binding, and throws a NullPointerException naming the first id it cannot find.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentSmsQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final EditText qrCodeName;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  private FragmentSmsQrBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull EditText inputMessage, @NonNull EditText inputPhone,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull EditText qrCodeName,
      @NonNull TextView textTitle, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3) {
    this.rootView = rootView;
    this.adView = adView;
    this.inputMessage = inputMessage;
    this.inputPhone = inputPhone;
    this.layoutToolbar = layoutToolbar;
    this.qrCodeName = qrCodeName;
    this.textTitle = textTitle;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only supplies layout params, and addView below
    // attaches the root once.
    View root = inflater.inflate(R.layout.fragment_sms_qr, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsQrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.input_message;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Taken as a plain View and wrapped by LayoutToolbarBinding.bind before the constructor
      // call.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.qr_code_name;
      EditText qrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSmsQrBinding((LinearLayout) rootView, adView, inputMessage, inputPhone,
          binding_layoutToolbar, qrCodeName, textTitle, title1, title2, title3);
    }
    // For example, if input_phone is missing, the search stops after input_message and the message
    // names input_phone's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
