/*
 * Binds the sponsor_activity layout, whose root must be a LinearLayout, to four typed children: a
 * WebView, an ImageView, a TextView and a Button. inflate builds the tree and passes the root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind checks the children in a
 * fixed order and stops at the first one it cannot find, so no instance exists with a missing
 * view.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class SponsorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView sponsorActivityDescription;

  @NonNull
  public final ImageView sponsorActivityImage;

  @NonNull
  public final TextView sponsorActivityName;

  @NonNull
  public final Button sponsorActivityWebsite;

  private SponsorActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WebView sponsorActivityDescription, @NonNull ImageView sponsorActivityImage,
      @NonNull TextView sponsorActivityName, @NonNull Button sponsorActivityWebsite) {
    this.rootView = rootView;
    this.sponsorActivityDescription = sponsorActivityDescription;
    this.sponsorActivityImage = sponsorActivityImage;
    this.sponsorActivityName = sponsorActivityName;
    this.sponsorActivityWebsite = sponsorActivityWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the false argument keeps the inflater from
    // attaching the root, leaving that choice to attachToParent.
    View root = inflater.inflate(R.layout.sponsor_activity, parent, false);
    // With attachToParent true, the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every break out of this labeled block skips the return and lands on the exception below.
    // Only a run in which all four lookups succeed reaches the constructor.
    missingId: {
      id = R.id.sponsor_activity_description;
      WebView sponsorActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (sponsorActivityDescription == null) {
        break missingId;
      }

      id = R.id.sponsor_activity_image;
      ImageView sponsorActivityImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorActivityImage == null) {
        break missingId;
      }

      id = R.id.sponsor_activity_name;
      TextView sponsorActivityName = ViewBindings.findChildViewById(rootView, id);
      if (sponsorActivityName == null) {
        break missingId;
      }

      id = R.id.sponsor_activity_website;
      Button sponsorActivityWebsite = ViewBindings.findChildViewById(rootView, id);
      if (sponsorActivityWebsite == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a missing view is reported ahead of a
      // root of the wrong type.
      return new SponsorActivityBinding((LinearLayout) rootView, sponsorActivityDescription,
          sponsorActivityImage, sponsorActivityName, sponsorActivityWebsite);
    }
    // For example, if the name and the website button are both absent, the name step breaks out
    // first, so the message gives the sponsor_activity_name id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
