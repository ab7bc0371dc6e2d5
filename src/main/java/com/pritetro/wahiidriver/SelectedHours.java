/*
 * Holds four time-of-day flags as boolean properties that Firebase Realtime Database reads and
 * writes through the getters and setters, skipping unknown keys when reading. The no-argument
 * constructor goes through the mask constructor to the four-flag one. toMap writes the same four
 * names as plain entries.
 */
package com.pritetro.wahiidriver;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Four independent flags. Any combination is allowed, including none set or all set.
 */
@IgnoreExtraProperties
public class SelectedHours {

    private boolean afternoon;
    private boolean evening;
    private boolean morning;
    private boolean overnight;

    /**
     * Firebase's class mapping needs a public no-argument constructor to create an instance before
     * it sets the properties it reads.
     */
    public SelectedHours() {
        // Mask 15 sets bits 1, 2, 4 and 8, so all four slots start false and the literal arguments
        // are never read.
        this(false, false, false, false, 15, null);
    }

    public SelectedHours(boolean afternoon, boolean evening, boolean morning, boolean overnight) {
        this.afternoon = afternoon;
        this.evening = evening;
        this.morning = morning;
        this.overnight = overnight;
    }

    // Each bit set in mask replaces the matching flag with its default (false).
    public SelectedHours(boolean afternoon, boolean evening, boolean morning, boolean overnight, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 1 and 4) forces afternoon and morning to false and keeps the given
        // evening and overnight.
        this((mask & 1) != 0 ? false : afternoon, (mask & 2) != 0 ? false : evening, (mask & 4) != 0 ? false : morning, (mask & 8) != 0 ? false : overnight);
    }

    public final boolean getAfternoon() {
        return this.afternoon;
    }

    public final boolean getEvening() {
        return this.evening;
    }

    public final boolean getMorning() {
        return this.morning;
    }

    public final boolean getOvernight() {
        return this.overnight;
    }

    public final void setAfternoon(boolean afternoon) {
        this.afternoon = afternoon;
    }

    public final void setEvening(boolean evening) {
        this.evening = evening;
    }

    public final void setMorning(boolean morning) {
        this.morning = morning;
    }

    public final void setOvernight(boolean overnight) {
        this.overnight = overnight;
    }

    @Exclude
    public final Map<String, Object> toMap() {
        // Each call builds a new HashMap, so a caller may change it without touching this object;
        // its keys match the property names.
        HashMap hashMap = new HashMap();
        hashMap.put("afternoon", Boolean.valueOf(this.afternoon));
        hashMap.put("evening", Boolean.valueOf(this.evening));
        hashMap.put("morning", Boolean.valueOf(this.morning));
        hashMap.put("overnight", Boolean.valueOf(this.overnight));
        return hashMap;
    }
}
