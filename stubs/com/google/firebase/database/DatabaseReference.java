/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree of
 * FirebaseDatabase in this folder.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // No key is checked here, while Firebase throws DatabaseException for a path holding '.',
        // '#', '$', '[' or ']'.
        return new DatabaseReference(database, FirebaseDatabase.split(new ArrayList<>(path), pathString));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    /** The listener gets the current value once, unless it is removed before that. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    /** Nothing more reaches the listener at this path, not even a value on its way. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Stores Strings, numbers, booleans, maps and beans (through their getters); null removes. */
    public void setValue(Object value) {
        database.set(path, value);
    }

    /** Everything is held in memory here, so there is nothing more to keep. */
    public void keepSynced(boolean keepSynced) {
    }
}
