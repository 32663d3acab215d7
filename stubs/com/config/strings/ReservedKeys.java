// Stand-in for the analytics SDK's reserved event and parameter names (outside code the com.config copy calls).
// The SDK's names are not known here, so none is reserved.
package com.config.strings;

public class ReservedKeys {
    public static String[] statsKeys = new String[0];
    public static String[] eventKeys = new String[0];
}
