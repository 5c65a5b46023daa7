/*
 * Binds the fragment_best_of_show_login layout, whose RelativeLayout root holds four inputs (a
 * Spinner and three EditTexts), a TextView label for each, and a submit Button. The inflate
 * overloads create the view tree and hand it to bind. bind looks up all nine children in a fixed
 * order and stops at the first one that is absent; otherwise it builds the binding with every
 * field set. The fields are final and public so callers read the views directly, and getRoot
 * returns the root they were found under.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentBestOfShowLoginBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout, which is the view given to bind after the cast; getRoot hands
   * back this exact instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by its id under the root, like every input, label and button field below; none of them
   * is reassigned after construction.
   */
  @NonNull
  public final Spinner fragmentBestOfShowLoginAge;

  @NonNull
  public final TextView fragmentBestOfShowLoginAgeLabel;

  @NonNull
  public final EditText fragmentBestOfShowLoginEmail;

  @NonNull
  public final TextView fragmentBestOfShowLoginEmailLabel;

  @NonNull
  public final EditText fragmentBestOfShowLoginFirstName;

  @NonNull
  public final TextView fragmentBestOfShowLoginFirstNameLabel;

  @NonNull
  public final EditText fragmentBestOfShowLoginLastName;

  @NonNull
  public final TextView fragmentBestOfShowLoginLastNameLabel;

  @NonNull
  public final Button fragmentBestOfShowLoginSubmitButton;

  private FragmentBestOfShowLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner fragmentBestOfShowLoginAge,
      @NonNull TextView fragmentBestOfShowLoginAgeLabel,
      @NonNull EditText fragmentBestOfShowLoginEmail,
      @NonNull TextView fragmentBestOfShowLoginEmailLabel,
      @NonNull EditText fragmentBestOfShowLoginFirstName,
      @NonNull TextView fragmentBestOfShowLoginFirstNameLabel,
      @NonNull EditText fragmentBestOfShowLoginLastName,
      @NonNull TextView fragmentBestOfShowLoginLastNameLabel,
      @NonNull Button fragmentBestOfShowLoginSubmitButton) {
    this.rootView = rootView;
    this.fragmentBestOfShowLoginAge = fragmentBestOfShowLoginAge;
    this.fragmentBestOfShowLoginAgeLabel = fragmentBestOfShowLoginAgeLabel;
    this.fragmentBestOfShowLoginEmail = fragmentBestOfShowLoginEmail;
    this.fragmentBestOfShowLoginEmailLabel = fragmentBestOfShowLoginEmailLabel;
    this.fragmentBestOfShowLoginFirstName = fragmentBestOfShowLoginFirstName;
    this.fragmentBestOfShowLoginFirstNameLabel = fragmentBestOfShowLoginFirstNameLabel;
    this.fragmentBestOfShowLoginLastName = fragmentBestOfShowLoginLastName;
    this.fragmentBestOfShowLoginLastNameLabel = fragmentBestOfShowLoginLastNameLabel;
    this.fragmentBestOfShowLoginSubmitButton = fragmentBestOfShowLoginSubmitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBestOfShowLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBestOfShowLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and is told not to attach. addView then
    // attaches on request, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_best_of_show_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBestOfShowLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, it always names the first missing view. For example, if age and
    // age label are found but email is not, the break leaves id at
    // fragment_best_of_show_login_email and the six later lookups are skipped.
    missingId: {
      id = R.id.fragment_best_of_show_login_age;
      Spinner fragmentBestOfShowLoginAge = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginAge == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_login_age_label;
      TextView fragmentBestOfShowLoginAgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginAgeLabel == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_login_email;
      EditText fragmentBestOfShowLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginEmail == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_login_email_label;
      TextView fragmentBestOfShowLoginEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginEmailLabel == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_login_first_name;
      EditText fragmentBestOfShowLoginFirstName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginFirstName == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_login_first_name_label;
      TextView fragmentBestOfShowLoginFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_login_last_name;
      EditText fragmentBestOfShowLoginLastName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginLastName == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_login_last_name_label;
      TextView fragmentBestOfShowLoginLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginLastNameLabel == null) {
        break missingId;
      }

      id = R.id.fragment_best_of_show_login_submit_button;
      Button fragmentBestOfShowLoginSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBestOfShowLoginSubmitButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root itself to be a
      // RelativeLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentBestOfShowLoginBinding((RelativeLayout) rootView,
          fragmentBestOfShowLoginAge, fragmentBestOfShowLoginAgeLabel, fragmentBestOfShowLoginEmail,
          fragmentBestOfShowLoginEmailLabel, fragmentBestOfShowLoginFirstName,
          fragmentBestOfShowLoginFirstNameLabel, fragmentBestOfShowLoginLastName,
          fragmentBestOfShowLoginLastNameLabel, fragmentBestOfShowLoginSubmitButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
