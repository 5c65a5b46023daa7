package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;

/**
 * The type Fragment receive ticket binding.
 */
public final class FragmentReceiveTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragmentReceiveTicketAdd;

  @NonNull
  public final EditText fragmentReceiveTicketOrderNo;

  private FragmentReceiveTicketBinding(@NonNull LinearLayout rootView,
      @NonNull Button fragmentReceiveTicketAdd, @NonNull EditText fragmentReceiveTicketOrderNo) {
    this.rootView = rootView;
    this.fragmentReceiveTicketAdd = fragmentReceiveTicketAdd;
    this.fragmentReceiveTicketOrderNo = fragmentReceiveTicketOrderNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment receive ticket binding.
   *
   * @param inflater the inflater
   * @return the fragment receive ticket binding
   */
  @NonNull
  public static FragmentReceiveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment receive ticket binding.
   *
   * @param inflater     the inflater
   * @param parent       the parent
   * @param attachToRoot the attach to root
   * @return the fragment receive ticket binding
   */
  @NonNull
  public static FragmentReceiveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflates detached and adds by hand. With attachToRoot true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_receive_ticket, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment receive ticket binding.
   *
   * @param rootView the root view
   * @return the fragment receive ticket binding
   */
  @NonNull
  public static FragmentReceiveTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_receive_ticket_add;
      Button fragmentReceiveTicketAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReceiveTicketAdd == null) {
        break missingId;
      }

      id = R.id.fragment_receive_ticket_order_no;
      EditText fragmentReceiveTicketOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReceiveTicketOrderNo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentReceiveTicketBinding((LinearLayout) rootView, fragmentReceiveTicketAdd,
          fragmentReceiveTicketOrderNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
