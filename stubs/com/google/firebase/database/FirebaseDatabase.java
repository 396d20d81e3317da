// Stand-in for the Firebase Realtime Database client: serves a read-only JSON tree loaded (with
// Gson) from the file named by the system property "firebase.database.file".
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    /** The system property naming the JSON file that holds the whole tree. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    /** The registered value listeners, each with the query it follows. */
    final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            // Needs no FirebaseApp here; the real getInstance throws IllegalStateException when
            // the default app has not been initialized.
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, splitPath(path));
    }

    /** Splits "a/b/c" into its names, skipping empty ones (leading, trailing or doubled '/'). */
    static List<String> splitPath(String path) {
        List<String> names = new ArrayList<>();
        // Names are not checked here, while the real client rejects paths holding '.', '#', '$',
        // '[' or ']'.
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Not in the real client, which hears of changes from its server: tells every registered
     * value listener that the file has changed, delivering its query's data again.
     */
    public void fileChanged() {
        for (Map.Entry<ValueEventListener, Query> entry : new ArrayList<>(listeners.entrySet())) {
            entry.getValue().deliver(entry.getKey());
        }
    }

    /** Reads the whole tree from the file, fresh on every call. */
    JsonElement loadTree() throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null) {
            throw new IOException("System property " + FILE_PROPERTY + " is not set");
        }
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        } catch (IOException | JsonParseException e) {
            throw new IOException("Cannot read " + file + ": " + e, e);
        }
    }
}
