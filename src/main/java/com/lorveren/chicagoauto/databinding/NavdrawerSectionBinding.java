/*
 * Wraps the nav drawer section layout, a RelativeLayout with one label TextView, in typed fields.
 * Both inflate overloads build the view tree and hand it to bind, which looks the label up by id
 * and throws if it is missing, so any instance it returns holds a non-null label.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

/** Section in the nav menu drawer. */
public final class NavdrawerSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /** Title of the section. */
  @NonNull
  public final TextView navmenusectionLabel;

  private NavdrawerSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView navmenusectionLabel) {
    this.rootView = rootView;
    this.navmenusectionLabel = navmenusectionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavdrawerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavdrawerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater take layout params from the parent but
    // still return the layout's own root. Attaching is then done by hand with addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.navdrawer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavdrawerSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.navmenusection_label;
      TextView navmenusectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (navmenusectionLabel == null) {
        break missingId;
      }

      return new NavdrawerSectionBinding((RelativeLayout) rootView, navmenusectionLabel);
    }
    // Reached only through the break; id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
