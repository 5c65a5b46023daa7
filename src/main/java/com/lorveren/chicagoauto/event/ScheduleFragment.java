/*
 * Fetches the event list from the site's events API and shows it as one tab per calendar day. A
 * loader dialog is shown while the request runs. A successful body is parsed into events, which
 * are grouped by start day. A horizontal row of date buttons is built, and the day descriptions
 * are matched from a locally stored API file. Tapping a date highlights and centers its button,
 * shows that day's description and fills the list with its events. Tapping an event opens
 * EventActivity with it.
 */
package com.lorveren.chicagoauto.event;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.DateTime;

public class ScheduleFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    ListView eventList;
    LinearLayout dateSelector;
    TextView dayDescriptionTextView;
    /**
     * One inner list of events per date button; the outer index equals the button's tag and the
     * position in dayDescriptions.
     */
    ArrayList<ArrayList<Event>> data;
    /**
     * One description per date button, in the same order as data, with an empty string for a day
     * that has no description.
     */
    ArrayList<String> dayDescriptions;
    ArrayList<Date> dates;
    Integer selectedDateIndex;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        setTitle(getString(R.string.event_schedule));
        View view = inflater.inflate(R.layout.schedule_activity,container,false);
        dayDescriptionTextView = (TextView)view.findViewById(R.id.schedule_day_description);
        dayDescriptionTextView.setTypeface(app.boldFont);
        eventList = (ListView)view.findViewById(R.id.schedule_activity_event_list);
        dateSelector = (LinearLayout)view.findViewById(R.id.schedule_activity_date_selector);
        eventList.setOnItemClickListener(this);
        // The views must be bound before this call, because the response handler fills
        // dateSelector, dayDescriptionTextView and eventList.
        reloadData();
        ((BaseFragmentActivity)getActivity()).hideMainLeftLogo();
        return view;
    }

    /**
     * Runs the request asynchronously. The loader is shown in onStart and dismissed on both
     * success and failure, and only a 2xx response decoded as UTF-8 reaches the parser.
     */
    private void reloadData() {
        final ApiLoader mDialog = new ApiLoader();
        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/events/"), null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                mDialog.show(getActivity().getFragmentManager(),"api_loader");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The answer can come after the state is saved or the fragment has left the screen.
                mDialog.dismissAllowingStateLoss();
                // With no activity the fragment is detached, and building buttons needs its
                // context and resources.
                if (getActivity() == null) return;
                // A success callback with a status outside 200–299 leaves the current screen
                // content unchanged.
                if (!(statusCode >= 200 && statusCode < 300)) {
                    // error
                } else {
                    try {
                        String respStr = new String(responseBody, "UTF-8");
                        loadDataFromJSONString(respStr);
                    }
                    catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mDialog.dismissAllowingStateLoss();
                // The error body is expected to be a JSON object with a "Message" field; any other
                // body is only logged. A fragment that has left the screen shows no alert.
                if (responseBody != null && getActivity() != null) {
                    try {
                        String respStr = new String(responseBody, "UTF-8");
                        JSONObject responseJSON = new JSONObject(respStr);
                        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                        // The title is fixed and the text is the server's "Message" field; if that
                        // field is missing, a JSONException is thrown, which is only logged.
                        showErrorAlert(alertDialog, "Error", responseJSON.getString("Message"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                    catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The body may be a plain array of event objects. If it is not, it is read as an object whose
     * "data" and "keys" arrays are turned into event objects by
     * Internet.ArrayListUsingDataAndColumns. After parsing, one button is built per distinct day,
     * and today's button is selected, or else the first one.
     */
    private void loadDataFromJSONString(String urlData){
        // An empty array returns at once and keeps the previous buttons, data and descriptions.
        if (urlData.equals("[]")) {return;}
        data = new ArrayList<>();
        ArrayList<Event>orphanEvents = new ArrayList<>();
        // The TreeSet keeps each start-of-day once and in ascending order, so the buttons appear
        // in date order, and three events on one day give a single button.
        SortedSet<Date>eventDates = new TreeSet<>();
        try
        {
            JSONArray jsonArray = new JSONArray(urlData);
            for (int i=0; i< jsonArray.length(); i++){

                JSONObject eventJSON = jsonArray.getJSONObject(i);
                Event event = new Event(eventJSON);
                orphanEvents.add(event);
                eventDates.add(DateTime.StartOfDay(event.getStartDate()));
            }
        }
        catch (JSONException e)
        {
            // Reached only when the body is not a JSON array; a failure here is only logged and
            // leaves zero events, so no buttons are built.
            try {
                JSONObject jsonObject = new JSONObject(urlData);
                ArrayList<JSONObject> returnedJSONObjectArray = Internet.ArrayListUsingDataAndColumns(jsonObject.getJSONArray("data"), jsonObject.getJSONArray("keys"));
                for (int i = 0; i < returnedJSONObjectArray.size(); i++) {
                    JSONObject eventJSON = returnedJSONObjectArray.get(i);
                    Event event = new Event(eventJSON);
                    orphanEvents.add(event);
                    eventDates.add(DateTime.StartOfDay(event.getStartDate()));
                }
            }
            catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
             dayDescriptions = new ArrayList<>();
            // Descriptions come from a stored API file, not from this response.
            JSONArray jsonArray = app.getDataFromAPIFile("eventDayDescritions");
            ArrayList<DayDescription> descriptions = new ArrayList<>();
            for(int i=0; i< jsonArray.length(); i++) {
                DayDescription description = null;
                try {
                    JSONObject descriptionJSON = jsonArray.getJSONObject(i);
                    description = new DayDescription(descriptionJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                descriptions.add(description);
            }
        Integer selectedDateIndex = 0;
        dateSelector.removeAllViews();
        dayDescriptions.clear();
        Integer index =0;
        // Converts dp to pixels: at density 2.0, 100 by 50 dp becomes 200 by 100 pixels.
        Integer buttonWidth = (int) (100 * getResources().getDisplayMetrics().density);
        Integer buttonHeight = (int) (50 * getResources().getDisplayMetrics().density);
            for(Date d : eventDates){
                Boolean hasDescription = false;
                // A matching description is removed once used, so it is used at most once, and the
                // first description for a day wins.
                for (Iterator<DayDescription> descriptionIterator = descriptions.iterator(); descriptionIterator.hasNext();) {
                    DayDescription dayDescription = descriptionIterator.next();
                    if (DateTime.StartOfDay(dayDescription.getDay()).equals(d)){
                        dayDescriptions.add(dayDescription.getDescription());
                        hasDescription = true;
                        descriptionIterator.remove();
                        break;
                    }
                }
                if (!hasDescription){
                    dayDescriptions.add("");
                }
                String formattedTitle = DateTime.FormatDateWith(d,"MMM d").toUpperCase();
                Button button = new Button(getActivity());
                button.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth,buttonHeight));
                button.setBackgroundColor(getResources().getColor(R.color.schedule_background_color));
                // The tag is the day's index into data and dayDescriptions, and the click handler
                // reads it back to pick both.
                button.setTag(index);
                button.setTypeface(app.boldItalicFont);
                button.setTextColor(Color.WHITE);
                button.setText(formattedTitle);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.5f);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every button is reset to the unselected style before the tapped one gets
                        // yellow 20sp text.
                        for (int i=0; i < dateSelector.getChildCount(); i++){
                            Button selectedButton = ((Button) dateSelector.getChildAt(i));
                            selectedButton.setTextColor(Color.WHITE);
                            selectedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.5f);
                        }
                        HorizontalScrollView parentView = (HorizontalScrollView) dateSelector.getParent();
                        // Centers the tapped button: with left 300, width 100 and a 400-wide
                        // scroll view, it scrolls to 300 - (400 - 100) / 2 = 150.
                        parentView.smoothScrollTo(v.getLeft() - ((parentView.getWidth() - v.getWidth())/2),0);
                        Button selectedButton = ((Button) v);
                        selectedButton.setTextColor(Color.YELLOW);
                        selectedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
                        Integer tag = (Integer) selectedButton.getTag();
                        dayDescriptionTextView.setText(dayDescriptions.get(tag));
                        // A new adapter is built on every tap; onItemClick reads the selected
                        // day's events back from it.
                        ArrayList<Event> items= data.get(tag);
                        ScheduleAdapter adapter = new ScheduleAdapter(getActivity(),items);
                        eventList.setAdapter(adapter);
                        eventList.invalidateViews();
                    }
                });
                dateSelector.addView(button);
                ArrayList<Event> filteredEvents = new ArrayList<Event>();
                // An event whose start lies between the day's start and end, both inclusive, goes
                // into this day. It is removed from orphanEvents, so later days do not examine it
                // again.
                for(Iterator<Event> eventsIterator = orphanEvents.iterator(); eventsIterator.hasNext();){
                    Event eventToAnalize = eventsIterator.next();
                    Date startOfDay = DateTime.StartOfDay(d);
                    Date endOfDay = DateTime.EndOfDay(d);
                    if (eventToAnalize.getStartDate().getTime() >= startOfDay.getTime() && eventToAnalize.getStartDate().getTime() <= endOfDay.getTime()){
                        filteredEvents.add(eventToAnalize);
                        eventsIterator.remove();
                    }
                }
                data.add(filteredEvents);
                // The check uses the device's current date; if no day matches, the first button
                // stays selected.
                if (DateUtils.isToday(d.getTime())){
                    selectedDateIndex = index;
                }
                index++;
            }
        Button selectedDateButton = (Button) dateSelector.getChildAt(selectedDateIndex);
        // no date buttons exist when no events were parsed
        if (selectedDateButton != null) {
            // performClick runs the handler above, so the first selection gets the same highlight,
            // scroll, description and list as a tap.
            selectedDateButton.performClick();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the current adapter's items, which are the events of the selected day.
        Event event = ((ScheduleAdapter)eventList.getAdapter()).getItems().get(position);
        Intent i = new Intent(getActivity(), EventActivity.class);
        i.putExtra("object", event);
        startActivity(i);
    }
}
