// Stand-in for the analytics SDK's switches (outside code DeviceIdentifier reads).
package com.app.cache;

public class CacheSettings {
    public static boolean debugEnabled = false;
    public static boolean verbose = false;
    /** 2: the Android id comes first in the device id; else the IMEI does. */
    private static int sequence = 2;

    public static int getSequence() {
        return sequence;
    }
}
