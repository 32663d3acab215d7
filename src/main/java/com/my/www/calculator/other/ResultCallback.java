/*
 * Declares three callbacks for a permission request; the two list ones take permission names as
 * strings.
 */
package com.my.www.calculator.other;

import java.util.List;

/**
 * Receives the outcome of a permission request: the permissions granted, the permissions denied, or that all were granted.
 */
public interface ResultCallback {
    void onGranted(List<String> permissions);

    void onDenied(List<String> permissions);

    void onAllGranted();
}
