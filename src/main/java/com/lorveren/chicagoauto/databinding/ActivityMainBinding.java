/*
 * Gives typed access to the main screen's views: the toolbar, the drawer, the navigation list and
 * the bottom buttons. inflate builds the activity_main layout and passes the root to bind. bind
 * looks up thirteen children in a fixed order and calls the private constructor only after all are
 * found, so a returned binding never holds a null view. A layout lacking any of those ids makes
 * bind throw instead of returning.
 */
package com.lorveren.chicagoauto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorveren.chicagoauto.R;
import com.joanzapata.iconify.widget.IconTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the outer LinearLayout. The DrawerLayout is found beneath it rather than being the
   * root, so getRoot and drawerLayout are different views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomTicketsLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final ImageButton mainActivityEpassButton;

  @NonNull
  public final Button mainActivityTicketsButton;

  @NonNull
  public final TextView navdrawerHeaderTitle;

  @NonNull
  public final TextView navdrawerSubheaderTitle;

  @NonNull
  public final ListView navmenu;

  /**
   * This widget comes from the Iconify library rather than the platform widget set.
   */
  @NonNull
  public final IconTextView subheaderIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor is private so that bind is the only way in, and every argument has already
   * been null-checked there.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomTicketsLayout, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout leftDrawer,
      @NonNull ImageButton mainActivityEpassButton, @NonNull Button mainActivityTicketsButton,
      @NonNull TextView navdrawerHeaderTitle, @NonNull TextView navdrawerSubheaderTitle,
      @NonNull ListView navmenu, @NonNull IconTextView subheaderIcon, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarIcon, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomTicketsLayout = bottomTicketsLayout;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.mainActivityEpassButton = mainActivityEpassButton;
    this.mainActivityTicketsButton = mainActivityTicketsButton;
    this.navdrawerHeaderTitle = navdrawerHeaderTitle;
    this.navdrawerSubheaderTitle = navdrawerSubheaderTitle;
    this.navmenu = navmenu;
    this.subheaderIcon = subheaderIcon;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params for
    // the root's layout_ attributes, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id in place. The first
    // view missing in this order is the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.bottom_tickets_layout;
      LinearLayout bottomTicketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTicketsLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      LinearLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.main_activity_epass_button;
      ImageButton mainActivityEpassButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityEpassButton == null) {
        break missingId;
      }

      id = R.id.main_activity_tickets_button;
      Button mainActivityTicketsButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityTicketsButton == null) {
        break missingId;
      }

      id = R.id.navdrawer_header_title;
      TextView navdrawerHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (navdrawerHeaderTitle == null) {
        break missingId;
      }

      id = R.id.navdrawer_subheader_title;
      TextView navdrawerSubheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (navdrawerSubheaderTitle == null) {
        break missingId;
      }

      id = R.id.navmenu;
      ListView navmenu = ViewBindings.findChildViewById(rootView, id);
      if (navmenu == null) {
        break missingId;
      }

      id = R.id.subheader_icon;
      IconTextView subheaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (subheaderIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarIcon;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups succeed, and throws ClassCastException
      // if the layout's root is of another type.
      return new ActivityMainBinding((LinearLayout) rootView, bottomTicketsLayout, contentFrame,
          drawerLayout, leftDrawer, mainActivityEpassButton, mainActivityTicketsButton,
          navdrawerHeaderTitle, navdrawerSubheaderTitle, navmenu, subheaderIcon, toolbar,
          toolbarIcon, toolbarTitle);
    }
    // For example, if drawer_layout is absent, id was last set to R.id.drawer_layout, and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
