// Stand-in for Firebase Instance ID (no served version has FirebaseInstanceIdService; see README):
// it makes one token, keeps it and logs each read under the tag "FirebaseInstanceId".
package com.google.firebase.iid;

import android.util.Log;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            // Never null here, whereas the SDK's getToken returns null until a token is fetched.
            token = UUID.randomUUID().toString();
        }
        Log.i("FirebaseInstanceId", "token read: " + token);
        return token;
    }
}
