// Stand-in for the Firebase Realtime Database client: a location in the tree, given by its path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only: the real class's setValue, push and removeValue are absent.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, null);
    }

    /** The location below this one; name may itself contain '/'. */
    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.splitPath(name));
        return new DatabaseReference(database, childPath);
    }
}
