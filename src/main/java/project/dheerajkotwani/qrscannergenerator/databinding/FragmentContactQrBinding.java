/*
 * Holds typed references to the views of the fragment_contact_qr layout: the root LinearLayout, an
 * ad view, seven contact text fields and the nested toolbar's own binding. inflate creates the
 * layout detached and attaches it by hand when asked. bind then finds each child by id once, so
 * later access does no search. If an id is missing, bind throws a NullPointerException naming that
 * id, so this class and the layout must list the same views.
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

public final class FragmentContactQrBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText inputAddress;

  @NonNull
  public final EditText inputCompany;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final EditText inputWebsite;

  /**
   * The included toolbar is held as its own binding, so its buttons are reached through
   * layoutToolbar rather than through this class.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  private FragmentContactQrBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull EditText inputAddress, @NonNull EditText inputCompany, @NonNull EditText inputEmail,
      @NonNull EditText inputName, @NonNull EditText inputPhone, @NonNull EditText inputTitle,
      @NonNull EditText inputWebsite, @NonNull LayoutToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.inputAddress = inputAddress;
    this.inputCompany = inputCompany;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.inputTitle = inputTitle;
    this.inputWebsite = inputWebsite;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the root returned is the
    // layout's own root rather than the parent. Passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_contact_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactQrBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that was not found,
    // and the code after the block reports it.
    missingId: {
      id = R.id.adView;
      // Lookups run in alphabetical order of field name, so when several views are absent, the
      // first absent one in that order is the one reported.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.input_address;
      EditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_company;
      EditText inputCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputCompany == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.input_website;
      EditText inputWebsite = ViewBindings.findChildViewById(rootView, id);
      if (inputWebsite == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding the toolbar checks the toolbar's own children as well, and a miss there throws
      // from LayoutToolbarBinding before this method continues.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentContactQrBinding((LinearLayout) rootView, adView, inputAddress,
          inputCompany, inputEmail, inputName, inputPhone, inputTitle, inputWebsite,
          binding_layoutToolbar);
    }
    // Turns the numeric id into its resource name, so the message names the view that is missing
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
