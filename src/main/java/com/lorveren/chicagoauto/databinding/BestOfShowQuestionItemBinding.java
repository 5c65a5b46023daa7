/*
 * Binds one best_of_show_question_item row: a question TextView and a nested RecyclerView for its
 * choices. Calling inflate with a parent and attachToParent false builds a row whose layout params
 * come from that parent, without adding it. bind requires both children before the private
 * constructor runs.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class BestOfShowQuestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this nested list, so the caller must set its adapter and layout manager before
   * it shows anything.
   */
  @NonNull
  public final RecyclerView bestOfShowChoicesRecyclerView;

  @NonNull
  public final TextView bestOfShowQuestion;

  private BestOfShowQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bestOfShowChoicesRecyclerView, @NonNull TextView bestOfShowQuestion) {
    this.rootView = rootView;
    this.bestOfShowChoicesRecyclerView = bestOfShowChoicesRecyclerView;
    this.bestOfShowQuestion = bestOfShowQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestOfShowQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestOfShowQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets the row's layout_ attributes resolve, while false keeps the inflater
    // from attaching the row.
    View root = inflater.inflate(R.layout.best_of_show_question_item, parent, false);
    // A RecyclerView adapter should pass false here, since the RecyclerView adds item views
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestOfShowQuestionItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The choices list is checked first, so if both views are missing, the message names
    // best_of_show_choices_recycler_view.
    missingId: {
      id = R.id.best_of_show_choices_recycler_view;
      RecyclerView bestOfShowChoicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bestOfShowChoicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.best_of_show_question;
      TextView bestOfShowQuestion = ViewBindings.findChildViewById(rootView, id);
      if (bestOfShowQuestion == null) {
        break missingId;
      }

      return new BestOfShowQuestionItemBinding((LinearLayout) rootView,
          bestOfShowChoicesRecyclerView, bestOfShowQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
