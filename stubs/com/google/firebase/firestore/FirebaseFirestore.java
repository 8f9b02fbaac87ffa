// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore): a working
// replacement that reads each collection from <collection>.json (an array of documents) in the folder
// named by the system property "firestore.dir".
package com.google.firebase.firestore;

public class FirebaseFirestore {
    public static final String DIR_PROPERTY = "firestore.dir";
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /**
     * Any path is accepted; the library rejects a path that names no collection.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
