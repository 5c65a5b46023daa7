/*
 * Shows the tickets of one order one at a time, each with a QR code built from that ticket's code.
 * An order arrives in one of three ways: as an Order object in the intent, which is shown at once;
 * as an order number extra; or as a view link whose OrderCode query parameter gives the number. A
 * number leads to downloadOrder, which fetches the order JSON, saves the raw response under
 * saved_tickets named by that number, reads it back through loadOrder and broadcasts
 * TICKET_DOWNLOADED_BROADCAST. The arrow buttons and swipes share mOrder and mTicketPosition, move
 * through the tickets with wraparound and redraw through displayTicket.
 */
package com.lorveren.chicagoauto.tickets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorveren.chicagoauto.ApiLoader;
import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.BaseActivity;
import com.lorveren.chicagoauto.Internet;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.SplashActivity;
import com.lorveren.chicagoauto.databinding.ActivityTicketBinding;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.http.Header;
import org.json.JSONObject;

public class TicketActivity extends BaseActivity {
    private String TAG = "TicketActivity";

    /**
     * Sent through LocalBroadcastManager after each saved download; TicketsFragment listens for it
     * to refresh its list.
     */
    public static final String TICKET_DOWNLOADED_BROADCAST = "TICKET_ACTIVITY_TICKET_DOWNLOADED_BROADCAST";
    private static final String ORDER_KEY = "TICKET_ACTIVITY_ORDER";
    private static final String ORDER_NO_KEY = "TICKET_ACTIVITY_ORDER_NO";

    /**
     * Loader shown while a download runs or a ticket is drawn; it is created in onCreate before
     * any path that shows it.
     */
    ApiLoader mDialog;

    private ActivityTicketBinding mBinding;

    /**
     * Used both in the download URL and as the saved file's name; set only on the two download
     * paths.
     */
    private String mOrderNo;
    private Order mOrder;
    /**
     * Index of the ticket on screen, kept within 0 to size-1 by the arrow and swipe handlers.
     */
    private int mTicketPosition = 0;

    /**
     * Opens the activity for an order number, so the order is downloaded and saved before it is
     * shown.
     */
    public static Intent newInstance(Context context, String orderNo) {
        Intent intent = new Intent(context, TicketActivity.class);
        intent.putExtra(ORDER_NO_KEY, orderNo);

        return intent;
    }

