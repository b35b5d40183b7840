// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
// registry serves here: only the members this app calls, on one in-memory JSON tree.
package com.google.firebase.database;

/** Thrown for a path that the database does not take, as the client does. */
public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}
