package com.lordeno.pubg.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class InstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = InstanceIDService.class.getSimpleName();

    /**
     * Called by Firebase when the instance ID token changes; reads the current token.
     */
    @Override
    public final void onTokenRefresh() {
        FirebaseInstanceId fid = FirebaseInstanceId.getInstance();
        String deviceToken = fid.getToken();
    }
}
