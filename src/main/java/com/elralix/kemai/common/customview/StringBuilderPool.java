/*
 * Keeps StringBuilders for reuse, with all access synchronized on the pool. acquire hands out the
 * first builder big enough, else a new one if the pool is empty, else the first pooled one, always
 * emptied. release puts a builder back and returns its text.
 */
package com.elralix.kemai.common.customview;

import android.support.annotation.NonNull;

import j2w.team.modules.log.L;

import java.util.ArrayList;
import java.util.List;

public class StringBuilderPool {

    @NonNull
    private List<StringBuilder> pool = new ArrayList<>();

    @NonNull
    public synchronized StringBuilder acquire(int capacity) {
        StringBuilder buf;
        // find the first builder large enough
        int index = -1;
        for (int i = 0, ct = pool.size(); i < ct; i++) {
            StringBuilder candidate = pool.get(i);
            if (candidate.capacity() >= capacity) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            buf = pool.remove(index);
        } else if (pool.isEmpty()) {
            buf = new StringBuilder(capacity);
        } else {
            // none is large enough, reuse the first one
            buf = pool.remove(0);
        }

        buf.setLength(0);
        return buf;
    }

    @NonNull
    public synchronized String release(@NonNull StringBuilder builder) {
        // StringBuilder does not override equals, so this stops the same instance from being
        // pooled twice. The builder is pooled before toString, so the caller should not use it
        // afterwards.
        if (!pool.contains(builder)) {
            pool.add(builder);
        }
        return builder.toString();
    }

    public synchronized void releaseOnly(@NonNull StringBuilder buf) {
        if (!pool.contains(buf)) {
            pool.add(buf);
        }
    }

    public synchronized void clear() {
        pool.clear();
    }

    private void debug() {
        int size = 0;
        for (StringBuilder candidate : pool) {
            size += candidate.capacity();
        }
        L.d("pool size: " + size);
    }
}
