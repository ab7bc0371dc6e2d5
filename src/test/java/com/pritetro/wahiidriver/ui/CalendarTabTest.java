/*
 * Drives a signed-in driver's orders list screen through its calendar tab. It seeds three orders:
 * two for the driver, today and tomorrow, and one for another driver today. It checks that only
 * the driver's order for today is listed with its formatted fields, and that the first tab carries
 * the date. It then taps tomorrow and a day three days ahead in the CalendarView, through the
 * month view's accessibility provider, found by a recursive search of the view tree.
 */
package com.pritetro.wahiidriver.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pritetro.wahiidriver.AppTestSupport;
import com.pritetro.wahiidriver.R;
import com.pritetro.wahiidriver.ui.orders.OrdersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The calendar tab lists the selected day's orders of the signed-in driver. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest extends AppTestSupport {

    @Test
    public void listsTheSelectedDaysOrdersAndFollowsTheCalendar() {
        putPeople();
        // order() builds the driver's order with number 1001, status 2 and today's date;
        // deliveryData.amount is added so the row has an amount to show.
        java.util.Map<String, Object> today = order("1001", 2, day(0));
        today.put("deliveryData", map("amount", 25.5));
        put("orders/o1", today);
        put("orders/o2", order("1002", 2, day(1)));
        // Same day as o1 but assigned to another driver id, so it must not be listed: the wait
        // below expects exactly one row.
        put("orders/o3", map("orderNumber", "2001", "deliveryDate", day(0), "driver", map("id", "someone-else")));

        OrdersListActivity activity = startSignedIn();
        RecyclerView list = activity.findViewById(R.id.rvCalendarOrdersList);
        // The list fills asynchronously, so the test waits until exactly one row is bound.
        idleUntil(() -> list.getChildCount() == 1);

        View row = list.getChildAt(0);
        assertEquals("Order #1001", text(row, R.id.tvOrderNumber));
        assertEquals("12 B Main St, Springfield, IL 62701", text(row, R.id.tvAddress));
        assertEquals("Regular", text(row, R.id.tvProductName));
        // 25.5 comes from the deliveryData.amount set above, followed by Gallons.
        assertEquals("25.5 Gallons", text(row, R.id.tvProductAmount));
        assertEquals("2 Feet", text(row, R.id.tvVehicleSpec));
        assertEquals("Fill up", text(row, R.id.tvRecipientFillUp));
        // The first tab's title is the selected date in tab_calendar_format, upper-cased; today is
        // selected when the screen opens.
        assertEquals(title(activity, Calendar.getInstance()), tabTitle(activity));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pick(activity.findViewById(R.id.calendarView), tomorrow);
        // The wait checks both the count and the number, because the list holds one row both
        // before and after the change.
        idleUntil(() -> list.getChildCount() == 1 && "Order #1002".equals(text(list.getChildAt(0), R.id.tvOrderNumber)));
        assertEquals(title(activity, tomorrow), tabTitle(activity));

        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        pick(activity.findViewById(R.id.calendarView), later);
        // Three days ahead has no order, so the empty-state view replaces the list.
        idleUntil(() -> activity.findViewById(R.id.tvEmptyList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Formats the day with the app's own pattern resource and upper-cases it, giving the text the
     * tab should show.
     */
    private static String title(OrdersListActivity activity, Calendar day) {
        return new SimpleDateFormat(activity.getString(R.string.tab_calendar_format)).format(day.getTime()).toUpperCase();
    }

    private static String tabTitle(OrdersListActivity activity) {
        // Tab zero is the calendar tab; String.valueOf turns a null title into the text "null"
        // instead of throwing.
        return String.valueOf(((TabLayout) activity.findViewById(R.id.tlTabs)).getTabAt(0).getText());
    }

    /** Taps the day in the calendar's month view, as a user does. */
    private static void pick(CalendarView calendar, Calendar day) {
        // setDate moves the calendar to the month that holds the day; otherwise the month view
        // found next could show a different month.
        calendar.setDate(day.getTimeInMillis());
        View month = monthView(calendar);
        // The day of month is passed as the virtual view id to the month view's accessibility
        // provider, and a click is performed on it.
        month.getAccessibilityNodeProvider().performAction(day.get(Calendar.DAY_OF_MONTH), AccessibilityNodeInfo.ACTION_CLICK, null);
    }

    /**
     * Depth-first search for the first shown view whose class is named SimpleMonthView, matched by
     * simple name. isShown skips month views that exist but are not visible. Returns null if none
     * is found.
     */
    private static View monthView(View view) {
        if (view.getClass().getSimpleName().equals("SimpleMonthView") && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = monthView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
