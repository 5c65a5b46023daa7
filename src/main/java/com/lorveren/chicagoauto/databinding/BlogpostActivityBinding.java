/*
 * Binds the blogpost_activity layout: author and headline TextViews and a WebView for the body.
 * inflate creates the view tree and passes the root to bind. bind requires all three children and
 * throws on the first it cannot find, and the private constructor then stores them with the root.
 * The binding only references views; loading content into the WebView is left to the caller.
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

public final class BlogpostActivityBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout root, and bind casts to it only after the three lookups
   * pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blogpostActivityAuthor;

  /**
   * Only the reference is bound here; bind sets no WebView settings and loads nothing.
   */
  @NonNull
  public final WebView blogpostActivityBody;

  @NonNull
  public final TextView blogpostActivityHeadline;

  private BlogpostActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blogpostActivityAuthor, @NonNull WebView blogpostActivityBody,
      @NonNull TextView blogpostActivityHeadline) {
    this.rootView = rootView;
    this.blogpostActivityAuthor = blogpostActivityAuthor;
    this.blogpostActivityBody = blogpostActivityBody;
    this.blogpostActivityHeadline = blogpostActivityHeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogpostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogpostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blogpost_activity, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent with a null parent throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogpostActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The author is looked up first, then the body, then the headline. So a layout missing the
    // body but not the author reports blogpost_activity_body.
    missingId: {
      id = R.id.blogpost_activity_author;
      TextView blogpostActivityAuthor = ViewBindings.findChildViewById(rootView, id);
      if (blogpostActivityAuthor == null) {
        break missingId;
      }

      id = R.id.blogpost_activity_body;
      WebView blogpostActivityBody = ViewBindings.findChildViewById(rootView, id);
      if (blogpostActivityBody == null) {
        break missingId;
      }

      id = R.id.blogpost_activity_headline;
      TextView blogpostActivityHeadline = ViewBindings.findChildViewById(rootView, id);
      if (blogpostActivityHeadline == null) {
        break missingId;
      }

      return new BlogpostActivityBinding((LinearLayout) rootView, blogpostActivityAuthor,
          blogpostActivityBody, blogpostActivityHeadline);
    }
    // The last id tried is turned into its resource name and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
