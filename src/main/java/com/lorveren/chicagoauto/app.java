/*
 * Sets up the application on start and holds static state that the rest of the app reads: the
 * application context, the currently shown activities, typefaces, ticket settings and the event
 * logger. onCreate fetches the left navigation JSON in the background, copies bundled raw JSON
 * into the cached data files on first run, and starts beacon monitoring for one region.
 * getDataFromAPIFile turns those cached files into JSON arrays for the vehicle-make lookups and
 * the URL router. handleURL maps a link to a fragment or detail activity: fixed paths first, then
 * cached makes, groups and events, then an API request, and finally a web view. Region and ranging
 * callbacks from the beacon library track which beacons are near, post enter and exit events to
 * the server, and show or cancel one notification per beacon; static helpers that use getContext
 * need onCreate to have run first.
 */
package com.lorveren.chicagoauto;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;

import com.lorveren.chicagoauto.bestofshow.BestOfShowLoginFragment;
import com.lorveren.chicagoauto.blog.BlogPost;
import com.lorveren.chicagoauto.blog.BlogPostActivity;
import com.lorveren.chicagoauto.blog.BlogPostAdapter;
import com.lorveren.chicagoauto.contest_entry.ContestEntryFragment;
import com.lorveren.chicagoauto.contest_entry.EpassEmailLookupFragment;
import com.lorveren.chicagoauto.contest_entry.EpassFragment;
import com.lorveren.chicagoauto.event.Event;
import com.lorveren.chicagoauto.event.EventActivity;
import com.lorveren.chicagoauto.event.ScheduleFragment;
import com.lorveren.chicagoauto.message_center.Message;
import com.lorveren.chicagoauto.message_center.MessageAlertDialogFragment;
import com.lorveren.chicagoauto.message_center.MessageCenter;
import com.lorveren.chicagoauto.message_center.MessageCenterFragment;
import com.lorveren.chicagoauto.module.Module;
import com.lorveren.chicagoauto.module.ModuleFragment;
import com.lorveren.chicagoauto.nbcarticle.NBCArticle;
import com.lorveren.chicagoauto.nbcarticle.NBCArticleActivity;
import com.lorveren.chicagoauto.nbcarticle.NBCArticleAdapter;
import com.lorveren.chicagoauto.news.NewsArticle;
import com.lorveren.chicagoauto.news.NewsArticleActivity;
import com.lorveren.chicagoauto.news.NewsArticleAdapter;
import com.lorveren.chicagoauto.photogallery.PhotoGallery;
import com.lorveren.chicagoauto.photogallery.PhotoGalleryActivity;
import com.lorveren.chicagoauto.photogallery.PhotoGalleryAdapter;
import com.lorveren.chicagoauto.show_info.ShowInfo;
import com.lorveren.chicagoauto.show_info.ShowInfoActivity;
import com.lorveren.chicagoauto.show_info.ShowInfoAdapter;
import com.lorveren.chicagoauto.show_info.ShowInfoFragment;
import com.lorveren.chicagoauto.slideshow.SlideshowFragment;
import com.lorveren.chicagoauto.sponsors.Sponsor;
import com.lorveren.chicagoauto.sponsors.SponsorActivity;
import com.lorveren.chicagoauto.sponsors.SponsorsAdapter;
import com.lorveren.chicagoauto.tickets.Order;
import com.lorveren.chicagoauto.tickets.Ticket;
import com.lorveren.chicagoauto.tickets.TicketsFragment;
import com.lorveren.chicagoauto.vehicle.Vehicle;
import com.lorveren.chicagoauto.vehicle.VehicleActivity;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarage;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarageActivity;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarageAdapter;
import com.lorveren.chicagoauto.vehicle.group.VehicleGroup;
import com.lorveren.chicagoauto.vehicle.group.VehicleGroupActivity;
import com.lorveren.chicagoauto.vehicle.group.VehicleGroupAdapter;
import com.lorveren.chicagoauto.vehicle.make.VehicleMake;
import com.lorveren.chicagoauto.vehicle.make.VehicleMakeActivity;
import com.lorveren.chicagoauto.vehicle.make.VehicleMakeAdapter;
import com.lorveren.chicagoauto.videos.Video;
import com.lorveren.chicagoauto.videos.VideoActivity;
import com.lorveren.chicagoauto.videos.VideoAdapter;
import com.facebook.appevents.AppEventsLogger;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing BootstrapNotifier lets the RegionBootstrap built in onCreate deliver region enter,
 * exit and state callbacks to this object; implementing RangeNotifier lets
 * didDetermineStateForRegion register this object to receive ranging results in
 * didRangeBeaconsInRegion.
 */
public class app extends Application implements BootstrapNotifier, RangeNotifier {

	public static final String currentShowYear = "2025";

    /**
     * The relative path fetched in onCreate; the response body is stored with leftNavigationJSON
     * as its file key.
     */
    public static final String leftNavigationURL = "/api/left-navigation";
    public static final String leftNavigationJSON = "leftNavigation";
	
	/**
	 * Keys under which AppSettings stores cached JSON text; onCreate writes most of them from raw
	 * resources on first run and getDataFromAPIFile reads them back. The string value, not the
	 * constant name, is the stored key, so changing a value makes files already saved under the
	 * old value unreachable.
	 */
	public static final String fileKeyEvents = "events";
	public static final String fileKeyEventDayDescriptions = "eventDayDescritions";
	public static final String fileKeyVehicleGroups = "vehicleGroups";
	public static final String fileKeyVehicleMakes = "vehicleMakes";
	public static final String fileKeyShowInformation = "showInformation";
	public static final String fileKeySponsors = "sponsors";
	public static final String fileKeyNBC = "nbc";
	public static final String fileKeyPhotoGalleries = "photoGalleries";
    public static final String fileKeyPaymentInfoDetails = "paymentInfoDetails";
    public static final String fileKeyTicketInformation = "ticketInformation";
    public static final String fileKeyTicketDisclaimer = "ticketDisclaimer";
    public static final String fileKeySlideshow = "slideshow";

	/**
	 * Key of the cached list that maps beacon identifiers to a title, message and URL; onCreate
	 * does not seed it, and when the list is missing or empty didEnterBeaconArea stops after
	 * posting its first event.
	 */
	public static final String fileKeyActiveBeacons = "activeBeacons";

	/**
	 * Key of the stored epass code: getEpassFromTicket writes it, and handleURL reads it for
	 * "/epass/", where a null read sends the user to the email lookup screen instead.
	 */
	public static final String ePassFile = "epass";
	
	/**
	 * Log tag used by the beacon callbacks and by the beacon event poster.
	 */
	public static final String TAG = "Chicago Auto Show";

