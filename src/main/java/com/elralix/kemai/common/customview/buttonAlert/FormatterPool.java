/*
 * Reuses FormatterWrapper objects under a lock. acquire takes the first pooled wrapper or makes a
 * new one, and release returns a wrapper only if that same instance is not already pooled.
 */
package com.elralix.kemai.common.customview.buttonAlert;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FormatterPool {

    private List<FormatterWrapper> pool = new ArrayList<>();

    @NonNull
    public synchronized FormatterWrapper acquire() {
        return pool.isEmpty() ? new FormatterWrapper() : pool.remove(0);
    }

    public synchronized void release(FormatterWrapper fw) {
        if (!pool.contains(fw)) {
            pool.add(fw);
        }
    }

    public synchronized void clear() {
        pool.clear();
    }

}
