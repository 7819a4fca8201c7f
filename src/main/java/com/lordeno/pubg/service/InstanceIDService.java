package com.lordeno.pubg.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.iid.c_2;
import com.google.firebase.iid.g;

public class InstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = InstanceIDService.class.getSimpleName();

    /**
     * Called by Firebase when the instance ID token changes. The first branch also runs when
     * fid.b() returns null. The second needs a non-null value.
     */
    @Override
    public final void onTokenRefresh() {
        FirebaseInstanceId fid = FirebaseInstanceId.getInstance();
        g.a_2 token = fid.b();
        if (token == null || token.b(c_2.f)) {
            FirebaseInstanceIdService.a(fid.a.a());
        }
        if (token != null) {
            String deviceToken = token.a;
        }
    }
}
