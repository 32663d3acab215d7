/*
 * Maps a fixed set of string keys to string values; lookup builds the table on its first call and
 * returns null for any key not in it.
 */
package com.my.www.calculator.other.util;

import com.my.www.calculator.Strings;

import java.util.HashMap;
import java.util.Map;

public class LookupTable {

    private static Map<String, String> table;

    public static String lookup(String key) {
        if (table == null) {
            initTable();
        }
        return table.get(key);
    }

    private static void initTable() {
        if (table == null) {
            table = new HashMap<>();
            table.put(Strings.get(""), Strings.get(""));
            table.put(Strings.get(""), Strings.get(""));
        }
    }
}
