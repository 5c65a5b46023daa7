/*
 * Binds a best_of_show_results_item row with three TextViews: a header label, a question and the
 * answers. Each inflate builds the layout and calls bind. bind finds the three views in a fixed
 * order and throws on the first missing one. Only a complete set reaches the private constructor,
 * so all fields are non-null.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class BestOfShowResultsItemBinding implements ViewBinding {
  /**
   * This is the row root, and the three text views are found beneath it rather than taken from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bestOfShowResultAnswers;

  @NonNull
  public final TextView bestOfShowResultHeaderLabel;

  @NonNull
  public final TextView bestOfShowResultQuestion;

  /**
   * Called only from bind, with views already checked for null.
   */
  private BestOfShowResultsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bestOfShowResultAnswers, @NonNull TextView bestOfShowResultHeaderLabel,
      @NonNull TextView bestOfShowResultQuestion) {
    this.rootView = rootView;
    this.bestOfShowResultAnswers = bestOfShowResultAnswers;
    this.bestOfShowResultHeaderLabel = bestOfShowResultHeaderLabel;
    this.bestOfShowResultQuestion = bestOfShowResultQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestOfShowResultsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so its layout_ width
    // and height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestOfShowResultsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.best_of_show_results_item, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestOfShowResultsItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // The lookup order is answers, then header label, then question. If the header and question
    // are both missing, best_of_show_result_header_label is the one named.
    missingId: {
      id = R.id.best_of_show_result_answers;
      TextView bestOfShowResultAnswers = ViewBindings.findChildViewById(rootView, id);
      if (bestOfShowResultAnswers == null) {
        break missingId;
      }

      id = R.id.best_of_show_result_header_label;
      TextView bestOfShowResultHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (bestOfShowResultHeaderLabel == null) {
        break missingId;
      }

      id = R.id.best_of_show_result_question;
      TextView bestOfShowResultQuestion = ViewBindings.findChildViewById(rootView, id);
      if (bestOfShowResultQuestion == null) {
        break missingId;
      }

      return new BestOfShowResultsItemBinding((LinearLayout) rootView, bestOfShowResultAnswers,
          bestOfShowResultHeaderLabel, bestOfShowResultQuestion);
    }
    // The id left by the failed step becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
