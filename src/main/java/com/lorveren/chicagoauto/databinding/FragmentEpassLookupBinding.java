/*
 * Gives typed access to the fragment_epass_lookup views: a LinearLayout root holding an email
 * input, two buttons and two text views. The inflate methods build the tree and pass it to bind.
 * bind finds each required id beneath the root, throws at the first missing one and otherwise
 * creates the binding through the private constructor. Every field in a returned instance
 * therefore refers to a found view and never changes.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

public final class FragmentEpassLookupBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout before it is stored, so a different root class ends
   * in ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button epassLookupButton;

  public final EditText epassLookupEmail;

  public final TextView epassLookupFragmentTextInfo;

  /**
   * Typed as Button even though its id ends in text. A view with this id that is not a Button
   * fails in bind with ClassCastException.
   */
  public final Button epassNewAccountButtonText;

  public final TextView orText;

  private FragmentEpassLookupBinding(LinearLayout rootView, Button epassLookupButton,
      EditText epassLookupEmail, TextView epassLookupFragmentTextInfo,
      Button epassNewAccountButtonText, TextView orText) {
    this.rootView = rootView;
    this.epassLookupButton = epassLookupButton;
    this.epassLookupEmail = epassLookupEmail;
    this.epassLookupFragmentTextInfo = epassLookupFragmentTextInfo;
    this.epassNewAccountButtonText = epassNewAccountButtonText;
    this.orText = orText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpassLookupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpassLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind
    // requires; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_epass_lookup, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpassLookupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if epass_lookup_email is missing, this lookup succeeds, id becomes
      // R.id.epass_lookup_email, and the break skips the three later lookups. The message then
      // names that id.
      id = R.id.epass_lookup_button;
      Button epassLookupButton = ViewBindings.findChildViewById(rootView, id);
      if (epassLookupButton == null) {
        break missingId;
      }

      id = R.id.epass_lookup_email;
      EditText epassLookupEmail = ViewBindings.findChildViewById(rootView, id);
      if (epassLookupEmail == null) {
        break missingId;
      }

      id = R.id.epass_lookup_fragment_text_info;
      TextView epassLookupFragmentTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (epassLookupFragmentTextInfo == null) {
        break missingId;
      }

      id = R.id.epass_new_account_button_text;
      Button epassNewAccountButtonText = ViewBindings.findChildViewById(rootView, id);
      if (epassNewAccountButtonText == null) {
        break missingId;
      }

      id = R.id.or_text;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so the binding has no null fields.
      return new FragmentEpassLookupBinding((LinearLayout) rootView, epassLookupButton,
          epassLookupEmail, epassLookupFragmentTextInfo, epassNewAccountButtonText, orText);
    }
    // The id left by the break is turned into its resource name; an id these resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
