// Stand-in for Firebase Realtime Database's FirebaseDatabase: the entry point to the one
// in-memory tree of this process.
package com.google.firebase.database;

import java.util.List;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(List.of());
    }

    // Stand-in only: empties the tree and drops every listener (callbacks still queued are
    // dropped too), so each test and each start begins clean.
    public static void reset() {
        Tree.reset();
    }
}
