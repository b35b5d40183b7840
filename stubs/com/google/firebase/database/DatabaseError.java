// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
// registry serves here: only the members this app calls, on one in-memory JSON tree.
package com.google.firebase.database;

/** The in-memory database never fails a read, so no error is ever made. */
public class DatabaseError {

    private DatabaseError() {
    }
}
