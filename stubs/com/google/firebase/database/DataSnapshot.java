// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
// registry serves here: only the members this app calls, on one in-memory JSON tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The data at one node as it was when it was delivered. Nodes of the tree are never changed in
 * place (a write copies the maps on its path), so later writes do not reach a snapshot.
 */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The last segment of the node's path; null at the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The snapshot of a node below this one; a missing one exists() false. */
    public DataSnapshot child(String path) {
        String childKey = key;
        Object node = value;
        for (String segment : FirebaseDatabase.segments(path)) {
            childKey = segment;
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return new DataSnapshot(childKey, node);
    }

    /** The direct children in key order; none for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    /**
     * A leaf gives its value (String, Long for whole numbers, Double, Boolean), a node a Map of
     * its children, a missing node null.
     */
    public Object getValue() {
        return value;
    }
}
