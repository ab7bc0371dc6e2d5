// Stand-in for Firebase Realtime Database's Query: a location plus an optional ordering
// (by a child path or by key) and an optional equalTo filter, read from the in-memory Tree.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final List<String> path;
    private final String orderBy;
    private final boolean byKey;
    private final boolean filtered;
    private final String equalValue;

    Query(List<String> path, String orderBy, boolean byKey, boolean filtered, String equalValue) {
        this.path = List.copyOf(path);
        this.orderBy = orderBy;
        this.byKey = byKey;
        this.filtered = filtered;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String childPath) {
        return new Query(path, childPath, false, filtered, equalValue);
    }

    public Query orderByKey() {
        return new Query(path, null, true, filtered, equalValue);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, byKey, true, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Tree.listen(this, listener, null, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Tree.listen(this, listener, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Tree.listen(this, null, listener, false);
        return listener;
    }

    String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    // What this query sees of the node at its location: the matching children, or null if none.
    Object view(Object node) {
        Map<String, Object> out = new TreeMap<>();
        for (Map.Entry<String, Object> e : Tree.children(node).entrySet()) {
            if (!filtered || matches(e.getKey(), e.getValue())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out.isEmpty() ? null : out;
    }

    private boolean matches(String key, Object child) {
        if (byKey) {
            return key.equals(equalValue);
        }
        Object value = orderBy == null ? null : Tree.at(child, Tree.split(orderBy));
        return equalValue == null ? value == null : equalValue.equals(value);
    }
}
