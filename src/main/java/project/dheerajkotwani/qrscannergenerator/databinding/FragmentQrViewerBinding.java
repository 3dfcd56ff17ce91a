/*
 * Holds typed references to the views of the QR viewer layout, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads end in bind, which finds each
 * required view under the root, wraps the included toolbar in its own binding, and passes
 * everything to the private constructor. The first id that is not found stops the lookup and
 * raises a NullPointerException naming that id, so a returned binding has every field set. All
 * fields are final and set once, and getRoot returns the same root each time.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentQrViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final CardView cardPrint;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final CardView cardShare;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ConstraintLayout qrActions;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView qrInfoText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textQrType;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private FragmentQrViewerBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull CardView cardPrint, @NonNull CardView cardSave, @NonNull CardView cardShare,
      @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull ConstraintLayout qrActions,
      @NonNull ImageView qrImage, @NonNull TextView qrInfoText, @NonNull ScrollView scrollView,
      @NonNull TextView textQrType, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.adView = adView;
    this.cardPrint = cardPrint;
    this.cardSave = cardSave;
    this.cardShare = cardShare;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.layoutToolbar = layoutToolbar;
    this.qrActions = qrActions;
    this.qrImage = qrImage;
    this.qrInfoText = qrInfoText;
    this.scrollView = scrollView;
    this.textQrType = textQrType;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params can be built from it.
    // Attaching is always false here and is done by addView below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_qr_viewer, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrViewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest one
      // in this sequence is reported.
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

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View because the include's root is handed to LayoutToolbarBinding.bind,
      // and that result, not this view, goes to the constructor.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.qr_actions;
      ConstraintLayout qrActions = ViewBindings.findChildViewById(rootView, id);
      if (qrActions == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qr_info_text;
      TextView qrInfoText = ViewBindings.findChildViewById(rootView, id);
      if (qrInfoText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_qr_type;
      TextView textQrType = ViewBindings.findChildViewById(rootView, id);
      if (textQrType == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // passed root is not a ConstraintLayout.
      return new FragmentQrViewerBinding((ConstraintLayout) rootView, adView, cardPrint, cardSave,
          cardShare, cardView, contentLayout, binding_layoutToolbar, qrActions, qrImage, qrInfoText,
          scrollView, textQrType, title1, title2);
    }
    // Here id still holds the first id that was not found. For example, if card_save is absent,
    // the lookups stop right after card_print, the later views are never searched, and the message
    // ends with the full resource name of card_save in package:id/card_save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
