/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: an unchanging value of the in-memory
 * tree. getValue hands the mapping to Jackson, through setters, ignoring unknown keys.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        List<String> keys = FirebaseDatabase.split(new ArrayList<>(), path);
        return new DataSnapshot(keys.isEmpty() ? key : keys.get(keys.size() - 1), FirebaseDatabase.at(value, keys));
    }

    public boolean exists() {
        return value != null;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : FirebaseDatabase.MAPPER.convertValue(value, valueType);
    }

    /** Children in Firebase's key order: integer keys first, by value, then the others. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        // Only a Map has children here, so a List value gives none and a count of 0. In Firebase,
        // a node stored from an array has one child per index.
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(e.getKey()), e.getValue()));
            }
        }
        children.sort((a, b) -> {
            Integer x = asInteger(a.key), y = asInteger(b.key);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.key.compareTo(b.key);
        });
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    private static Integer asInteger(String key) {
        try {
            return key.matches("0|-?[1-9][0-9]*") ? Integer.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
