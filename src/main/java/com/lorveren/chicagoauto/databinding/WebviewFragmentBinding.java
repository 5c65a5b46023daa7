/*
 * Binds the webview_fragment layout, a LinearLayout root holding one required WebView. inflate
 * creates the tree and calls bind, which returns the binding only if that WebView is found beneath
 * the root.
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

public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webviewFragmentWebview;

  private WebviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webviewFragmentWebview) {
    this.rootView = rootView;
    this.webviewFragmentWebview = webviewFragmentWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView below runs only for a true flag, and throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.webview_fragment_webview;
      // A view with this id that is not a WebView fails with ClassCastException on assignment
      // instead of breaking out.
      WebView webviewFragmentWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewFragmentWebview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new WebviewFragmentBinding((LinearLayout) rootView, webviewFragmentWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
