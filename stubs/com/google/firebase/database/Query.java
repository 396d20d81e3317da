// Stand-in for the Firebase Realtime Database client: reads a location of the tree, optionally
// ordered by a child field and limited to a [startAt, endAt] range of string values.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lacks the real class's orderByKey, orderByValue, equalTo, limitToFirst and limitToLast, and its
 * startAt and endAt here take only strings.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String start;
    private final String end;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String start, String end) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String field) {
        // A later call just replaces the field here, while the real client throws
        // IllegalArgumentException on a second orderBy call.
        return new Query(database, path, field, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    /** Accepted and ignored: the tree is always read from the file. */
    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Delivers the current data now and keeps the listener registered for later changes, which
     * FirebaseDatabase.fileChanged announces.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Keyed by listener alone, so adding it to a second query moves it there and any query's
        // removeEventListener drops it, unlike the real client, which keeps a listener per query.
        database.listeners.put(listener, this);
        deliver(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    /** Loads the file now and posts the result (or the error) to the main thread. */
    void deliver(final ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        final DataSnapshot snapshot;
        try {
            snapshot = snapshotOf(database.loadTree());
        } catch (IOException e) {
            final DatabaseError error = new DatabaseError(e.getMessage());
            handler.post(() -> listener.onCancelled(error));
            return;
        }
        handler.post(() -> listener.onDataChange(snapshot));
    }

    private DataSnapshot snapshotOf(JsonElement tree) {
        JsonElement node = tree;
        for (String name : path) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
        }
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        DataSnapshot plain = DataSnapshot.of(key, node);
        // Without orderByChild, start and end are ignored here, while the real client applies them
        // to priorities.
        if (orderBy == null) {
            return plain;
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (DataSnapshot child : plain.getChildren()) {
            if (inRange(child)) {
                children.add(child);
            }
        }
        children.sort((a, b) -> {
            int byField = compareValues(fieldOf(a), fieldOf(b));
            return byField != 0 ? byField : DataSnapshot.compareKeys(a.getKey(), b.getKey());
        });
        if (children.isEmpty()) {
            return new DataSnapshot(key, null, children);
        }
        JsonObject value = new JsonObject();
        for (DataSnapshot child : children) {
            value.add(child.getKey(), child.json());
        }
        return new DataSnapshot(key, value, children);
    }

    private JsonElement fieldOf(DataSnapshot child) {
        JsonElement value = child.json();
        if (value == null || !value.isJsonObject()) {
            return null;
        }
        JsonElement field = value.getAsJsonObject().get(orderBy);
        return field == null || field.isJsonNull() ? null : field;
    }

    /** With a range, only children whose field is a string within [start, end] are kept. */
    private boolean inRange(DataSnapshot child) {
        if (start == null && end == null) {
            return true;
        }
        JsonElement field = fieldOf(child);
        if (field == null || !field.isJsonPrimitive() || !field.getAsJsonPrimitive().isString()) {
            return false;
        }
        String text = field.getAsString();
        return (start == null || text.compareTo(start) >= 0) && (end == null || text.compareTo(end) <= 0);
    }

    /** The database's value order: missing, booleans, numbers, strings, then objects. */
    private static int compareValues(JsonElement a, JsonElement b) {
        int byRank = Integer.compare(rank(a), rank(b));
        if (byRank != 0 || a == null || !a.isJsonPrimitive()) {
            return byRank;
        }
        JsonPrimitive pa = a.getAsJsonPrimitive();
        JsonPrimitive pb = b.getAsJsonPrimitive();
        if (pa.isBoolean()) {
            return Boolean.compare(pa.getAsBoolean(), pb.getAsBoolean());
        }
        if (pa.isNumber()) {
            return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        }
        return pa.getAsString().compareTo(pb.getAsString());
    }

    private static int rank(JsonElement value) {
        if (value == null) {
            return 0;
        }
        if (!value.isJsonPrimitive()) {
            return 4;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        return primitive.isBoolean() ? 1 : primitive.isNumber() ? 2 : 3;
    }
}
