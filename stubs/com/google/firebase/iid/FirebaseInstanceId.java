// Stand-in for Firebase Instance ID (no served version has FirebaseInstanceIdService; see README):
// it makes one token and keeps it.
package com.google.firebase.iid;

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
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
