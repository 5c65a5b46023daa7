/*
 * Holds one promotion returned by promo validation, pairing the code the user typed with a ticket
 * type, price, ticket limit, display text and ticket file value. It implements Parcelable, so a
 * list of them can be stored in a Bundle with putParcelableArrayList.
 */
package com.lorveren.chicagoauto.tickets;

import android.os.Parcel;
import android.os.Parcelable;

public class PromoCode implements Parcelable {

    private String promoCodeName;
    private String promoCode;
    private String promoCodeText;
    private String ticketFileValue;
    private int promoCodeMaxTicket;
    private double price;
    private int promoCodeId;
    private int ticketTypeId;

    /**
     * Arguments follow the parcel order (id, name, price, code, max tickets, text, file value,
     * type id), not the order the fields are declared in; GetTicketFragment supplies them in this
     * order from the reply's JSON keys.
     */
    public PromoCode(int promoCodeId, String promoCodeName, double price, String promoCode, int promoCodeMaxTicket, String promoCodeText, String ticketFileValue, int ticketTypeId) {
        this.promoCodeId = promoCodeId;
        this.promoCodeName = promoCodeName;
        this.price = price;
        this.promoCode = promoCode;
        this.promoCodeMaxTicket = promoCodeMaxTicket;
        this.promoCodeText = promoCodeText;
        this.ticketFileValue = ticketFileValue;
        this.ticketTypeId = ticketTypeId;
    }

    /**
     * Most getters are package-private, so only classes in the tickets package can read them;
     * getPrice is the only public one.
     */
    int getPromoCodeId() {
        return promoCodeId;
    }

    String getPromoCodeName() {
        return promoCodeName;
    }

    public double getPrice() {
        return price;
    }

    String getPromoCode() {
        return promoCode;
    }

    int getPromoCodeMaxTicket() {
        return promoCodeMaxTicket;
    }

    String getPromoCodeText() {
        return promoCodeText;
    }

    String getTicketFileValue() {
        return ticketFileValue;
    }

    int getTicketTypeId() {
        return ticketTypeId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing either method without
     * the other mixes up values of the same type, for example promoCodeId and ticketTypeId.
     */
    private PromoCode(Parcel in){
        this.promoCodeId = in.readInt();
        this.promoCodeName = in.readString();
        this.price = in.readDouble();
        this.promoCode = in.readString();
        this.promoCodeMaxTicket = in.readInt();
        this.promoCodeText = in.readString();
        this.ticketFileValue = in.readString();
        this.ticketTypeId = in.readInt();
    }

    /**
     * Used when promoArray is read back out of a Bundle. createFromParcel delegates to the private
     * constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<PromoCode> CREATOR
            = new Parcelable.Creator<PromoCode>() {
        public PromoCode createFromParcel(Parcel in) {
            return new PromoCode(in);
        }

        public PromoCode[] newArray(int size) {
            return new PromoCode[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(promoCodeId);
        dest.writeString(promoCodeName);
        // Price is written as a double, so a fractional value such as 12.5 survives the round trip
        // intact.
        dest.writeDouble(price);
        dest.writeString(promoCode);
        dest.writeInt(promoCodeMaxTicket);
        dest.writeString(promoCodeText);
        dest.writeString(ticketFileValue);
        dest.writeInt(ticketTypeId);
    }
}
