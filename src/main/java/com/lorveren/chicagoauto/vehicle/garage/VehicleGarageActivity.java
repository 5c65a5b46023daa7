/*
 * Shows one saved garage vehicle, received as the Serializable extra named object, and lets the
 * user add it to or remove it from the garage file. The file holds a JSON array with one element
 * per entry. Adding writes the object through VehicleGarage.GARAGE_GSON, appends it and re-sorts
 * with sortByMakeModel; removing rewrites the array without entries sharing its vehicleId.
 * onCreate reads the extra and fills the description, and onPostCreate relies on the object and
 * make set there to build the heading, button label and image views.
 */
package com.lorveren.chicagoauto.vehicle.garage;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.AppWebViewClient;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.objects.ImageAsset;
import com.lorveren.chicagoauto.vehicle.make.VehicleMake;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Image;

public class VehicleGarageActivity extends BaseActivity {
	/**
	 * Name passed to AppSettings for the garage file; every read and write in this class uses it.
	 */
	final String fileName = "garage";

	/**
	 * Parses each element as an entry, sorts by lowercased make name and then lowercased model,
	 * and returns a new array whose elements are JSONObjects; jsonArr itself is not changed.
	 * Elements may be JSON strings or objects, because getString turns an object element into its
	 * text, so arrays written by either garage path both parse.
	 */
	public JSONArray sortByMakeModel(JSONArray jsonArr){
		JSONArray sortedJsonArray = new JSONArray();
	    List<JSONObject> jsonValues = new ArrayList<JSONObject>();
	 
	    try {
	        for (int i = 0; i < jsonArr.length(); i++) {
	             String jsonObject = jsonArr.getString(i);
	             jsonValues.add(new JSONObject(jsonObject));
	        }
	    } catch (JSONException e) {
	    	e.printStackTrace();
	    }
	
	    Collections.sort(jsonValues, new Comparator<JSONObject>() {
	        // Sort by make name, then by model name
	        public int compare(JSONObject a, JSONObject b) {
	           String makeA = new String();
	           String makeB = new String();
	           
	           String modelA = new String();
	           String modelB = new String();
	           
	           try {
	        	   // Builds a VehicleGarage for each side just to look up its make; a vehicle whose
	        	   // make is not in the makes list keeps an empty make name.
	        	   VehicleMake makeObjectA = app.getVehicleMake(new VehicleGarage(a));
	        	   VehicleMake makeObjectB = app.getVehicleMake(new VehicleGarage(b));
	        	   
	        	   // Lowercasing makes the order case-insensitive: makes Ford and audi become ford
	        	   // and audi, so audi sorts first. An entry with no make keeps the empty string
	        	   // and sorts before every entry that has one.
	        	   makeA = makeObjectA == null ? makeA : makeObjectA.getMake().toLowerCase();
	        	   makeB = makeObjectB == null ? makeB : makeObjectB.getMake().toLowerCase();
	        	   
	        	   // A missing model on either side makes get throw before either model is
	        	   // lowercased, so both stay empty and the pair compares equal when the makes
	        	   // match.
	        	   String model1 = (String) a.get("model");
	        	   String model2 = (String) b.get("model");
	        	   
	        	   modelA = model1.toLowerCase();
	        	   modelB = model2.toLowerCase();
	        	   
	           } catch (JSONException e) {
	               e.printStackTrace();
	           }

	           // Example: both make ford, models f-150 and escape; the makes tie, and escape sorts
	           // before f-150.
	           if(makeA.compareTo(makeB)==0) { return modelA.compareTo(modelB); }
	           return makeA.compareTo(makeB);
	        }
	    });

	    for (int i = 0; i < jsonArr.length(); i++) {
            sortedJsonArray.put(jsonValues.get(i));
	    }
	    return sortedJsonArray;
	}

