// Stand-in for the UTDID device-id library (not served; see README): it makes one random
// 24-character id per install and keeps it in its own preferences file.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class DeviceInfo {
    public static synchronized Device getDevice(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String utdid = prefs.getString("utdid", null);
        if (utdid == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("utdid", utdid).commit();
        }
        return new Device(utdid);
    }
}
