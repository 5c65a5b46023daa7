/*
 * Shows one row per ticket type with its name, price, quantity and plus and minus buttons, and
 * lets the user pick up to 10 tickets in total. Each tap parses the row's quantity text and writes
 * the new count into the shared TicketType list. It then notifies the TicketAmountChangeListener
 * and refreshes the row's price line, its minus symbol and the plus symbols of the tracked rows.
 * The running total lives in ticketsCounts. Rows at positions 2 and 3 accept a ticket only once
 * the first two types hold at least one.
 */
package com.lorveren.chicagoauto.tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveren.chicagoauto.R;
import com.lorveren.chicagoauto.app;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class BuyTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called after every quantity change. It must be set with setTicketAmountChangeListener before
     * the first tap, since the click handlers call it without a null check.
     */
    private TicketAmountChangeListener ticketAmountChangeListener;
    /**
     * The caller's own list, stored as given, so quantities written by taps are visible to the
     * caller.
     */
    private List<TicketType> listOfTicketTypes;
    /**
     * The last holder bound for each ticket file value, used by initPlusButtons. Each stays null
     * until a row of that kind is bound.
     */
    private ViewHolder adult;
    private ViewHolder childAge7_12;
    private ViewHolder childAge0_6;
    private ViewHolder seniorAge;
    /**
     * The running total of tickets on this buy screen.
     */
    private int ticketsCounts = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buy_ticket_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binding shows the plain unit price and wires fresh click listeners that capture this holder
     * and position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vH = (ViewHolder) holder;
        setTicketPrices(vH, position);
        initAddMinusButtons(vH, position);
    }

    /**
     * Restyles the plus symbols after a tap. At the 10 ticket cap all four look faded. Below it,
     * adult and senior look enabled, and both child rows look enabled only while the first two
     * list entries hold a ticket, matching the check in the plus handler. With fewer than two
     * ticket types nothing changes.
     */
    private void initPlusButtons() {
        // The four holder fields are set only as their rows get bound, so a ticket type that was
        // never shown, or is not in the list, leaves its row alone.
        if (listOfTicketTypes.size() > 1) {
            if (ticketsCounts == 10) {
                if (adult != null) adult.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_plus_drawable));
                if (seniorAge != null) seniorAge.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_plus_drawable));
                if (childAge0_6 != null) childAge0_6.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_plus_drawable));
                if (childAge7_12 != null) childAge7_12.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_plus_drawable));
            } else {
                if (listOfTicketTypes.size() >= 2) {
                    if (listOfTicketTypes.get(0).getTicketQuantity() + listOfTicketTypes.get(1).getTicketQuantity() > 0) {
                        if (childAge0_6 != null) childAge0_6.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.plus_drawable));
                        if (childAge7_12 != null) childAge7_12.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.plus_drawable));
                    } else {
                        if (childAge0_6 != null) childAge0_6.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_plus_drawable));
                        if (childAge7_12 != null) childAge7_12.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_plus_drawable));
                    }
                }
                if (adult != null) adult.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.plus_drawable));
                if (seniorAge != null) seniorAge.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.plus_drawable));
            }
        }
    }

    /**
     * Labels the row and records its holder in the field matching its file value. Child rows start
     * with a faded plus, which initPlusButtons restyles after the next tap.
     */
    private void initAddMinusButtons(final ViewHolder vH, final int position) {
        vH.ageLabel.setText(listOfTicketTypes.get(position).getTicketName());

        if (listOfTicketTypes.get(position).getTicketFileValue().equals("CHILD")) {
            childAge7_12 = vH;
            vH.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_plus_drawable));
        }

        if (listOfTicketTypes.get(position).getTicketFileValue().equals("CHILDUNDER7")) {
            childAge0_6 = vH;
            vH.plusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_plus_drawable));
        }
        if (listOfTicketTypes.get(position).getTicketFileValue().equals("ADULT")) {
            adult = vH;
        }
        if (listOfTicketTypes.get(position).getTicketFileValue().equals("SENIOR")) {
            seniorAge = vH;
        }

        vH.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is parsed from the quantity TextView, so a row showing 0 ignores the
                // tap.
                if (Integer.valueOf(vH.quantity.getText().toString()) > 0) {
                    ticketsCounts--;
                    int quantity = Integer.valueOf(vH.quantity.getText().toString()) - 1;
                    vH.quantity.setText(String.valueOf(quantity));
                    listOfTicketTypes.get(position).setTicketQuantity(Integer.valueOf(vH.quantity.getText().toString()));
                    ticketAmountChangeListener.ticketAmountChanged();
                    // Back at 0 the row returns to the plain unit price; otherwise it shows the
                    // multiplied line.
                    if (quantity == 0) {
                        setTicketPrices(vH, position);
                    } else {
                        setTicketPricesWithQuantity(vH, position);
                    }
                    changeMinusColor(vH, position);
                    initPlusButtons();
                }
            }
        });

        // Checks run in order: child rows need an adult or senior ticket, then the 10 ticket cap,
        // then the type's own maximum. A failing check drops the tap without feedback.
        vH.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity;
                // The third and fourth ticket types need a ticket of the first or second type
                if (position == 2 || position == 3) {
                    int adultQuantity = listOfTicketTypes.get(0).getTicketQuantity();
                    int seniorQuantity = listOfTicketTypes.get(1).getTicketQuantity();
                    if (adultQuantity + seniorQuantity == 0) {
                        return;
                    }
                }
                // ticketsCounts counts tickets across all rows, so for example 6 adult plus 4
                // senior tickets block every plus button.
                if (ticketsCounts == 10) {
                    return;
                } else if (listOfTicketTypes.get(position).getTicketQuantity() == listOfTicketTypes.get(position).getTicketMaxQuantity() && listOfTicketTypes.get(position).getTicketMaxQuantity() != 0) {
                    // Reached when this type already holds its maximum. A maximum of 0 means no
                    // per-type limit: with max 4 and 4 chosen the tap is ignored, while max 0
                    // never stops it.
                    return;
                } else {
                    ticketsCounts++;
                    // The new count is read back from the TextView and copied into the TicketType,
                    // keeping the two equal.
                    quantity = Integer.valueOf(vH.quantity.getText().toString()) + 1;
                    vH.quantity.setText(String.valueOf(quantity));
                    listOfTicketTypes.get(position).setTicketQuantity(Integer.valueOf(vH.quantity.getText().toString()));
                    ticketAmountChangeListener.ticketAmountChanged();
                    setTicketPricesWithQuantity(vH, position);
                    changeMinusColor(vH, position);
                    initPlusButtons();
                }
            }
        });
    }

    /**
     * A faded minus at 0 shows the row can't go lower.
     */
    private void changeMinusColor(ViewHolder holder, int position) {
        if (listOfTicketTypes.get(position).getTicketQuantity() > 0) {
            holder.minusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.minus_drawable));
        } else {
            holder.minusSymbol.setBackground(ContextCompat.getDrawable(app.getContext(), R.drawable.semi_transparent_minus_drawable));
        }
    }

    /**
     * Shows the unit price alone, e.g. 12.5 as $12.50. DecimalFormat uses the default locale's
     * symbols.
     */
    private void setTicketPrices(ViewHolder holder, int position) {
        DecimalFormat df = new DecimalFormat("$#0.00");
        double price = listOfTicketTypes.get(position).getTicketPrice();
        holder.price.setText(df.format(price));
    }

    /**
     * Shows unit price, quantity and line total, e.g. price 12.5 with quantity 3 gives $12.50 x 3
     * = $37.50.
     */
    private void setTicketPricesWithQuantity(ViewHolder holder, int position) {
        DecimalFormat df = new DecimalFormat("$#0.00");
        double price = listOfTicketTypes.get(position).getTicketPrice();
        double totalPrice = listOfTicketTypes.get(position).getTicketPrice() * listOfTicketTypes.get(position).getTicketQuantity();
        holder.price.setText(String.format(Locale.getDefault(), "%s x %d = %s", df.format(price), listOfTicketTypes.get(position).getTicketQuantity(), df.format(totalPrice)));
    }

    @Override
    public int getItemCount() {
        return listOfTicketTypes.size();
    }

    /**
     * Keeps the list reference without copying it. The list must be non-null, as getItemCount and
     * every handler read it.
     */
    BuyTicketAdapter(List<TicketType> listOfTicketTypes) {
        this.listOfTicketTypes = listOfTicketTypes;
    }

    void setTicketAmountChangeListener(TicketAmountChangeListener ticketAmountChangeListener) {
        this.ticketAmountChangeListener = ticketAmountChangeListener;
    }

    /**
     * Caches the row's views. The plus and minus layouts take the taps, while the symbols only
     * carry the enabled or faded drawable.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView ageLabel;
        TextView price;
        LinearLayout plusButton;
        LinearLayout minusButton;
        TextView minusSymbol;
        TextView plusSymbol;
        TextView quantity;

        ViewHolder(View view) {
            super(view);
            ageLabel = view.findViewById(R.id.buy_ticket_item_age);
            price = view.findViewById(R.id.buy_ticket_item_price);
            plusButton = view.findViewById(R.id.buy_ticket_plus);
            minusButton = view.findViewById(R.id.buy_ticket_minus);
            minusSymbol = view.findViewById(R.id.buy_ticket_minus_symbol);
            plusSymbol = view.findViewById(R.id.buy_ticket_plus_symbol);
            quantity = view.findViewById(R.id.buy_ticket_item_quantity);
        }
    }
}
