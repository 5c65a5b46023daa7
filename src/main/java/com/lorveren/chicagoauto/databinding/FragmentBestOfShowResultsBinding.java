/*
 * Binds the fragment_best_of_show_results layout, a LinearLayout root with one RecyclerView
 * exposed as a final field. inflate creates the view tree and passes it to bind, which looks the
 * RecyclerView up once and throws a NullPointerException naming its id if the layout lacks it.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentBestOfShowResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentBestOfShowResultsRecyclerView;

  private FragmentBestOfShowResultsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentBestOfShowResultsRecyclerView) {
    this.rootView = rootView;
    this.fragmentBestOfShowResultsRecyclerView = fragmentBestOfShowResultsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBestOfShowResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestOfShowResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater use the parent for layout
    // params. addView then attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_best_of_show_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestOfShowResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_best_of_show_results_recycler_view;
      RecyclerView fragmentBestOfShowResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowResultsRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; a view tree with a different root type fails the
      // cast even when the RecyclerView is present.
      return new FragmentBestOfShowResultsBinding((LinearLayout) rootView,
          fragmentBestOfShowResultsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
