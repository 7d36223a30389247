// Stand-in for Firebase Installations: not the real SDK; the installation id, made on the device
// and kept (see FirebaseApp).
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public final class FirebaseInstallations {

    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        // Firebase throws here before initializeApp; this stub does not.
        return INSTANCE;
    }

    /**
     * The installation id; the task fails while FirebaseApp is not initialized.
     */
    public Task<String> getId() {
        try {
            return Task.forResult(FirebaseApp.keptId(
                    FirebaseApp.getInstance().getApplicationContext(), "installation_id"));
        } catch (IllegalStateException e) {
            return Task.forException(e);
        }
    }
}
