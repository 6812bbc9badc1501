/*
 * Implements the biz end hook with an empty body, so no extra work runs after biz methods finish.
 */
package com.elralix.kemai.interceptor;

import j2w.team.core.plugin.BizEndInterceptor;

import java.lang.reflect.Method;

public class KMMethodEndInterceptor implements BizEndInterceptor {

    @Override
    public <T> void interceptEnd(String s, Class<T> tClass, Method method, int i, Object[] objects, Object o) {

    }
}
