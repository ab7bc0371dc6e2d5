/*
 * Holds one delivery order as read from and written to a Firebase database, with helpers that turn
 * its stored strings and status code into display text. The date helpers parse deliveryDate
 * through AppConstants.getCalendarDate and fall back to the current time when that yields null.
 * Reading orderStatus decodes the integer status and caches it in deliveryStatus, which toMap then
 * writes, so the map carries whatever status was last read. The file values of the attachments
 * decide whether proof and signature images are present.
 */
package com.pritetro.wahiidriver.data

import androidx.annotation.Keep

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties
import com.pritetro.wahiidriver.SelectedHours
import com.pritetro.wahiidriver.common.AppConstants
import com.pritetro.wahiidriver.common.AppConstants.OrderStatus

import java.text.SimpleDateFormat
import java.util.Calendar

@IgnoreExtraProperties
@Keep
class Order(
    var orderId: String = "",
    var attachments: HashMap<String, Attachment>? = null,
    var comments: String = "",
    var customerID: String = "",
    var date: String = "",
    var deliveryData: DeliveryData? = null,
    var deliveryDate: String = "",
    var deliveryHour: String = "",
    var disTotal: Double = 0.0,
    var distributor: String = "",
    var distributorNotified: Boolean = false,
    var driver: Driver? = null,
    var finalHour: String = "",
    var initialHour: String = "",
    var orderNumber: String = "",
    var retention: RetentionModel? = null,
    var selectedHours: SelectedHours? = null,
    var specs: Specs? = null,
    var status: Int = 0,
    var total: String = "",
    var user: User? = null
) {


    // Delivery status, refreshed by getOrderStatus()
    private var deliveryStatus: OrderStatus = OrderStatus.Waiting

    fun getOrderNumberString(): String {
        return "Order #"+orderNumber
    }


    fun getCalendarDeliveryDateString(): String {
        // Both formatters use the default locale, giving the month abbreviation, day and year,
        // then " at " and a 12-hour time with AM/PM.
        val dateFormat = SimpleDateFormat("MMM d, yyyy")
        val timeFormat = SimpleDateFormat("h:mm a")
        val date = AppConstants.getCalendarDate(deliveryDate) ?: Calendar.getInstance()
        return dateFormat.format(date.time)+" at "+timeFormat.format(date.time)
    }

    fun getDeliveryDateString(): String {
        return "$deliveryDate | $deliveryHour"
    }

    /**
     * Compares calendar fields rather than elapsed time, checking years first, then months, then
     * days, so only the largest differing field shows. A January delivery next year, read in
     * December, gives "In 1 year". Within the same month, delivery day 20 read on day 17 gives "In
     * 3 days | hour", and day 16 gives "Yesterday | hour".
     */
    fun getUpcomingDeliveryDateString(): String {
        val date      = AppConstants.getCalendarDate(deliveryDate) ?: Calendar.getInstance()
        val day       = date.get(Calendar.DAY_OF_MONTH)
        val today     = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val month     = date.get(Calendar.MONTH)
        val thisMonth = Calendar.getInstance().get(Calendar.MONTH)
        val year      = date.get(Calendar.YEAR)
        val thisYear  = Calendar.getInstance().get(Calendar.YEAR)
        return if (year > thisYear) {
            val difference = year - thisYear
            if (difference == 1) {
                "In $difference year | $deliveryHour"
            } else {
                "In $difference years | $deliveryHour"
            }
        } else if (year < thisYear) {
            val difference = thisYear - year
            if (difference == 1) {
                "$difference year ago | $deliveryHour"
            } else {
                "$difference years ago | $deliveryHour"
            }
        } else if (month > thisMonth) {
            val difference = month - thisMonth
            if (difference == 1) {
                "In $difference month | $deliveryHour"
            } else {
                "In $difference months | $deliveryHour"
            }
        } else if (month < thisMonth) {
            val difference = thisMonth - month
            if (difference == 1) {
                "$difference month ago | $deliveryHour"
            } else {
                "$difference months ago | $deliveryHour"
            }
        } else {
            // Same year and month: exact neighbours get Today, Tomorrow or Yesterday before the
            // plain day counts are used.
            if (day == today) {
                "Today | $deliveryHour"
            } else if(day == today+1) {
                "Tomorrow | $deliveryHour"
            } else if (day == today-1) {
                "Yesterday | $deliveryHour"
            } else if (day > today) {
                val difference = day - today
                "In $difference days | $deliveryHour"
            } else if (day < today) {
                val difference = today - day
                "$difference days ago | $deliveryHour"
            } else {
                "$deliveryDate | $deliveryHour"
            }
        }
    }

    /**
     * Maps the stored integer to the enum by ordinal, so stored numbers depend on the declaration
     * order of OrderStatus. Any unmatched value, such as -1, becomes Waiting. As a side effect,
     * the getter also overwrites deliveryStatus.
     */
    val orderStatus: OrderStatus get() {
        val status = when(this.status) {
            OrderStatus.Waiting.ordinal -> OrderStatus.Waiting
            OrderStatus.Confirmed.ordinal -> OrderStatus.Confirmed
            OrderStatus.Assigned.ordinal -> OrderStatus.Assigned
            OrderStatus.OnRoute.ordinal -> OrderStatus.OnRoute
            OrderStatus.Arrived.ordinal -> OrderStatus.Arrived
            OrderStatus.Delivered.ordinal -> OrderStatus.Delivered
            OrderStatus.Cancelled.ordinal -> OrderStatus.Cancelled
            OrderStatus.Rejected.ordinal -> OrderStatus.Rejected
            OrderStatus.Expired.ordinal -> OrderStatus.Expired
            else -> OrderStatus.Waiting
        }
        deliveryStatus = status
        return deliveryStatus
    }

    /**
     * False when attachments is null; true when any attachment's file value contains "proof",
     * matched case-sensitively.
     */
    val isImageUploaded: Boolean get() {
        var status = false
        attachments?.forEach { attachment ->
            if(attachment.value.file.contains("proof")) status = true
        }
        return status
    }

    /**
     * Same scan as isImageUploaded but matching "sign", so a value like "signature.png" counts.
     */
    val isSigned: Boolean get() {
        var status = false
        attachments?.forEach { attachment ->
            if(attachment.value.file.contains("sign")) status = true
        }
        return status
    }

    @Exclude
    fun toMap(): Map<String, Any> {
        // Keys match the property names except order_id. deliveryData, driver, retention,
        // selectedHours, specs and attachments must be non-null, because casting null to those
        // types throws. deliveryStatus holds the value cached by the last read of orderStatus.
        return hashMapOf(
            "order_id" to orderId,
            "attachments" to (attachments as Any),
            "comments" to comments,
            "customerID" to customerID,
            "date" to date,
            "deliveryData" to (deliveryData as DeliveryData),
            "deliveryDate" to deliveryDate,
            "deliveryHour" to deliveryHour,
            "disTotal" to disTotal,
            "distributor" to distributor,
            "distributorNotified" to distributorNotified,
            "driver" to (driver as Driver),
            "finalHour" to finalHour,
            "initialHour" to initialHour,
            "orderNumber" to orderNumber,
            "retention" to (retention as RetentionModel),
            "selectedHours" to (selectedHours as SelectedHours),
            "specs" to (specs as Specs),
            "status" to status,
            "deliveryStatus" to (deliveryStatus as Any),
            "total" to total
        )
    }
}
