/*
 * Shows one vehicle group: its image, its HTML description in a WebView, and a list of the group's
 * vehicles fetched from the group's feed, with a segmented selector switching between the list and
 * the description. onCreate reads the group from the Intent, sets feedURL and the three Class
 * fields, then starts the first request. getDataFromService downloads and parses the feed,
 * addObject builds each row by reflection into the shared data list, and the response's onFinish
 * calls reloadListView, which creates the adapter on the first non-empty result and afterwards
 * only notifies it. Paging state (pageNumber, isSearching, isPagingFinished) is shared between the
 * scroll listener and the response handler.
 */
package com.lorveren.chicagoauto.vehicle.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.AppWebViewClient;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.vehicle.Vehicle;
import com.lorveren.chicagoauto.vehicle.VehicleActivity;
import com.lorveren.chicagoauto.vehicle.VehicleAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import controls.SegmentedRadioGroup;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vehicle group activity class
 */

public class VehicleGroupActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Page 1 is requested without a "pg" parameter; later pages send this number.
     */
    private Integer pageNumber = 1;
    private Boolean isPagingEnabled = false;
    /**
     * Set by the scroll listener before a page request and cleared in onFinish, so only one page
     * request is in flight at a time.
     */
    private Boolean isSearching = false;
    /**
     * Set once a page comes back empty or cannot be parsed, which stops the scroll listener from
     * asking for more.
     */
    private Boolean isPagingFinished = false;
    private VehicleGroup object;
    private ImageView vehicleGroupImage;
    private SegmentedRadioGroup detailSelector;
    private WebView vehicleGroupDescription;

    private ListView listView;

    private RadioButton descriptionsButton;
    private RadioButton vehiclesButton;

    private String feedURL;
    private ArrayList<Object> data;
    private Class<?> objectClass;
    private Class<?> detailActivityClass;
    private Class<?> adapterClass;

    /**
     * @param savedInstanceState saved instance state object for this activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_group_activity);

        vehicleGroupImage = findViewById(R.id.vehicle_group_activity_image);

        detailSelector = findViewById(R.id.vehicle_group_activity_detail_selector);
        descriptionsButton = findViewById(R.id.vehicle_group_activity_description_button);
        vehiclesButton = findViewById(R.id.vehicle_group_activity_vehicles_button);
        vehicleGroupDescription = findViewById(R.id.vehicle_group_activity_description);
        vehicleGroupDescription.setWebViewClient(new AppWebViewClient(this));
        listView = findViewById(R.id.vehicle_group_activity_vehicle_listview);

        Bundle b = getIntent().getExtras();
        // Without extras the views are bound but no group is shown and nothing is fetched.
        if (b == null) {
            return;
        }

        object = (VehicleGroup) b.get("object");

        setUpToolbar(object.getGroupName());
        showBackButton();
        hideLeftLogo();

        Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(object.getImage().getURL())).into(vehicleGroupImage);

        // Both a missing description and the literal text "null" are treated as no description, so
        // the WebView stays empty.
        if (object.getDescription() != null && !object.getDescription().equals("null")) {
            String html = String.format(getString(R.string.description_template), object.getDescription());

            // The base URL comes from the same helper used for other site URLs, so relative links
            // and images inside the description resolve against the website.
            vehicleGroupDescription.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""),
                    html, "text/html", "utf-8", null);
        }

        /* set custom font */
        descriptionsButton.setTypeface(app.mediumItalicFont);
        vehiclesButton.setTypeface(app.mediumItalicFont);
        detailSelector.setOnCheckedChangeListener(this);

        // %.0f drops the fraction of the Double id, for example 42.0 gives
        // "/api/vehicles/group/42/"; Locale.US keeps the digits ASCII whatever the device locale.
        feedURL = String.format(Locale.US, "/api/vehicles/group/%.0f/", object.getGroupId());

        // These classes drive the reflection below: objectClass needs a public constructor taking
        // a JSONObject, and adapterClass one taking a Context and an ArrayList, or those steps
        // only print the exception.
        objectClass = Vehicle.class;
        detailActivityClass = VehicleActivity.class;
        adapterClass = VehicleAdapter.class;

        // Must run after feedURL and the Class fields are set, since the request and its parsing
        // read them.
        getDataFromService();
    }

    /* Reload the list with the current data, creating the adapter on first use */
    private void reloadListView() {
        // With no rows yet, no adapter is created, so an empty first response leaves the list
        // without one.
        if (data == null || data.size() == 0) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            try {
                // The adapter gets the same data list that later pages append to, so list
                // positions and data indexes stay aligned.
                adapter = (ListAdapter) adapterClass.getConstructor(Context.class, ArrayList.class).newInstance(this, data);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked position indexes data directly, which works because the
                        // adapter shows that same list in order.
                        Vehicle object = (Vehicle) data.get(position);
                        Intent intent = new Intent(VehicleGroupActivity.this, detailActivityClass);
                        intent.putExtra("object", object);
                        startActivity(intent);
                    }
                });
