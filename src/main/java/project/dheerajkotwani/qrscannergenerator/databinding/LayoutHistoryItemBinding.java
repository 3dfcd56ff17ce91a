/*
 * Binds one history row of the layout_history_item layout: a type icon, the saved name, a
 * creation-time label and a delete icon, all under a ConstraintLayout root. inflate produces the
 * row detached and passes it to bind, which resolves each child by id and returns the binding or
 * throws naming the first id not found.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import project.dheerajkotwani.qrscannergenerator.R;

public final class LayoutHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Delete icon of the row. Its click handling is set by whoever holds this binding.
   */
  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final TextView qrCodeName;

  /**
   * Creation-time label. DateTimeUtil.convertToHHMMDDMMYY formats epoch milliseconds into text of
   * this kind, and returns null if formatting fails.
   */
  @NonNull
  public final TextView qrCreatedAt;

  @NonNull
  public final ImageView qrIcon;

  private LayoutHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconDelete, @NonNull TextView qrCodeName, @NonNull TextView qrCreatedAt,
      @NonNull ImageView qrIcon) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.qrCodeName = qrCodeName;
    this.qrCreatedAt = qrCreatedAt;
    this.qrIcon = qrIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Unlike the fragment bindings, the root here is a ConstraintLayout, so getRoot is typed
    // accordingly.
    return rootView;
  }

  @NonNull
  public static LayoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row's own root.
    View root = inflater.inflate(R.layout.layout_history_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block routes every failed lookup to the single throw after it.
    missingId: {
      id = R.id.icon_delete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.qr_code_name;
      TextView qrCodeName = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeName == null) {
        break missingId;
      }

      id = R.id.qr_created_at;
      TextView qrCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (qrCreatedAt == null) {
        break missingId;
      }

      id = R.id.qr_icon;
      ImageView qrIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrIcon == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast needs a ConstraintLayout root.
      return new LayoutHistoryItemBinding((ConstraintLayout) rootView, iconDelete, qrCodeName,
          qrCreatedAt, qrIcon);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
