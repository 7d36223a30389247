// Stand-in for Firebase's older instance id: not the real SDK; the installation's id, read at once.
package com.google.firebase.iid;

import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Throws IllegalStateException while FirebaseApp is not initialized.
     */
    public String getId() {
        return FirebaseInstallations.getInstance().getId().getResult();
    }
}
