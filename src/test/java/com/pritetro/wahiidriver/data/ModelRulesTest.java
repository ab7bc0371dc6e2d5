/*
 * Checks the text and status rules of the data classes by building model objects directly and
 * comparing their strings, with Robolectric supplying the Android runtime. Amounts, phone numbers,
 * recipient volumes, location and detail texts, default maps, delivery dates relative to today,
 * status codes and attachment flags each get their own test; no database or screen takes part.
 */
package com.pritetro.wahiidriver.data;

import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.common.AppConstants.OrderStatus;
import com.pritetro.wahiidriver.common.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The text and status rules of the model that the lists and the order screen show. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void amountsWithTheirUnit() {
        // Empty and negative amounts give an empty text; "1.0" loses its zero fraction and keeps
        // the singular unit, while 3 and 2.5 take the plural.
        assertEquals("", AppUtils.Companion.getAmountStringWithUnit("", "Gallon"));
        assertEquals("", AppUtils.Companion.getAmountStringWithUnit("-2", "Gallon"));
        assertEquals("1 Gallon", AppUtils.Companion.getAmountStringWithUnit("1.0", "Gallon"));
        assertEquals("3 Gallons", AppUtils.Companion.getAmountStringWithUnit("3", "Gallon"));
        assertEquals("2.5 Gallons", AppUtils.Companion.getAmountStringWithUnit("2.5", "Gallon"));
        assertEquals("25.5 Gallons", new DeliveryData(25.5, 0, 0).getAmountDispensedString());
    }

    @Test
    public void phoneNumbers() {
        // Nine digits are not formatted and give an empty text, while ten become (555) 123-4567.
        assertEquals("", new Phone("555123456").formatPhoneNumberString());
        assertEquals("(555) 123-4567", new Phone("5551234567").formatPhoneNumberString());
        assertEquals("+1", new Phone("5551234567").getCountryCode());
    }

    @Test
    public void recipientVolumes() {
        assertEquals("", recipient("").getVolumeString());
        // Zero written as "0.0" gives an empty text like an empty or negative volume; 1 is
        // singular and 2.5 plural.
        assertEquals("", recipient("0.0").getVolumeString());
        assertEquals("", recipient("-3").getVolumeString());
        assertEquals("1 Foot", recipient("1").getVolumeString());
        assertEquals("2.5 Feet", recipient("2.5").getVolumeString());
    }

    /**
     * Only the volume varies; the other texts are the ones specsTexts expects in its detail
     * strings.
     */
    private static Recipient recipient(String feet) {
        return new Recipient(feet, "Fill up", "Parking lot", "Ford F-150", "Truck");
    }

    @Test
    public void specsTexts() {
        Location location = new Location("Springfield", "US", "", "62701", "Main St", "IL", "12");
        Specs specs = new Specs(location, new Product("30", "", "", "", "Regular", "", "", ""), recipient("2"));
        assertEquals("12 Main St, Springfield, IL 62701", specs.getLocationString());
        assertEquals("Truck 2 Feet\nFord F-150\nParking lot", specs.getRecipientDetailsString());
        assertEquals("Regular\n30 Gallons\nFill up", specs.getVehicleDetailsString());

        // The assertion after this relies on specs seeing the change made to the test's own
        // location object.
        location.setRoute("");
        assertEquals("12, Springfield, IL 62701", specs.getLocationString());
        specs.getProduct().setAmount("");
        assertEquals("", specs.getVehicleDetailsString().split("\n")[0]);
        // A Specs with no parts gives an empty location text rather than failing.
        assertEquals("", new Specs(null, null, null).getLocationString());
    }

    @Test
    public void mapsKeepTheirUnsetParts() {
        assertTrue(new User().toMap().containsKey("orders"));
        assertNull(new Specs().toMap().get("location"));
    }

    @Test
    public void deliveryDates() {
        // The US locale makes the month names and AM/PM in the expected strings match.
        Locale.setDefault(Locale.US);
        assertNull(AppConstants.getCalendarDate(""));
        Calendar parsed = AppConstants.getCalendarDate("12/17/2026");
        assertEquals(Calendar.DECEMBER, parsed.get(Calendar.MONTH));
        assertEquals(17, parsed.get(Calendar.DAY_OF_MONTH));
        assertEquals(2026, parsed.get(Calendar.YEAR));

        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("MM/dd/yyyy").format(now.getTime());
        int year = now.get(Calendar.YEAR);
        assertEquals("12/17/2026 | 8:00 AM", dated("12/17/2026").getDeliveryDateString());
        // The calendar text is expected to carry the current clock time, not the order's 8:00 AM,
        // so the expected value is built from now.
        assertEquals("Dec 17, 2026 at " + new SimpleDateFormat("h:mm a").format(now.getTime()),
                dated("12/17/2026").getCalendarDeliveryDateString());
        assertEquals("Today | 8:00 AM", dated(today).getUpcomingDeliveryDateString());
        // January 1 of next year reads "In 1 year", and December 31 two years back reads "2 years
        // ago", both keeping the delivery hour.
        assertEquals("In 1 year | 8:00 AM", dated("01/01/" + (year + 1)).getUpcomingDeliveryDateString());
        assertEquals("2 years ago | 8:00 AM", dated("12/31/" + (year - 2)).getUpcomingDeliveryDateString());
    }

    private static Order dated(String deliveryDate) {
        Order order = new Order();
        order.setDeliveryDate(deliveryDate);
        order.setDeliveryHour("8:00 AM");
        return order;
    }

    @Test
    public void statusesAndAttachments() {
        Order order = new Order();
        order.setStatus(3);
        assertEquals(OrderStatus.OnRoute, order.getOrderStatus());
        // An unknown status code such as 42 falls back to Waiting.
        order.setStatus(42);
        assertEquals(OrderStatus.Waiting, order.getOrderStatus());

        assertFalse(order.isImageUploaded());
        order.setAttachments(new HashMap<>());
        order.getAttachments().put("a", new Attachment("", "", "orders/1/proof.jpg", ""));
        assertTrue(order.isImageUploaded());
        // One attachment makes the image count as uploaded but not signed; adding one carrying
        // signature.jpg makes isSigned true.
        assertFalse(order.isSigned());
        order.getAttachments().put("x", new Attachment("", "", "signature.jpg", ""));
        assertTrue(order.isSigned());
    }
}
