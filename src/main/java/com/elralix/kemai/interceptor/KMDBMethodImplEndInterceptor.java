/*
 * Starts a data sync after any DB implementation method annotated with DBSync returns.
 * interceptEnd looks for the annotation on the called method and, when an AndroidIDisplay is
 * available, calls its startSync.
 */
package com.elralix.kemai.interceptor;

import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.plugin.ImplEndInterceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * description 数据库拦截器
 *
 */
public class KMDBMethodImplEndInterceptor implements ImplEndInterceptor {

    @Override
    public <T> void interceptEnd(String moduleName, Class<T> clazz, Method method, Object[] args, Object obj) {
        DBSync dbSync = method.getAnnotation(DBSync.class);
        if (dbSync != null) {
            AndroidIDisplay androidIDisplay = KMHelper.display(AndroidIDisplay.class);
            if(androidIDisplay != null){
                androidIDisplay.startSync();
            }
        }
    }

    /**
     * Runtime retention lets getAnnotation see this marker; interceptEnd checks only that it is
     * present and does not read its value.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DBSync {
        public int value() default 0;

    }

}