    /**
     * Set in onCreate to the application context, so getContext returns null until then. It is not
     * an activity context, so every intent this class starts through it carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private static Context context;
    public static Context getContext() {
      return context;
    }

	/**
	 * Created when the class loads and registered in onCreate, so it receives lifecycle events
	 * from the first activity on; isInForeground only forwards to it.
	 */
	private static AppLifeCycle mCallbacks = new AppLifeCycle();
	
	public static Boolean isInForeground() {
		return mCallbacks.isForeground();
	}
	
	/**
	 * The activity that one-argument handleURL routes into; it is set through the setter and also
	 * by handleURL for "/messages/", and stays null until one of those runs.
	 */
	private static AppActivity currentAppActivity;
	public static AppActivity getCurrentAppActivity() {
		return currentAppActivity;
	}
	public static void setCurrentAppActivity(AppActivity t) {
		currentAppActivity = t;
	}

    /**
     * The activity whose fragment manager showMessageAlert uses; while it is null an alert is
     * dropped without being shown.
     */
    private static BaseFragmentActivity currentBaseFragmentActivity;
    public static BaseFragmentActivity getCurrentBaseFragmentActivity() {
        return currentBaseFragmentActivity;
    }
    public static void setCurrentBaseFragmentActivity(BaseFragmentActivity t) {
        currentBaseFragmentActivity = t;
    }

	
	
    /**
     * Loaded from assets in onCreate and null before it; kept static so views anywhere share one
     * Typeface instance each rather than reloading the font file.
     */
    public static Typeface titleFont;
    public static Typeface regularFont;
    public static Typeface boldFont;
	public static Typeface boldItalicFont;
	public static Typeface italicFont;
    public static Typeface mediumItalicFont;

    /**
     * Ticket and epass settings; nothing in this class assigns them, so until other code does, the
     * booleans are false and the dates and message are null.
     */
    public static boolean useEpass;
    public static boolean ticketHideButton;
    public static Date ticketSalesStartDate;
    public static Date ticketSalesEndDate;
    public static String ticketSalesClosedMessage;
    public static Date ticketsHideDate;

	/**
	 * Name of the private app directory, opened with getDir, whose files getEpassFromTicket reads
	 * as saved orders.
	 */
	public static final String fileTicketsFolder = "saved_tickets";

	/**
	 * Built in onCreate from this application; getFacebookEventLogger returns null before that.
	 */
	private static AppEventsLogger facebookEventLogger;
	public static AppEventsLogger getFacebookEventLogger() {
		return facebookEventLogger;
	}

	/**
	 * Cached in onCreate so getBundleId can answer without a context call.
	 */
	private static String packageName;

