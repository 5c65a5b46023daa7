/*
 * Drives the vehicle screens end to end under Robolectric. Each test opens AppActivity with an
 * "openUrl" extra and waits until its API loader fragment is no longer added. It then taps rows
 * and builds each started activity from the intent the shadow recorded, because Robolectric does
 * not launch started activities itself. Garage checks read the "garage" object stored through
 * AppSettings, so they test what was persisted and not only button labels. The helpers share no
 * fields, and every test builds its own screens.
 */
package com.lorveren.chicagoauto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveren.chicagoauto.vehicle.VehicleActivity;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarage;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarageActivity;
import com.lorveren.chicagoauto.vehicle.garage.VehicleGarageAdapter;
import com.lorveren.chicagoauto.vehicle.group.VehicleGroupActivity;
import com.lorveren.chicagoauto.vehicle.make.VehicleMakeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import controls.TouchImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6: vehicle makes and groups, the vehicle screen with its full-screen image, and My Garage,
 * each reached from AppActivity's route as a notification's "openUrl" gives it.
 */
@RunWith(AppRunner.class)
public class VehiclesTest {

    @Test
    public void makesListOpensMakeWithLogoDescriptionAndItsVehicles() {
        // The route lists three makes. Its first row is rendered straight from the adapter with no
        // parent view, and its make label is checked.
        AppActivity app = open("/vehicles-on-display/").get();
        assertEquals("Aurora", text(listed(app, 3).getAdapter().getView(0, null, null), R.id.vehicle_make_row_make));

        VehicleMakeActivity make = tapInto(app, listed(app, 3), 0, VehicleMakeActivity.class);
        // Waits for the logo before reading the description, which is HTML the WebView got through
        // loadDataWithBaseURL and that its shadow keeps as the last data loaded.
        loaded(make.findViewById(R.id.vehicle_make_activity_image));
        assertTrue(shadowOf((WebView) make.findViewById(R.id.vehicle_make_activity_description))
                .getLastLoadDataWithBaseURL().data.contains("long range"));

        // The vehicles button swaps the description WebView, set to GONE, for the vehicle list,
        // set to VISIBLE.
        make.findViewById(R.id.vehicle_make_activity_vehicles_button).performClick();
        ListView vehicles = make.findViewById(R.id.vehicle_make_activity_vehicle_listview);
        assertEquals(View.VISIBLE, vehicles.getVisibility());
        assertEquals(View.GONE, make.findViewById(R.id.vehicle_make_activity_description).getVisibility());
        assertEquals("Lumen EV", text(vehicles.getAdapter().getView(0, null, vehicles), R.id.vehicle_row_model));
        assertEquals(2, vehicles.getAdapter().getCount());

        // Position 1 is the second of the make's two vehicles, and the heading shows make and
        // model together.
        VehicleActivity vehicle = tapInto(make, vehicles, 1, VehicleActivity.class);
        assertEquals("Aurora Summit Hybrid", text(vehicle.getWindow().getDecorView(), R.id.vehicle_activity_heading));
    }

    @Test
    public void groupsListOpensGroupWithItsVehicles() {
        AppActivity app = open("/vehicle/groups/").get();
        // Position 1 is the second of the three groups.
        VehicleGroupActivity group = tapInto(app, listed(app, 3), 1, VehicleGroupActivity.class);
        loaded(group.findViewById(R.id.vehicle_group_activity_image));

        group.findViewById(R.id.vehicle_group_activity_vehicles_button).performClick();
        ListView vehicles = group.findViewById(R.id.vehicle_group_activity_vehicle_listview);
        assertEquals(View.VISIBLE, vehicles.getVisibility());
        assertEquals(2, vehicles.getAdapter().getCount());
        VehicleActivity vehicle = tapInto(group, vehicles, 1, VehicleActivity.class);
        assertEquals("Bexley Ranger Pickup", text(vehicle.getWindow().getDecorView(), R.id.vehicle_activity_heading));
    }

