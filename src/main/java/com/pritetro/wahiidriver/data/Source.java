/*
 * Models a source record for the Firebase Realtime Database holding a customer value and an id,
 * both as non-null text. The two-argument constructor and both setters reject null, the
 * no-argument constructor sets both to empty strings through the masked constructor, and toMap
 * copies them into a fresh map under the keys "customer" and "id".
 */
package com.pritetro.wahiidriver.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
@Keep
public class Source {

    private String customer;
    private String id;

    public Source() {
        // Mask 3 is binary 11, so both nulls become empty strings before the checks.
        this(null, null, 3, null);
    }

    public Source(String customer, String id) {
        Intrinsics.checkParameterIsNotNull(customer, "customer");
        Intrinsics.checkParameterIsNotNull(id, "id");
        this.customer = customer;
        this.id = id;
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public Source(String customer, String id, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : customer, (defaults & 2) != 0 ? "" : id);
    }

    public final String getCustomer() {
        return this.customer;
    }

    public final String getId() {
        return this.id;
    }

    public final void setCustomer(String customer) {
        Intrinsics.checkParameterIsNotNull(customer, "<set-?>");
        this.customer = customer;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    /**
     * Excluded so the database mapper does not read toMap as a stored property.
     */
    @Exclude
    public final Map<String, Object> toMap() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("customer", this.customer);
        hashMap.put("id", this.id);
        return hashMap;
    }
}