    /**
     * Opens the activity for an Order already in hand, as TicketsFragment does for saved files;
     * nothing is downloaded or saved on this path.
     */
    public static Intent newInstance(Context context, Order order) {
        Intent intent = new Intent(context, TicketActivity.class);
        intent.putExtra(ORDER_KEY, order);

        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityTicketBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mDialog = new ApiLoader();

        Intent intent = getIntent();

        if (intent != null) {
            // The number extra is checked before the Order extra, so an intent carrying both
            // downloads the order.
            if (intent.getStringExtra(ORDER_NO_KEY) != null) {
                mOrderNo = intent.getStringExtra(ORDER_NO_KEY);

                downloadOrder();
            } else if (intent.getSerializableExtra(ORDER_KEY) != null) {
                mOrder = (Order) intent.getSerializableExtra(ORDER_KEY);

                bindWebView();
                displayTicket();
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                mOrderNo = data.getQueryParameter("OrderCode");

                downloadOrder();
            } else {
                // something went wrong with the intent. Let's just close this activity
                onBackPressed();
            }
        }

        int left_and_right_imageview_color = ContextCompat.getColor(this, R.color.white_color);
        mBinding.activityTicketButtonLeft.getDrawable().setColorFilter(left_and_right_imageview_color, PorterDuff.Mode.SRC_ATOP);
        mBinding.activityTicketButtonRight.getDrawable().setColorFilter(left_and_right_imageview_color, PorterDuff.Mode.SRC_ATOP);

        mBinding.activityTicketButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances with wraparound: with 3 tickets, position 2 goes back to 0. Nothing
                // happens while no order or no tickets are loaded.
                if (mOrder != null && mOrder.getTickets() != null && mOrder.getTickets().size() > 0) {
                    if (mOrder.getTickets().size() - 1 == mTicketPosition) {
                        mTicketPosition = 0;
                    } else {
                        mTicketPosition++;
                    }

                    displayTicket();
                }
            }
        });

        mBinding.activityTicketButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrder != null && mOrder.getTickets() != null && mOrder.getTickets().size() > 0) {
                    // Steps back with wraparound: with 3 tickets, position 0 moves to 2.
                    if (mTicketPosition == 0) {
                        mTicketPosition = mOrder.getTickets().size() - 1;
                    } else {
                        mTicketPosition--;
                    }

                    displayTicket();
                }
            }
        });

        // Horizontal swipes on the scroll area do what the arrows do: right advances like the
        // right button, left steps back like the left one; vertical swipes only reach the base
        // class.
        mBinding.scrollViewLyt.setOnTouchListener(new OnSwipeTouchListener(this) {

            @Override
            public void onSwipeRight() {
                swipeRight();
                super.onSwipeRight();
            }

            @Override
            public void onSwipeLeft() {
                swipeLeft();
                super.onSwipeLeft();
            }

            @Override
            public void onSwipeUp() {
                super.onSwipeUp();
            }

            @Override
            public void onSwipeDown() {
                super.onSwipeDown();
            }
        });

    }

    float initialX, initialY;


    /**
     * Same step as the right button's handler: advance, wrap to 0 after the last ticket, then
     * redraw.
     */
    private void swipeRight() {
        if (mOrder != null && mOrder.getTickets() != null && mOrder.getTickets().size() > 0) {
            if (mOrder.getTickets().size() - 1 == mTicketPosition) {
                mTicketPosition = 0;
            } else {
                mTicketPosition++;
            }

            displayTicket();
        }
    }

    /**
     * Same step as the left button's handler: go back, wrap from 0 to the last ticket, then
     * redraw.
     */
    private void swipeLeft() {
        if (mOrder != null && mOrder.getTickets() != null && mOrder.getTickets().size() > 0) {
            if (mTicketPosition == 0) {
                mTicketPosition = mOrder.getTickets().size() - 1;
            } else {
                mTicketPosition--;
            }

            displayTicket();
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, as when a link opened it, back starts
        // SplashActivity instead of leaving the app; a bad intent and the error dialog's button
        // also exit through here.
        if (isTaskRoot()) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Renders the order's ticketPrintBottom HTML; without that HTML the web view is left empty.
     */
    private void bindWebView() {
        if (mOrder != null && mOrder.getTicketPrintBottom() != null) {
            mBinding.activityTicketWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true means taps on links inside the page load nothing.
                    return true;
                }
            });

            // Using the website root as base URL lets relative image and link paths in the HTML
            // resolve against the site.
            mBinding.activityTicketWebView.loadDataWithBaseURL(Internet.relativeUrlFromWebsiteLocation(""), mOrder.getTicketPrintBottom(), "text/html", "utf-8", null);
        }
    }

    private void displayTicket() {
        // Needs a loaded order and a position inside its ticket list; otherwise nothing is redrawn
        // and no loader appears.
        if (mOrder != null && mOrder.getTickets() != null && mOrder.getTickets().size() > mTicketPosition) {
            mDialog.show(getFragmentManager(), "api_loader");

            // The arrows appear only when there is more than one ticket to move between.
            if (mOrder.getTickets().size() > 1) {
                mBinding.activityTicketButtonLeft.setVisibility(View.VISIBLE);
                mBinding.activityTicketButtonRight.setVisibility(View.VISIBLE);
            } else {
                mBinding.activityTicketButtonLeft.setVisibility(View.GONE);
                mBinding.activityTicketButtonRight.setVisibility(View.GONE);
            }

            Ticket ticket = mOrder.getTickets().get(mTicketPosition);

            // For the second of three tickets this reads the type name, a line break, then (2 of
            // 3).
            mBinding.activityTicketType.setText(String.format("%s\n(%d of %d)", ticket.getTicketType(), mTicketPosition + 1, mOrder.getTickets().size()));
            mBinding.activityTicketLocation.setText(ticket.getLocation());
            mBinding.activityTicketDate.setText(ticket.getDate());

            mBinding.activityTicketEnhance1.setText(ticket.getEnhance1());
            mBinding.activityTicketEnhance2.setText(ticket.getEnhance2());

            mBinding.activityTicketCode.setText(ticket.getOrderCode());

            Picasso.get().load(Internet.relativeUrlFromWebsiteLocation(ticket.getTicketLogo())).into(mBinding.activityTicketLogo);

            // The enhance texts are filled above, but these views and the featured view are hidden
            // for every ticket.
            mBinding.activityTicketEnhance1.setVisibility(View.GONE);
            mBinding.activityTicketEnhance2.setVisibility(View.GONE);
            mBinding.activityTicketFeatured.setVisibility(View.GONE);

            QRCodeWriter writer = new QRCodeWriter();

            try {
                // The density is truncated to an int, so 1.5 becomes 1 and 2.75 becomes 2, and a
                // density below 1 counts as 1. At a scale of 2 the QR code is 400 by 400 pixels.
                int scale = Math.max(1, (int) getResources().getDisplayMetrics().density);
                int QRCodeWidth = 200 * scale;

                // Encodes the ticket code, not the order code shown above, into a square matrix of
                // QRCodeWidth per side.
                BitMatrix bitMatrix = writer.encode(ticket.getTicketCode(), BarcodeFormat.QR_CODE, QRCodeWidth, QRCodeWidth);

                // Copies the matrix one pixel at a time, black for set modules and white
                // otherwise; RGB_565 needs no alpha for a two-colour image.
                Bitmap bmp = Bitmap.createBitmap(QRCodeWidth, QRCodeWidth, Bitmap.Config.RGB_565);
                for (int x = 0; x < QRCodeWidth; x++) {
                    for (int y = 0; y < QRCodeWidth; y++) {
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                mBinding.activityTicketQrCode.setImageBitmap(bmp);
            } catch (WriterException e) {
                e.printStackTrace();
            } finally {
                // The loader is dismissed whether or not encoding succeeded; a WriterException
                // leaves the QR image view unchanged.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * Resolves the saved copy for mOrderNo inside the private saved_tickets directory. The
     * canonical parent must equal that directory, so a number such as 12/34, whose parent would be
     * saved_tickets/12, is refused with an IOException.
     */
    private File savedTicketFile() throws IOException {
        File directory = getApplicationContext().getDir("saved_tickets", MODE_PRIVATE);
        File ticket = new File(directory, mOrderNo);
        File parent = ticket.getCanonicalFile().getParentFile();
        if (parent == null || !parent.equals(directory.getCanonicalFile())) {
            throw new IOException("Invalid order code");
        }
        return ticket;
    }

    /**
     * Reads back the copy written by downloadOrder, parses it into mOrder and shows it when it has
     * tickets; a missing or unreadable file or bad JSON goes to handleDownloadError.
     */
    private void loadOrder() {
        try {
            File ticket = savedTicketFile();
            String order = (String) AppSettings.readObjectFromFile(getApplicationContext(), ticket);

            mOrder = new Order(new JSONObject(order));

            if (mOrder.getTickets() != null && mOrder.getTickets().size() != 0) {
                bindWebView();
                displayTicket();
            }

        } catch (Exception e) {
            handleDownloadError();
        }
    }

    private void downloadOrder() {
        // The loader stays up until onSuccess or onFailure dismisses it.
        mDialog.show(getFragmentManager(), "api_loader");

        Internet.getAsyncDataFromURL(Internet.relativeUrlFromWebsiteLocation("/api/mobile-tickets/?OrderCode=" + mOrderNo), null, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                mDialog.dismiss();

                try {
                    String responseString = new String(response, "UTF-8");
                    mOrder = new Order(new JSONObject(responseString));

                    // Only an order with tickets is saved; an empty list counts as a failed
                    // download.
                    if (mOrder != null && mOrder.getTickets().size() != 0) {
                        File ticket = savedTicketFile();
                        // The raw response string, not the parsed Order, is stored as a serialized
                        // String object; both readers cast what they read back to String.
                        FileOutputStream fos = new FileOutputStream(ticket);

                        try {
                            ObjectOutputStream os = new ObjectOutputStream(fos);
                            os.writeObject(responseString);
                            // Pushes the written bytes to storage before the file is closed and
                            // read back.
                            fos.getFD().sync();
                        } finally {
                            fos.close();
                        }

                        // Display goes through the saved file rather than the parsed response, so
                        // what is shown is what TicketsFragment will later list.
                        loadOrder();

                        // Let the rest of the app know about this most recent download
                        Intent intent = new Intent(TICKET_DOWNLOADED_BROADCAST);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    } else {
                        handleDownloadError();
                    }
                } catch (Exception e) {
                    // Any failure from decoding, parsing or writing ends in the same error dialog.
                    handleDownloadError();

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                mDialog.dismiss();

                // Network or HTTP failures get the same dialog as a bad response.
                handleDownloadError();
            }
        });
    }

    private void handleDownloadError() {
        // The dialog's button leaves the screen through onBackPressed.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        };

        // with an order number the error came from downloading a new ticket,
        // otherwise from the order passed in the intent
        if (getIntent().getStringExtra(ORDER_NO_KEY) != null) {
            showErrorAlert("Error", "An error occurred while saving your ticket. Please check the order number you entered and try again.", listener);
        } else {
            // A download started from a view link has no number extra, so its failures get this
            // message too.
            showErrorAlert("Error", "Invalid order code", listener);
        }
    }
}
