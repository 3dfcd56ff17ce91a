/*
 * Binds the fragment_create_qr_chooser layout: a root LinearLayout holding an ad view, the shared
 * toolbar and a RecyclerView. inflate creates the layout and passes its root to bind, which finds
 * each child once and wraps them in one immutable object. Any missing child ends bind with a
 * NullPointerException that names the missing id.
 */
package project.dheerajkotwani.qrscannergenerator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import project.dheerajkotwani.qrscannergenerator.R;

public final class FragmentCreateQrChooserBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * The nested toolbar binding, built inside bind from the included toolbar view.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCreateQrChooserBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adView = adView;
    this.layoutToolbar = layoutToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateQrChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the layout is created detached and its root's layout_ attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateQrChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case, then added by hand, so the root returned is the layout's
    // root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_create_qr_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateQrChooserBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the last lookup tried, which is the one that
    // failed.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is bound before recycler_view is looked up, so a fault inside the toolbar is
      // reported even if the RecyclerView is also missing.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root view type throws a
      // ClassCastException.
      return new FragmentCreateQrChooserBinding((LinearLayout) rootView, adView,
          binding_layoutToolbar, recyclerView);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
