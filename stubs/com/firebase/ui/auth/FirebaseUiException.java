// Stand-in for com.firebase.ui.auth.FirebaseUiException (firebase-ui-auth).
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    /**
     * The code is dropped; the library keeps it for getErrorCode.
     */
    public FirebaseUiException(int code, String message) {
        super(message);
    }
}
