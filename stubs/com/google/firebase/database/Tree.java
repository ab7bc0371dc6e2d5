// Stand-in for the Firebase Realtime Database client's internals: one in-memory JSON tree per
// process (TreeMaps with String keys, Lists, String, Long, Double, Boolean) and the registered
// listeners. After each write every listener's view is recomputed and compared with what it last
// saw; differences are posted to the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class Tree {
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
                // Members marked @Exclude are skipped through Jackson's ignore marker. Because
                // Jackson does the mapping here, Jackson annotations also take effect, which
                // Firebase's own class mapper does not read.
                @Override
                public boolean hasIgnoreMarker(AnnotatedMember m) {
                    return m.hasAnnotation(Exclude.class) || super.hasIgnoreMarker(m);
                }
            });

    private static final Object LOCK = new Object();
    private static final Object NOTHING_SEEN = new Object();
    private static final List<Reg> REGS = new ArrayList<>();
    private static Object root;
    private static volatile int generation;

    private static final class Reg {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        Object last;

        Reg(Query query, ValueEventListener value, ChildEventListener child) {
            this.query = query;
            this.value = value;
            this.child = child;
            this.last = value != null ? NOTHING_SEEN : new TreeMap<String, Object>();
        }
    }

    private Tree() {
    }

    static List<String> split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    static Object read(List<String> path) {
        synchronized (LOCK) {
            return copy(at(root, path));
        }
    }

    static void write(List<String> path, Object value) {
        Object plain = plain(value);
        synchronized (LOCK) {
            root = put(root, path, 0, plain);
            for (Reg r : REGS) {
                refresh(r);
            }
        }
    }

    static void listen(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
        Reg r = new Reg(query, value, child);
        synchronized (LOCK) {
            refresh(r);
            if (!once) {
                REGS.add(r);
            }
        }
    }

    static void reset() {
        synchronized (LOCK) {
            root = null;
            REGS.clear();
            generation++;
        }
    }

    // Called under LOCK: compares the query's current view with the last one and posts the difference.
    private static void refresh(Reg r) {
        Object now = r.query.view(copy(at(root, r.query.path)));
        // There are no security rules or server here, so no listener's onCancelled is ever called.
        // Firebase calls it when a read is refused.
        if (r.value != null) {
            if (Objects.equals(now, r.last)) {
                return;
            }
            r.last = now;
            DataSnapshot snapshot = new DataSnapshot(r.query.key(), now);
            post(() -> r.value.onDataChange(snapshot));
            return;
        }
        // Children are always kept in key order, so previousChildName is the preceding key even
        // under orderByChild, where Firebase uses the query's order. onChildMoved is never called
        // here, unlike Firebase.
        Map<String, Object> old = children(r.last);
        Map<String, Object> cur = children(now);
        r.last = cur;
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!cur.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                post(() -> r.child.onChildRemoved(snapshot));
            }
        }
        String prev = null;
        for (Map.Entry<String, Object> e : cur.entrySet()) {
            Object was = old.get(e.getKey());
            DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
            String before = prev;
            if (was == null) {
                post(() -> r.child.onChildAdded(snapshot, before));
            } else if (!was.equals(e.getValue())) {
                post(() -> r.child.onChildChanged(snapshot, before));
            }
            prev = e.getKey();
        }
    }

    private static void post(Runnable callback) {
        int gen = generation;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gen == generation) {
                callback.run();
            }
        });
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            node = children(node).get(key);
        }
        return node;
    }

    // The children of a node by key (list items under their index); empty for leaves and null.
    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        Map<String, Object> out = new TreeMap<>();
        if (node instanceof Map) {
            out.putAll((Map<String, Object>) node);
        } else if (node instanceof List) {
            List<?> list = (List<?>) node;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    out.put(String.valueOf(i), list.get(i));
                }
            }
        }
        return out;
    }

    // Sets value at path below node, dropping nodes left empty; returns the new node.
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : children(node);
        String key = path.get(i);
        Object child = put(map.get(key), path, i + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    // Turns any value (beans through Jackson) into plain tree values; null and empty nodes vanish.
    static Object plain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Double || v instanceof Float || v instanceof BigDecimal) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object child = plain(e.getValue());
                if (child != null) {
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) v) {
                list.add(plain(item));
            }
            return list.isEmpty() ? null : list;
        }
        Object converted = MAPPER.convertValue(v, Object.class);
        if (converted != null && converted.getClass() == v.getClass()) {
            throw new IllegalArgumentException("Cannot store a value of " + v.getClass());
        }
        return plain(converted);
    }

    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            ((Map<?, ?>) v).forEach((k, c) -> map.put((String) k, copy(c)));
            return map;
        }
        if (v instanceof List) {
            return ((List<?>) v).stream().map(Tree::copy).collect(Collectors.toList());
        }
        return v;
    }
}
