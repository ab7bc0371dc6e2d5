// Stand-in for Firebase Realtime Database's GenericTypeIndicator: subclasses pin the wanted
// generic type in their superclass, which DataSnapshot.getValue reads.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
    public GenericTypeIndicator() {
    }
}
