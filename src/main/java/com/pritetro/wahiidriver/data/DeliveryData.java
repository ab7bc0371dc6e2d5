/*
 * Holds the three numbers of one delivery (amount, disTotal and total) as a Firebase Realtime
 * Database record, plus a display string for the amount. The no-argument constructor zeroes all
 * three through the masked constructor, and toMap boxes each value into a fresh map keyed by field
 * name.
 */
package com.pritetro.wahiidriver.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;
import com.pritetro.wahiidriver.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
@Keep
public class DeliveryData {

    private double amount;
    private double disTotal;
    private double total;

    public DeliveryData() {
        // Mask 7 is binary 111, so all three values start at 0.0.
        this(0.0d, 0.0d, 0.0d, 7, null);
    }

    public DeliveryData(double amount, double disTotal, double total) {
        this.amount = amount;
        this.disTotal = disTotal;
        this.total = total;
    }

    // Each set bit in the mask replaces the matching argument with zero.
    public DeliveryData(double amount, double disTotal, double total, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? 0.0d : amount, (defaults & 2) != 0 ? 0.0d : disTotal, (defaults & 4) != 0 ? 0.0d : total);
    }

    public final double getAmount() {
        return this.amount;
    }

    /**
     * The double is turned into text before formatting, so an amount of 5 reaches the formatter as
     * "5.0" together with the unit "Gallon".
     */
    public final String getAmountDispensedString() {
        return AppUtils.Companion.getAmountStringWithUnit(String.valueOf(this.amount), "Gallon");
    }

    public final double getDisTotal() {
        return this.disTotal;
    }

    public final double getTotal() {
        return this.total;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setDisTotal(double disTotal) {
        this.disTotal = disTotal;
    }

    public final void setTotal(double total) {
        this.total = total;
    }

    /**
     * Excluded so the database mapper does not read toMap as part of the record.
     */
    @Exclude
    public final Map<String, Object> toMap() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("amount", Double.valueOf(this.amount));
        hashMap.put("disTotal", Double.valueOf(this.disTotal));
        hashMap.put("total", Double.valueOf(this.total));
        return hashMap;
    }
}
