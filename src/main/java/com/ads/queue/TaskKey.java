/*
 * Identifies one ad task by kind, mode and label. equals and hashCode cover all three, so equal
 * keys collapse to one entry in a set.
 */
package com.ads.queue;

import java.util.Arrays;

import com.my.www.calculator.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class TaskKey {

    /**
     * 一级广告和二级广告
     */
    private int kind;
    /**
     *广告类型
     */
    private int mode;

    private String label;

    public TaskKey(int kind, int mode, String label) {
        this.kind = kind;
        this.mode = mode;
        this.label = label;
    }

    public final int getKind() {
        return kind;
    }

    public final int getMode() {
        return mode;
    }

    public final String getLabel() {
        return label;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact same runtime class, so a subclass instance never equals a TaskKey.
        if (obj == null || !Intrinsics.areEqual(this.getClass(), obj.getClass()))
            return false;

        TaskKey taskKey = (TaskKey) obj;

        // Intrinsics.areEqual treats two null labels as equal.
        return (kind == taskKey.kind) && (mode == taskKey.mode) && Intrinsics.areEqual(label, taskKey.label);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, and accepts a null label.
        return Arrays.hashCode(new Object[]{label, kind, mode});
    }

    @Override
    public String toString() {
        return Strings.decode("") + kind + Strings.decode("") + mode + Strings.decode("") + label + Strings.decode("") + Strings.decode("");
    }
}
