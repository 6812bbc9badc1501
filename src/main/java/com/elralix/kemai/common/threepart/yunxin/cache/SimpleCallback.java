/*
 * One callback that reports a success flag along with a typed result.
 */
package com.elralix.kemai.common.threepart.yunxin.cache;

/**
 * 回调方法
 */
public interface SimpleCallback<T> {
    public void onResult(boolean success, T result);
}
