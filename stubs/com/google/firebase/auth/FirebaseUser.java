// Stand-in for Firebase Authentication's FirebaseUser: a signed-in user's id. Custom-token users
// carry no display name.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return null;
    }
}
