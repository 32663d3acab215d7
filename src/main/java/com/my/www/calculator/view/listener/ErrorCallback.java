/*
 * Declares one callback through which a view is handed an error message string.
 */
package com.my.www.calculator.view.listener;

public interface ErrorCallback {
    void showError(String message);
}
