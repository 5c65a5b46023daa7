/*
 * Displays one Vehicle taken from the launching intent's extras under the key "object", and lets
 * the user add it to or remove it from a garage list kept as a JSON array string in the file named
 * by fileName, read and written through AppSettings. onCreate stores the vehicle and its make in
 * fields, sets the toolbar title and loads the description into a WebView. onPostCreate, which
 * Android runs after onCreate, reads those fields to build the heading, the garage button, the
 * optional more-info button and up to six tappable photos. Adding a vehicle re-sorts the stored
 * list by make and model through sortByMakeModel; removing it rebuilds the list without entries
 * whose id matches.
 */
package com.lorveren.chicagoauto.vehicle;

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
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarage;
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

public class VehicleActivity extends BaseActivity {

    private WebView vehicleDescription;
    /**
     * Null when app.getVehicleMake finds no make; onCreate then skips the toolbar setup and the
     * heading falls back to the model alone.
     */
    private VehicleMake make;
    /**
     * Shared by every read and write of the garage list, so the initial check and both tap
     * branches work on the same stored array.
     */
    final String fileName = "garage";

    private Vehicle object;

    /**
     * Returns a new array of JSONObjects ordered by lowercased make name, then by lowercased
     * model. Each element is read as text and parsed again, so the output holds objects even where
     * the input held JSON strings. If an element fails to parse, the catch ends the loop with only
     * the elements parsed so far.
     */
    public JSONArray sortByMakeModel(JSONArray array){

        JSONArray sorted = new JSONArray();
        List<JSONObject> arr = new ArrayList<>();

        try
        {
            for (int i = 0; i < array.length(); i++)
            {
                String vehicleJson = array.getString(i);
                JSONObject jsonObject = new JSONObject(vehicleJson);
                arr.add(jsonObject);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }


        // Make names come from app.getVehicleMake through a VehicleGarage built from each entry
        // and are looked up again in every comparison. Example: makes "Audi" and "bmw" compare as
        // "audi" < "bmw", so the Audi comes first whatever the models; two "BMW" entries with
        // models "X5" and "M3" put M3 before X5.
        Collections.sort( arr, new Comparator<JSONObject>() {
            @Override
            public int compare( JSONObject a, JSONObject b ) {
                String make_a = new String();
                String model_a = new String();
                String make_b = new String();
                String model_b = new String();

                // If a lookup fails with JSONException or finds no make, the values left unset stay
                // empty and those entries sort first.
                try {

                    VehicleMake make1 = app.getVehicleMake(new VehicleGarage(a));
                    VehicleMake make2 = app.getVehicleMake(new VehicleGarage(b));

                    make_a = make1 == null ? make_a : make1.getMake().toLowerCase();
                    make_b = make2 == null ? make_b : make2.getMake().toLowerCase();
                    model_a = ((String)a.get("model")).toLowerCase();
                    model_b = ((String)b.get("model")).toLowerCase();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (make_a.compareTo(make_b)==0) {
                    return model_a.compareTo(model_b);
                } else {
                    return make_a.compareTo(make_b);
                }
            }
        });


        for (int i = 0; i < array.length(); i++)
        {
            JSONObject object = arr.get(i);
            sorted.put(object);
        }

        return sorted;

    }


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_activity);

        vehicleDescription = findViewById(R.id.vehicle_activity_description);
        // Set before any content is loaded, so that navigation started from the description is
        // handled by AppWebViewClient.
        vehicleDescription.setWebViewClient(new AppWebViewClient(this));

        Bundle b = getIntent().getExtras();
        // Without extras, nothing else in this method runs and object and make stay unset.
        if (b==null) return;

        object = (Vehicle) b.get("object");
        make = app.getVehicleMake(object);

        if (make != null){
            // The make is left out of the title when the model already contains it, ignoring case:
            // make "Ford" with model "Ford Mustang" gives "Ford Mustang", and with model "Mustang"
            // it also gives "Ford Mustang".
            if (object.getModel().toUpperCase().contains(make.getMake().toUpperCase())){
                setUpToolbar(object.getModel());
            } else {
                setUpToolbar(make.getMake() + " " + object.getModel());
            }
            showBackButton();
            hideLeftLogo();
        }

        // The literal text "null" is treated the same as a missing description.
        if (object.getDescription() != null && !object.getDescription().equals("null")){
            // description_template is used as a format string with the description as its only
            // argument, which produces the HTML page.
            String summary = String.format(getString(R.string.description_template), object.getDescription());
            // Relative links and image paths inside the description resolve against the site
            // location returned by Internet.relativeUrlFromWebsiteLocation("").
            vehicleDescription.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), summary, "text/html", "utf-8", null);

        }
        // Fully transparent, so the layout background shows through the WebView.
        vehicleDescription.setBackgroundColor(Color.TRANSPARENT);

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        TextView heading = findViewById(R.id.vehicle_activity_heading);
        String model;
        // Follows the same rule as the toolbar title in onCreate, except that with no make the
        // model is shown alone.
        if (make == null || object.getModel().toUpperCase().contains(make.getMake().toUpperCase())){
            model =  object.getModel();
        } else {
            model = make.getMake() + " " + object.getModel();
        }
        // The show year and a space go before the model unless the year equals one fixed value, in
        // which case the model stands alone.
        String title = !object.getShowYear().equals("2025")
                ? object.getShowYear() + " " + model
                : model;
        heading.setText(title);
        heading.setTypeface(app.boldItalicFont);

        final Button addRemoveVehicleToGarage = findViewById(R.id.add_remove_vehicle_button);
        final ImageView image1 = findViewById(R.id.vehicle_activity_image1);
        final ImageView image2 = findViewById(R.id.vehicle_activity_image2);
        final ImageView image3 = findViewById(R.id.vehicle_activity_image3);
        final ImageView image4 = findViewById(R.id.vehicle_activity_image4);
        final ImageView image5 = findViewById(R.id.vehicle_activity_image5);
        final ImageView image6 = findViewById(R.id.vehicle_activity_image6);

        final Button moreInfo = findViewById(R.id.eshots_vehicle_more_info_button);

        // The file is read here for the button's label; each tap below reads it again.
        final String jsonListOfFavoriteVehicles = (String)AppSettings.readObjectFromFile(VehicleActivity.this, fileName);

        // Becomes true when any stored entry's vehicleId equals this vehicle's id; a JSONException
        // partway through stops the scan and keeps whatever was found before it.
        Boolean inGarage = false;
        if (jsonListOfFavoriteVehicles != null){
            try
            {
                JSONArray array = new JSONArray(jsonListOfFavoriteVehicles);
                for (int i = 0; i < array.length(); i++)
                {
                    // Entries can be stored either as JSON strings (by the add and remove paths)
                    // or as objects (by the sort), so each one is turned into text and parsed
                    // again before the VehicleGarage is built.
                    Object o = array.get(i);
                    String vehicleJson = o.toString();
                    JSONObject jsonObject = new JSONObject(vehicleJson);
                    VehicleGarage vg = new VehicleGarage(jsonObject);

                    if (vg.getVehicleId() == object.getVehicleId()){
                        inGarage = true;
                    }

                }
            }
            catch (JSONException e)
            {
            }
        }

        if (inGarage) {
            addRemoveVehicleToGarage.setText(R.string.remove_from_garage);
        } else {
            addRemoveVehicleToGarage.setText(R.string.add_to_garage);
        }

        addRemoveVehicleToGarage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Read again on every tap, so the changes written by earlier taps are seen.
                String jsonListOfFavoriteVehicles = (String)AppSettings.readObjectFromFile(VehicleActivity.this, fileName);

                // The branch depends on the label matching this literal, so the text of
                // R.string.add_to_garage must be exactly "Add To My Garage"; otherwise every tap
                // takes the remove branch.
                if (addRemoveVehicleToGarage.getText().equals("Add To My Garage")){

                    // Add Vehicle.
                    Gson gson = VehicleGarage.GARAGE_GSON;
                    // The vehicle goes into the array as a Gson JSON string, not as a nested
                    // object.
                    String vehicleToAddJson = gson.toJson(object);

                    // When no file is stored yet, the one-element array needs no sorting and is
                    // written directly.
                    if (jsonListOfFavoriteVehicles == null){

                        JSONArray l = new JSONArray();
                        l.put(vehicleToAddJson);

                        AppSettings.writeObjectToFile(VehicleActivity.this, l.toString(), fileName);
                    } else {

                        try {
                            JSONArray l = new JSONArray(jsonListOfFavoriteVehicles);
                            l.put(vehicleToAddJson);

                            // Sorting after each append keeps the stored garage ordered by make
                            // and model.
                            JSONArray sortedArray = sortByMakeModel(l);

                            AppSettings.writeObjectToFile(VehicleActivity.this, sortedArray.toString(), fileName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    addRemoveVehicleToGarage.setText(R.string.remove_from_garage);
                } else {

                    // Remove Vehicle.

                    try {
                        JSONArray list = new JSONArray(jsonListOfFavoriteVehicles);
                        JSONArray newList = new JSONArray();

                        for (int i = 0; i < list.length(); i++)
                        {
                            Object o = list.get(i);
                            String vehicleJson = o.toString();
                            JSONObject jsonObject = new JSONObject(vehicleJson);
                            VehicleGarage vg = new VehicleGarage(jsonObject);
                            // Every entry with this vehicleId is dropped, duplicates included; the
                            // others are kept as JSON strings in their stored order.
                            if (vg.getVehicleId() != object.getVehicleId()){
                                newList.put(list.get(i).toString());
                            }
                        }

                        AppSettings.writeObjectToFile(VehicleActivity.this, newList.toString(), fileName);

                        addRemoveVehicleToGarage.setText(R.string.add_to_garage);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // When useEpass is false, the more-info button keeps the visibility set in the layout.
        if (app.useEpass){
            final String eshotAppUrl = object.getEshotAppUrl();
            // The button is hidden both for an empty URL and for the literal text "null".
            if (eshotAppUrl.equals("null") || eshotAppUrl.equals("")){
                moreInfo.setVisibility(View.GONE);
            } else {
                Drawable rightArrow = ContextCompat.getDrawable(app.getContext(), R.drawable.arrow_right);
                rightArrow.setColorFilter(Color.parseColor("#bf0200"),  PorterDuff.Mode.SRC_ATOP);
                moreInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null);

                moreInfo.setTypeface(app.boldFont);
                moreInfo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        app.launchGenericIntent(eshotAppUrl);

                    }});
            }
        }

        // A slot is shown only when its asset exists and its URL does not end in "spacer.gif"; a
        // skipped slot keeps its image view as laid out and gets no click handler. All six slots
        // follow this pattern.
        if (object.getImage1() != null && !object.getImage1().getURL().endsWith("spacer.gif")) {
            // Held in a final local because the anonymous listener can only use effectively final
            // variables.
            final ImageAsset image = object.getImage1();

            // Picasso gets the URL after it passes through Internet.uriFromString, while the
            // full-screen viewer receives the asset's URL unchanged.
            String fixedUrl = object.getImage1().getURL();
            Picasso.get()
                    .load(Internet.uriFromString(fixedUrl).toString())
                    .into(image1);

            image1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Image.OpenInFullScreen(VehicleActivity.this, image.getURL());
                }
            });
        }

        final Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        // Half the screen width in pixels, for example 540 on a display 1080 pixels wide; it
        // becomes the height of images 2 to 5, while images 1 and 6 keep their layout heights.
        int rowHeight = outMetrics.widthPixels/2;

        if (object.getImage2() != null && !object.getImage2().getURL().endsWith("spacer.gif")) {
            final ImageAsset image = object.getImage2();

            String fixedUrl = object.getImage2().getURL();
            Picasso.get()
                    .load(Internet.uriFromString(fixedUrl).toString())
                    .into(image2);

            image2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Image.OpenInFullScreen(VehicleActivity.this, image.getURL());
                }
            });


            image2.getLayoutParams().height = rowHeight;
        }

        if (object.getImage3() != null && !object.getImage3().getURL().endsWith("spacer.gif")) {
            final ImageAsset image = object.getImage3();

            String fixedUrl = object.getImage3().getURL();
            Picasso.get()
                    .load(Internet.uriFromString(fixedUrl).toString())
                    .into(image3);

            image3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Image.OpenInFullScreen(VehicleActivity.this, image.getURL());
                }
            });

            image3.getLayoutParams().height = rowHeight;
        }

        if (object.getImage4() != null && !object.getImage4().getURL().endsWith("spacer.gif")) {
            final ImageAsset image = object.getImage4();

            String fixedUrl = object.getImage4().getURL();
            Picasso.get()
                    .load(Internet.uriFromString(fixedUrl).toString())
                    .into(image4);

            image4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Image.OpenInFullScreen(VehicleActivity.this, image.getURL());
                }
            });

            image4.getLayoutParams().height = rowHeight;
        }

        if (object.getImage5() != null && !object.getImage5().getURL().endsWith("spacer.gif")) {
            final ImageAsset image = object.getImage5();

            String fixedUrl = object.getImage5().getURL();
            Picasso.get()
                    .load(Internet.uriFromString(fixedUrl).toString())
                    .into(image5);

            image5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Image.OpenInFullScreen(VehicleActivity.this, image.getURL());
                }
            });

            image5.getLayoutParams().height = rowHeight;
        }

        // Unlike images 2 to 5, this slot does not get the row height.
        if (object.getImage6() != null && !object.getImage6().getURL().endsWith("spacer.gif")) {
            final ImageAsset image = object.getImage6();

            String fixedUrl = object.getImage6().getURL();
            Picasso.get()
                    .load(Internet.uriFromString(fixedUrl).toString())
                    .into(image6);

            image6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Image.OpenInFullScreen(VehicleActivity.this, image.getURL());
                }
            });
        }
    }
}
