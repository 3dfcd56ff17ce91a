/*
 * Maps the fragment_event_qr layout onto fields: an ad view, an all-day checkbox, title, location,
 * description, start and end date fields, a name field for the saved code, and the nested toolbar
 * binding. inflate creates the view tree detached and hands its root to bind. bind looks up each
 * child once and stores the results in final fields, so later reads cost no tree search. bind
 * fails with a NullPointerException naming the first id it cannot find.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentEventQrBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * The only non-text input on this screen; reading it gives a boolean through CheckBox.isChecked.
   */
  @NonNull
  public final CheckBox checkboxAllDay;

  @NonNull
  public final EditText inputDescription;

  /**
   * The start and end dates are plain EditText fields, so any date format comes from whoever reads
   * their text.
   */
  @NonNull
  public final EditText inputEndDate;

  @NonNull
  public final EditText inputLocation;

  @NonNull
  public final EditText inputStartDate;

  @NonNull
  public final EditText inputTitle;

  /**
   * The nested toolbar binding; its buttons are reached through this field.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final EditText qrCodeName;

  private FragmentEventQrBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull CheckBox checkboxAllDay, @NonNull EditText inputDescription,
      @NonNull EditText inputEndDate, @NonNull EditText inputLocation,
      @NonNull EditText inputStartDate, @NonNull EditText inputTitle,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull EditText qrCodeName) {
    this.rootView = rootView;
    this.adView = adView;
    this.checkboxAllDay = checkboxAllDay;
    this.inputDescription = inputDescription;
    this.inputEndDate = inputEndDate;
    this.inputLocation = inputLocation;
    this.inputStartDate = inputStartDate;
    this.inputTitle = inputTitle;
    this.layoutToolbar = layoutToolbar;
    this.qrCodeName = qrCodeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventQrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true; the later addView means the returned
    // root is the layout's own root. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventQrBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id left on the id that was not
    // found.
    missingId: {
      id = R.id.adView;
      // Checks run in alphabetical order of field name: adView, checkbox_all_day, the input_
      // fields, layout_toolbar, then qr_code_name. With several views missing, the earliest one in
      // that order is named.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.checkbox_all_day;
      CheckBox checkboxAllDay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAllDay == null) {
        break missingId;
      }

      id = R.id.input_description;
      EditText inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.input_end_date;
      EditText inputEndDate = ViewBindings.findChildViewById(rootView, id);
      if (inputEndDate == null) {
        break missingId;
      }

      id = R.id.input_location;
      EditText inputLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputLocation == null) {
        break missingId;
      }

      id = R.id.input_start_date;
      EditText inputStartDate = ViewBindings.findChildViewById(rootView, id);
      if (inputStartDate == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // LayoutToolbarBinding.bind checks the toolbar's own children, and throws from there if one
      // is absent.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.qr_code_name;
      EditText qrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new FragmentEventQrBinding((LinearLayout) rootView, adView, checkboxAllDay,
          inputDescription, inputEndDate, inputLocation, inputStartDate, inputTitle,
          binding_layoutToolbar, qrCodeName);
    }
    // Converts the numeric id into its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
