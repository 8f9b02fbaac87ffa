// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (firebase-firestore): toObject maps
// the document's properties to the class's fields of the same names (gson).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class QueryDocumentSnapshot {
    private final JsonObject data;

    QueryDocumentSnapshot(JsonObject data) {
        this.data = data;
    }

    public <T> T toObject(Class<T> valueType) {
        // Gson fills fields directly, ignoring the setters and Firestore annotations that the
        // library honours.
        return new Gson().fromJson(data, valueType);
    }
}
