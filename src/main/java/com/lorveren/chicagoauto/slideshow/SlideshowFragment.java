/*
 * Shows a swipeable slideshow whose slides come from a web request. onCreateView sets the title
 * and inflates the layout. onStart finds the flipper and the two arrow buttons, wires them, and
 * starts an asynchronous request whose handler fills the data list and then calls reloadData,
 * which inflates one slide view per item into the flipper. Slides change through the arrow buttons
 * or through horizontal swipes, which onTouchEvent detects from the finger-down and finger-up x
 * positions. Link buttons on a slide pass their URL through pushBasicWebBrowserForURL to the app's
 * URL handler.
 */
package com.lorveren.chicagoauto.slideshow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.AppActivity;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlideshowFragment extends BaseFragment {
    private ViewFlipper viewFlipper;
    private Button leftButton;
    private Button rightButton;
    /**
     * Replaced by a fresh empty list when each request starts, filled by onSuccess, and read only
     * by reloadData.
     */
    private ArrayList<SlideshowImage> data;
    /**
     * Written on ACTION_DOWN and compared on the following ACTION_UP, so it carries state between
     * two separate touch events.
     */
    private float initialXPoint;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(getString(R.string.app_name_with_show_year));

        ((BaseFragmentActivity)getActivity()).showMainLeftLogo();

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.slideshow_activity, container, false);
    }

    @Override
    public void onStart() {
        // These lookups and the request below run on every onStart, so each return to this
        // fragment fetches the slides again.
        viewFlipper = (ViewFlipper) getView().findViewById(R.id.slideshow_activity_viewflipper);
        leftButton = (Button) getView().findViewById(R.id.slideshow_activity_button_left);
        rightButton = (Button) getView().findViewById(R.id.slideshow_activity_button_right);

        // Index 0 is the left compound drawable, so the layout must give each arrow a left
        // drawable or this call fails on null; SRC_ATOP tints only the drawable's opaque pixels,
        // keeping its shape.
        int iconColor = ContextCompat.getColor(getContext(), R.color.white_color);
        leftButton.getCompoundDrawables()[0].setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        rightButton.getCompoundDrawables()[0].setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever in and out animations the flipper currently holds; onTouchEvent is
                // what changes them.
                viewFlipper.showPrevious();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.showNext();
            }
        });

        // Shown when the request starts and dismissed in onFinish or onFailure.
        final ApiLoader mDialog = new ApiLoader();
        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/slideshow/app%20slideshow/images/"), null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                mDialog.show(getActivity().getFragmentManager(), "api_loader");
                // A new list per request means a later load replaces the earlier slides instead of
                // appending to them.
                data = new ArrayList<>();
                super.onStart();
            }

            @Override
            public void onFinish() {
                if (mDialog != null) {
                    try {
                        mDialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Bodies with other status codes are not parsed, so data stays empty and the
                // flipper is left as it was.
                if (statusCode >= 200 && statusCode < 300) {
                    try {
                        JSONObject mainJsonObject;
                        // Two body shapes are accepted: a plain JSON array of slide objects, or
                        // the object format handled in the catch below.
                        String jsonString = new String(response, "UTF-8");
                        try {
                            JSONArray jsonArray = new JSONArray(jsonString);

                            // A non-object element makes getJSONObject throw partway through: for
                            // [slide, slide, 5] the first two slides are already in data, the
                            // object parse of the same text then fails because it starts with '[',
                            // and reloadData shows the two slides.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject slideJSON = jsonArray.getJSONObject(i);
                                SlideshowImage slideshowImage = new SlideshowImage(slideJSON);
                                data.add(slideshowImage);
                            }
                        } catch (JSONException e) {
                            // Not a plain array: try the "data"/"keys" table format instead
                            try {
                                mainJsonObject = new JSONObject(jsonString);
                                ArrayList<JSONObject> items = Internet.ArrayListUsingDataAndColumns(mainJsonObject.getJSONArray("data"), mainJsonObject.getJSONArray("keys"));
                                for (int i = 0; i < items.size(); i++) {
                                    SlideshowImage slideshowImage = new SlideshowImage(items.get(i));
                                    data.add(slideshowImage);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // Runs even when nothing parsed; reloadData then does nothing because data
                        // is empty.
                        reloadData();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The state can already be saved, as in onFinish.
                mDialog.dismissAllowingStateLoss();
                // The alert appears only when the error body is JSON with a "Message" key and the
                // fragment is still attached; otherwise the failure is silent.
                if (errorResponse != null && getActivity() != null) {
                    try {
                        String jsonString = new String(errorResponse, "UTF-8");
                        JSONObject jsonObject = new JSONObject(jsonString);
                        final AlertDialog errorAlert = new AlertDialog.Builder(getActivity()).create();
                        // getString throws JSONException when "Message" is absent, so no alert
                        // appears in that case.
                        showErrorAlert(errorAlert, "Error", jsonObject.getString("Message"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                errorAlert.dismiss();
                            }
                        }
                        );
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        super.onStart();
    }

    /**
     * Rebuilds the flipper from data. It is skipped when the fragment is detached, since the
     * response can arrive after leaving, and when data is empty, which leaves earlier slides on
     * screen.
     */
    private void reloadData() {
        if (getActivity() != null) {
            if (data != null && data.size() > 0) {
                // Clearing first keeps a repeat load from showing each slide twice.
                viewFlipper.removeAllViews();

                for (final SlideshowImage slideshowImage : data) {
                    // Inflated without a parent, so the flipper's addView supplies the layout
                    // params.
                    RelativeLayout slide = (RelativeLayout) View.inflate(getActivity(), R.layout.slideshow_slide, null);

                    ImageView imageView = (ImageView) slide.findViewById(R.id.slideshow_slide_image);
                    // Picasso fetches the image asynchronously, so the slide is added before its
                    // image has appeared.
                    Picasso.get()
                            .load(Internet.uriFromString(slideshowImage.getImageAsset().getURL()).toString())
                            .into(imageView);

                    TextView headline = (TextView) slide.findViewById(R.id.slideshow_slide_headline);
                    headline.setTypeface(app.titleFont, Typeface.BOLD);
                    // optString gives "" for a missing key and "null" for a JSON null, so both
                    // cases hide the view: Title "" or null hides the headline, while Title
                    // "Concept Cars" shows it.
                    if (slideshowImage.getTitle().length() > 0 && !slideshowImage.getTitle().equals("null")) {
                        headline.setText(slideshowImage.getTitle());
                        headline.setVisibility(View.VISIBLE);
                    } else {
                        headline.setVisibility(View.GONE);
                    }

                    TextView description = (TextView) slide.findViewById(R.id.slideshow_slide_description);
                    description.setTypeface(app.titleFont);
                    if (slideshowImage.getDescription().length() > 0 && !slideshowImage.getDescription().equals("null")) {
                        description.setText(slideshowImage.getDescription());
                        description.setVisibility(View.VISIBLE);
                    } else {
                        description.setVisibility(View.GONE);
                    }

                    // All three link buttons follow the same rule, keyed on the text alone; the
                    // click sends the paired Url field of the captured slide.
                    Button link1 = (Button) slide.findViewById(R.id.slideshow_slide_link1);
                    link1.setTypeface(app.titleFont, Typeface.BOLD);
                    if (slideshowImage.getLink1Text().length() > 0 && !slideshowImage.getLink1Text().equals("null")) {
                        link1.setText(slideshowImage.getLink1Text());
                        link1.setVisibility(View.VISIBLE);
                        link1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pushBasicWebBrowserForURL(slideshowImage.getLink1Url());
                            }
                        });
                    } else {
                        link1.setVisibility(View.GONE);
                    }

                    Button link2 = (Button) slide.findViewById(R.id.slideshow_slide_link2);
                    link2.setTypeface(app.titleFont, Typeface.BOLD);
                    if (slideshowImage.getLink2Text().length() > 0 && !slideshowImage.getLink2Text().equals("null")) {
                        link2.setText(slideshowImage.getLink2Text());
                        link2.setVisibility(View.VISIBLE);
                        link2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pushBasicWebBrowserForURL(slideshowImage.getLink2Url());
                            }
                        });
                    } else {
                        link2.setVisibility(View.GONE);
                    }

                    Button link3 = (Button) slide.findViewById(R.id.slideshow_slide_link3);
                    link3.setTypeface(app.titleFont, Typeface.BOLD);
                    if (slideshowImage.getLink3Text().length() > 0 && !slideshowImage.getLink3Text().equals("null")) {
                        link3.setText(slideshowImage.getLink3Text());
                        link3.setVisibility(View.VISIBLE);
                        link3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pushBasicWebBrowserForURL(slideshowImage.getLink3Url());
                            }
                        });
                    } else {
                        link3.setVisibility(View.GONE);
                    }

                    viewFlipper.addView(slide);
                }

                // Set again on each reload, replacing the earlier listener; it forwards every
                // touch to onTouchEvent.
                viewFlipper.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return onTouchEvent(motionEvent);
                    }
                });

                // Without auto start the flipper never advances by itself; slides change only
                // through the buttons or swipes.
                viewFlipper.setAutoStart(false);
            }
        }
    }

    /**
     * Resolves the string through Internet.uriFromString before handing it on; the cast requires
     * the host activity to be an AppActivity.
     */
    private void pushBasicWebBrowserForURL(final String url) {
        String realUrl = Internet.uriFromString(url).toString();

        app.handleURL(realUrl, (AppActivity)getActivity());
    }

    /**
     * Compares the x position at finger down and up: leftward movement shows the next slide,
     * rightward movement the previous one, and a tap with no movement neither.
     */
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                initialXPoint = touchevent.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float finalXPoint = touchevent.getX();
                // Example: down at x 300 and up at x 120 means 300 > 120, a leftward swipe, so the
                // next slide enters with the expand animations.
                if (initialXPoint > finalXPoint) {
                    viewFlipper.setOutAnimation(getActivity(), R.anim.expand_out);
                    viewFlipper.setInAnimation(getActivity(), R.anim.expand_in);

                    viewFlipper.showNext();
                } else if (initialXPoint < finalXPoint) {
                    viewFlipper.setInAnimation(getActivity(), R.anim.contract_in);
                    viewFlipper.setOutAnimation(getActivity(), R.anim.contract_out);

                    viewFlipper.showPrevious();

                    // Restoring the expand pair leaves the flipper with the same animations a
                    // leftward swipe sets, so later button taps animate alike.
                    viewFlipper.setInAnimation(getActivity(), R.anim.expand_in);
                    viewFlipper.setOutAnimation(getActivity(), R.anim.expand_out);
                }
                break;
            }
        }
        // Returning true consumes every event, including ACTION_DOWN, which is what lets the
        // flipper receive the matching ACTION_UP.
        return true;
    }
}