    @Test
    public void customUrlsOfMakeAndGroupOpenTheirScreens() {
        open("/vehicle/makes/bexley/");
        // Routes reached by a custom URL start their screen from the application context, so the
        // intent is taken from the application's shadow and not from the activity's.
        Intent make = startedByApp(VehicleMakeActivity.class);
        // Building the screen from that intent shows the toolbar title taken from the URL's make.
        assertEquals("Bexley", text(Robolectric.buildActivity(VehicleMakeActivity.class, make).setup().get().getWindow().getDecorView(), R.id.toolbarBaseTitle));

        open("/vehicle/groups/concept-cars/");
        startedByApp(VehicleGroupActivity.class);
    }

    @Test
    public void vehicleShowsDetailsAndImageOpensFullScreenWithPinchZoom() {
        VehicleActivity vehicle = vehicle(0, 0);
        assertEquals("Aurora Lumen EV", text(vehicle.getWindow().getDecorView(), R.id.vehicle_activity_heading));
        assertTrue(shadowOf((WebView) vehicle.findViewById(R.id.vehicle_activity_description))
                .getLastLoadDataWithBaseURL().data.contains("300-mile range"));
        // The third image must load, while the fourth must not be made tappable.
        loaded(vehicle.findViewById(R.id.vehicle_activity_image3));
        assertFalse("a spacer.gif image is no image", vehicle.findViewById(R.id.vehicle_activity_image4).hasOnClickListeners());

        vehicle.findViewById(R.id.vehicle_activity_image3).performClick();
        // Tapping an image starts the full-screen viewer with the image's site path in the
        // "imageUrl" extra.
        Intent full = shadowOf(vehicle).getNextStartedActivity();
        assertEquals("/images/vehicles/aurora-lumen-ev-3.png", full.getStringExtra("imageUrl"));
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, full).setup().get();
        TouchImageView image = viewer.findViewById(R.id.full_screen_view_activity_image);
        loaded(image);
        // The fitted scale is read after loading. A pinch from 100 to 500 pixels apart then has to
        // raise it by more than half.
        float fitted = scale(image);
        pinch(image, 100, 500);
        assertTrue("fingers moving apart zoom in", scale(image) > fitted * 1.5f);

        viewer.findViewById(R.id.full_screen_view_activity_close_button).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void garageButtonAddsSortedByMakeThenModelAndRemoves() throws Exception {
        // Vehicles are added out of order: make 1 first, then two of make 0. The stored list still
        // comes out with make 0's models first, in model order.
        addToGarage(vehicle(1, 1));   // Bexley Spark Hatch
        addToGarage(vehicle(0, 1));   // Aurora Summit Hybrid
        VehicleActivity lumen = vehicle(0, 0);
        Button button = addToGarage(lumen);
        assertEquals("Remove From My Garage", button.getText().toString());
        assertEquals("[Lumen EV, Summit Hybrid, Spark Hatch]", garageModels());

        // The same button now removes the vehicle it was opened for, and its label flips back.
        button.performClick();
        assertEquals("Add To My Garage", button.getText().toString());
        assertEquals("[Summit Hybrid, Spark Hatch]", garageModels());
        // A screen opened fresh for a stored vehicle shows the remove label, so the label follows
        // the stored garage when the screen opens.
        Button spark = vehicle(1, 1).findViewById(R.id.add_remove_vehicle_button);
        assertEquals("Remove From My Garage", spark.getText().toString());
        spark.performClick();   // each tap works on the garage as it is stored now
        spark.performClick();
        // Removing and then adding again leaves the same two entries.
        assertEquals("[Summit Hybrid, Spark Hatch]", garageModels());
    }

