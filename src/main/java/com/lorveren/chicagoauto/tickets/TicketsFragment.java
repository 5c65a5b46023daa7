/*
 * Lists the orders saved by TicketActivity and decides, from app-wide sale dates, what the tickets
 * page shows. onCreateView picks one of three states: sale open with a buy button and the list,
 * sale over but before the hide date with the list alone, or past that, where every saved ticket
 * is deleted and the closed message is shown. loadTickets filters the saved files by modification
 * time against those dates and opens a tapped one in TicketActivity. A local broadcast from
 * TicketActivity reruns it after each new download; the receiver is registered at the end of
 * onCreateView and removed in onDestroyView.
 */
package com.lorveren.chicagoauto.tickets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.TicketsActivityBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketsFragment extends BaseFragment {

    /**
     * Set while this fragment shows the closed message, so loadTickets no longer shows the "no
     * tickets" label.
     */
    private boolean outOfDateRangFlag;



    private static int PROMO_CODE_REQUEST_CODE = 100;


    private TicketsActivityBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setTitle("Tickets");

        mBinding = TicketsActivityBinding.inflate(getLayoutInflater());
        RelativeLayout view = mBinding.getRoot();

        ((BaseFragmentActivity) getActivity()).hideMainLeftLogo();
        ((BaseFragmentActivity) getActivity()).toggleBottomButtons(View.GONE);

        // On a cold start into this page the sale status is not known yet: the page stays empty
        // until /api/ticket-status/ answers, and then the activity shows it again.
        if (app.ticketSalesClosedMessage == null) {
            view.setVisibility(View.INVISIBLE);
            return view;
        }

        // The sale counts as open only strictly between start and end; an unset date on either
        // side counts as closed.
        if (app.ticketSalesStartDate != null && app.ticketSalesEndDate != null &&
                Calendar.getInstance().getTime().before(app.ticketSalesEndDate) &&
                Calendar.getInstance().getTime().after(app.ticketSalesStartDate)) {
            mBinding.ticketsActivityListFooterBuyTickets.setVisibility(View.VISIBLE);
            mBinding.ticketsActivityNotOnSaleLabel.setVisibility(View.GONE);

            loadTickets();
        } else {
            mBinding.ticketsActivityListFooterBuyTickets.setVisibility(View.GONE);

            // Outside the sale window the saved tickets stay listed until the hide date; with no
            // hide date set they are removed at once.
            if (app.ticketsHideDate != null && Calendar.getInstance().getTime().before(app.ticketsHideDate)) {
                mBinding.ticketsActivityNotOnSaleLabel.setVisibility(View.GONE);
                mBinding.ticketsActivityList.setVisibility(View.VISIBLE);

                loadTickets();
            } else {
                //clean up any downloaded tickets
                File directory = app.getContext().getDir("saved_tickets", Context.MODE_PRIVATE);
                // listFiles returns null if the directory can't be read, hence the check; the
                // directory itself is deleted after its files.
                File[] savedTickets = directory.listFiles();
                if (savedTickets != null) {
                    for (File savedTicket : savedTickets) {
                        savedTicket.delete();
                    }
                }
                directory.delete();

                mBinding.ticketsActivityListFooterAddTickets.setVisibility(View.GONE);
                mBinding.ticketsActivityList.setVisibility(View.GONE);

                // The message is parsed as HTML, Linkify turns plain web addresses, emails and
                // phone numbers into links, and the result is turned back into HTML and placed in
                // the page template before loading.
                SpannableString s = new SpannableString(Html.fromHtml(app.ticketSalesClosedMessage));
                Linkify.addLinks(s, Linkify.ALL);
                String html = String.format(getString(R.string.module_html_template), Html.toHtml(s));
                mBinding.fragmentTicketsWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                mBinding.ticketsActivityNotOnSaleLabel.setVisibility(View.GONE);
                outOfDateRangFlag = true;
            }
        }

        mBinding.ticketsActivityListFooterBuyTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                GetTicketFragment myFragment = new GetTicketFragment();
                // GetTicketFragment is added over the content frame rather than replacing it, and
                // back pops it through the tickets_buy_more entry.
                bundle.putString(BuyTicketFragment.TICKET_URL, "tickets");
                myFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_frame, myFragment).addToBackStack("tickets_buy_more").commit();
            }
        });

        mBinding.ticketsActivityListFooterAddTickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog for retrieving tickets, through the framework fragment manager
                // rather than the support one.
                RetrieveTicketDialogFragment newFragment = new RetrieveTicketDialogFragment();
                newFragment.show(getActivity().getFragmentManager(), newFragment.getClass().getName());
            }
        });

        // We need to hear when other fragments have downloaded new tickets so we know to refresh
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(ticketUpdated, new IntentFilter(TicketActivity.TICKET_DOWNLOADED_BROADCAST));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a destroyed view gets no further
        // refreshes.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(ticketUpdated);
    }

    private BroadcastReceiver ticketUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds the list from disk so a ticket just saved by TicketActivity appears.
            loadTickets();
        }
    };

    /**
     * A sale start date that is not set puts no lower bound on the saved tickets; a hide or end
     * date that is not set keeps no ticket by itself.
     */
    private void loadTickets() {
        // getDir creates the directory when it is missing, so a fresh install yields an empty
        // array here.
        final File directory = app.getContext().getDir("saved_tickets", Context.MODE_PRIVATE); //Creating an internal dir;
        File savedTickets[] = directory.listFiles();
        if (savedTickets != null && savedTickets.length > 0) {
            mBinding.ticketsActivityNotOnSaleLabel.setVisibility(View.GONE);
            ArrayList<File> allTickets = new ArrayList<File>();
            for (int i = 0; i < savedTickets.length; i++) {
                File timeStampFile = savedTickets[i];
                Date ticketDate = new Date(timeStampFile.lastModified());
                // A file is kept when saved after the sale start and before either the hide date
                // or the sale end date; for example, a ticket saved after the end but before the
                // hide date is still kept.
                if (((app.ticketSalesStartDate == null || app.ticketSalesStartDate.before(ticketDate)) && app.ticketsHideDate != null && app.ticketsHideDate.after(ticketDate)) ||
                        ((app.ticketSalesStartDate == null || app.ticketSalesStartDate.before(ticketDate)) && app.ticketSalesEndDate != null && app.ticketSalesEndDate.after(ticketDate))) {
                    allTickets.add(savedTickets[i]);
                }
            }

            // Files exist but none passed the date test, so the empty label shows even when
            // outOfDateRangFlag is set.
            if (allTickets.isEmpty()) {
                mBinding.ticketsActivityNotOnSaleLabel.setText(R.string.you_haven_t_purchased_any_tickets_yet);
                mBinding.ticketsActivityNotOnSaleLabel.setVisibility(View.VISIBLE);

                return;
            }

            File[] adapterList = new File[allTickets.size()];
            adapterList = allTickets.toArray(adapterList);
            // The adapter keeps this array, and clicks look positions up in it through getItems.
            final TicketsAdapter adapter = new TicketsAdapter(app.getContext(), adapterList);
            mBinding.ticketsActivityList.setAdapter(adapter);
            mBinding.ticketsActivityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        File ticketFile = adapter.getItems()[position];
                        // The file holds the raw order JSON string written by
                        // TicketActivity.downloadOrder; bad JSON is only logged and nothing opens.
                        String orderJSON = (String) AppSettings.readObjectFromFile(getContext(), ticketFile);
                        Order order = new Order(new JSONObject(orderJSON));

                        // Passes the parsed Order, so TicketActivity shows it without downloading
                        // again.
                        Intent intent = TicketActivity.newInstance(getActivity(), order);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            return;
        }

        // Reached when the directory is empty or unreadable; once the closed message is shown the
        // label stays hidden.
        if (!outOfDateRangFlag) {
            mBinding.ticketsActivityNotOnSaleLabel.setText(R.string.you_haven_t_purchased_any_tickets_yet);
            mBinding.ticketsActivityNotOnSaleLabel.setVisibility(View.VISIBLE);
        }
    }
}