/* ------------------------------- Pagination for listviews ------------------------------------ */
                if (isPagingEnabled) {
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        public void onScroll(AbsListView view, int firstVisibleItem,
                                             int visibleItemCount, int totalItemCount) {
                            // Example: first visible item 10 and 8 visible gives 18; with 19
                            // items, 18 > 17, so the next page is requested once the last two rows
                            // come into view.
                            int lastInScreen = firstVisibleItem + visibleItemCount;
                            if (!isPagingFinished && !isSearching && (lastInScreen > totalItemCount - 2)) {
                                // isSearching is raised before the request so further scroll
                                // events do not start a second load of the same page.
                                pageNumber++;
                                isSearching = true;
                                getDataFromService();
                            }
                        }
                    });
                }
/* -------------------------------------------------------------------------------------------- */
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // The existing adapter already holds the data list, so notifying it is enough to show
            // appended rows.
            BaseAdapter baseAdapter = (BaseAdapter) adapter;
            baseAdapter.notifyDataSetChanged();
        }
    }

    /* Make the request, call the service, populate the data */
    private void getDataFromService() {
        // A new loader dialog is made for every request and dismissed in onSuccess or onFailure.
        final ApiLoader mDialog = new ApiLoader();

        // Created only once, so each page appends to the rows already loaded rather than replacing
        // them.
        if (data == null) {
            data = new ArrayList<>();
        }
        RequestParams params = null;
        // Only later pages carry "pg"; the first request goes out with null params.
        if (isPagingEnabled && pageNumber > 1) {
            params = new RequestParams("pg", pageNumber);
        }
        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation(feedURL), params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                mDialog.show(getFragmentManager(), "api_loader");
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and failure, so the list is refreshed and
                // isSearching cleared whatever the outcome.
                reloadListView();
                isSearching = false;
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                mDialog.dismissAllowingStateLoss();
                // Responses outside 2xx are ignored, leaving data and isPagingFinished unchanged.
                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        String body = new String(responseBody, "UTF-8");
                        try {
                            /* First try a plain array of objects */
                            JSONArray dataArray = new JSONArray(body);
                            if (dataArray.length() == 0) {
                                isPagingFinished = true;
                            }
                            for (int i = 0; i < dataArray.length(); ++i) {
                                addObject(dataArray.getJSONObject(i));
                            }
                        } catch (JSONException e) {
                            try {
                                /* Otherwise try an object holding data and keys arrays */
                                JSONObject json = new JSONObject(body);
                                JSONArray dataArray = json.getJSONArray("data");
                                JSONArray keysArray = json.getJSONArray("keys");
                                ArrayList<JSONObject> dataList = Internet.ArrayListUsingDataAndColumns(dataArray, keysArray);
                                if (dataList.size() == 0) {
                                    isPagingFinished = true;
                                }
                                for (int i = 0; i < dataList.size(); ++i) {
                                    addObject(dataList.get(i));
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                // A body in neither format also ends paging, so scrolling does not
                                // keep requesting an unreadable feed.
                                isPagingFinished = true;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failure only closes the dialog; isPagingFinished is left as it was.
                mDialog.dismissAllowingStateLoss();
            }
        });
    }

    /* Add object to dataList, parse from JSONObject */
    private void addObject(JSONObject data) {
        // The parameter shadows the field, which is why the list is reached through this.data.
        Object object = null;
        try {
            // A row whose constructor throws is skipped and the remaining rows are still added.
            object = objectClass.getConstructor(JSONObject.class).newInstance(data);
            this.data.add(object);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /* on segmented button item click */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the vehicles button, including the description button, shows the
        // description and hides the list.
        if (checkedId == R.id.vehicle_group_activity_vehicles_button) {
            listView.setVisibility(View.VISIBLE);
            vehicleGroupDescription.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            vehicleGroupDescription.setVisibility(View.VISIBLE);
        }
    }
}
