package com.my.www.calculator.other;

import java.util.List;

/**
 * Receives the outcome of a permission request: the items granted, the items denied, or that all were granted.
 */
public interface ResultCallback {
    void setItems(List<String> items);

    void addItems(List<String> items);

    void clear();
}
