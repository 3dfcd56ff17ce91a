/*
 * Gives typed access to the twenty views of the scanner layout, including the camera PreviewView,
 * the zoom controls and the bottom bar options. inflate builds the view tree and always finishes
 * in bind. bind checks each id in a fixed order and constructs the binding only once all of them
 * are found. A missing id ends the search at once and raises a NullPointerException carrying that
 * id's resource name, so a caller never gets a binding with a null field. Fields are final and
 * public for direct use; only the root stays private behind getRoot.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView iconFlash;

  @NonNull
  public final ImageView iconSelectImage;

  @NonNull
  public final ImageView imageCreate;

  @NonNull
  public final ImageView imageHistory;

  @NonNull
  public final ImageView imageSettings;

  @NonNull
  public final CardView layoutBottomBar;

  @NonNull
  public final LinearLayout layoutRightOptions;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final LinearLayout optionCreate;

  @NonNull
  public final LinearLayout optionHistory;

  @NonNull
  public final LinearLayout optionSettings;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView qrFrame;

  @NonNull
  public final TextView textCreate;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView textSettings;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  @NonNull
  public final SeekBar zoomSeekbar;

  private FragmentScannerBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageView iconFlash, @NonNull ImageView iconSelectImage,
      @NonNull ImageView imageCreate, @NonNull ImageView imageHistory,
      @NonNull ImageView imageSettings, @NonNull CardView layoutBottomBar,
      @NonNull LinearLayout layoutRightOptions, @NonNull LinearLayout layoutSeekbar,
      @NonNull LinearLayout optionCreate, @NonNull LinearLayout optionHistory,
      @NonNull LinearLayout optionSettings, @NonNull PreviewView previewView,
      @NonNull ImageView qrFrame, @NonNull TextView textCreate, @NonNull TextView textHistory,
      @NonNull TextView textSettings, @NonNull ImageView zoomIn, @NonNull ImageView zoomOut,
      @NonNull SeekBar zoomSeekbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.iconFlash = iconFlash;
    this.iconSelectImage = iconSelectImage;
    this.imageCreate = imageCreate;
    this.imageHistory = imageHistory;
    this.imageSettings = imageSettings;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutRightOptions = layoutRightOptions;
    this.layoutSeekbar = layoutSeekbar;
    this.optionCreate = optionCreate;
    this.optionHistory = optionHistory;
    this.optionSettings = optionSettings;
    this.previewView = previewView;
    this.qrFrame = qrFrame;
    this.textCreate = textCreate;
    this.textHistory = textHistory;
    this.textSettings = textSettings;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
    this.zoomSeekbar = zoomSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach; the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater only uses the parent to build
    // the root's layout params. The addView below does the attaching, which keeps the root from
    // being added twice.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.icon_flash;
      ImageView iconFlash = ViewBindings.findChildViewById(rootView, id);
      if (iconFlash == null) {
        break missingId;
      }

      id = R.id.icon_select_image;
      ImageView iconSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectImage == null) {
        break missingId;
      }

      id = R.id.image_create;
      ImageView imageCreate = ViewBindings.findChildViewById(rootView, id);
      if (imageCreate == null) {
        break missingId;
      }

      id = R.id.image_history;
      ImageView imageHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageHistory == null) {
        break missingId;
      }

      id = R.id.image_settings;
      ImageView imageSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSettings == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      CardView layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_right_options;
      LinearLayout layoutRightOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightOptions == null) {
        break missingId;
      }

      id = R.id.layout_seekbar;
      LinearLayout layoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbar == null) {
        break missingId;
      }

      id = R.id.option_create;
      LinearLayout optionCreate = ViewBindings.findChildViewById(rootView, id);
      if (optionCreate == null) {
        break missingId;
      }

      id = R.id.option_history;
      LinearLayout optionHistory = ViewBindings.findChildViewById(rootView, id);
      if (optionHistory == null) {
        break missingId;
      }

      id = R.id.option_settings;
      LinearLayout optionSettings = ViewBindings.findChildViewById(rootView, id);
      if (optionSettings == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // The local's declared type sets the cast applied to the lookup result. A view with this id
      // but of another class throws ClassCastException here instead of the missing-view error.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qr_frame;
      ImageView qrFrame = ViewBindings.findChildViewById(rootView, id);
      if (qrFrame == null) {
        break missingId;
      }

      id = R.id.text_create;
      TextView textCreate = ViewBindings.findChildViewById(rootView, id);
      if (textCreate == null) {
        break missingId;
      }

      id = R.id.text_history;
      TextView textHistory = ViewBindings.findChildViewById(rootView, id);
      if (textHistory == null) {
        break missingId;
      }

      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      id = R.id.zoom_seekbar;
      SeekBar zoomSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The root cast throws ClassCastException if
      // the passed view is not a ConstraintLayout.
      return new FragmentScannerBinding((ConstraintLayout) rootView, adView, iconFlash,
          iconSelectImage, imageCreate, imageHistory, imageSettings, layoutBottomBar,
          layoutRightOptions, layoutSeekbar, optionCreate, optionHistory, optionSettings,
          previewView, qrFrame, textCreate, textHistory, textSettings, zoomIn, zoomOut, zoomSeekbar);
    }
    // Turns the numeric id into its full resource name for the message. For example, if zoom_out
    // is missing, the search stops after zoom_in with id set to R.id.zoom_out, zoom_seekbar is
    // never looked up, and the message names zoom_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
