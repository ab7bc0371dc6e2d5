// Stand-in for Firebase Realtime Database's DataSnapshot: a key and a copy of the plain tree
// value, mapped onto the app's classes by Jackson.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> cls) {
        return value == null ? null : Tree.MAPPER.convertValue(value, cls);
    }

    public <T> T getValue(GenericTypeIndicator<T> indicator) {
        Type type = ((ParameterizedType) indicator.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return value == null ? null
                : Tree.MAPPER.convertValue(value, Tree.MAPPER.getTypeFactory().constructType(type));
    }
}
