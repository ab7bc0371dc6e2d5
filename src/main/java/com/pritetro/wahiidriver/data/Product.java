/*
 * Models a product record for the Firebase Realtime Database with eight text fields, including
 * amount, price, minimum order and under-minimum fee, all held as strings. Every field is kept
 * non-null: the eight-argument constructor and each setter reject null, and the no-argument
 * constructor empties all eight through the masked constructor. getProductAmountString hands the
 * amount text to the shared formatter with a gallon unit, and toMap copies the fields into a fresh
 * map keyed by field name.
 */
package com.pritetro.wahiidriver.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;
import com.pritetro.wahiidriver.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra keys in a stored product are ignored on read, and Keep preserves the members the mapper
 * reaches by reflection when the app is shrunk.
 */
@IgnoreExtraProperties
@Keep
public class Product {

    private String amount;
    private String fuelParent;
    private String fuelTypeID;
    private String minimumOrder;
    private String name;
    private String price;
    private String productID;
    private String underMinFee;

    /**
     * The public no-argument constructor lets the database mapper create a product before filling
     * it.
     */
    public Product() {
        // Mask 255 is binary 11111111, eight bits for eight parameters, so every null becomes an
        // empty string before the checks.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public Product(String amount, String fuelParent, String fuelTypeID, String minimumOrder, String name, String price, String productID, String underMinFee) {
        // Checks precede all assignments, so a null anywhere throws and leaves no field set, while
        // an empty string passes.
        Intrinsics.checkParameterIsNotNull(amount, "amount");
        Intrinsics.checkParameterIsNotNull(fuelParent, "fuelParent");
        Intrinsics.checkParameterIsNotNull(fuelTypeID, "fuelTypeID");
        Intrinsics.checkParameterIsNotNull(minimumOrder, "minimumOrder");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(price, "price");
        Intrinsics.checkParameterIsNotNull(productID, "productID");
        Intrinsics.checkParameterIsNotNull(underMinFee, "underMinFee");
        this.amount = amount;
        this.fuelParent = fuelParent;
        this.fuelTypeID = fuelTypeID;
        this.minimumOrder = minimumOrder;
        this.name = name;
        this.price = price;
        this.productID = productID;
        this.underMinFee = underMinFee;
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public Product(String amount, String fuelParent, String fuelTypeID, String minimumOrder, String name, String price, String productID, String underMinFee, int defaults, DefaultConstructorMarker marker) {
        // Bit 128 covers underMinFee, the last parameter; for example mask 48 (16 plus 32) empties
        // name and price and keeps the rest.
        this((defaults & 1) != 0 ? "" : amount, (defaults & 2) != 0 ? "" : fuelParent, (defaults & 4) != 0 ? "" : fuelTypeID, (defaults & 8) != 0 ? "" : minimumOrder, (defaults & 16) != 0 ? "" : name, (defaults & 32) != 0 ? "" : price, (defaults & 64) != 0 ? "" : productID, (defaults & 128) != 0 ? "" : underMinFee);
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getFuelParent() {
        return this.fuelParent;
    }

    public final String getFuelTypeID() {
        return this.fuelTypeID;
    }

    public final String getMinimumOrder() {
        return this.minimumOrder;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    /**
     * The amount string is passed on as stored, with no number parsing here, so an empty amount
     * reaches the formatter as an empty string.
     */
    public final String getProductAmountString() {
        return AppUtils.Companion.getAmountStringWithUnit(this.amount, "Gallon");
    }

    public final String getProductID() {
        return this.productID;
    }

    public final String getUnderMinFee() {
        return this.underMinFee;
    }

    public final void setAmount(String amount) {
        Intrinsics.checkParameterIsNotNull(amount, "<set-?>");
        this.amount = amount;
    }

    public final void setFuelParent(String fuelParent) {
        Intrinsics.checkParameterIsNotNull(fuelParent, "<set-?>");
        this.fuelParent = fuelParent;
    }

    public final void setFuelTypeID(String fuelTypeID) {
        Intrinsics.checkParameterIsNotNull(fuelTypeID, "<set-?>");
        this.fuelTypeID = fuelTypeID;
    }

    public final void setMinimumOrder(String minimumOrder) {
        Intrinsics.checkParameterIsNotNull(minimumOrder, "<set-?>");
        this.minimumOrder = minimumOrder;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setPrice(String price) {
        Intrinsics.checkParameterIsNotNull(price, "<set-?>");
        this.price = price;
    }

    public final void setProductID(String productID) {
        Intrinsics.checkParameterIsNotNull(productID, "<set-?>");
        this.productID = productID;
    }

    public final void setUnderMinFee(String underMinFee) {
        Intrinsics.checkParameterIsNotNull(underMinFee, "<set-?>");
        this.underMinFee = underMinFee;
    }

    /**
     * Excluded so the database mapper does not treat toMap as a property of the record.
     */
    @Exclude
    public final Map<String, Object> toMap() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("amount", this.amount);
        hashMap.put("fuelParent", this.fuelParent);
        hashMap.put("fuelTypeID", this.fuelTypeID);
        hashMap.put("minimumOrder", this.minimumOrder);
        hashMap.put("name", this.name);
        hashMap.put("price", this.price);
        hashMap.put("productID", this.productID);
        hashMap.put("underMinFee", this.underMinFee);
        return hashMap;
    }
}
