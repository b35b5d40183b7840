// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
// registry serves here: only the members this app calls, on one in-memory JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One shared database, loaded on first use from the JSON file named by the system property
 * "firebase.database.json", else from stubs/vwhite-database.json. Nodes are maps in key order;
 * a node with no children does not exist.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private Object root;
    private final List<Object[]> valueListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("firebase.database.json", "stubs/vwhite-database.json");
            try {
                String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                instance = new FirebaseDatabase(toTree(new JSONObject(json)));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot load the database from " + file, e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Splits a path at "/"; a key may not hold ".", "#", "$", "[", "]" or a control character. */
    static List<String> segments(String path) {
        if (path.matches("(?s).*[.#$\\[\\]\\x00-\\x1f\\x7f].*")) {
            throw new DatabaseException("Invalid path: " + path);
        }
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /** Posts one delivery of the data at path as it is when the delivery runs. */
    void deliver(String path, ValueEventListener listener) {
        mainHandler.post(() -> listener.onDataChange(new DataSnapshot(null, root).child(path)));
    }

    void listen(String path, ValueEventListener listener) {
        Object[] registration = {path, listener};
        valueListeners.add(registration);
        deliverRegistered(registration);
    }

    /** Ends the registrations of the listener at path; deliveries already posted are dropped. */
    void unlisten(String path, ValueEventListener listener) {
        valueListeners.removeIf(registration -> registration[0].equals(path) && registration[1] == listener);
    }

    /** Like deliver, for a registration that may be ended before the delivery runs. */
    private void deliverRegistered(Object[] registration) {
        mainHandler.post(() -> {
            if (valueListeners.contains(registration)) {
                ((ValueEventListener) registration[1]).onDataChange(
                        new DataSnapshot(null, root).child((String) registration[0]));
            }
        });
    }

    void write(String path, Object value) {
        root = put(root, segments(path), 0, toTree(value));
        for (Object[] registration : valueListeners) {
            if (related((String) registration[0], path)) {
                deliverRegistered(registration);
            }
        }
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    /** Returns a copy of node with value at the path; maps left empty are dropped. */
    private static Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> copy = newNode();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        Object child = put(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** Turns JSON objects and maps into nodes, and whole numbers into Long. */
    private static Object toTree(Object value) {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.opt(key));
            }
            value = map;
        }
        if (value instanceof Map) {
            Map<String, Object> node = newNode();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    private static Map<String, Object> newNode() {
        return new TreeMap<>((a, b) -> {
            Long x = asInteger(a);
            Long y = asInteger(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        });
    }

    private static Long asInteger(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? number : null;
    }
}
