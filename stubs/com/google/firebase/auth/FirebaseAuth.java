// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth): no user until a test's own call
// to signInForTest signs one in; signOut works.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Test hook: signs in a user with this name and e-mail (no photo). */
    public static FirebaseUser signInForTest(String displayName, String email) {
        // The e-mail doubles as the uid, whereas Firebase assigns each user an opaque uid of its
        // own.
        INSTANCE.currentUser = new FirebaseUser() {
            @Override public String getUid() { return email; }
            @Override public String getDisplayName() { return displayName; }
            @Override public String getEmail() { return email; }
            @Override public Uri getPhotoUrl() { return null; }
        };
        return INSTANCE.currentUser;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
