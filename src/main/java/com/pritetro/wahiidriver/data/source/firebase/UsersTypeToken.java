/*
 * Carries the generic type HashMap<String, User> so that DataSnapshot.getValue can build typed
 * user maps.
 */
package com.pritetro.wahiidriver.data.source.firebase;

import com.google.firebase.database.GenericTypeIndicator;
import com.pritetro.wahiidriver.data.User;

import java.util.HashMap;

public final class UsersTypeToken extends GenericTypeIndicator<HashMap<String, User>> {
    UsersTypeToken() {
    }
}
