/*
 * Holds a fixed table that pairs key texts with integer codes and marks some entries with a flag.
 * The table is built once when the class loads, and the shown code never searches it, so the
 * meaning of the codes and flags is not set here. Package-private access limits both the table and
 * its entries to this package.
 */
package com.my.www.engine;

import com.my.www.calculator.Strings;

class KeyTable {
    static class KeyEntry {
        String text;
        int code;
        int flag;

        /**
         * This form leaves flag at 0, so only entries built with the three-argument form carry a
         * nonzero flag.
         */
        KeyEntry(String text, int code) {
            this.text = text;
            this.code = code;
            this.flag = 0;
        }

        KeyEntry(String name, int code, int flag) {
            this.text = name;
            this.code = code;
            this.flag = flag;
        }
    }

    /**
     * Codes rise by 10 from 10 to 450, but two entries share code 150, so the 46 entries use only
     * 45 codes and a code alone does not always pick out one entry. Only the six entries coded 220
     * to 270 get flag 1. Declaring the array final fixes the reference only; its slots and each
     * entry's fields can still be reassigned.
     */
    static final KeyEntry[] entries = {
        new KeyEntry(Strings.decode(""), 10),
        new KeyEntry(Strings.decode(""), 20),
        new KeyEntry(Strings.decode(""), 30),
        new KeyEntry(Strings.decode(""), 40),
        new KeyEntry(Strings.decode(""), 50),
        new KeyEntry(Strings.decode(""), 60),
        new KeyEntry(Strings.decode(""), 70),
        new KeyEntry(Strings.decode(""), 80),
        new KeyEntry(Strings.decode(""), 90),
        new KeyEntry(Strings.decode(""), 100),
        new KeyEntry(Strings.decode(""), 110),

        new KeyEntry(Strings.decode(""), 120),
        new KeyEntry(Strings.decode(""), 130),
        new KeyEntry(Strings.decode(""), 140),
        new KeyEntry(Strings.decode(""), 150),
        new KeyEntry(Strings.decode(""), 150),
        new KeyEntry(Strings.decode(""), 160),
        new KeyEntry(Strings.decode(""), 170),
        new KeyEntry(Strings.decode(""), 180),
        new KeyEntry(Strings.decode(""), 190),
        new KeyEntry(Strings.decode(""), 200),
        new KeyEntry(Strings.decode(""), 210),
        new KeyEntry(Strings.decode(""), 220, 1),
        new KeyEntry(Strings.decode(""), 230, 1),
        new KeyEntry(Strings.decode(""), 240, 1),
        new KeyEntry(Strings.decode(""), 250, 1),
        new KeyEntry(Strings.decode(""), 260, 1),
        new KeyEntry(Strings.decode(""), 270, 1),
        new KeyEntry(Strings.decode(""), 280),
        new KeyEntry(Strings.decode(""), 290),
        new KeyEntry(Strings.decode(""), 300),
        new KeyEntry(Strings.decode(""), 310),
        new KeyEntry(Strings.decode(""), 320),
        new KeyEntry(Strings.decode(""), 330),
        new KeyEntry(Strings.decode(""), 340),
        new KeyEntry(Strings.decode(""), 350),
        new KeyEntry(Strings.decode(""), 360),
        new KeyEntry(Strings.decode(""), 370),
        new KeyEntry(Strings.decode(""), 380),
        new KeyEntry(Strings.decode(""), 390),
        new KeyEntry(Strings.decode(""), 400),
        new KeyEntry(Strings.decode(""), 410),
        new KeyEntry(Strings.decode(""), 420),
        new KeyEntry(Strings.decode(""), 430),
        new KeyEntry(Strings.decode(""), 440),
        new KeyEntry(Strings.decode(""), 450),

    };
}
