/*
 * Binds the fragment_best_of_show layout, which is a RelativeLayout root holding a RecyclerView
 * and a submit Button, and exposes the two views as final fields so callers avoid repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves each
 * child id once and throws if one is absent, and it can also be used on a tree that is already
 * inflated. getRoot returns the same root the fields were found under.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentBestOfShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentBestOfShowRecyclerView;

  @NonNull
  public final Button fragmentBestOfShowSubmitButton;

  private FragmentBestOfShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentBestOfShowRecyclerView,
      @NonNull Button fragmentBestOfShowSubmitButton) {
    this.rootView = rootView;
    this.fragmentBestOfShowRecyclerView = fragmentBestOfShowRecyclerView;
    this.fragmentBestOfShowSubmitButton = fragmentBestOfShowSubmitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBestOfShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestOfShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can size the root's layout params to it. Attaching is
    // done separately so the inflated root, not the parent, reaches bind, which means parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_best_of_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestOfShowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view not found; if only
    // the RecyclerView exists, it holds the submit button id.
    missingId: {
      id = R.id.fragment_best_of_show_recycler_view;
      RecyclerView fragmentBestOfShowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_submit_button;
      Button fragmentBestOfShowSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowSubmitButton == null) {
        break missingId;
      }

      return new FragmentBestOfShowBinding((RelativeLayout) rootView,
          fragmentBestOfShowRecyclerView, fragmentBestOfShowSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
