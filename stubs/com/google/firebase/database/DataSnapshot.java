// Stand-in for the Firebase Realtime Database client: an immutable copy of the data at one
// location, with its children in the query's order and Gson mapping onto model classes.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Offers only getKey, getChildren, exists and getValue(Class); the real class also has child,
 * hasChild, getChildrenCount, getRef and an untyped getValue.
 */
public class DataSnapshot {
    private static final Gson GSON = new Gson();

    private final String key;
    private final JsonElement value;
    private final List<DataSnapshot> children;

    DataSnapshot(String key, JsonElement value, List<DataSnapshot> children) {
        this.key = key;
        this.value = value;
        this.children = Collections.unmodifiableList(children);
    }

    /** A snapshot of a plain location: children (and theirs) come in key order. */
    static DataSnapshot of(String key, JsonElement value) {
        List<DataSnapshot> children = new ArrayList<>();
        if (value == null || value.isJsonNull()) {
            return new DataSnapshot(key, null, children);
        }
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                children.add(of(entry.getKey(), entry.getValue()));
            }
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                children.add(of(String.valueOf(i), array.get(i)));
            }
        }
        children.removeIf(child -> !child.exists());
        children.sort((a, b) -> compareKeys(a.key, b.key));
        return new DataSnapshot(key, value, children);
    }

    /** Key order: keys that are 32-bit integers first, numerically, then the rest as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE ? (int) number : null;
    }

    JsonElement json() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    /** The last name of this location's path, or null at the root. */
    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    /** Maps the data here onto the given class with Gson; null when nothing is stored here. */
    public <T> T getValue(Class<T> valueType) {
        // Gson fills fields directly and throws its own exceptions on a mismatch, whereas the real
        // client maps through a no-argument constructor, public getters, setters and fields, and
        // throws DatabaseException.
        return value == null ? null : GSON.fromJson(value, valueType);
    }
}
