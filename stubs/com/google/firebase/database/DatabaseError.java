// Stand-in for Firebase Realtime Database's DatabaseError: holds a message. Nothing in the
// stand-in raises one; listeners' onCancelled take it.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
