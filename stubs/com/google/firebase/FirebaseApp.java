package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp (not served): there is no Firebase project configured, so
 * no app is created.
 */
public class FirebaseApp {

    /**
     * Returns null, as Firebase does when the app carries no Firebase options.
     */
    public static FirebaseApp initializeApp(Context context) {
        return null;
    }
}
