// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore): get() reads
// <collection>.json from the folder that FirebaseFirestore.DIR_PROPERTY names; no folder or file fails
// the Task as an offline client would (UNAVAILABLE).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /**
     * Returns an already completed Task read from a local file, whereas the library's Task
     * completes after a server or cache read.
     */
    public Task<QuerySnapshot> get() {
        String dir = System.getProperty(FirebaseFirestore.DIR_PROPERTY);
        File file = dir == null ? null : new File(dir, path + ".json");
        if (file == null || !file.isFile()) {
            return Tasks.forException(new FirebaseFirestoreException(
                    "Failed to get documents from server: the client is offline.", FirebaseFirestoreException.Code.UNAVAILABLE));
        }
        try (Reader reader = new FileReader(file)) {
            JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            // Malformed JSON or an element that is not an object throws, and the catch below turns
            // that into an UNAVAILABLE failure too.
            for (JsonElement element : array) {
                documents.add(new QueryDocumentSnapshot(element.getAsJsonObject()));
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseFirestoreException(e.toString(), FirebaseFirestoreException.Code.UNAVAILABLE));
        }
    }
}
