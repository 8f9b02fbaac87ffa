// Stand-in for com.google.firebase.firestore.FirebaseFirestoreException (firebase-firestore).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Only UNAVAILABLE exists here; the library's Code has many values, such as NOT_FOUND.
     */
    public enum Code { UNAVAILABLE }

    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
