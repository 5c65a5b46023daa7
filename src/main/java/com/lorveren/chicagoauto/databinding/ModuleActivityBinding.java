/*
 * Gives typed access to a layout whose LinearLayout root holds a WebView. Both inflate overloads
 * finish in bind, which requires that WebView by id and otherwise throws a NullPointerException
 * carrying its resource name.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class ModuleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by the private constructor from the view bind found, so it is never null.
   */
  @NonNull
  public final WebView moduleActivityHtml;

  private ModuleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView moduleActivityHtml) {
    this.rootView = rootView;
    this.moduleActivityHtml = moduleActivityHtml;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.module_activity_html;
      // The lookup returns null when no matching child is found, which sends control past the
      // block to the throw.
      WebView moduleActivityHtml = ViewBindings.findChildViewById(rootView, id);
      if (moduleActivityHtml == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ModuleActivityBinding((LinearLayout) rootView, moduleActivityHtml);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
