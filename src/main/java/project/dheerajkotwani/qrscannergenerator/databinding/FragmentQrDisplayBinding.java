/*
 * Keeps typed, final references to the views of the fragment_qr_display layout so that callers
 * reach the QR image, its caption, the print/save/share cards, the ad view and the toolbar without
 * repeated lookups. A caller either calls inflate, which inflates the layout and hands the result
 * to bind, or passes an already inflated root straight to bind. bind looks up every required child
 * by id and builds the object only when all of them are found. The toolbar is wrapped through
 * LayoutToolbarBinding.bind, so that layout's own required ids are checked as well.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentQrDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final CardView cardPrint;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final CardView cardShare;

  /**
   * Holds the nested toolbar binding rather than a raw view, so the toolbar's left and right
   * buttons are reached as layoutToolbar.leftButton and layoutToolbar.rightButton.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView qrText;

  private FragmentQrDisplayBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull CardView cardPrint, @NonNull CardView cardSave, @NonNull CardView cardShare,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull ImageView qrImage,
      @NonNull TextView qrText) {
    this.rootView = rootView;
    this.adView = adView;
    this.cardPrint = cardPrint;
    this.cardSave = cardSave;
    this.cardShare = cardShare;
    this.layoutToolbar = layoutToolbar;
    this.qrImage = qrImage;
    this.qrText = qrText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's top LinearLayout. A fragment hands this view back as its content.
    return rootView;
  }

  @NonNull
  public static FragmentQrDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards with addView. When
    // attaching, LayoutInflater returns the parent rather than the layout's root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.fragment_qr_display, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrDisplayBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was not found.
    int id;
    // Any missing view breaks out of this labelled block to the throw below. A successful lookup
    // of every view returns from inside the block.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.card_print;
      CardView cardPrint = ViewBindings.findChildViewById(rootView, id);
      if (cardPrint == null) {
        break missingId;
      }

      id = R.id.card_save;
      CardView cardSave = ViewBindings.findChildViewById(rootView, id);
      if (cardSave == null) {
        break missingId;
      }

      id = R.id.card_share;
      CardView cardShare = ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind throws its own exception if one of the toolbar's children is missing.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qr_text;
      TextView qrText = ViewBindings.findChildViewById(rootView, id);
      if (qrText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new FragmentQrDisplayBinding((LinearLayout) rootView, adView, cardPrint, cardSave,
          cardShare, binding_layoutToolbar, qrImage, qrText);
    }
    // The message carries the full resource name of the first missing id in lookup order, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
