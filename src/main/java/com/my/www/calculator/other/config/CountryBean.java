/*
 * Holds a single code string, set by Gson and read through getCode.
 */
package com.my.www.calculator.other.config;

// One entry of the countries list in the remote config (read with Gson).
public class CountryBean {
    private String code;

    public String getCode() {
        return code;
    }
}
