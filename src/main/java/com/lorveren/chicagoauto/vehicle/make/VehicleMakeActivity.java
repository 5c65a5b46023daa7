/*
 * Shows one vehicle make passed in as the Intent extra "object": its logo, an HTML description in
 * a WebView and a button that opens its website. A segmented radio group switches between that
 * description and a list of the make's vehicles. The list is fetched asynchronously from the
 * make's feed path. Each JSON row is turned into an objectClass instance by reflection and
 * appended to data. reloadListView then builds the adapter once by reflection, or refreshes it on
 * later loads. Page numbers, the isSearching flag and isPagingFinished together govern later page
 * requests, but only while isPagingEnabled is true.
 */
package com.lorveren.chicagoauto.vehicle.make;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class VehicleMakeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	
	// Class stuff
	private VehicleMake object;	
	/**
	 * The first request sends no "pg" parameter. The scroll listener increments this before each
	 * later request, so the second page is requested as pg=2.
	 */
	private Integer pageNumber = 1;
	private String feedURL;
	private Boolean isPagingEnabled = false;
	/**
	 * Set true just before a scroll-triggered request and cleared in onFinish; while true,
	 * scrolling starts no further request.
	 */
	private Boolean isSearching = false;
	/**
	 * Set when a response yields zero rows or cannot be parsed in either format. After that,
	 * scrolling requests nothing more.
	 */
	private Boolean isPagingFinished = false;
	
	// Models
	private ArrayList<Object> data;
	/**
	 * adapterClass must declare a (Context, ArrayList) constructor and objectClass a (JSONObject)
	 * constructor, because both are looked up by reflection.
	 */
	private Class<?> adapterClass;
	private Class<?> objectClass;
	private Class<?> detailActivityClass;
	
	// Container stuff
	private Button vehicleMakeWebsite;
	private ImageView vehicleMakeImage;
	private SegmentedRadioGroup detailSelector;
	private RadioButton descriptionsButton;
	private RadioButton vehiclesButton;
	private WebView vehicleMakeDescription;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Inflate view
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_make_activity);
		
		vehicleMakeWebsite = findViewById(R.id.vehicle_make_activity_website);
		vehicleMakeImage = findViewById(R.id.vehicle_make_activity_image);
		detailSelector = findViewById(R.id.vehicle_make_activity_detail_selector);
		descriptionsButton = findViewById(R.id.vehicle_make_activity_description_button);
		vehiclesButton = findViewById(R.id.vehicle_make_activity_vehicles_button);
		vehicleMakeDescription = findViewById(R.id.vehicle_make_activity_description);
		vehicleMakeDescription.setWebViewClient(new AppWebViewClient(this));
		listView = findViewById(R.id.vehicle_make_activity_vehicle_listview);
		
		Bundle extras = getIntent().getExtras();
		// Without extras the activity shows only the inflated layout: no toolbar title, no image
		// and no data request.
		if (extras == null) return;
		object = (VehicleMake)extras.get("object");
		
		// Tool bar
		setUpToolbar(object.getMake());
		showBackButton();
		hideLeftLogo();
		
		// Load the image
		Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(object.getLogoImage().getURL())).into(vehicleMakeImage);
		
		// Load the HTML into the description view
		if (object.getDescription() != null && !object.getDescription().equals("null")) {
			// description_template is used as a format string whose first argument is the raw
			// description HTML.
			String content = String.format(getString(R.string.description_template), object.getDescription());
			vehicleMakeDescription.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), content, "text/html", "utf-8", null);
		}
		
		// Set up listeners
		vehicleMakeWebsite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				app.handleURL(object.getUrl());
			}
		});
		
		// Set up the title bars
		descriptionsButton.setTypeface(app.mediumItalicFont);
		vehiclesButton.setTypeface(app.mediumItalicFont);
		
		// Set up the radio group
		detailSelector.setOnCheckedChangeListener(this);
		
		// Load class stuff
		this.feedURL = String.format(Locale.US, "/api/vehicles/make/%.0f/", object.getMakeId());
		objectClass = Vehicle.class;
		detailActivityClass = VehicleActivity.class;
		adapterClass = VehicleAdapter.class;		
		getDataFromService();
	}
	
	private void reloadListView() {
		// With no rows yet, no adapter is attached, so the first non-empty load still reaches the
		// adapter-creation branch.
		if (data == null || data.size() == 0) return;
		
		ListAdapter adapter = listView.getAdapter();
		
		if (adapter == null) {
			
			try {
				// Any reflective failure is only printed, which leaves the list without an adapter
				// or listeners.
				adapter = (ListAdapter)adapterClass.getConstructor(Context.class, ArrayList.class).newInstance(this, data);
				listView.setAdapter(adapter);
				
				// Define the listener
				listView.setOnItemClickListener(new ListView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Casts to Vehicle, so objectClass must produce Vehicle instances for taps
						// to work.
						Vehicle object = (Vehicle) data.get(position);
						Intent detail = new Intent(VehicleMakeActivity.this, detailActivityClass);
						detail.putExtra("object", object);
						startActivity(detail);
					}	
				});
				
				// Define the listener if paging is enabled
				if (isPagingEnabled) {
					listView.setOnScrollListener(new ListView.OnScrollListener() {
						@Override
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
							// Loads when the last visible row is within two of the end: with 20
							// rows, first visible 12 and 7 visible, 19 > 18 triggers a request.
							if (!isPagingFinished && !isSearching && (firstVisibleItem + visibleItemCount > totalItemCount - 2)) {
								pageNumber++;
								// Set before the request starts, so the scroll events that keep
								// arriving meanwhile do not queue duplicate pages.
								isSearching = true;
								getDataFromService();
							}
						}
						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {}
					});
				}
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
			((BaseAdapter)adapter).notifyDataSetChanged();
		}
	}	
	
	private void getDataFromService() {
		
		// Load the data from the service
		final ApiLoader mDialog = new ApiLoader();
		
		// Created lazily so later pages append to the same list instead of replacing it.
		if (data == null) {
			data = new ArrayList<>();
		}
		RequestParams params = null;
		
		if (isPagingEnabled && pageNumber > 1) {
			params = new RequestParams("pg", pageNumber);
		}
		
		// Get the data from the service
		Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation(feedURL), params, new AsyncHttpResponseHandler() {
			
			@Override							
			public void onStart() {
				super.onStart();
				// The loader shown here is dismissed in onSuccess or onFailure.
				mDialog.show(getFragmentManager(), "api_loader");
			}
			
			@Override				
			public void onFinish() {
				// The handler calls this after success or failure, so the list refreshes with
				// whatever rows were added. Clearing isSearching here is what allows the next page
				// request.
				reloadListView();
				isSearching = false;
				super.onFinish();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mDialog.dismissAllowingStateLoss();
				// A response outside 2xx adds no rows and leaves isPagingFinished unchanged.
				if (statusCode >= 200 && statusCode < 300) {
					String response;
					try {
						response = new String(responseBody, "UTF-8");
						
						// Try normal first
						try {
							// A plain JSON array of row objects is tried first. If that does not
							// parse, the body is read as an object whose "data" and "keys" arrays
							// Internet.ArrayListUsingDataAndColumns combines into row objects.
							JSONArray rowsData = new JSONArray(response);
							if (rowsData.length() == 0) {
								isPagingFinished = true;
							} else {
								for (int i = 0 ; i < rowsData.length() ; i++) {
									JSONObject rowData = rowsData.getJSONObject(i);
									addObject(rowData);
								}
							}
						} catch (JSONException e) {
							// Try the data/keys format
							try {
								JSONObject rowsData = new JSONObject(response);
								ArrayList<JSONObject> rows = Internet.ArrayListUsingDataAndColumns(rowsData.getJSONArray("data"), rowsData.getJSONArray("keys"));
								if (rows.size() == 0) {
									isPagingFinished = true;
								} else {
									for (int i = 0 ; i < rows.size() ; i++) {
										JSONObject rowData = rows.get(i);
										addObject(rowData);
									}
								}
							} catch (JSONException e1) {
								e1.printStackTrace();
								// A body that fits neither format ends paging, as an empty page
								// does.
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
				mDialog.dismissAllowingStateLoss();
			}
		});
	}
	
	private void addObject(JSONObject rowData) {
		
		Object object;
		try {
			// A row whose construction fails is printed and skipped, so data may hold fewer items
			// than the response had rows.
			object = objectClass.getConstructor(JSONObject.class).newInstance(rowData);
			data.add(object);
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

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Any checked id other than the vehicles button shows the description, including the
		// description button.
		if (checkedId ==  R.id.vehicle_make_activity_vehicles_button) {
			listView.setVisibility(View.VISIBLE);
			vehicleMakeDescription.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			vehicleMakeDescription.setVisibility(View.VISIBLE);
		}
	}
}
