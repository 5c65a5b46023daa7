/*
 * Binds the newsarticle_activity layout to typed fields: a LinearLayout root, a WebView for the
 * article body and TextViews for the headline and posting date. Callers can either create the tree
 * here or bind one they already hold, and both routes go through bind. bind checks body, headline
 * and postedon in that order and builds the binding only after all three are found.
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

public final class NewsarticleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Body. */
  @NonNull
  public final WebView newsarticleActivityBody;

  /** Headline. */
  @NonNull
  public final TextView newsarticleActivityHeadline;

  /** Published. */
  @NonNull
  public final TextView newsarticleActivityPostedon;

  private NewsarticleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView newsarticleActivityBody, @NonNull TextView newsarticleActivityHeadline,
      @NonNull TextView newsarticleActivityPostedon) {
    this.rootView = rootView;
    this.newsarticleActivityBody = newsarticleActivityBody;
    this.newsarticleActivityHeadline = newsarticleActivityHeadline;
    this.newsarticleActivityPostedon = newsarticleActivityPostedon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsarticleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsarticleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent only because attachToParent is
    // false here. The addView below then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.newsarticle_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsarticleActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of lookups decides which view the error names when several are absent. With both
      // headline and postedon missing, the message names only the headline.
      id = R.id.newsarticle_activity_body;
      WebView newsarticleActivityBody = ViewBindings.findChildViewById(rootView, id);
      if (newsarticleActivityBody == null) {
        break missingId;
      }

      id = R.id.newsarticle_activity_headline;
      TextView newsarticleActivityHeadline = ViewBindings.findChildViewById(rootView, id);
      if (newsarticleActivityHeadline == null) {
        break missingId;
      }

      id = R.id.newsarticle_activity_postedon;
      TextView newsarticleActivityPostedon = ViewBindings.findChildViewById(rootView, id);
      if (newsarticleActivityPostedon == null) {
        break missingId;
      }

      return new NewsarticleActivityBinding((LinearLayout) rootView, newsarticleActivityBody,
          newsarticleActivityHeadline, newsarticleActivityPostedon);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
