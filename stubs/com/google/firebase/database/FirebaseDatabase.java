/*
 * Stand-in for Firebase Realtime Database (not served by any registry here): one in-memory JSON
 * tree per process. When the system property firebase.database.file names a JSON file, the tree
 * starts from its content. Listeners get the current value on the main looper after they attach,
 * and again after each write that changes the value at their path, until they are removed; a
 * single-value listener is removed once it has had its value.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static FirebaseDatabase instance;

    /** The whole tree. It is never changed in place: a write builds new maps along its path. */
    Object root;
    final List<Listener> listeners = new ArrayList<>();

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("firebase.database.file");
            try {
                instance = new FirebaseDatabase(file == null ? null : MAPPER.readValue(new File(file), Object.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // No key is checked here, while Firebase throws DatabaseException for a path holding '.',
        // '#', '$', '[' or ']'.
        return new DatabaseReference(this, split(new ArrayList<>(), path));
    }

    static List<String> split(List<String> into, String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                into.add(key);
            }
        }
        return into;
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            // A list from setValue stays a List here, so any key below it reads as null, whereas
            // Firebase keeps lists as children keyed 0, 1, 2 and reaches them by those keys.
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        Listener added = new Listener(path, listener, once);
        listeners.add(added);
        deliver(added);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listeners.removeIf(each -> each.path.equals(path) && each.listener == listener);
    }

    synchronized void set(List<String> path, Object value) {
        Object before = root;
        // Whole numbers that fit an int come back as Integer here, where Firebase hands back Long
        // for every whole number.
        root = with(root, path, 0, value == null ? null : MAPPER.convertValue(value, Object.class));
        for (Listener each : new ArrayList<>(listeners)) {
            if (!Objects.equals(at(before, each.path), at(root, each.path))) {
                deliver(each);
            }
        }
    }

    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value instanceof Map && ((Map<?, ?>) value).isEmpty() ? null : value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                copy.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        Object child = with(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            copy.remove(path.get(i));
        } else {
            copy.put(path.get(i), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private void deliver(Listener to) {
        String key = to.path.isEmpty() ? null : to.path.get(to.path.size() - 1);
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            synchronized (this) {
                if (!(to.once ? listeners.remove(to) : listeners.contains(to))) {
                    return;
                }
                value = at(root, to.path);
            }
            to.listener.onDataChange(new DataSnapshot(key, value));
        });
    }

    static final class Listener {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;

        Listener(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }
}
