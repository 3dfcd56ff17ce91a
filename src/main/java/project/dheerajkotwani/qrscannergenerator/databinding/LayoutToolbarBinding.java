/*
 * Binds the layout_toolbar layout: two clickable LinearLayout buttons, each with an icon and a
 * text, under a FrameLayout root. The fragment bindings do not inflate it themselves. They find
 * the included toolbar view by id and call bind on it, so a layout that includes the toolbar fails
 * to bind if any of these six children is absent. Tests reach the buttons by id: left_button goes
 * back a screen, right_button submits or finishes.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import project.dheerajkotwani.qrscannergenerator.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Left button container. Clicks go to this LinearLayout, not to the icon or text inside it.
   */
  @NonNull
  public final LinearLayout leftButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  /**
   * Right button container. On the create screens it submits; on the display screen it returns to
   * the scanner, as CreateQrTest shows.
   */
  @NonNull
  public final LinearLayout rightButton;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout leftButton,
      @NonNull ImageView leftIcon, @NonNull TextView leftText, @NonNull LinearLayout rightButton,
      @NonNull ImageView rightIcon, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightButton = rightButton;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the toolbar's FrameLayout root, which is the view the including layout shows.
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the value handed to bind is the toolbar's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup, so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.left_button;
      LinearLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_button;
      LinearLayout rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout. Other bindings pass the included view here, which
      // therefore must be this layout's FrameLayout.
      return new LayoutToolbarBinding((FrameLayout) rootView, leftButton, leftIcon, leftText,
          rightButton, rightIcon, rightText);
    }
    // Reports only the first missing id, in the order left_button, left_icon, left_text,
    // right_button, right_icon, right_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