    @Test
    public void myGarageListsSavedVehiclesAndRemovingThereTakesItOff() {
        addToGarage(vehicle(2, 0));   // Corvan Vision X Concept
        addToGarage(vehicle(0, 0));   // Aurora Lumen EV
        ActivityController<AppActivity> controller = open("/garage/");
        AppActivity app = controller.get();
        // Two rows are saved. The first is make 0's vehicle even though it was added second.
        ListView list = listed(app, 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lumen EV", text(row, R.id.garage_vehicle_model));
        loaded(row.findViewById(R.id.garage_vehicle_make_row_logo));

        // Pausing and stopping the list before opening a row lets the restart below take the list
        // through start and resume again, after which it is expected to show one row.
        controller.pause().stop();
        VehicleGarageActivity garage = tapInto(app, list, 0, VehicleGarageActivity.class);
        assertEquals("Aurora Lumen EV", text(garage.getWindow().getDecorView(), R.id.vehicle_activity_heading));
        loaded(garage.findViewById(R.id.vehicle_activity_image2));
        garage.findViewById(R.id.vehicle_activity_image2).performClick();
        assertEquals("/images/vehicles/aurora-lumen-ev-2.png", shadowOf(garage).getNextStartedActivity().getStringExtra("imageUrl"));
        // More info starts WebViewActivity from the application context, with the vehicle's web
        // page in the "URL" extra.
        garage.findViewById(R.id.eshots_vehicle_more_info_button).performClick();
        assertEquals("https://www.example.com/aurora/lumen-ev/", startedByApp(WebViewActivity.class).getStringExtra("URL"));

        Button button = garage.findViewById(R.id.add_remove_vehicle_button);
        assertEquals("Remove From My Garage", button.getText().toString());
        button.performClick();
        assertEquals("Add To My Garage", button.getText().toString());
        garage.finish();
        controller.restart().start().resume();
        // The list is not reread here. The wait holds until the resumed screen's adapter holds
        // only the entry that was kept.
        AppRunner.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Vision X Concept", text(list.getAdapter().getView(0, null, list), R.id.garage_vehicle_model));
    }

    private ActivityController<AppActivity> open(String path) {
        // The extra holds the relative URL that Internet builds from the site path, as a
        // notification would give it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .putExtra("openUrl", Internet.relativeUrlFromWebsiteLocation(path));
        // setup() runs create, start and resume. The controller is returned so callers can drive
        // the lifecycle later.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        // The route counts as settled once the API loader fragment has left the activity.
        AppRunner.waitFor(() -> !controller.get().mApiLoader.isAdded());
        return controller;
    }

    /** The route's list (ApiFragment) once it holds the expected rows. */
    private ListView listed(AppActivity app, int rows) {
        ListView list = app.findViewById(R.id.api_activity_listview);
        // Waits for an exact row count, so a list with more or fewer rows keeps the wait going.
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private <T extends Activity> T tapInto(Activity from, ListView list, int position, Class<T> type) {
        AppRunner.waitFor(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(position);
        // Takes the intent recorded on the tapped-from activity and checks its target class before
        // building that screen from it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        AppRunner.waitFor(() -> true);
        return activity;
    }

    /** From the makes list: make, its Vehicles tab, then the vehicle. */
    private VehicleActivity vehicle(int make, int position) {
        // The makes route shows three makes. The make index picks one, and its Vehicles tab gives
        // the vehicle by position.
        AppActivity app = open("/vehicle/makes/").get();
        VehicleMakeActivity makeScreen = tapInto(app, listed(app, 3), make, VehicleMakeActivity.class);
        makeScreen.findViewById(R.id.vehicle_make_activity_vehicles_button).performClick();
        return tapInto(makeScreen, makeScreen.findViewById(R.id.vehicle_make_activity_vehicle_listview), position, VehicleActivity.class);
    }

    private Button addToGarage(VehicleActivity vehicle) {
        // Asserts the add label first, so passing a vehicle already in the garage fails here. The
        // button is returned for further taps.
        Button button = vehicle.findViewById(R.id.add_remove_vehicle_button);
        assertEquals("Add To My Garage", button.getText().toString());
        button.performClick();
        return button;
    }

    private String garageModels() throws Exception {
        // The stored object is a JSON array text. Each element is reparsed as an object, and its
        // "model" values are joined, so two entries give "[Summit Hybrid, Spark Hatch]" and an
        // empty array gives "[]".
        JSONArray garage = new JSONArray((String) AppSettings.readObjectFromFile(RuntimeEnvironment.getApplication(), "garage"));
        StringBuilder models = new StringBuilder();
        for (int i = 0; i < garage.length(); i++) {
            models.append(i == 0 ? "" : ", ").append(new JSONObject(garage.get(i).toString()).getString("model"));
        }
        return "[" + models + "]";
    }

    private static String text(View root, int id) {
        // The id must name a TextView inside root, or the cast or the call fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for Picasso to put the stand-in's image into the view (it hands results over in timed batches). */
    private static void loaded(ImageView view) {
        // Each pass moves the main looper on by 250 ms, so a pending batch gets delivered before
        // the drawable is checked.
        AppRunner.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return view.getDrawable() != null;
        });
    }

    /** The next screen the app starts from its application context (app.handleURL's routes do). */
    private static Intent startedByApp(Class<? extends Activity> type) {
        Intent next;
        // Intents with no component are skipped, and the loop fails as soon as the queue runs out.
        // The first intent that has a component must be the expected screen.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " started", next);
        } while (next.getComponent() == null);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // The image matrix holds nine values. MSCALE_X is the horizontal scale, which reflects the
        // zoom when the image is scaled evenly.
        return values[Matrix.MSCALE_X];
    }

    /** Two fingers about the view's centre, moving from one distance apart to another. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        // Both fingers stay on the centre line, the same distance to each side of the centre.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[0].id = 0;
        fingers[1].id = 1;
        fingers[0].toolType = fingers[1].toolType = MotionEvent.TOOL_TYPE_FINGER;
        // The first finger goes down alone at the starting left position.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, cx - fromSpan / 2, cy, 0));
        int steps = 10;
        for (int i = 0; i <= steps; i++) {
            // The span is interpolated over 11 events. With spans 100 and 500, step 5 gives (100 +
            // 400 * 5 / 10) / 2 = 150, so the fingers sit at cx - 150 and cx + 150.
            float half = (fromSpan + (toSpan - fromSpan) * i / steps) / 2;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = cx - half;
            at[1].x = cx + half;
            at[0].y = at[1].y = cy;
            // Step 0 puts the second finger down, with its pointer index 1 shifted into the
            // action. The later steps are moves.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // Events are 20 ms apart. The remaining arguments give two pointers, no meta or button
            // state, precision 1 and zero device, edge flags, source and flags.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * (i + 1), action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        MotionEvent.PointerCoords[] end = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        end[0].x = cx - toSpan / 2;
        end[1].x = cx + toSpan / 2;
        end[0].y = end[1].y = cy;
        // The last move falls at down + 220 ms. The second finger lifts at down + 240 ms and the
        // first at down + 260 ms.
        long up = down + 20 * (steps + 2);
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, end, 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, up + 20, MotionEvent.ACTION_UP, end[0].x, cy, 0));
    }

    @Test
    public void vehicleOfAMakeMissingFromTheMakesAndWithoutTypeOpensAndGoesIntoTheGarage() throws Exception {
        addToGarage(vehicle(0, 0));   // Aurora Lumen EV
        AppActivity app = open("/vehicle/groups/").get();
        // The third group's second vehicle belongs to a make not shown in the makes list.
        VehicleGroupActivity group = tapInto(app, listed(app, 3), 2, VehicleGroupActivity.class);
        group.findViewById(R.id.vehicle_group_activity_vehicles_button).performClick();
        VehicleActivity halo = tapInto(group, group.findViewById(R.id.vehicle_group_activity_vehicle_listview), 1, VehicleActivity.class);
        assertEquals("Halo Roadster", text(halo.getWindow().getDecorView(), R.id.vehicle_activity_heading));
        addToGarage(halo);
        // The new entry is stored ahead of the entry saved earlier.
        assertEquals("[Halo Roadster, Lumen EV]", garageModels());

        ActivityController<AppActivity> controller = open("/garage/");
        ListView list = listed(controller.get(), 2);
        // The list is stopped before the garage screen opens, as in the garage listing test.
        controller.pause().stop();
        VehicleGarageActivity garage = tapInto(controller.get(), list, 0, VehicleGarageActivity.class);
        Button button = garage.findViewById(R.id.add_remove_vehicle_button);
        button.performClick();
        assertEquals("[Lumen EV]", garageModels());
        // Removing and then adding from the garage screen restores both entries in the same order
        // and the remove label.
        button.performClick();
        assertEquals("Remove From My Garage", button.getText().toString());
        assertEquals("[Halo Roadster, Lumen EV]", garageModels());
    }

    @Test
    public void myGarageListShowsEveryEntryOfAListGivenToItsAdapter() {
        addToGarage(vehicle(0, 0));
        AppActivity app = open("/garage/").get();
        ListView list = listed(app, 1);
        VehicleGarageAdapter adapter = (VehicleGarageAdapter) list.getAdapter();
        // Copies the adapter's values and repeats the first entry. The list count then follows the
        // list handed to setValues and not the stored garage.
        ArrayList<VehicleGarage> two = new ArrayList<>(adapter.getValues());
        two.add(two.get(0));
        adapter.setValues(two);
        adapter.notifyDataSetChanged();
        assertEquals(2, list.getCount());
    }

    @Test
    @Config(qualifiers = "ar")
    public void makeAndGroupListTheirVehiclesOnAPhoneThatWritesArabicDigits() {
        AppActivity app = open("/vehicle/makes/").get();
        VehicleMakeActivity make = tapInto(app, listed(app, 3), 0, VehicleMakeActivity.class);
        // The vehicle lists are counted without pressing the Vehicles button, so they hold their
        // rows even while hidden.
        assertEquals(2, ((ListView) make.findViewById(R.id.vehicle_make_activity_vehicle_listview)).getCount());

        app = open("/vehicle/groups/").get();
        VehicleGroupActivity group = tapInto(app, listed(app, 3), 1, VehicleGroupActivity.class);
        assertEquals(2, ((ListView) group.findViewById(R.id.vehicle_group_activity_vehicle_listview)).getCount());
    }

    @Test
    public void makeAndGroupLeftWhileTheirVehiclesLoadTakeTheAnswerLater() throws Exception {
        AppActivity app = open("/vehicle/makes/").get();
        // Only the intents are kept, so both screens are built after the test's site is serving.
        shadowOf(listed(app, 3)).performItemClick(0);
        Intent make = shadowOf(app).getNextStartedActivity();
        app = open("/vehicle/groups/").get();
        shadowOf(listed(app, 3)).performItemClick(1);
        Intent group = shadowOf(app).getNextStartedActivity();

        // a site of the test's own that answers once the screens are left: the make's vehicles
        // fail, the group's come back empty
        CountDownLatch left = new CountDownLatch(1);
        // Every request waits on the latch until the screens are left. Group vehicle paths then
        // get 200 with an empty array, and the rest get 500 with "{}".
        HttpServer site = AppRunner.site(exchange -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                // Sets the interrupt flag again and still answers, so the request does not hang.
                Thread.currentThread().interrupt();
            }
            boolean groupVehicles = exchange.getRequestURI().getPath().startsWith("/api/vehicles/group/");
            AppRunner.answer(exchange, groupVehicles ? 200 : 500, groupVehicles ? "[]" : "{}");
        });
        try {
            ActivityController<VehicleMakeActivity> makeScreen = Robolectric.buildActivity(VehicleMakeActivity.class, make).setup();
            ActivityController<VehicleGroupActivity> groupScreen = Robolectric.buildActivity(VehicleGroupActivity.class, group).setup();
            // Both screens must have their "api_loader" fragment added, meaning their vehicle
            // requests are in flight.
            AppRunner.idleUntil(() -> makeScreen.get().getFragmentManager().findFragmentByTag("api_loader") != null
                    && groupScreen.get().getFragmentManager().findFragmentByTag("api_loader") != null);
            // Each screen is paused, stopped and has its state saved before any answer arrives.
            makeScreen.pause().stop().saveInstanceState(new Bundle());
            groupScreen.pause().stop().saveInstanceState(new Bundle());
            left.countDown();
            AppRunner.waitFor(() -> true);
            // Once the answers arrive, the loader fragments must be gone even though state was
            // already saved.
            assertNull(makeScreen.get().getFragmentManager().findFragmentByTag("api_loader"));
            assertNull(groupScreen.get().getFragmentManager().findFragmentByTag("api_loader"));
        } finally {
            // Counting down again lets waiting handler threads go on if an assertion failed first,
            // and stop(0) shuts the site without delay.
            left.countDown();
            site.stop(0);
        }
    }
}
