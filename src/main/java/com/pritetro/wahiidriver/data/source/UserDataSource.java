/*
 * Declares user storage by key: save a User, or load one through UserCallback, which yields either
 * the user or an error message.
 */
package com.pritetro.wahiidriver.data.source;

import com.pritetro.wahiidriver.data.User;

public interface UserDataSource {

    interface UserCallback {

        void onUserLoaded(User user);
        void onDataNotAvailable(String error);

    }

    void saveUser( String userKey, User user);

    void getUser( String userKey, final UserDataSource.UserCallback callback);

}
