/*
 * Models a postal address of seven text parts (street number, route, city, county, state, postal
 * code, country) stored as a Firebase Realtime Database record. All parts are kept non-null: the
 * seven-argument constructor and each setter reject null, and the no-argument constructor starts
 * every part as an empty string through the masked constructor. toMap copies the parts into a
 * fresh map under keys equal to the field names, so a key and its field must be renamed together.
 */
package com.pritetro.wahiidriver.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra keys in a stored address are ignored on read, and Keep preserves the members the database
 * mapper reaches by reflection when the app is shrunk.
 */
@IgnoreExtraProperties
@Keep
public class Location {

    private String city;
    private String country;
    private String county;
    private String postalCode;
    private String route;
    private String state;
    private String streetNumber;

    /**
     * The public no-argument constructor lets the database mapper create an address before filling
     * it.
     */
    public Location() {
        // Mask 127 is binary 1111111, one bit per parameter, so all seven nulls are swapped for
        // empty strings before the null checks.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public Location(String city, String country, String county, String postalCode, String route, String state, String streetNumber) {
        // Checks run in parameter order before any assignment, so the first null argument throws
        // and no field is set.
        Intrinsics.checkParameterIsNotNull(city, "city");
        Intrinsics.checkParameterIsNotNull(country, "country");
        Intrinsics.checkParameterIsNotNull(county, "county");
        Intrinsics.checkParameterIsNotNull(postalCode, "postalCode");
        Intrinsics.checkParameterIsNotNull(route, "route");
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(streetNumber, "streetNumber");
        this.city = city;
        this.country = country;
        this.county = county;
        this.postalCode = postalCode;
        this.route = route;
        this.state = state;
        this.streetNumber = streetNumber;
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public Location(String city, String country, String county, String postalCode, String route, String state, String streetNumber, int defaults, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 follow parameter order; for example mask 9 (1 plus 8)
        // empties city and postalCode only.
        this((defaults & 1) != 0 ? "" : city, (defaults & 2) != 0 ? "" : country, (defaults & 4) != 0 ? "" : county, (defaults & 8) != 0 ? "" : postalCode, (defaults & 16) != 0 ? "" : route, (defaults & 32) != 0 ? "" : state, (defaults & 64) != 0 ? "" : streetNumber);
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCounty() {
        return this.county;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getRoute() {
        return this.route;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStreetNumber() {
        return this.streetNumber;
    }

    public final void setCity(String city) {
        Intrinsics.checkParameterIsNotNull(city, "<set-?>");
        this.city = city;
    }

    public final void setCountry(String country) {
        Intrinsics.checkParameterIsNotNull(country, "<set-?>");
        this.country = country;
    }

    public final void setCounty(String county) {
        Intrinsics.checkParameterIsNotNull(county, "<set-?>");
        this.county = county;
    }

    public final void setPostalCode(String postalCode) {
        Intrinsics.checkParameterIsNotNull(postalCode, "<set-?>");
        this.postalCode = postalCode;
    }

    public final void setRoute(String route) {
        Intrinsics.checkParameterIsNotNull(route, "<set-?>");
        this.route = route;
    }

    public final void setState(String state) {
        Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        this.state = state;
    }

    public final void setStreetNumber(String streetNumber) {
        Intrinsics.checkParameterIsNotNull(streetNumber, "<set-?>");
        this.streetNumber = streetNumber;
    }

    /**
     * Excluded so the mapper does not take this method as a stored property.
     */
    @Exclude
    public final Map<String, Object> toMap() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("city", this.city);
        hashMap.put("country", this.country);
        hashMap.put("county", this.county);
        hashMap.put("postalCode", this.postalCode);
        hashMap.put("route", this.route);
        hashMap.put("state", this.state);
        hashMap.put("streetNumber", this.streetNumber);
        return hashMap;
    }
}
