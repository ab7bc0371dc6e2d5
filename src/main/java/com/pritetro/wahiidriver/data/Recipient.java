/*
 * Models a recipient record for the Firebase Realtime Database with five text fields: feet,
 * fillUp, location, name and type. Fields are kept non-null by the constructor checks and the
 * setters, and the no-argument constructor empties all five through the masked constructor.
 * getVolumeString turns the feet text into a singular or plural length label, and toMap copies the
 * fields into a fresh map keyed by field name.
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
public class Recipient {

    private String feet;
    private String fillUp;
    private String location;
    private String name;
    private String type;

    public Recipient() {
        // Mask 31 is binary 11111, so all five nulls become empty strings before the checks.
        this(null, null, null, null, null, 31, null);
    }

    public Recipient(String feet, String fillUp, String location, String name, String type) {
        Intrinsics.checkParameterIsNotNull(feet, "feet");
        Intrinsics.checkParameterIsNotNull(fillUp, "fillUp");
        Intrinsics.checkParameterIsNotNull(location, "location");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.feet = feet;
        this.fillUp = fillUp;
        this.location = location;
        this.name = name;
        this.type = type;
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public Recipient(String feet, String fillUp, String location, String name, String type, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : feet, (defaults & 2) != 0 ? "" : fillUp, (defaults & 4) != 0 ? "" : location, (defaults & 8) != 0 ? "" : name, (defaults & 16) != 0 ? "" : type);
    }

    public final String getFeet() {
        return this.feet;
    }

    public final String getFillUp() {
        return this.fillUp;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Works on the raw text without parsing it as a number. An empty value, "0", "0.0" or any text
     * starting with "-" yields an empty label; only the exact texts "1" and "1.0" take the
     * singular, so "1" gives "1 Foot" while "2.5" gives "2.5 Feet".
     */
    public final String getVolumeString() {
        String unit;
        // Empty feet returns early so a unit is never shown without a number.
        if (Intrinsics.areEqual(this.feet, "")) {
            return "";
        }
        String feetText = this.feet;
        // Zero and negative values fall through to the final empty return; the comparison is by
        // exact text.
        if (!Intrinsics.areEqual(feetText, "0") && !Intrinsics.areEqual(feetText, "0.0") && !kotlin.text.StringsKt.startsWith(feetText, "-", false)) {
            String feetValue = this.feet;
            StringBuilder sb = new StringBuilder();
            // Both the integer and the decimal form of one pick the singular unit.
            if (Intrinsics.areEqual(feetValue, "1.0") || Intrinsics.areEqual(feetValue, "1")) {
                sb.append(this.feet);
                unit = " Foot";
            } else {
                sb.append(this.feet);
                unit = " Feet";
            }
            sb.append(unit);
            return sb.toString();
        }
        return "";
    }

    public final void setFeet(String feet) {
        Intrinsics.checkParameterIsNotNull(feet, "<set-?>");
        this.feet = feet;
    }

    public final void setFillUp(String fillUp) {
        Intrinsics.checkParameterIsNotNull(fillUp, "<set-?>");
        this.fillUp = fillUp;
    }

    public final void setLocation(String location) {
        Intrinsics.checkParameterIsNotNull(location, "<set-?>");
        this.location = location;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    /**
     * Excluded so the database mapper does not read toMap as a stored property.
     */
    @Exclude
    public final Map<String, Object> toMap() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("feet", this.feet);
        hashMap.put("fillUp", this.fillUp);
        hashMap.put("location", this.location);
        hashMap.put("name", this.name);
        hashMap.put("type", this.type);
        return hashMap;
    }
}
