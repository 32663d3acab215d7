// Stand-in for the analytics SDK's reserved event names (outside code the com.talmetec copy calls).
// The SDK's names are not known here, so none is reserved.
package com.talmetec.agent.core;

public class ReservedKeys {
    public static String[] KEYS = new String[0];
}
