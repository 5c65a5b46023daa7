/*
 * Serves as the main screen. On first creation it shows the slideshow, reads beacon and openUrl
 * extras from the launching intent, shows a loader dialog and starts twelve asynchronous API
 * downloads, each stored under its own key. Only the sponsors response, whether it succeeds or
 * fails, dismisses the loader. The navigation drawer is built from menu JSON read under
 * "leftNavigation", or from the bundled menu.json when that read returns null, and
 * onNavItemSelected walks the same JSON in the same order to map a drawer position back to its
 * url. Permissions are checked at the end of onCreate, and a location grant starts beacon
 * initialization.
 */
package com.lorveren.chicagoauto;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.lorveren.chicagoauto.message_center.Message;
import com.lorveren.chicagoauto.message_center.MessageCenter;
import com.lorveren.chicagoauto.slideshow.SlideshowFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.loopj.android.http.AsyncHttpResponseHandler;

import controls.NavDrawerActivityConfiguration;
import controls.NavDrawerAdapter;
import controls.NavDrawerItem;
import controls.NavMenuItem;
import controls.NavMenuSection;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends BaseFragmentActivity {

    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Also the request code for the combined request at the end of requiresPermission, which can
     * list location, notifications or both, so the result handler looks for location in either of
     * the first two slots.
     */
    private static final int REQUEST_ACCESS_COARSE_LOCATION = 2;
    /**
     * Used only by the notification rationale dialog's own request.
     */
    private static final int REQUEST_POST_NOTIFICATIONS = 3223;
    /**
     * Shown in onCreate before any sync starts and dismissed from the sponsors callbacks, so it
     * must be assigned before syncDataFromAPI runs; those callbacks dereference it.
     */
    ApiLoader mApiLoader;

    public static final String EXTRA_MESSAGE = "message";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code handed to the Play services error dialog in checkPlayServices.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    String SENDER_ID = "YOUR_SENDER_ID";

    Context context;

    String regid;

    AtomicInteger msgId = new AtomicInteger();
    SharedPreferences prefs;

    /**
     * Reads the bundled menu.json asset as UTF-8 text in one read into a buffer sized from
     * available(). Returns null when the asset can't be opened or read.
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
     * Returns true only when Play services report SUCCESS. A recoverable error shows the library's
     * resolution dialog. Any other error logs and finishes this activity. Because onResume calls
     * it, the dialog can appear again each time the screen comes back.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("Chicago Auto Show", "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // The slideshow fragment is added only on first creation; after recreation the fragment
        // manager restores it, and replacing again would reset it. Subclasses show their own content.
        if (savedInstanceState == null && getClass() == AppActivity.class) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SlideshowFragment()).commit();
        }

        //FORCE PORTRAIT MODE
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //get url or beacons from intent (if exists)
        Bundle data = getIntent().getExtras();
        // Extras exist when the activity is started with an intent that carries them, such as the
        // contest notification built in lotteryAlert.
        if (data != null) {

            if (data.containsKey("beacon")) {

                // The event body combines the intent's identifier, major and minor codes with the
                // device's ANDROID_ID and the current time. RSSI and Accuracy are sent as empty
                // strings, and EventType is fixed.
                JSONObject jsonObject = new JSONObject();
                try {

                    // Locale.US keeps the AM/PM marker and digits stable whatever the device
                    // locale. The pattern gives month and day without leading zeros, a 12-hour
                    // clock and a numeric zone offset such as -0600.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy h:mm:ss a Z", Locale.US);
                    jsonObject.put("UserDeviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    jsonObject.put("Identifier", data.getString("identifier"));
                    jsonObject.put("MajorCode", data.getString("majorCode"));
                    jsonObject.put("MinorCode", data.getString("minorCode"));
                    jsonObject.put("RSSI", "");
                    jsonObject.put("Accuracy", "");
                    jsonObject.put("EventDate", dateFormat.format(new Date ()));
                    jsonObject.put("EventType", 5);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent even when a put throws; the object then holds only the fields added before
                // the exception.
                app.sendBeaconEvent(jsonObject);
            }

            // Bundle.getString returns null for a missing key, so handleURL receives null whenever
            // extras exist without "openUrl".
            app.handleURL(data.getString("openUrl"), AppActivity.this);

        }


        // The loader goes on the platform fragment manager, while the content fragment uses the
        // support manager.
        mApiLoader = new ApiLoader();
        mApiLoader.show(getFragmentManager(), "api_loader");

        // Each call starts its own request, so responses can arrive in any order. The second
        // argument is the key that the response body is written under, and %20 is an encoded space
        // in the path.
        syncDataFromAPI("/api/slideshow/app%20slideshow/images/", "slideshow");
        syncDataFromAPI("/api/events/", "events");
        syncDataFromAPI("/api/events/day-descriptions/", "eventDayDescritions");
        syncDataFromAPI("/api/vehicle/groups/", "vehicleGroups");
        syncDataFromAPI("/api/vehicle/makes/", "vehicleMakes");
        syncDataFromAPI("/api/show-information/", "showInformation");
        syncDataFromAPI("/api/module/TICKETINITIALMESSAGEFORAPP/", "ticketInformation");
        syncDataFromAPI("/api/module/TICKETDISCLAIMER/", "ticketDisclaimer");
        syncDataFromAPI("/api/purchase-details/", "paymentInfoDetails");
        syncDataFromAPI("/api/galleries/", "photoGalleries");
        syncDataFromAPI("/api/beacons/active/", "activeBeacons");
        syncDataFromAPI("/api/sponsors/", "sponsors");

        // Works as a one-time flag. The first creation that finds no stored value records it and
        // shows the prompt, and later creations skip it.
        Object isSettingWritten = AppSettings.getSetting("RegisterNag2025");
        if (isSettingWritten == null) {
            AppSettings.setSetting("RegisterNag2025", true);
            lotteryAlert();
        }

        // Runs on every creation, not only the first, so the permission prompts can come back each
        // time the activity is created.
        requiresPermission();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Invites the user to register for the contest. When app reports the foreground this is a
     * dialog, and otherwise it is a high-priority notification. In both cases the same text also
     * goes to MessageCenter.saveMessage.
     */
    public void lotteryAlert() {

        String title = getString(R.string.app_name_with_show_year);
        // Resolved once, so the dialog button, the notification intent and the saved message all
        // use the same url.
        String contestUrl = Internet.relativeUrlFromWebsiteLocation("/contest-entry/");

        // In the foreground a dialog is shown; in the background a notification opens this
        // activity with the contest url in "openUrl".
        if(app.isInForeground()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage("Register now to get inside information and the latest auto show news. In addition, you can win a $50 Best Buy gift certificate!");
            builder.setNegativeButton("Cancel", null);

            builder.setPositiveButton("View", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    app.handleURL(contestUrl);
                }
            });
            builder.show();

        } else {

            NotificationManager notificationManager =
                    (NotificationManager) app.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel id comes from a string resource. On API 26 and above, a notification
            // posted to a channel that does not exist is not shown.
            String CHANNEL_ID = getString(R.string.default_notification_channel_id);// The id of the channel.

            Intent notificationIntent = new Intent(app.getContext(), AppActivity.class);
            notificationIntent.putExtra("openUrl", contestUrl);

            // Adding the parent stack makes back navigation from the opened activity follow the
            // parent declared for AppActivity.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(app.getContext());
            stackBuilder.addParentStack(AppActivity.class);
            stackBuilder.addNextIntent(notificationIntent);

            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
            // newest url wins. API 31 (S) and above require an explicit mutability flag, which is
            // why FLAG_IMMUTABLE is added there.
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag |= PendingIntent.FLAG_IMMUTABLE;
            }

            // Request code 0 together with the same intent makes a second call reuse and update
            // the existing PendingIntent instead of creating another.
            PendingIntent notificationPendingIntent = stackBuilder.getPendingIntent(0, flag);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(app.getContext(), CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText("Register now to get inside information and the latest auto show news. In addition, you can win a $50 Best Buy gift certificate!"))
                    .setContentText("Register now to get inside information and the latest auto show news. In addition, you can win a $50 Best Buy gift certificate!");

            notificationBuilder.setContentIntent(notificationPendingIntent);
            notificationBuilder.setAutoCancel(true);
            // Priority only affects devices below API 26; on newer ones the channel's importance
            // decides.
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH);

            // The tag and id pair identifies the notification, so a repeated call replaces the
            // earlier one instead of adding a second.
            notificationManager.notify("lottery", 2, notificationBuilder.build());

        }

        Message message = new Message("Register now to get inside information and the latest auto show news. In addition, you can win a $50 Best Buy gift certificate!",
                "Register to win a Best Buy gift certificate", contestUrl, "RegisterNag2021");
        MessageCenter.saveMessage(message);
    }

    /**
     * Only the location request code is handled, and other codes go only to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_ACCESS_COARSE_LOCATION:
                // && binds tighter than ||, so the condition has two alternatives: location
                // granted in slot 0, or in slot 1. For example, permissions [location,
                // notifications] with grants [granted, denied] still initializes beacons.
                if (grantResults.length > 0
                        && permissions.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                        grantResults.length > 1 && permissions.length > 1 && permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Log.v("Chicago Auto Show", "permission was granted");
                    ((app) getApplication()).initializeBeacons();
                } else {
                    Log.v("Chicago Auto Show", "permission denied");
                }
                break;
        }
    }

    /**
     * Collects the permissions that can be requested directly into one list and asks for them in a
     * single call at the end. A permission that needs a rationale gets its own dialog instead, and
     * its Yes button makes a separate request. Location is checked first, so it sits at index 0
     * whenever it is listed. If location is already granted, beacons are initialized at once.
     */
    private void requiresPermission() {

        List<String> permissionsToRequest = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Cancelling the dialog leaves the permission unrequested until the next creation.
                builder.setCancelable(true);
                builder.setTitle("Enable Location Access");
                builder.setMessage("Enables use of Beacons to enhance your experience when you are at the show");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the location code so that the result reaches the handled case in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(AppActivity.this,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                REQUEST_ACCESS_COARSE_LOCATION);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

            } else {

                // No explanation needed, we can request the permission.
                Log.v("Chicago Auto Show", "// No explanation needed, we can request the permission.");
                permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            }
        } else {
            ((app) getApplication()).initializeBeacons();
        }

        // Register for POST_NOTIFICATIONS--------------

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // Only checked on API 33 (TIRAMISU) and above, where this runtime permission exists.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.POST_NOTIFICATIONS)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(true);
                    builder.setTitle("Notification Permission");
                    builder.setMessage("Please enable Notification Permission to start receiving notifications.");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // No case in onRequestPermissionsResult matches this code, so only
                            // super sees the result.
                            ActivityCompat.requestPermissions(AppActivity.this,
                                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                    REQUEST_POST_NOTIFICATIONS);
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                } else {

                    // No explanation needed, we can request the permission.
                    Log.v("Chicago Auto Show", "// No explanation needed, we can request POST_NOTIFICATIONS the permission.");
                    permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }

        // The whole list is sent under the location code. When it holds only notifications, the
        // result handler finds no location entry and logs a denial.
        if (!CollectionUtils.isEmpty(permissionsToRequest)) {
            ActivityCompat.requestPermissions(this,
                    permissionsToRequest.toArray(new String[0]),
                    REQUEST_ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Fetches one endpoint relative to the website location. On success it decodes the body as
     * UTF-8 and passes the text with fileKey to AppSettings.writeObjectToFile. Protected so
     * subclasses can start their own syncs.
     */
    protected void syncDataFromAPI(final String url, final String fileKey) {

        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation(url), null, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // If decoding throws, nothing is written for this key.
                String jString = null;
                try {
                    jString = new String(response, "UTF-8");
                    AppSettings.writeObjectToFile(app.getContext(), jString, fileKey);
                }
                catch (UnsupportedEncodingException e1) {

                    e1.printStackTrace();
                }

                // Only the sponsors response dismisses the loader, so the loader may close before
                // other syncs finish. The answer may come after the activity state has been
                // saved, which a plain dismiss can't commit.
                if(url.contains("sponsors")) {
                    //only load sponsers then dismiss the load icon
                    try {
                        mApiLoader.dismissAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                // On failure with a body, the body is parsed only to log bad JSON; nothing is
                // cached. The sponsors request closes the loader with or without a body.
                if(errorResponse != null) {
                    try {
                        String jString = new String(errorResponse, "UTF-8");
                        JSONObject leftNav = new JSONObject(jString);
                    } catch (JSONException | UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }

                if(url.contains("sponsors")) {
                    //only load sponsers then dismiss the load icon
                    mApiLoader.dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An unrecoverable result has already finished the activity inside checkPlayServices.
        checkPlayServices();
    }

    @Override
    protected void onPause(){

        super.onPause();
    }

    /**
     * Builds the drawer in two passes over the same JSON, {menu:{items:[{header, items:[{text,
     * icon, url}]}]}}. The first pass counts entries to size the array and the second fills it.
     * Each non-empty header becomes a section and each item whose text isn't "Home" becomes a menu
     * item, and the array index is its id. For example, a section with header "A" and items [Home,
     * X] followed by one with header "" and item [Y] gives [A, X, Y] with ids 0, 1, 2.
     */
    @Override
    protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {

        NavDrawerItem[] menu = null;
        String jString = null;
        // A value stored under "leftNavigation" takes precedence over the bundled asset.
        jString = (String)AppSettings.readObjectFromFile(getApplicationContext(), "leftNavigation");

        //read from app assets instead
        if(jString == null) jString = loadJSONFromAsset();

        JSONArray menuItems = null;
        JSONObject menuObject = null;

        int menuCount = 0;

        // A JSONException here leaves menuCount at the number of entries counted before it.
        try {

            JSONObject leftNav = new JSONObject(jString);
            menuObject =  leftNav.getJSONObject("menu");
            menuItems = menuObject.getJSONArray("items");

            //loop through and create arrays from json
            for(int i = 0; i < menuItems.length(); i++){

                JSONObject sectionItem = menuItems.getJSONObject(i);
                if(!sectionItem.getString("header").equals("")) menuCount++;
                JSONArray items = sectionItem.getJSONArray("items");

                for(int j = 0; j < items.length(); j++){

                    JSONObject item = items.getJSONObject(j);
                    if(!item.getString("text").equals("Home"))  menuCount++;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A count of zero gives an empty array, which is still passed on to the adapter.
        menu = new NavDrawerItem[menuCount];
        try {

            JSONObject leftNav = new JSONObject(jString);
            menuObject =  leftNav.getJSONObject("menu");
            menuItems = menuObject.getJSONArray("items");
            int count = 0;

            for(int i = 0; i < menuItems.length(); i++){

                JSONObject sectionItem = menuItems.getJSONObject(i);

                if(!sectionItem.getString("header").equals("")) {
                    menu[count] = NavMenuSection.create(count, sectionItem.getString("header"));
                    count++;
                }

                JSONArray items = sectionItem.getJSONArray("items");

                for(int j = 0; j < items.length(); j++){

                    JSONObject item = items.getJSONObject(j);

                    if(!item.getString("text").equals("Home")) {
                        // The array index doubles as the id, which onNavItemSelected maps back to
                        // the JSON.
                        menu[count] = NavMenuItem.create(count, item.getString("text"), item.getString("icon"), item.getString("text"));
                        count++;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The same array backs both the configuration's items and the adapter.
        NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();

        navDrawerActivityConfiguration.setMainLayout(R.layout.activity_main);

        navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout);

        navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer);
        navDrawerActivityConfiguration.setNavItems(menu);
        navDrawerActivityConfiguration.setDrawerShadow(R.drawable.drawer_shadow);
        navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.drawer_open);
        navDrawerActivityConfiguration.setDrawerCloseDesc(R.string.drawer_close);
        navDrawerActivityConfiguration.setBaseAdapter(new NavDrawerAdapter(this, R.layout.navdrawer_item, menu));
        return navDrawerActivityConfiguration;
    }

    /**
     * An id of -1 opens the website root. Any other id is matched by replaying the build order of
     * getNavDrawerConfiguration: pos counts headers and non-Home items until it equals id. Because
     * pos moves past a header before items are compared, a section id never matches, and an id
     * past the end opens nothing. Ids match only while the JSON read here is the same as when the
     * drawer was built.
     */
    @Override
    protected void onNavItemSelected(int id) {

        int pos = 0;
        if (id == -1) {

            app.handleURL(Internet.relativeUrlFromWebsiteLocation("/"), this);

        } else {

            try {
                String jString = null;
                jString = (String)AppSettings.readObjectFromFile(getApplicationContext(), "leftNavigation");

                //read from app assets instead
                if(jString == null) jString = loadJSONFromAsset();

                JSONArray menuItems = null;
                JSONObject menuObject = null;

                JSONObject leftNav = new JSONObject(jString);
                menuObject =  leftNav.getJSONObject("menu");
                menuItems = menuObject.getJSONArray("items");

                // walk the menu in the same order the drawer items were built to find the selected entry
                for(int i = 0; i < menuItems.length(); i++){

                    JSONObject sectionItem = menuItems.getJSONObject(i);
                    if(!sectionItem.getString("header").equals("")) pos++;

                    JSONArray items = sectionItem.getJSONArray("items");

                    for(int j = 0; j < items.length(); j++){

                        JSONObject item = items.getJSONObject(j);
                        if(!item.getString("text").equals("Home")) {

                            if(pos == id) {

                                // Urls containing "http" are passed unchanged. All others are
                                // resolved against the website location and opened with this
                                // activity as context.
                                if(item.getString("url").contains("http")) { // external website

                                    app.handleURL(item.getString("url"));

                                } else {

                                    app.handleURL(Internet.relativeUrlFromWebsiteLocation(item.getString("url")), this);
                                }

                                // Stops at the first match, so the remaining entries are not
                                // scanned.
                                return;
                            }

                            pos++;
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onContentChanged () {

        super.onContentChanged();
    }


    /**
     * The dialog has no buttons; since dialogs are cancelable by default, the back key closes it.
     */
    protected void showErrorAlert(String title, String message)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.show();

    }

    /**
     * Adds or clears FLAG_TRANSLUCENT_STATUS on this activity's window.
     */
    public void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
