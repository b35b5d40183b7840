// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
// registry serves here: only the members this app calls, on one in-memory JSON tree.
package com.google.firebase.database;

/**
 * A path in the database. Listeners are called on the main thread after the current message,
 * never inside the call that adds them or inside a write, in the order they were added.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Walks down; the path may hold "/", and empty segments are skipped; a bad key throws. */
    public DatabaseReference child(String pathString) {
        String childPath = path;
        for (String segment : FirebaseDatabase.segments(pathString)) {
            childPath = childPath.isEmpty() ? segment : childPath + "/" + segment;
        }
        return new DatabaseReference(database, childPath);
    }

    /** Delivers the data once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(path, listener);
    }

    /**
     * Delivers the data now and again after every write at, above or below this node, until the
     * listener is removed; returns the listener.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Stops the deliveries to a listener added at this path. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Stores a leaf or a Map of children here; null removes the node. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }
}
