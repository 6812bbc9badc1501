/*
 * Gives the framework's business-call start hook an empty body, so each start passes through with
 * no action.
 */
package com.elralix.kemai.interceptor;

import j2w.team.core.plugin.BizStartInterceptor;

import java.lang.reflect.Method;

public class KMMethodStartInterceptor implements BizStartInterceptor {

    @Override
    public <T> void interceptStart(String key, Class<T> clazz, Method method, int state, Object[] params) {
    }

}
