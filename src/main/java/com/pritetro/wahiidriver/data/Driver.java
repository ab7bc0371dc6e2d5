package com.pritetro.wahiidriver.data;

import androidx.annotation.Keep;

import b.c.b.e;

import com.google.firebase.a.i;

@i
@Keep
public final class Driver extends User {

    public Driver() {
        // Mask 1 sets the only bit, so the user argument becomes null.
        this(null, 1, null);
    }

    // A set bit 1 in the mask replaces the user argument with null.
    public Driver(User user, int defaults, e marker) {
        this((defaults & 1) != 0 ? (User) null : user);
    }

    public Driver(User user) {
        super(null, null, null, null, null, 31, null);
    }
}
