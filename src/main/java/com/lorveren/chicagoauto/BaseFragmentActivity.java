/*
 * Hosts the navigation drawer, toolbar, unread-notification badge and bottom Epass/Tickets buttons
 * that the app's screens share; subclasses supply the drawer configuration and handle drawer
 * selections. onCreate builds the toolbar and styles the drawer header and footer from a
 * "leftNavigation" menu JSON, taken from saved app settings or else the bundled menu.json asset.
 * It also starts a ticket-status request whose answer fills shared app fields and only then sets
 * up the bottom buttons. Those buttons push fragments into content_frame under back-stack names
 * that the buttons and onBackPressed read back to decide what to do. A local broadcast receiver,
 * registered when the options menu is created and removed in onDestroy, keeps the badge count
 * current.
 */
package com.lorveren.chicagoauto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorveren.chicagoauto.contest_entry.EpassEmailLookupFragment;
import com.lorveren.chicagoauto.contest_entry.EpassFragment;
import com.lorveren.chicagoauto.message_center.MessageCenter;
import com.lorveren.chicagoauto.tickets.TicketsFragment;
import com.joanzapata.iconify.widget.IconTextView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import controls.NavDrawerActivityConfiguration;
import controls.NavDrawerItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement getNavDrawerConfiguration and onNavItemSelected; the rest of the
 * drawer, toolbar and bottom-button wiring lives here.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private LinearLayout    mDrawer;
    private LinearLayout bottomButtonsLayout;

    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private NavDrawerActivityConfiguration navConf;
    private ListView mDrawerList;
    /**
     * Stays null until onCreateOptionsMenu finds the badge view; the receiver below writes into
     * it.
     */
    Button notifCount;
    public TextView toolbarTitle;

    private ImageButton epassButton;
    private Button ticketsButton;

    private ImageView toolbarIcon;

    /**
     * The receiver ignores the intent's contents and re-reads the unread count from MessageCenter
     * on every "new-notification-received" broadcast.
     */
    private BroadcastReceiver newNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newNotificationCount = MessageCenter.getNumberOfUnreadNotifications();
            notifCount.setText(String.valueOf(newNotificationCount));
        }
    };


    /**
     * Reads the bundled menu.json into one UTF-8 string. An IOException is logged and gives null.
     */
    private String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("menu.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Styles the TextView with the given id from the keys present in the object; an absent key
     * leaves that property as the layout set it. Colors go through Color.parseColor, so values
     * look like "#FF0000". A font name such as "Bold" loads the asset "Bold.ttf", and falls back
     * to app.regularFont if creation throws.
     */
    private void setMenuView(JSONObject object, int id) {
        TextView headerElement = findViewById(id);

        try {
            if (object.has("text"))
                headerElement.setText(object.getString("text"));

            if (object.has("textColor"))
                headerElement.setTextColor(Color.parseColor(object.getString("textColor")));

            if (object.has("backgroundColor"))
                headerElement.setBackgroundColor(Color.parseColor(object.getString("backgroundColor")));

            if (object.has("font")) {
                Typeface font = app.regularFont;

                try {
                    font = Typeface.createFromAsset(getAssets(), object.getString("font") + ".ttf");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                headerElement.setTypeface(font);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches /api/ticket-status/ while an ApiLoader dialog is shown. A 2xx answer copies the
     * Epass flag, ticket dates and messages into app fields, then sets up the bottom buttons.
     * onFailure does nothing, so on a failed request the buttons keep their layout state and get
     * no click listeners.
     */
    private void getEshotStatus() {
        final ApiLoader mDialog = new ApiLoader();

        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/ticket-status/"), null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // The dialog is shown through the platform fragment manager, not the support one
                // used for content_frame.
                mDialog.show(BaseFragmentActivity.this.getFragmentManager(), "eshots_api_loader");
                super.onStart();
            }

            @Override
            public void onFinish() {
                // Any exception from dismiss is logged, so onFinish still reaches super.onFinish.
                try {
                    mDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        String stringResponse = new String(responseBody, "UTF-8");

                        JSONObject object = new JSONObject(stringResponse);

                        // optString returns "" for a missing key, so only an explicit "1" enables
                        // Epass; the same holds for TicketsHideButton below.
                        app.useEpass = object.optString("EshotStatus").equals("1");

                        String ticketsStartDate = object.optString("TicketSalesStartDate");
                        String ticketsEndDate   = object.optString("TicketSalesEndDate");
                        String ticketHideDate   = object.optString("TicketsHideDate");

                        app.ticketSalesClosedMessage = object.optString("TicketSalesClosedMessage");

                        app.ticketHideButton = object.optString("TicketsHideButton").equals("1");

                        // "HH" is the 24-hour field, so "2025-03-09 12:30" gives 12:30. A missing
                        // or empty date fails to parse.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

                        // The three dates are parsed in order, and any failure nulls all three,
                        // including those already parsed. For example, an empty TicketsHideDate
                        // also clears valid start and end dates.
                        try {
                            app.ticketSalesStartDate = dateFormat.parse(ticketsStartDate);
                            app.ticketSalesEndDate = dateFormat.parse(ticketsEndDate);
                            app.ticketsHideDate = dateFormat.parse(ticketHideDate);
                        } catch (ParseException e) {
                            app.ticketSalesStartDate = null;
                            app.ticketSalesEndDate = null;
                            app.ticketsHideDate = null;

                            e.printStackTrace();
                        }

                        // Runs only after a successful answer, so the buttons reflect app.useEpass
                        // and app.ticketHideButton as just read.
                        initBottomButtons();

                        // A tickets page opened before this answer (a cold start into it) is shown again now.
                        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                        if (shown instanceof TicketsFragment) {
                            // Detaching and then attaching rebuilds the fragment's view. commitNow
                            // makes both steps happen at once, in this order, and
                            // AllowingStateLoss lets them run even after the activity state was
                            // saved.
                            getSupportFragmentManager().beginTransaction().detach(shown).commitNowAllowingStateLoss();
                            getSupportFragmentManager().beginTransaction().attach(shown).commitNowAllowingStateLoss();
                        }
                    } catch (UnsupportedEncodingException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
        });
    }

    /**
     * Without Epass, the Epass button is removed, and the Tickets button gets width 0 with weight
     * 2.0 so it fills the row alone.
     */
    private void initBottomButtons() {
        if (!app.useEpass) {
            epassButton.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f);

            ticketsButton.setLayoutParams(layoutParams);
        } else {
            initEpassButton();
        }

        initTicketButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity registers itself with app before anything else, so shared code can reach
        // the current instance during the rest of setup.
        app.setCurrentBaseFragmentActivity(this);

        // Called before setContentView, so a subclass's configuration must not look up views; the
        // drawer layout id, adapter, shadow and descriptions all come from it.
        navConf = getNavDrawerConfiguration();

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbarTitle = findViewById(R.id.toolbarTitle);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setTypeface(app.titleFont);
        toolbarTitle.setAllCaps(true);

        epassButton = findViewById(R.id.main_activity_epass_button);
        ticketsButton = findViewById(R.id.main_activity_tickets_button);

        toolbarIcon = findViewById(R.id.toolbarIcon);

        // The request is started before the drawer views are looked up. The bottom buttons are
        // only configured later, in its callback.
        getEshotStatus();

        mTitle = mDrawerTitle = getTitle();

        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing the layout,
        // so the bottom button row is not pushed up.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mDrawerLayout = findViewById(navConf.getDrawerLayoutId());

        mDrawer = findViewById(R.id.left_drawer);

        bottomButtonsLayout = findViewById(R.id.bottom_tickets_layout);

        mDrawerList = findViewById(R.id.navmenu);

        mDrawerList.setAdapter(navConf.getBaseAdapter());
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        TextView navdrawerHeaderText = findViewById(R.id.navdrawer_header_title);

        navdrawerHeaderText.setTypeface(app.titleFont);

        JSONObject headerJSONObject, subheaderJSONObject;

        try {
            // A menu saved in settings under "leftNavigation" takes precedence; menu.json is read
            // only when none is stored.
            String stringMenu = (String) AppSettings.readObjectFromFile(getApplicationContext(), "leftNavigation");

            if (stringMenu == null) {
                stringMenu = loadJSONFromAsset();
            }

            JSONObject menuJSON = new JSONObject(stringMenu);
            JSONObject object = menuJSON.getJSONObject("menu");

            headerJSONObject = object.getJSONObject("header");
            subheaderJSONObject = object.getJSONObject("subheader");

            LayoutInflater inflater = getLayoutInflater();
            View headerContainer = inflater.inflate(R.layout.navdrawer_header, null, false);

            headerContainer.setBackgroundColor(Color.parseColor(object.getString("backgroundColor")));

            // The header and subheader TextViews are looked up in the activity layout by id and
            // styled from their JSON objects.
            setMenuView(headerJSONObject, R.id.navdrawer_header_title);
            setMenuView(subheaderJSONObject, R.id.navdrawer_subheader_title);

            IconTextView navdrawerSubheaderIcon = findViewById(R.id.subheader_icon);

            // Iconify renders "{fa-home}" as the Font Awesome home glyph.
            navdrawerSubheaderIcon.setText("{fa-home}");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LayoutInflater inflater = this.getLayoutInflater();
        View footerLayout = inflater.inflate(R.layout.navdrawer_footer, null, false);

        TextView navDrawerFooterVersionText = footerLayout.findViewById(R.id.navdrawer_footer_version_text);
        ImageView navDrawerFooterLogo       = footerLayout.findViewById(R.id.navdrawer_footer_logo);

        // Shows, for example, "v 1.2" for a version name of "1.2".
        navDrawerFooterVersionText.setText("v " + app.getApplicationVersionName());

        try {
            // The same menu source is read again for the footer. A JSONException here leaves the
            // footer with its layout defaults but still attached; a logo with no drawable keeps the
            // layout's logo.
            String sMenu = (String) AppSettings.readObjectFromFile(getApplicationContext(), "leftNavigation");

            if (sMenu == null) {
                sMenu = loadJSONFromAsset();
            }

            JSONObject menuJSON = new JSONObject(sMenu);
            JSONObject object = menuJSON.getJSONObject("menu");
            JSONObject footerJSONObject = object.getJSONObject("footer");

            navDrawerFooterVersionText.setTextColor(Color.parseColor(footerJSONObject.getString("textColor")));
            navDrawerFooterVersionText.setBackgroundColor(Color.parseColor(footerJSONObject.getString("backgroundColor")));

            Typeface font = app.regularFont;

            try {
                font = Typeface.createFromAsset(getAssets(), footerJSONObject.getString("font") + ".ttf");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            navDrawerFooterVersionText.setTypeface(font);

            String logoString = footerJSONObject.getString("aelogo");

            // Android resource names cannot contain hyphens, so "logo-dark" is looked up as the
            // drawable "logo_dark".
            logoString = logoString.replace('-', '_');

            navDrawerFooterLogo.setImageDrawable(ContextCompat.getDrawable(app.getContext(), getResources().getIdentifier(logoString, "drawable", getPackageName())));
        } catch (JSONException | Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // The footer becomes the list's last row. Its position is past the end of getNavItems,
        // which selectItem ignores.
        mDrawerList.addFooterView(footerLayout);

        initDrawerShadow();

        // Invalidating the options menu on open and close makes onPrepareOptionsMenu run again and
        // hide or restore the configured action items.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, navConf.getDrawerOpenDesc(), navConf.getDrawerCloseDesc()) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };

        // With the built-in indicator off, the toolbar shows the custom drawable, and navigation
        // clicks go to the listener below, which toggles the start drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer_resize);

        mDrawerLayout.addDrawerListener(mDrawerToggle);

        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    protected void initDrawerShadow() {
        mDrawerLayout.setDrawerShadow(navConf.getDrawerShadow(), Gravity.START);
    }

    protected abstract NavDrawerActivityConfiguration getNavDrawerConfiguration();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Syncs the toggle after state restore, so the indicator matches whether the drawer was
        // left open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A null list means no action items depend on the drawer state.
        if (navConf.getActionMenuItemsToHideWhenDrawerOpen() == null) {
            return super.onPrepareOptionsMenu(menu);
        }

        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawer);

        for (int menuItemId : navConf.getActionMenuItemsToHideWhenDrawerOpen()) {
            MenuItem menuItem = menu.findItem(menuItemId);

            // Each listed id must exist in the inflated menu, since the result of findItem is used
            // directly.
            menuItem.setVisible(!drawerOpen);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the drawer toggle handles menu selections here; every other item returns false and
        // is left to fragments or subclasses.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key toggles the drawer and is consumed; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (mDrawerLayout.isDrawerOpen(mDrawer)) {
                mDrawerLayout.closeDrawer(mDrawer);
            } else {
                mDrawerLayout.openDrawer(mDrawer);
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        final MenuItem badge = menu.findItem(R.id.badge);

        View view = badge.getActionView();

        // Assigning notifCount here is what lets the notification receiver update the badge.
        notifCount = view.findViewById(R.id.notif_count);

        int newNotificationCount = MessageCenter.getNumberOfUnreadNotifications();

        notifCount.setText(String.valueOf(newNotificationCount));

        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the count opens the message center for this activity.
                app.showMessageCenter(BaseFragmentActivity.this);
            }
        });

        // A menu created again replaces the earlier registration; onDestroy removes it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newNotification);
        LocalBroadcastManager.getInstance(this).registerReceiver(newNotification, new IntentFilter("new-notification-received"));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newNotification);
        super.onDestroy();
    }

    protected DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    protected ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    protected abstract void onNavItemSelected(int  id);

    /**
     * Its View parameter fits the signature used by layout onClick attributes. It passes -1 to the
     * subclass, shows the bottom buttons and closes the drawer.
     */
    public void onSubheaderClick(View view) {
        onNavItemSelected(-1);

        toggleBottomButtons(View.VISIBLE);

        if (mDrawerLayout.isDrawerOpen(mDrawer)) {
            mDrawerLayout.closeDrawer(mDrawer);
        }
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
                selectItem(position);
            }
    }

    /**
     * Positions at or beyond getNavItems().length, such as the footer row, do nothing. A valid
     * item is dispatched by its id, checked in the list, may retitle the screen, and then the
     * drawer closes.
     */
    public void selectItem(int position) {
        if(position < navConf.getNavItems().length) {
            NavDrawerItem item = navConf.getNavItems()[position];

            onNavItemSelected(item.getId());

            mDrawerList.setItemChecked(position, true);

            if (item.actionBarTitle() != null) {
                setTitle(item.actionBarTitle());
            }

            if (mDrawerLayout.isDrawerOpen(mDrawer)) {
                mDrawerLayout.closeDrawer(mDrawer);
            }
        }
    }

    /**
     * Every title change also makes the bottom buttons visible. A screen that hides them must do
     * so after setting its title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;

        toolbarTitle.setText(title);

        toggleBottomButtons(View.VISIBLE);
    }

    public void toggleBottomButtons(int visibility) {
        bottomButtonsLayout.setVisibility(visibility);
    }

    /**
     * Returns the same drawable onCreate sets as the toolbar's drawer indicator.
     */
    protected int getDrawerIcon() {
        return R.drawable.ic_navigation_drawer_resize;
    }

    public void hideMainLeftLogo() {
        toolbarIcon.setVisibility(View.GONE);
    }

    public void showMainLeftLogo() {
        toolbarIcon.setVisibility(View.VISIBLE);
    }

    /**
     * The Epass button looks at the top back-stack entry name. Unless an "epass" or "epass_lookup"
     * page is already on top, it opens EpassFragment when an epass is saved in settings or
     * app.getEpassFromTicket() returns true, and otherwise opens EpassEmailLookupFragment.
     */
    private void initEpassButton() {
        epassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String displayedView = "empty_backstack";

                if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                    // Reads the name given to addToBackStack for the most recent transaction.
                    displayedView = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
                }

                // Because && binds tighter than ||, this reads as (neither "epass" nor
                // "epass_lookup") or the back stack is empty.
                if (!displayedView.equals("epass") && !displayedView.equals("epass_lookup") || displayedView.equals("empty_backstack")) {
                    String epass = (String) AppSettings.readObjectFromFile(app.getContext(), "epass");

                    if (epass != null) {
                            EpassFragment epassFragment = new EpassFragment();

                            epassFragment.setTitle("Epass");

                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.content_frame, epassFragment)
                                    .addToBackStack("epass")
                                    .commit();

                        // Returning here skips the lookup fragment that follows.
                        return;
                    } else {
                    if (app.getEpassFromTicket()) {
                            EpassFragment epassFragment = new EpassFragment();

                            epassFragment.setTitle("Epass");

                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.content_frame, epassFragment)
                                    .addToBackStack("epass")
                                    .commit();

                        return;
                    }
                }

                    EpassEmailLookupFragment epassEmailLookupFragment = new EpassEmailLookupFragment();

                    epassEmailLookupFragment.setTitle("Epass Lookup");

                    // Stacked as "epass_lookup", so a second tap while it is on top does nothing.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content_frame, epassEmailLookupFragment)
                            .addToBackStack("epass_lookup")
                            .commit();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The top entry is the one about to be popped. When it is one of the four named pages, the
        // bottom buttons are shown again before the pop.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            String prevFragment = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

            if (prevFragment.equals("best_of_show_login") || prevFragment.equals("best_of_show_results") || prevFragment.equals("contest_entry") || prevFragment.equals("tickets")) {
                toggleBottomButtons(View.VISIBLE);
            }
        }

        super.onBackPressed();
    }


    private void initTicketButton() {
        // When the server asks to hide the button, it is removed and gets no typeface or listener.
        if(app.ticketHideButton) {
            ticketsButton.setVisibility(View.GONE);

            return;
        } else {
            ticketsButton.setVisibility(View.VISIBLE);
        }
        ticketsButton.setTypeface(app.titleFont);

        ticketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String displayedView = "empty_backstack";

                if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                    displayedView = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
                }

                // Opens a new TicketsFragment unless a "tickets" entry is already on top of the
                // back stack; an empty stack always opens it.
                if (!displayedView.equals("tickets") || displayedView.equals("empty_backstack")) {
                    TicketsFragment ticketsFragment = new TicketsFragment();

                    ticketsFragment.setTitle("Ticket");

                    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, ticketsFragment).addToBackStack("tickets").commit();
                }
            }
        });
    }

    /**
     * Shows the toolbar's up arrow; does nothing if the activity has no support action bar.
     */
    public void showBackButton() {
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void hideBackButton() {
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);
    }
}
