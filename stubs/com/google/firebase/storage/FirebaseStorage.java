// Stand-in for Firebase Cloud Storage's FirebaseStorage: the bucket is a folder on disk (the JVM
// property "wahiidriver.storageDir", else a folder under java.io.tmpdir).
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
