/*
 * Gives typed access to the nbcarticle_activity layout: a LinearLayout root holding a WebView for
 * the body and TextViews for the publish date and headline. The inflate overloads build that
 * layout and pass its root to bind, which can also wrap a tree inflated elsewhere. bind resolves
 * the three views in a fixed order and returns a binding only when all are found, so each public
 * field is non-null.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class NbcarticleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Body. */
  @NonNull
  public final WebView nbcarticleActivityDescription;

  /** Published. */
  @NonNull
  public final TextView nbcarticleActivityPubdate;

  /** Headline. */
  @NonNull
  public final TextView nbcarticleActivityTitle;

  private NbcarticleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView nbcarticleActivityDescription, @NonNull TextView nbcarticleActivityPubdate,
      @NonNull TextView nbcarticleActivityTitle) {
    this.rootView = rootView;
    this.nbcarticleActivityDescription = nbcarticleActivityDescription;
    this.nbcarticleActivityPubdate = nbcarticleActivityPubdate;
    this.nbcarticleActivityTitle = nbcarticleActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbcarticleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbcarticleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nbcarticle_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbcarticleActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step writes id before its lookup so that, on a break, id names the view that was not
      // found. For example, if pubdate is absent, the description lookup succeeds, id becomes
      // nbcarticle_activity_pubdate and the title lookup never runs.
      id = R.id.nbcarticle_activity_description;
      WebView nbcarticleActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (nbcarticleActivityDescription == null) {
        break missingId;
      }

      id = R.id.nbcarticle_activity_pubdate;
      TextView nbcarticleActivityPubdate = ViewBindings.findChildViewById(rootView, id);
      if (nbcarticleActivityPubdate == null) {
        break missingId;
      }

      id = R.id.nbcarticle_activity_title;
      TextView nbcarticleActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (nbcarticleActivityTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new NbcarticleActivityBinding((LinearLayout) rootView, nbcarticleActivityDescription,
          nbcarticleActivityPubdate, nbcarticleActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
