package com.pritetro.wahiidriver.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
@Keep
public final class Driver extends User {

    public Driver() {
        // Mask 1 sets the only bit, so the user argument becomes null.
        this(null, 1, null);
    }

    // A set bit 1 in the mask replaces the user argument with null.
    public Driver(User user, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? null : user);
    }

    public Driver(User user) {
        super();
    }
}