	/**
	 * Set in onCreate from the extras and read by onPostCreate and the click listener; make can be
	 * null when app.getVehicleMake finds no match, which onPostCreate handles.
	 */
	private VehicleGarage object;
	private WebView vehicleDescription;
	private VehicleMake make;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_activity);
		
		Bundle extras = getIntent().getExtras();
		if(extras == null) {
			return;
		}
		
		vehicleDescription = findViewById(R.id.vehicle_activity_description);
		vehicleDescription.setWebViewClient(
				new AppWebViewClient(this)
			);
		
		// The extra must hold a VehicleGarage; the cast fails for any other type.
		object = (VehicleGarage) extras.get("object");
		make = app.getVehicleMake(object);
		
		setUpToolbar("My Garage "+object.getModel());
		showBackButton();
		hideLeftLogo();
		
		// The text null is what the JSON constructor stores for a JSON null description, so it
		// counts as no description and the WebView stays empty.
		if(object.getDescription() != null && !object.getDescription().equals("null")) {
			// The description HTML is formatted into the template, and the base URL from the
			// website location lets relative links and images in it resolve.
			String descWrapped = String.format(getString(R.string.description_template), object.getDescription());
			String baseUrl = Internet.relativeUrlFromWebsiteLocation(""); 
			vehicleDescription.loadDataWithBaseURL(baseUrl, descWrapped, "text/html", "utf-8", null);
		}
		vehicleDescription.setBackgroundColor(Color.TRANSPARENT);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		TextView heading = findViewById(R.id.vehicle_activity_heading);
		// Example: make Ford with model FORD Mustang matches case-insensitively and shows FORD
		// Mustang alone; model Mustang shows Ford Mustang. Without a make the heading is just
		// Vehicle.
		if(make != null) {
			if(object.getModel().toUpperCase().contains(make.getMake().toUpperCase())) {
				heading.setText(object.getModel());
			} else {
				heading.setText(make.getMake()+" "+object.getModel());
			}
			heading.setTypeface(app.boldItalicFont);
		} else {
			heading.setText("Vehicle");
		}
		
		final Button addRemoveVehicleToGarage = findViewById(R.id.add_remove_vehicle_button);
		ImageView imageView1 = findViewById(R.id.vehicle_activity_image1);
		ImageView imageView2 = findViewById(R.id.vehicle_activity_image2);
		ImageView imageView3 = findViewById(R.id.vehicle_activity_image3);
		ImageView imageView4 = findViewById(R.id.vehicle_activity_image4);
		ImageView imageView5 = findViewById(R.id.vehicle_activity_image5);
		ImageView imageView6 = findViewById(R.id.vehicle_activity_image6);
		Button eshots_vehicle_more_info_Button = findViewById(R.id.eshots_vehicle_more_info_button);

		// Null when no garage has been saved yet, in which case the vehicle counts as not in the
		// garage.
		String jsonListOfFavoriteVehicles = (String)AppSettings.readObjectFromFile(this, fileName);
		
		Boolean isAVehicleInGarage = false;
		if(jsonListOfFavoriteVehicles != null) {
			// A parse error ends the scan silently, keeping any match found before it.
			try {
				JSONArray previousArrEntries = new JSONArray(jsonListOfFavoriteVehicles);
				for (int i = 0; i < previousArrEntries.length(); i++){
		    	    String strObject= previousArrEntries.get(i).toString();
		    	    JSONObject jsonObject = new JSONObject(strObject);
		    	    VehicleGarage vehicleObjectToGarage = new VehicleGarage(jsonObject);	
					if(vehicleObjectToGarage.getVehicleId() == object.getVehicleId()){
						isAVehicleInGarage = true;
					}

				}
			} catch(JSONException e){

			} 		
		}


		if(isAVehicleInGarage) {
			addRemoveVehicleToGarage.setText(R.string.remove_from_garage);
		} else {
			addRemoveVehicleToGarage.setText(R.string.add_to_garage);
		}

		addRemoveVehicleToGarage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read the saved garage again, earlier clicks may have changed it
				String currentGarage = (String) AppSettings.readObjectFromFile(VehicleGarageActivity.this, fileName);
				// Adding runs only when the label equals this exact text; any other label takes
				// the remove path. The label carries the state, and each path sets the opposite
				// label when it finishes.
				if (!addRemoveVehicleToGarage.getText().equals("Add To My Garage")) {
					try {
						// Removal keeps the remaining entries in their stored order and writes
						// each back as JSON text, so no re-sort is needed.
						JSONArray previousArrEntries = new JSONArray(currentGarage);
						JSONArray arr = new JSONArray();
						for (int i = 0; i < previousArrEntries.length(); i++){
				    	    String strObject= previousArrEntries.get(i).toString();
				    	    JSONObject jsonObject = new JSONObject(strObject);
				    	    VehicleGarage vehicleObjectToGarage = new VehicleGarage(jsonObject);
							if(vehicleObjectToGarage.getVehicleId() != object.getVehicleId()){
								arr.put(previousArrEntries.get(i).toString());
							}
						}
						AppSettings.writeObjectToFile(VehicleGarageActivity.this, arr.toString(), fileName);
						addRemoveVehicleToGarage.setText(R.string.add_to_garage);
						return;
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
				}

				Gson gson = VehicleGarage.GARAGE_GSON;
				// The entry is stored as a JSON string inside the array; sortByMakeModel later
				// turns the elements into nested objects.
				String vehicleObjectToGarageJsonString = gson.toJson(object);

				// With no file yet, a one-element array is written without sorting.
				if(currentGarage == null){
					JSONArray arr = new JSONArray();
					arr.put(vehicleObjectToGarageJsonString);
					AppSettings.writeObjectToFile(VehicleGarageActivity.this, arr.toString(), fileName);
				}
				else {
					try {
						JSONArray arr = new JSONArray(currentGarage);
						arr.put(vehicleObjectToGarageJsonString);

						JSONArray sortedGarage = sortByMakeModel(arr);
						AppSettings.writeObjectToFile(VehicleGarageActivity.this, sortedGarage.toString(), fileName);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				addRemoveVehicleToGarage.setText(R.string.remove_from_garage);
			}
		});
		
		// An image is skipped when its asset is null or its URL ends in spacer.gif; a shown image
		// opens full screen on tap, using the same URL.
		if(object.getImage1() != null && !object.getImage1().getURL().endsWith("spacer.gif")) {
			final ImageAsset image1Asset = object.getImage1();
			Picasso.get().load(Internet.uriFromString(image1Asset.getURL()).toString()).into(imageView1);
			imageView1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Image.OpenInFullScreen(VehicleGarageActivity.this, image1Asset.getURL());
				}
			});
		}

		Display display = this.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		// Images 2 to 6 get a height of half the screen width, so a 1080-pixel-wide screen gives
		// them 540 pixels; image 1 keeps its layout height.
		int half_screen = outMetrics.widthPixels/2;
		
		if(object.getImage2() != null && !object.getImage2().getURL().endsWith("spacer.gif")) {
			final ImageAsset image2Asset = object.getImage2();
			Picasso.get().load(Internet.uriFromString(image2Asset.getURL()).toString()).into(imageView2);
			imageView2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Image.OpenInFullScreen(VehicleGarageActivity.this, image2Asset.getURL());
				}
			});
			imageView2.getLayoutParams().height = half_screen;
		}
		if(object.getImage3() != null && !object.getImage3().getURL().endsWith("spacer.gif")) {
			final ImageAsset image3Asset = object.getImage3();
			Picasso.get().load(Internet.uriFromString(image3Asset.getURL()).toString()).into(imageView3);
			imageView3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Image.OpenInFullScreen(VehicleGarageActivity.this, image3Asset.getURL());
				}
			});
			imageView3.getLayoutParams().height = half_screen;
		}
		if(object.getImage4() != null && !object.getImage4().getURL().endsWith("spacer.gif")) {
			final ImageAsset image4Asset = object.getImage4();
			Picasso.get().load(Internet.uriFromString(image4Asset.getURL()).toString()).into(imageView4);
			imageView4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Image.OpenInFullScreen(VehicleGarageActivity.this, image4Asset.getURL());
				}
			});
			imageView4.getLayoutParams().height = half_screen;
		}
		if(object.getImage5() != null && !object.getImage5().getURL().endsWith("spacer.gif")) {
			final ImageAsset image5Asset = object.getImage5();
			Picasso.get().load(Internet.uriFromString(image5Asset.getURL()).toString()).into(imageView5);
			imageView5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Image.OpenInFullScreen(VehicleGarageActivity.this, image5Asset.getURL());
				}
			});
			imageView5.getLayoutParams().height = half_screen;
		}
		if(object.getImage6() != null && !object.getImage6().getURL().endsWith("spacer.gif")) {
			final ImageAsset image6Asset = object.getImage6();
			Picasso.get().load(Internet.uriFromString(image6Asset.getURL()).toString()).into(imageView6);
			imageView6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Image.OpenInFullScreen(VehicleGarageActivity.this, image6Asset.getURL());
				}
			});
			// The eshot button is set up only when image6 is shown and app.useEpass is on;
			// otherwise it keeps its layout state.
			if(app.useEpass == true){
				final String eshotUrl = object.getEshotUrl();
				// Both the text null and an empty string mean no link, so the button is hidden;
				// otherwise it gets an arrow tinted with the given colour and opens the URL on
				// tap.
				if (!eshotUrl.equals("null") && !eshotUrl.equals("")){
					Drawable img = ContextCompat.getDrawable(app.getContext(), R.drawable.arrow_right);
					img.setColorFilter(Color.parseColor("#bf0200"), PorterDuff.Mode.SRC_ATOP);
					eshots_vehicle_more_info_Button.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
					eshots_vehicle_more_info_Button.setTypeface(app.boldFont);
					eshots_vehicle_more_info_Button.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							app.launchGenericIntent(eshotUrl);
						}
					});			
					} else {
				eshots_vehicle_more_info_Button.setVisibility(View.GONE);		
			}			}
		}
	}


	
	@Override
	protected void onDestroy() {
		// Reloads the saved garage into VehicleGarage objects as the activity closes; a parse
		// error keeps the entries read before it.
		String jsonListOfFavoriteVehicles = (String)AppSettings.readObjectFromFile(this, fileName);
		ArrayList<VehicleGarage> vehicleGarageObjects = new ArrayList<VehicleGarage>();
		try {
			JSONArray previousArrEntries = new JSONArray(jsonListOfFavoriteVehicles);
			for (int i = 0; i < previousArrEntries.length(); i++){
	    	    String strObject= previousArrEntries.get(i).toString();
	    	    JSONObject jsonObject = new JSONObject(strObject);
	    	    VehicleGarage vehicleObjectToGarage = new VehicleGarage(jsonObject);
	    	    vehicleGarageObjects.add(vehicleObjectToGarage);
			}
		} catch(JSONException e){

		} 
		VehicleGarageAdapter garageVehiclesAdapter = new VehicleGarageAdapter(app.getContext(), vehicleGarageObjects);
		garageVehiclesAdapter.notifyDataSetChanged();
		
		super.onDestroy();
	}
}
