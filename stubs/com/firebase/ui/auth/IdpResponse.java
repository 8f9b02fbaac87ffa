// Stand-in for com.firebase.ui.auth.IdpResponse (firebase-ui-auth). A result intent carries one when it
// has the boolean extra EXTRA_IDP_RESPONSE (true: a new user), as toIntent() makes it.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    public static final String EXTRA_IDP_RESPONSE = "extra_idp_response";
    private final boolean newUser;

    private IdpResponse(boolean newUser) {
        this.newUser = newUser;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        return resultIntent == null || !resultIntent.hasExtra(EXTRA_IDP_RESPONSE) ? null
                : new IdpResponse(resultIntent.getBooleanExtra(EXTRA_IDP_RESPONSE, false));
    }

    public Intent toIntent() {
        return new Intent().putExtra(EXTRA_IDP_RESPONSE, newUser);
    }

    public boolean isNewUser() {
        return newUser;
    }

    /**
     * Always null here, unlike the library, which returns the error that a failed sign-in carried.
     */
    public FirebaseUiException getError() {
        return null;
    }
}
