package com.pritetro.wahiidriver.data.source.firebase;

import com.google.firebase.a.h_2;
import com.pritetro.wahiidriver.data.User;

import java.util.HashMap;

/**
 * Concrete subclass that pins HashMap<String, User> in its generic superclass, so the type
 * survives erasure at runtime.
 */
public final class UsersTypeToken extends h_2<HashMap<String, User>> {
    UsersTypeToken() {
    }
}
