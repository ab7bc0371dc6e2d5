/*
 * Holds app-wide values: the backend base URL, string keys, the order status list and a parser
 * that turns month/day/year text into a Calendar. The INSTANCE singleton serves only getBASE_URL,
 * while the other members are static.
 */
package com.pritetro.wahiidriver.common;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.List;

import kotlin.text.StringsKt;

public final class AppConstants {

    public final static AppConstants INSTANCE = new AppConstants();
    // A JVM setting, wahiidriver.baseUrl, points the app at another backend (the stand-in of stubs/).
    private final static String BASE_URL = System.getProperty("wahiidriver.baseUrl", "release".equals("release") ? "https://prod-functions.example/api/" : "https://staging-functions.example/api/");
    public static final String newLine = "\n";
    public final static String TAB_2 = "UPCOMING";

    public static final String ORDER_ID = "order_id";
    public static final String PROOF_SIGNATURE = "signature.jpg";

    private AppConstants(){
    }

    public final String getBASE_URL() {
        return BASE_URL;
    }


    /**
     * Declaration order makes each constant's ordinal() equal the number passed to it, from
     * Waiting at 0 to Expired at 8.
     */
    public enum OrderStatus{
        Waiting(0),
        Confirmed(1),
        Assigned(2),
        OnRoute(3),
        Arrived(4),
        Delivered(5),
        Cancelled(6),
        Rejected(7),
        Expired(8);

        OrderStatus(int value) {
        }
    }

    @Nullable
    public static final Calendar getCalendarDate( String deliveryDate) {
        // An empty string returns null. A null argument throws NullPointerException here.
        if (deliveryDate.length() == 0) {
            return null;
        } else {
            // Splits on "/" with no limit. Parts past the third are ignored, fewer than three
            // throw IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
            List<String> list = StringsKt.split(deliveryDate, new String[]{"/"}, false, 0);
            // Calendar months are zero-based, so a first field of 12 becomes 11, December.
            int month = Integer.parseInt(list.get(0)) - 1;
            int day = Integer.parseInt(list.get(1));
            int year = Integer.parseInt(list.get(2));
            // Starts from the current instant, so the hour, minute and second keep the time of the
            // call.
            Calendar calendar = Calendar.getInstance();
            // A default Calendar is lenient, so an out-of-range day rolls forward: day 32 of the
            // first month becomes the first day of the second month.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, day);
            calendar.set(Calendar.YEAR, year);
            return calendar;
        }
    }
}
