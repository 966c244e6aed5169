package com.google.firebase.database;

/** Lets a test start the database stand-in from a tree of its own, with no listeners left. */
public class TestDatabase {
    public static void reset(String json) throws Exception {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Replaces the whole tree, so keys from an earlier test never remain; clearing drops
        // listeners attached earlier.
        database.root = FirebaseDatabase.MAPPER.readValue(json, Object.class);
        database.listeners.clear();
    }

    /** How many listeners are attached at the path. */
    public static long listeners(String path) {
        // A fresh key list is split for each listener, and equality is on the split lists, not the
        // raw string.
        return FirebaseDatabase.getInstance().listeners.stream()
                .filter(each -> each.path.equals(FirebaseDatabase.split(new java.util.ArrayList<>(), path))).count();
    }

    public static Object at(String path) {
        return FirebaseDatabase.at(FirebaseDatabase.getInstance().root, FirebaseDatabase.split(new java.util.ArrayList<>(), path));
    }
}
