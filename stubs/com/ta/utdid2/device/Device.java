// Stand-in for the UTDID device-id library (not served; see README).
package com.ta.utdid2.device;

public class Device {
    private final String utdid;

    Device(String utdid) {
        this.utdid = utdid;
    }

    public String getUtdid() {
        return utdid;
    }
}
