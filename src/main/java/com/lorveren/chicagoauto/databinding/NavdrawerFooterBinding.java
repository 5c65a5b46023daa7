/*
 * Gives typed access to a drawer footer layout: a LinearLayout root with an ImageView and a
 * TextView. The inflate overloads create the tree and call bind, which finds the logo and then the
 * version text by id, throwing with the resource name of the first missing id.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class NavdrawerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navdrawerFooterLogo;

  @NonNull
  public final TextView navdrawerFooterVersionText;

  /**
   * Private; bind supplies the two views only after both lookups succeed.
   */
  private NavdrawerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navdrawerFooterLogo,
      @NonNull TextView navdrawerFooterVersionText) {
    this.rootView = rootView;
    this.navdrawerFooterLogo = navdrawerFooterLogo;
    this.navdrawerFooterVersionText = navdrawerFooterVersionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavdrawerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavdrawerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches when requested and fails with
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.navdrawer_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavdrawerFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.navdrawer_footer_logo;
      ImageView navdrawerFooterLogo = ViewBindings.findChildViewById(rootView, id);
      if (navdrawerFooterLogo == null) {
        break missingId;
      }

      id = R.id.navdrawer_footer_version_text;
      // Checked only after the logo lookup succeeds, so a missing logo is reported even when this
      // view is also absent.
      TextView navdrawerFooterVersionText = ViewBindings.findChildViewById(rootView, id);
      if (navdrawerFooterVersionText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new NavdrawerFooterBinding((LinearLayout) rootView, navdrawerFooterLogo,
          navdrawerFooterVersionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
