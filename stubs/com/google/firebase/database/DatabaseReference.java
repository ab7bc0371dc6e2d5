// Stand-in for Firebase Realtime Database's DatabaseReference: a location in the in-memory Tree.
// Writes are synchronous; the listener callbacks they cause are posted to the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path, null, false, false, null);
    }

    public DatabaseReference child(String childPath) {
        List<String> full = new ArrayList<>(path);
        full.addAll(Tree.split(childPath));
        return new DatabaseReference(full);
    }

    public Task<Void> setValue(Object value) {
        Tree.write(path, value);
        return Tasks.forResult(null);
    }

    // Stand-in only: a synchronous read of the plain tree value here (null when absent), as a
    // server's admin access would read it; used by the backend stand-in.
    public Object getValueNow() {
        return Tree.read(path);
    }

    @Override
    Object view(Object node) {
        return node;
    }
}