    /**
     * Runs once per process before any activity is created. Order matters here: context must be
     * set before packageName is read from it, and the lifecycle callbacks are registered at this
     * point so no activity start is missed. The navigation fetch is started early but completes
     * asynchronously, so its file write can land at any later time.
     */
    @Override
    public void onCreate() {
        super.onCreate();

		// Registers the FontAwesome icon font with Iconify so icon markup in views can be
		// resolved.
		Iconify.with(new FontAwesomeModule()); // Default Module

		facebookEventLogger = AppEventsLogger.newLogger(this);

		app.context = getApplicationContext();

		packageName = context.getPackageName();
				
		// A failed request is ignored, so whatever navigation JSON was stored earlier stays in
		// place.
		Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation(leftNavigationURL), null, new AsyncHttpResponseHandler() {
			
		    @Override
		    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		        String s = "";
		        try {
		            // UTF-8 is always supported by Java, so the catch below does not fire in
		            // practice and s holds the decoded body.
		            s = new String(responseBody, "UTF-8");
		        } catch (UnsupportedEncodingException e) {
		        	e.printStackTrace();
		        }
		        
		        // The body is stored as text without being parsed, so an unexpected body is saved
		        // as it is and only fails later when a reader parses it.
		        AppSettings.writeObjectToFile(app.context, s, leftNavigationJSON);
		    }
		    
		    @Override
		    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		    }
		});
				
		this.registerActivityLifecycleCallbacks(mCallbacks);
						
		// Initialize the fonts
		titleFont = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.ttf");     
		regularFont = Typeface.createFromAsset(getAssets(), "Lora-Regular.ttf");     
		boldFont = Typeface.createFromAsset(getAssets(), "Lora-Bold.ttf");     
		boldItalicFont = Typeface.createFromAsset(getAssets(), "Lora-BoldItalic.ttf");     
		italicFont = Typeface.createFromAsset(getAssets(), "Lora-Italic.ttf");
		mediumItalicFont = Typeface.createFromAsset(getAssets(), "Lora-Italic.ttf");

		// getSetting returns null for "firstRun" until it is set below, so the bundled JSON is
		// copied into the cached data files only on the first start. Because the flag is set after
		// every write, an interrupted first start leaves it unset and all files are copied again
		// next time. The navigation, ticket, payment and active-beacon keys are not seeded here.
		Object o = AppSettings.getSetting("firstRun");
		if(o == null) {
            AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.slideshow), fileKeySlideshow);
		    AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.events), fileKeyEvents);		    
		    AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.event_day_descriptions), fileKeyEventDayDescriptions);
		    AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.vehicle_groups), fileKeyVehicleGroups);
		    AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.vehicle_makes), fileKeyVehicleMakes);
		    AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.show_information), fileKeyShowInformation);
		    AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.sponsors), fileKeySponsors);
		    AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.photo_galleries), fileKeyPhotoGalleries);
		    AppSettings.writeObjectToFile(app.context, Core.readStringFromResource(app.context, R.raw.nbc), fileKeyNBC);
		    		
		    AppSettings.setSetting("firstRun", true);
		}
		
        // The library keeps one manager per application; the parser added next tells it how to
        // read advertisement bytes into identifiers.
        beaconManager = BeaconManager.getInstanceForApplication(this);	
    	// To detect proprietary beacons, you must add a line like below corresponding to your beacon
	    // type.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));

        // Only beacons whose first identifier equals this UUID are in the region; the null second
        // and third identifiers match any value, so every major and minor code under that UUID
        // counts.
        beaconRegion = new Region("com.lorveren.chicagoautoshow.beaconRegion", Identifier.parse("D4E6ECF3-09D6-48AC-A1D0-722EAE07CC6D"), null, null);
        
        // Starts monitoring the region and sends enter, exit and state changes to this object's
        // BootstrapNotifier methods; constructing it is enough, as no separate start call is made.
        regionBootstrap = new RegionBootstrap(this, beaconRegion);
        
        // Lets the library reduce scanning while the app has no visible activity.
        backgroundPowerSaver = new BackgroundPowerSaver(this);

        // In background mode the library waits 10000 ms, ten seconds, between scans, which bounds
        // how quickly arrivals and departures are noticed there.
        beaconManager.setBackgroundBetweenScanPeriod(10000l);

        // With persistence off, the library does not keep the region's inside or outside state
        // across restarts, so after a restart the state is worked out again and an inside state
        // starts ranging anew.
        beaconManager.setRegionStatePersistenceEnabled(false);
	}

    /**
     * Linear scan of the cached makes for the first one whose make id equals the vehicle's,
     * compared with equals so ids match by value; returns null when none matches, and entries that
     * fail to parse are logged and skipped.
     */
    public static VehicleMake getVehicleMake(Vehicle vehicle) {
        JSONArray makes = getDataFromAPIFile(fileKeyVehicleMakes);

        for (int i = 0; i < makes.length(); i++) {
            try {
                VehicleMake make = new VehicleMake(makes.getJSONObject(i));
                if (make.getMakeId().equals(vehicle.getMakeId())) {
                    return make;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
	
	/**
	 * Same lookup as the Vehicle overload, using a garage entry's make id.
	 */
	public static VehicleMake getVehicleMake(VehicleGarage vehicle) {
		JSONArray makes = getDataFromAPIFile(fileKeyVehicleMakes);
		
		for(int i = 0; i < makes.length(); i++) {
			try {
				VehicleMake make = new VehicleMake(makes.getJSONObject(i));;
				if(make.getMakeId().equals(vehicle.getMakeId())) {
					return make;
				}
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
				
		return null;
	}
			
	/**
	 * Reads the cached text for fileKey and accepts two shapes: a JSON array is used as it is;
	 * otherwise an object holding "data" and "keys" arrays is passed to
	 * Internet.ArrayListUsingDataAndColumns, and the objects it returns are copied into a new
	 * array. If both parses fail the error is logged and null is returned, so callers that may
	 * meet a missing or malformed file must check for null.
	 */
	public static JSONArray getDataFromAPIFile(String fileKey) {
		JSONArray jsonArray = null;
		
		String s = (String) AppSettings.readObjectFromFile(app.getContext(), fileKey);
						
		try {
			jsonArray = new JSONArray(s);
		} catch (JSONException e) {
			
			try {
				JSONObject jsonObject = new JSONObject(s);
					
				ArrayList<JSONObject> objList = Internet.ArrayListUsingDataAndColumns(jsonObject.getJSONArray("data"), jsonObject.getJSONArray("keys"));					
				// Created only after the conversion succeeds, so a failure anywhere in this branch
				// still leaves jsonArray null.
				jsonArray = new JSONArray();
				for(int i = 0; i < objList.size(); i++) {
					jsonArray.put(objList.get(i));
				}
				
			} catch(JSONException e2) {
				e2.printStackTrace();
			}
		}
		
		return jsonArray;
	}
	
	/**
	 * The BaseFragmentActivity passed in is cast to AppActivity, so callers must pass an
	 * AppActivity or the cast throws. The fragment replaces whatever is in content_frame and goes
	 * on the back stack as "message_center", so Back returns to the previous screen;
	 * commitAllowingStateLoss lets this run even after the activity saved its state, at the cost
	 * of losing the change if the activity is restored.
	 */
	public static void showMessageCenter(BaseFragmentActivity context) {
		MessageCenterFragment messageCenterFragment = new MessageCenterFragment();
		
		((AppActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, messageCenterFragment).addToBackStack("message_center").commitAllowingStateLoss();
	}
	
	/**
	 * Shows the alert with the tag "message_alert" on the current base activity's fragment
	 * manager; when no base activity is registered the message is not shown at all.
	 */
	public static void showMessageAlert(Message m) {
		if(currentBaseFragmentActivity != null) {
			MessageAlertDialogFragment.buildMessageAlert(m).show(currentBaseFragmentActivity.getSupportFragmentManager(), "message_alert");
		}
	}

	/**
	 * Returns true whenever the folder holds at least one file, even if that file's order fails to
	 * parse and no epass is written; false means there are no saved orders. listFiles gives no
	 * defined order, so which saved order counts as first is not fixed.
	 */
	public static boolean getEpassFromTicket() {
		// Look in the saved tickets folder, take the first ticket code of the first saved order and store it as the epass.
		File folder = getContext().getDir(fileTicketsFolder, Context.MODE_PRIVATE);
		String ticketCode = "";

		File [] files = folder.listFiles();
		if(files.length == 0) {
			return false;
		} else {
			File firstFile = files[0];
			String order = (String) AppSettings.readObjectFromFile(getContext().getApplicationContext(), firstFile);

			try {
				Order o = new Order(new JSONObject(order));
				Ticket t = o.getTickets().get(0);
				ticketCode = t.getTicketCode();
				AppSettings.writeObjectToFile(getContext(), ticketCode, ePassFile);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return true;
		}
	}

    /**
     * Routes through whichever AppActivity was last registered; the two-argument form is for
     * callers that pass their own activity.
     */
    public static void handleURL(final String url) {
		handleURL(url, getCurrentAppActivity());
    }
    /**
     * Routes a URL inside the app when it points at the show website or uses the "chicagoautoshow"
     * scheme; anything else opens in WebViewActivity. Fixed paths are checked first, then cached
     * makes, groups and events by custom URL, and finally the API is asked for the page. A null
     * url does nothing; one with no scheme is taken as a path of the website.
     */
    public static void handleURL(final String url, AppActivity currentAppActivity) {

        if(url != null) {
            // A relative link such as "/news/" has no scheme, so it is made absolute against the
            // website location and routed again.
            Uri intentURI = Uri.parse(url);
            if (intentURI.getScheme() == null) {
                handleURL(Internet.relativeUrlFromWebsiteLocation(url), currentAppActivity);
                return;
            }

            // Only the host of this base URL is used, to decide whether a link belongs to the
            // website.
            String checkUrl = Internet.relativeUrlFromWebsiteLocation("");
            Uri checkUri = Uri.parse(checkUrl);
            // A URL with no host (such as "mailto:") opens in the web view unless it has the
            // app's scheme.
            if(!checkUri.getHost().equals(intentURI.getHost()) && !intentURI.getScheme().equals("chicagoautoshow")) {
                launchGenericIntent(url);
            }else {
                String openURL = intentURI.getPath();
                if (intentURI.getScheme().equals("chicagoautoshow")) {
                    openURL = "/" + intentURI.getHost() + intentURI.getPath();
                }

                // Adds a trailing slash so that "/news" and "/news/" both match the comparisons
                // below.
                if(!openURL.endsWith("/")) {
                    openURL += "/";
                }

                // A website link whose path is "/" ends here and opens the slideshow.
                if(openURL.equals("/") || openURL.equals("//")) {
                    SlideshowFragment slideshowFragment = new SlideshowFragment();
                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, slideshowFragment).addToBackStack("slideshow").commitAllowingStateLoss();
                    return;
                }

                // Checked before every fixed path and against the full url rather than openURL, so
                // any link containing the directions path opens the cached directions page when
                // one is stored under directions_cached_key. Unlike the other screens it uses add
                // and commit, so the fragment is layered over the current one and a commit after
                // the activity saved its state throws; the catch logs that and routing continues
                // with the checks below.
                if(!TextUtils.isEmpty(url) && url.contains("/about-the-show/directions-parking-public-transportation/") && AppSettings.getSetting(app.getContext().getString(R.string.directions_cached_key)) != null && !TextUtils.isEmpty(AppSettings.getSetting(app.getContext().getString(R.string.directions_cached_key)).toString())) {
                    try {
                        FragmentTransaction fragmentManager = currentAppActivity.getSupportFragmentManager().beginTransaction();

                        ShowInfoFragment siFrag = new ShowInfoFragment();
                        JSONObject showInfo = new JSONObject(AppSettings.getSetting(app.getContext().getString(R.string.directions_cached_key)).toString());
                        siFrag.object = new ShowInfo(showInfo);

                        currentAppActivity.hideMainLeftLogo();

                        fragmentManager.addToBackStack("show_info_tickets_and_admissions");
                        fragmentManager.add(R.id.content_frame, siFrag);
                        fragmentManager.commit();
                        return;
                    }catch(Exception e) {
                        Log.e(currentAppActivity.getLocalClassName(), e.getMessage());
                    }
                }

                // The fixed paths below compare the normalized openURL exactly; each opens its
                // screen in content_frame with its own back-stack name.
                if(openURL.equals("/epass/")) {
                    String epass = (String) AppSettings.readObjectFromFile(getContext(), ePassFile);

                    // A stored epass opens the epass screen; without one the user is asked to look
                    // it up by email.
                    if(epass != null) {
                        EpassFragment epassFragment = new EpassFragment();
                        epassFragment.setTitle("Epass");

                        currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, epassFragment).addToBackStack("epass").commitAllowingStateLoss();
                    }else {
                        EpassEmailLookupFragment emailLookupFragment = new EpassEmailLookupFragment();
                        emailLookupFragment.setTitle("Get Epass");
                        currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, emailLookupFragment).addToBackStack("epass_lookup").commitAllowingStateLoss();
                    }
                }
                else if(openURL.equals("/contest-entry/")) {
                    ContestEntryFragment contestEntryFragment = new ContestEntryFragment();
                    contestEntryFragment.setTitle("Enter To Win!");
                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contestEntryFragment).addToBackStack("contest_entry").commitAllowingStateLoss();
                }
                else if(openURL.equals("/events/")) {
                    ScheduleFragment scheduleFragment = new ScheduleFragment();

                    // Uses add rather than replace, so the schedule is placed over the fragment
                    // already in content_frame instead of removing it.
                    currentAppActivity.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, scheduleFragment).addToBackStack("schedule").commitAllowingStateLoss();
                }
                else if(openURL.equals("/news/")) {
                    // ApiFragment is configured only through its public fields, all set before the
                    // transaction is committed; the same pattern repeats for each list screen
                    // below with a different feed path and item, adapter and detail classes.
                    ApiFragment newsFragment = new ApiFragment();
                    newsFragment.setTitle("News");
                    newsFragment.feedURL = "/api/news/";
                    newsFragment.objectClass = NewsArticle.class;
                    newsFragment.adapterClass = NewsArticleAdapter.class;
                    newsFragment.detailActivityClass = NewsArticleActivity.class;
                    newsFragment.isPagingEnabled = true;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, newsFragment).addToBackStack("news").commitAllowingStateLoss();
                }
                else if (openURL.equals("/blog/")) {
                    ApiFragment blogFragment = new ApiFragment();
                    blogFragment.setTitle("Blog");
                    blogFragment.feedURL = "/api/blog/";
                    blogFragment.objectClass = BlogPost.class;
                    blogFragment.adapterClass = BlogPostAdapter.class;
                    blogFragment.detailActivityClass = BlogPostActivity.class;
                    blogFragment.isPagingEnabled = true;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, blogFragment).addToBackStack("blog").commitAllowingStateLoss();
                }
                else if(openURL.equals("/nbc/")) {
                    ApiFragment nbcFragment = new ApiFragment();
                    nbcFragment.setTitle("NBC Chicago");
                    nbcFragment.feedURL = "/api/nbc/";
                    nbcFragment.objectClass = NBCArticle.class;
                    nbcFragment.adapterClass = NBCArticleAdapter.class;
                    nbcFragment.detailActivityClass = NBCArticleActivity.class;
                    nbcFragment.isPagingEnabled = true;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, nbcFragment).addToBackStack("nbc").commitAllowingStateLoss();
                }
                else if(openURL.equals("/photos/")) {
                    ApiFragment photoGalleryFragment = new ApiFragment();
                    photoGalleryFragment.setTitle("Photo Galleries");
                    photoGalleryFragment.feedURL = "/api/galleries/";
                    photoGalleryFragment.objectClass = PhotoGallery.class;
                    photoGalleryFragment.adapterClass = PhotoGalleryAdapter.class;
                    photoGalleryFragment.detailActivityClass = PhotoGalleryActivity.class;
                    photoGalleryFragment.isPagingEnabled = true;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, photoGalleryFragment).addToBackStack("photoGallery").commitAllowingStateLoss();
                }
                else if(openURL.equals("/videos/")) {
                    ApiFragment videosFragment = new ApiFragment();
                    videosFragment.setTitle("Videos");
                    videosFragment.feedURL = "/api/videos/";
                    videosFragment.objectClass = Video.class;
                    videosFragment.adapterClass = VideoAdapter.class;
                    videosFragment.detailActivityClass = VideoActivity.class;
                    videosFragment.isPagingEnabled = true;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, videosFragment).addToBackStack("videos").commitAllowingStateLoss();
                }
                else if(openURL.equals("/sponsors/")) {
                    // isPagingEnabled is not set here, so the sponsors list keeps that field's
                    // default.
                    ApiFragment sponsorsFragment = new ApiFragment();
                    sponsorsFragment.setTitle("Sponsors");
                    sponsorsFragment.feedURL = "/api/sponsors/";
                    sponsorsFragment.objectClass = Sponsor.class;
                    sponsorsFragment.adapterClass = SponsorsAdapter.class;
                    sponsorsFragment.detailActivityClass = SponsorActivity.class;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, sponsorsFragment).addToBackStack("sponsors").commitAllowingStateLoss();
                }
                else if(openURL.equals("/best-of-show/")) {
                    BestOfShowLoginFragment bosLogin = new BestOfShowLoginFragment();
                    bosLogin.setTitle("Best of Show");

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, bosLogin).addToBackStack("best_of_show_login").commitAllowingStateLoss();
                }
                else if(openURL.equals("/about-the-show/")) {
                    ApiFragment showInfoFragment = new ApiFragment();
                    showInfoFragment.setTitle("Show Information");
                    showInfoFragment.feedURL = "/api/show-information/";
                    showInfoFragment.objectClass = ShowInfo.class;
                    showInfoFragment.adapterClass = ShowInfoAdapter.class;
                    showInfoFragment.detailActivityClass = ShowInfoActivity.class;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, showInfoFragment).addToBackStack("showinfo").commitAllowingStateLoss();
                }
                else if(openURL.equals("/vehicles-on-display/") || openURL.equals("/vehicle/makes/")) {
                    ApiFragment vehicleMakesFragment = new ApiFragment();
                    vehicleMakesFragment.setTitle("Vehicle Makes");
                    vehicleMakesFragment.feedURL = "/api/vehicle/makes/";
                    vehicleMakesFragment.objectClass = VehicleMake.class;
                    vehicleMakesFragment.adapterClass = VehicleMakeAdapter.class;
                    vehicleMakesFragment.detailActivityClass = VehicleMakeActivity.class;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, vehicleMakesFragment).addToBackStack("vehiclemakes").commitAllowingStateLoss();
                    currentAppActivity.getDrawerLayout().closeDrawers();
                }
                else if(openURL.equals("/vehicle/groups/")) {
                    ApiFragment vehicleGroupsFragment = new ApiFragment();
                    vehicleGroupsFragment.setTitle("Vehicle Types");
                    vehicleGroupsFragment.feedURL = "/api/vehicle/groups/";
                    vehicleGroupsFragment.objectClass = VehicleGroup.class;
                    vehicleGroupsFragment.adapterClass = VehicleGroupAdapter.class;
                    vehicleGroupsFragment.detailActivityClass = VehicleGroupActivity.class;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, vehicleGroupsFragment).addToBackStack("vehiclegroups").commitAllowingStateLoss();
                    currentAppActivity.getDrawerLayout().closeDrawers();
                }
                else if(openURL.equals("/garage/")) {
                    ApiFragment garageFragment = new ApiFragment();
                    garageFragment.setTitle("My Garage");
                    // Sets fileKey to "garage" and no feedURL, unlike the other list screens.
                    garageFragment.fileKey = "garage";
                    garageFragment.objectClass = VehicleGarage.class;
                    garageFragment.adapterClass = VehicleGarageAdapter.class;
                    garageFragment.detailActivityClass = VehicleGarageActivity.class;

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, garageFragment).addToBackStack("vehiclegroups").commitAllowingStateLoss();
                    currentAppActivity.getDrawerLayout().closeDrawers();
                }
                else if(openURL.equals("/messages/")) {
                    MessageCenterFragment messageCenterFragment = new MessageCenterFragment();

                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, messageCenterFragment).addToBackStack("message_center").commitAllowingStateLoss();

                    // Records this activity as current, so later one-argument handleURL calls
                    // route into it.
                    app.setCurrentAppActivity(currentAppActivity);
                }
                else if(openURL.contains("/tickets/")) {
                    TicketsFragment ticketsFragment = new TicketsFragment();
                    currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, ticketsFragment).addToBackStack("tickets").commitAllowingStateLoss();
                }
                else {
                    JSONArray makes = getDataFromAPIFile(fileKeyVehicleMakes);
                    boolean foundContent = false;

                    for(int i = 0; i < makes.length(); i++) {
                        try {
                            VehicleMake make = new VehicleMake(makes.getJSONObject(i));
                            if(make.getCustomUrl().equals(openURL)) {
                                Intent vehicleMakeIntent = new Intent(currentAppActivity, VehicleMakeActivity.class);
                                vehicleMakeIntent.putExtra("object", make);
                                // The activity is started through the application context, which
                                // is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed.
                                vehicleMakeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(vehicleMakeIntent);
                                foundContent = true;
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if(!foundContent) {
                        JSONArray groups = getDataFromAPIFile(fileKeyVehicleGroups);

                        for(int i = 0; i < groups.length(); i++) {
                            try {
                                VehicleGroup group = new VehicleGroup(groups.getJSONObject(i));
                                if(group.getCustomUrl().equals(openURL)) {
                                    Intent vehicleGroupIntent = new Intent(currentAppActivity, VehicleGroupActivity.class);
                                    vehicleGroupIntent.putExtra("object", group);
                                    vehicleGroupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(vehicleGroupIntent);

                                    foundContent = true;
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if(!foundContent) {
                        JSONArray events = getDataFromAPIFile(fileKeyEvents);

                        for(int i = 0; i < events.length(); i++) {
                            try {
                                Event e = new Event(events.getJSONObject(i));
                                if(e.getCustomUrl().equals(openURL)) {
                                    Intent eventIntent = new Intent(currentAppActivity, EventActivity.class);
                                    eventIntent.putExtra("object", e);
                                    eventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(eventIntent);
                                    foundContent = true;
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if(!foundContent) {
                        // Last resort: the same path is requested under "/api", so
                        // "/spring-preview/" becomes "/api/spring-preview/", and the shape of the
                        // JSON response decides which screen opens.
                        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api" + openURL), null, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                                try {
                                    // Only a 2xx status is parsed; any other status opens the
                                    // original url in the web view.
                                    if(statusCode >= 200 && statusCode < 300) {
                                        String s = new String(response, "UTF-8");
                                        JSONObject jsonResponse = new JSONObject(s);

                                        Iterator<String> keys = jsonResponse.keys();

                                        ArrayList<String> keysList = new ArrayList<>();
                                        while(keys.hasNext()) {
                                            // Keys are lowercased so they can be compared with
                                            // lowercased field names, making the match
                                            // case-insensitive.
                                            keysList.add(keys.next().toLowerCase());
                                        }

                                        // Order matters: the first class that fits wins, so a
                                        // response carrying all of Module's fields opens as a
                                        // module even if it also fits a later class.
                                        ArrayList<Class<?>> classes = new ArrayList<>();
                                        classes.add(Module.class);
                                        classes.add(Event.class);
                                        classes.add(Video.class);
                                        classes.add(NewsArticle.class);
                                        classes.add(BlogPost.class);
                                        classes.add(Vehicle.class);
                                        classes.add(VehicleGroup.class);
                                        classes.add(VehicleMake.class);
                                        classes.add(VehicleGarage.class);
                                        classes.add(Sponsor.class);
                                        classes.add(ShowInfo.class);
                                        classes.add(PhotoGallery.class);

                                        // Pick the first class whose instance fields all appear as keys in the response
                                        Object apiObject = null;
                                        for(Class<?> c : classes) {
                                            // getDeclaredFields lists only fields declared in the
                                            // class itself, not inherited ones, and static fields
                                            // are skipped below. Extra keys in the response are
                                            // allowed: a class declaring id and title matches a
                                            // response with keys "ID", "Title" and "Body". A class
                                            // that declares no instance fields would match any
                                            // response.
                                            Field[] allFields = c.getDeclaredFields();

                                            Boolean keysInvalid = false;

                                            for (Field field : allFields) {
                                                if(Modifier.isStatic(field.getModifiers())) {
                                                    continue;
                                                }

                                                String fieldName = field.getName();


                                                if(!keysList.contains(fieldName.toLowerCase())) {
                                                    keysInvalid = true;
                                                    break;
                                                }
                                            }

                                            if(!keysInvalid) {
                                                // Needs a public constructor taking a JSONObject; if
                                                // a matching class lacks one, or its constructor
                                                // throws, the exception leaves the loop and the
                                                // catches below open the web view, so no later class
                                                // is tried.
                                                Constructor<?> constructor = c.getConstructor(JSONObject.class);
                                                apiObject = constructor.newInstance(jsonResponse);
                                            }

                                            if(apiObject != null) {
                                                break;
                                            }
                                        }

                                        // When no class matches, the page opens in the web view.
                                        if(apiObject == null) {
                                            launchGenericIntent(url);
                                        } else {
                                            // Classes are compared exactly with ==; a module opens
                                            // as a fragment inside the passed activity, and every
                                            // other type opens its detail activity with the object
                                            // as the "object" extra.
                                            if (apiObject.getClass() == Module.class) {
                                                Module mod = (Module)apiObject;
                                                ModuleFragment moduleFragment = new ModuleFragment();
                                                moduleFragment.object = mod;

                                                // Each module gets its own back-stack name built
                                                // from its name.
                                                currentAppActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, moduleFragment).addToBackStack("module" + mod.getName()).commitAllowingStateLoss();
                                            } else if (apiObject.getClass() == Event.class) {
                                                Intent eventIntent = new Intent(app.getContext(), EventActivity.class);
                                                eventIntent.putExtra("object", (Event) apiObject);
                                                eventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(eventIntent);
                                            } else if (apiObject.getClass() == NewsArticle.class) {
                                                Intent newsArticleIntent = new Intent(app.getContext(), NewsArticleActivity.class);
                                                newsArticleIntent.putExtra("object", (NewsArticle) apiObject);
                                                newsArticleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(newsArticleIntent);
                                            } else if (apiObject.getClass() == BlogPost.class) {
                                                Intent blogPostIntent = new Intent(app.getContext(), BlogPostActivity.class);
                                                blogPostIntent.putExtra("object", (BlogPost) apiObject);
                                                blogPostIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(blogPostIntent);
                                            } else if (apiObject.getClass() == Video.class) {
                                                Intent videoIntent = new Intent(app.getContext(), VideoActivity.class);
                                                videoIntent.putExtra("object", (Video) apiObject);
                                                videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(videoIntent);
                                            } else if (apiObject.getClass() == VehicleMake.class) {
                                                Intent vehicleMakeIntent = new Intent(app.getContext(), VehicleMakeActivity.class);
                                                vehicleMakeIntent.putExtra("object", (VehicleMake) apiObject);
                                                vehicleMakeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(vehicleMakeIntent);
                                            } else if (apiObject.getClass() == VehicleGroup.class) {
                                                Intent vehicleGroupIntent = new Intent(app.getContext(), VehicleGroupActivity.class);
                                                vehicleGroupIntent.putExtra("object", (VehicleGroup) apiObject);
                                                vehicleGroupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(vehicleGroupIntent);
                                            } else if (apiObject.getClass() == Vehicle.class) {
                                                Intent vehicleIntent = new Intent(app.getContext(), VehicleActivity.class);
                                                vehicleIntent.putExtra("object", (Vehicle) apiObject);
                                                vehicleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(vehicleIntent);
                                            } else if (apiObject.getClass() == VehicleGarage.class) {
                                                Intent garageIntent = new Intent(app.getContext(), VehicleGarageActivity.class);
                                                garageIntent.putExtra("object", (VehicleGarage) apiObject);
                                                garageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(garageIntent);
                                            }else if(apiObject.getClass() == ShowInfo.class) {
                                                Intent showInfoIntent = new Intent(app.getContext(), ShowInfoActivity.class);
                                                showInfoIntent.putExtra("object", (ShowInfo) apiObject);
                                                showInfoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(showInfoIntent);
                                            }else if(apiObject.getClass() == PhotoGallery.class) {
                                                Intent galleryIntent = new Intent(app.getContext(), PhotoGalleryActivity.class);
                                                galleryIntent.putExtra("object", (PhotoGallery) apiObject);
                                                galleryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(galleryIntent);
                                            }else if(apiObject.getClass() == Sponsor.class) {
                                                Intent sponsorIntent = new Intent(app.getContext(), SponsorActivity.class);
                                                sponsorIntent.putExtra("object", (Sponsor) apiObject);
                                                sponsorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                app.getContext().startActivity(sponsorIntent);
                                            } else {
                                                launchGenericIntent(url);
                                            }
                                        }
                                    }else {
                                        launchGenericIntent(url);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    launchGenericIntent(url);
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                    launchGenericIntent(url);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                    launchGenericIntent(url);
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                    launchGenericIntent(url);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    launchGenericIntent(url);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                    launchGenericIntent(url);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                                // A failed request also falls back to the web view with the
                                // original url.
                                app.launchGenericIntent(url);
                            }
                        });

                    }
                }
            }
		}
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

	/**
	 * Opens any url in WebViewActivity under the "URL" extra; it starts from the application
	 * context, so it works without a current activity and needs FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void launchGenericIntent(String url) {
		Intent web = new Intent(getContext(), WebViewActivity.class);
		web.putExtra("URL", url);
		web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(web);
	}

	/**
	 * Asks the package manager for activities that accept an intent carrying only this action and
	 * the default category, and returns true when at least one is found. The intent has no data or
	 * type, so an action whose handlers require one can report false.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> resolveInfo =
				packageManager.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		if(resolveInfo.size() > 0) {
			return true;
		}
		return false;
	}

    /**
     * Reads versionName from this app's package info; any failure returns an empty string. It uses
     * context, so it must not run before onCreate.
     */
    public static String getApplicationVersionName() {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.versionName;
        } catch (Exception e) {
			return "";
        }
    }

	/**
	 * Returns the package name captured in onCreate, or null before it runs.
	 */
	public static String getBundleId() {
		return packageName;
	}

	/** Bootstrap notifier for Beacons **/
	@Override
	public void didEnterRegion(Region region) {
		// Only logs; ranging starts from didDetermineStateForRegion, not here. For the region
		// built in onCreate the second and third ids are null, so the log shows them as "null".
		try {
			
			Log.d(TAG, String.format("Entered Beacon Region: %s_%s_%s", region.getId1(), region.getId2(), region.getId3()));
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

	/**
	 * Every tracked beacon is treated as left, and the list is cleared afterwards so that on
	 * re-entry ranging reports the beacons as new arrivals. This matters because
	 * didRangeBeaconsInRegion returns early on empty scans and so never reports a departure when
	 * the last beacon goes.
	 */
	@Override
	public void didExitRegion(Region region) {
		try {
			Log.d(TAG, String.format("Exited Beacon Region: %s_%s_%s", region.getId1(), region.getId2(), region.getId3()));

			for(Beacon beacon : currentBeacons) {
				Log.d(TAG, "Beacon Leave (exit region): " + beacon.toString());
				didExitBeaconArea(beacon);
			}
			
			currentBeacons.clear();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Ranging runs only while the device is inside the region: INSIDE registers this object for
	 * ranging results and starts ranging, and any other state stops it. A RemoteException from the
	 * library is logged and ignored.
	 */
	@Override
	public void didDetermineStateForRegion(int state, Region region) {
		Log.d(TAG, "Beacon Region " + region.toString() + " state: " + state);
		try {
			if(state == MonitorNotifier.INSIDE) {
				beaconManager.addRangeNotifier(this);
				beaconManager.startRangingBeaconsInRegion(region);
			}else {
				beaconManager.stopRangingBeaconsInRegion(region);
			}
		}catch(RemoteException r) {
			r.printStackTrace();
		}
	}

	/**
	 * Beacons from the most recent non-empty ranging result; comparisons against it use the three
	 * identifiers only.
	 */
	private ArrayList<Beacon> currentBeacons = new ArrayList<Beacon>();
	/**
	 * Works out which beacons appeared and which disappeared since the last non-empty scan. With
	 * tracked {A, B} and a scan of {B, C}, C is an arrival, A a departure, and the tracked list
	 * becomes {B, C}. An empty scan returns at once and keeps the tracked list unchanged.
	 */
	@Override
	public void didRangeBeaconsInRegion(Collection<Beacon> listFound, Region region) {
		if(listFound.size() > 0) {
			ArrayList<Beacon> arrivals = new ArrayList<Beacon>();
			ArrayList<Beacon> departures = new ArrayList<Beacon>();

			// With nothing tracked, every found beacon is an arrival.
			if(currentBeacons.size() == 0) {
				arrivals.addAll(listFound);
			}else {
				boolean found;
				for(Beacon l : listFound) {
					found = false;

					for(Beacon c : currentBeacons) {
						// A beacon counts as the same when all three identifiers are equal; signal
						// strength and distance are not compared.
						if(l.getId1().equals(c.getId1()) && l.getId2().equals(c.getId2()) && l.getId3().equals(c.getId3())) {
							found = true;
							break;
						}
					}

					if(!found) {
						arrivals.add(l);
					}
				}
			}

			if(listFound.size() == 0) {
				departures.addAll(currentBeacons);
			}else {
				boolean found;
				for(Beacon c : currentBeacons) {
					found = false;

					for(Beacon l : listFound) {
						if(l.getId1().equals(c.getId1()) && l.getId2().equals(c.getId2()) && l.getId3().equals(c.getId3())) {
							found = true;
							break;
						}
					}

					if(!found) {
						departures.add(c);
					}
				}
			}

			// Arrivals are handled before departures, each posting its own server event.
			for(Beacon b : arrivals) {
				Log.d(TAG, "Beacon Arrive: " + b.toString());
				didEnterBeaconArea(b);
			}

			for(Beacon b : departures) {
				Log.d(TAG, "Beacon Leave: " + b.toString());
				didExitBeaconArea(b);
			}

			// The tracked list is replaced with this scan, so the next call compares against it.
			currentBeacons.clear();
			currentBeacons.addAll(listFound);
		}
	}
	
	/**
	 * Handles one arriving beacon: it always posts an event of type 2, then looks the beacon up in
	 * the cached active-beacon list. Only when a configured entry matches does it save a message,
	 * show a notification and post a second event of type 4; unknown beacons produce just the
	 * first event.
	 */
	private void didEnterBeaconArea(Beacon beacon) {
		JSONObject beaconObject = new JSONObject();
		try {
			// US locale keeps the AM/PM marker in English whatever the device language; the
			// pattern gives unpadded month and day, a 12-hour clock and a numeric time-zone offset
			// such as -0600.
			SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy h:mm:ss a Z", Locale.US);
			// ANDROID_ID identifies this device in every beacon event sent to the server.
			beaconObject.put("UserDeviceId", Settings.Secure.getString(app.context.getContentResolver(), Settings.Secure.ANDROID_ID));

			beaconObject.put("Identifier", beacon.getId1());
			beaconObject.put("MajorCode", beacon.getId2());
			beaconObject.put("MinorCode", beacon.getId3());
			beaconObject.put("RSSI", beacon.getRssi());
			// getDistance is the library's distance estimate, sent under the name "Accuracy".
			beaconObject.put("Accuracy", beacon.getDistance());
			if(beacon.getDataFields() != null && beacon.getDataFields().size() > 0) {
				beaconObject.put("Battery", beacon.getDataFields().get(0));
			}

			beaconObject.put("EventDate", sdf.format(new Date()));
			beaconObject.put("EventType", 2);			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		sendBeaconEvent(beaconObject);

		// A missing, unparsable or empty list ends handling after the first event.
		JSONArray beacons = getDataFromAPIFile(fileKeyActiveBeacons);

		if(beacons != null && beacons.length() > 0) {
			JSONObject selectedObject = null;
			for (int i = 0; i < beacons.length(); i++) {
				try {
					JSONObject curBeacon = beacons.getJSONObject(i);

					// The first identifier is compared ignoring case, while the major and minor
					// codes must equal the identifiers' string forms exactly.
					if (curBeacon.getString("Identifier").equalsIgnoreCase(beacon.getId1().toString()) && curBeacon.getString("MajorCode").equals(beacon.getId2().toString()) && curBeacon.getString("MinorCode").equals(beacon.getId3().toString())) {
						selectedObject = curBeacon;
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			Message m = null;
			if(selectedObject != null) {
				// Generate the message and store it
				try {
					String messageDesc = selectedObject.getString("Message");
					String messageTitle = selectedObject.getString("Title");
					String messageURL = selectedObject.getString("URL");
					// The message property joins the configured identifier and codes with
					// underscores, so major "3" and minor "4" give a value ending in "_3_4".
					String messageProperty = String.format("%s_%s_%s", selectedObject.getString("Identifier"), selectedObject.getString("MajorCode"), selectedObject.getString("MinorCode"));

					m = new Message(messageDesc, messageTitle, messageURL, messageProperty);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				if(m != null) {
					// The message is saved through MessageCenter before notifying, whether or not
					// the user later opens the notification.
					MessageCenter.saveMessage(m);

					Intent intent = new Intent(this, AppActivity.class);
					// CLEAR_TOP clears any activities above an existing AppActivity in the task
					// rather than stacking them.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					// The open-URL extras are added only for a non-blank URL, trimmed, so tapping
					// a notification without one just brings up AppActivity.
					if(m.getUrl() != null && !m.getUrl().trim().equals("")) {
						intent.putExtra("beacon", true);
						intent.putExtra("identifier", beacon.getId1().toString());
						intent.putExtra("majorCode", beacon.getId2().toString());
						intent.putExtra("minorCode", beacon.getId3().toString());

						intent.putExtra("openUrl", m.getUrl().trim());
					}

					// Each beacon gets its own id from its codes: major 3 and minor 4 give 3*10 +
					// 4 + 7000 = 7034. didExitBeaconArea uses the same formula to cancel the
					// notification, so both places must stay in step.
					int notificationId = beacon.getId2().toInt()*10 + beacon.getId3().toInt() + 7000;

					// The notification id is the request code, so each beacon's notification
					// keeps its own pending intent; FLAG_UPDATE_CURRENT gives a pending intent left
					// from an earlier notification of that id this message's extras.
					// FLAG_IMMUTABLE is needed from API 31 on.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							this,
							notificationId,
							intent,
							Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
					);

					// The channel id comes from a string resource and is used both by the builder
					// and for the channel created below.
					String notificationChannelId = getString(R.string.default_notification_channel_id);
					Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					// setPriority only applies below Android 8.0; from then on the channel's
					// IMPORTANCE_DEFAULT decides how the notification is presented. With
					// setOnlyAlertOnce, posting again under the same id updates the notification
					// without sounding again.
					NotificationCompat.Builder notificationBuilder =
							new NotificationCompat.Builder(this, notificationChannelId)
									.setSmallIcon(R.drawable.ic_notification)
									.setContentTitle(m.getTitle())
									.setContentText(m.getMessage())
									.setSound(defaultSoundUri)
									.setOnlyAlertOnce(true)
									.setPriority(NotificationCompat.PRIORITY_MAX)
									.setContentIntent(pendingIntent);

					NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					// Since android Oreo notification channel is needed.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						// Creating a channel that already exists does not reset the user's
						// settings for it, so repeating this on every notification only makes sure
						// the channel is present.
						NotificationChannel channel = new NotificationChannel(notificationChannelId,
								"Messages",
								NotificationManager.IMPORTANCE_DEFAULT);
						manager.createNotificationChannel(channel);
					}

					// Reusing the beacon's id replaces any notification already shown for that
					// beacon.
					manager.notify(notificationId /* ID of notification */, notificationBuilder.build());
				}

				// This second event, type 4, is sent whenever a configured entry matched, even if
				// building the message failed and no notification was shown.
				JSONObject bObject = new JSONObject();
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy h:mm:ss a Z", Locale.US);
					bObject.put("UserDeviceId", Settings.Secure.getString(app.context.getContentResolver(), Settings.Secure.ANDROID_ID));

					bObject.put("Identifier", beacon.getId1());
					bObject.put("MajorCode", beacon.getId2());
					bObject.put("MinorCode", beacon.getId3());
					bObject.put("RSSI", beacon.getRssi());
					bObject.put("Accuracy", beacon.getDistance());
					if(beacon.getDataFields() != null && beacon.getDataFields().size() > 0) {
						bObject.put("Battery", beacon.getDataFields().get(0));
					}

					bObject.put("EventDate", sdf.format(new Date()));
					bObject.put("EventType", 4);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				sendBeaconEvent(bObject);
			}
		}
	}

	/**
	 * Posts an event of type 3 for a beacon that is no longer seen, with fixed RSSI 0 and Accuracy
	 * -1 in place of measured values, then removes that beacon's notification.
	 */
	private void didExitBeaconArea(Beacon beacon) {
		JSONObject beaconObject = new JSONObject();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy h:mm:ss a Z", Locale.US);
			beaconObject.put("UserDeviceId", Settings.Secure.getString(app.context.getContentResolver(), Settings.Secure.ANDROID_ID));

			beaconObject.put("Identifier", beacon.getId1());
			beaconObject.put("MajorCode", beacon.getId2());
			beaconObject.put("MinorCode", beacon.getId3());
			beaconObject.put("RSSI", 0);
			beaconObject.put("Accuracy", -1);
			if(beacon.getDataFields() != null && beacon.getDataFields().size() > 0) {
				beaconObject.put("Battery", beacon.getDataFields().get(0));
			}

			// Gives the same current instant as new Date() does in didEnterBeaconArea.
			beaconObject.put("EventDate", sdf.format(new Date(System.currentTimeMillis())));
			beaconObject.put("EventType", 3);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		sendBeaconEvent(beaconObject);

		// Remove the notification
		NotificationManager m = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Same id formula as in didEnterBeaconArea, so it cancels the notification that this
		// beacon's arrival posted; cancelling an id with no notification does nothing.
		m.cancel(beacon.getId2().toInt()*10 + beacon.getId3().toInt() + 7000);

	}

	/**
	 * Posts the event JSON asynchronously to "/api/beacon/event/"; the outcome is only logged and
	 * nothing is retried, so an event that fails to send is lost.
	 */
	public static void sendBeaconEvent(JSONObject beaconEvent) {
		Internet.postAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/beacon/event/"), beaconEvent, new AsyncHttpResponseHandler() {

		    @Override
		    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		    	Log.d(TAG, "Successfully submitted beacon event");
		    }

		    @Override
		    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		        Log.d(TAG, "Error submitting beacon event: " + e.getMessage());
		    }
		});
	}

    /**
     * Set in onCreate; beaconManager is used by didDetermineStateForRegion to start and stop
     * ranging, and holding the bootstrap and power saver in fields keeps them reachable for the
     * life of the application.
     */
    private BeaconManager beaconManager;
    private RegionBootstrap regionBootstrap;
    private Region beaconRegion;
	private BackgroundPowerSaver backgroundPowerSaver;

    public void initializeBeacons() {
	}
}
