/*
 * Single-method callback for a unit of work that takes no arguments and returns no result.
 */
package com.d.base;

public interface AdTask {
    void execute();
}
