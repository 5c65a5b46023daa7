/*
 * Binds the fragment_message_center layout, a RecyclerView and a TextView under a FrameLayout
 * root, to final fields. The inflate methods inflate the layout detached, optionally add it to a
 * parent, and hand it to bind. bind looks up both children by ID and throws, naming the first one
 * it cannot find.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentMessageCenterRecyclerView;

  @NonNull
  public final TextView noMsgsTxt;

  private FragmentMessageCenterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fragmentMessageCenterRecyclerView, @NonNull TextView noMsgsTxt) {
    this.rootView = rootView;
    this.fragmentMessageCenterRecyclerView = fragmentMessageCenterRecyclerView;
    this.noMsgsTxt = noMsgsTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below. If attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is checked first, so when both views are missing the error names
    // fragment_message_center_recycler_view.
    missingId: {
      id = R.id.fragment_message_center_recycler_view;
      RecyclerView fragmentMessageCenterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageCenterRecyclerView == null) {
        break missingId;
      }

      id = R.id.noMsgsTxt;
      TextView noMsgsTxt = ViewBindings.findChildViewById(rootView, id);
      if (noMsgsTxt == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMessageCenterBinding((FrameLayout) rootView,
          fragmentMessageCenterRecyclerView, noMsgsTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
