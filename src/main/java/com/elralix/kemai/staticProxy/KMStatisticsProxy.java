/*
 * Around advice on every method annotated with KMStatistics. When the annotation value is
 * non-zero, it resolves that value as an integer resource to get an action id. It then queues a
 * report on the HTTP thread pool with the user id, app version name and action id, and always runs
 * the original method. The report is sent asynchronously, so it may finish before or after the
 * method returns. Any exception inside the report task is caught and dropped, so reporting never
 * changes the method's result or exceptions.
 */
package com.elralix.kemai.staticProxy;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.http.KMActionHttp;
import com.elralix.kemai.http.postBody.UmengDataModel;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;
import j2w.team.modules.log.L;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class KMStatisticsProxy {

    /**
     * Matches the execution of any method carrying the annotation, whatever its return type, name
     * or parameters.
     */
    private static final String POINTCUT_METHOD = "execution(@com.elralix.kemai.staticProxy.KMStatistics * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void method() {}

    @Around("method()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature methodSignature = (MethodSignature)joinPoint.getSignature();
        Method method = methodSignature.getMethod();
        final KMStatistics kmStatistics = method.getAnnotation(KMStatistics.class);

        // An annotation left at its default of 0 is treated as "no action". Nothing is logged or
        // sent, and the method just proceeds.
        if (kmStatistics != null && kmStatistics.value() != 0) {

            if (J2WHelper.getInstance().isLogOpen()) {
                L.i("客脉统计:[" + J2WHelper.getInstance().getResources().getInteger(kmStatistics.value()) +"]");
            }

            // The report runs on the HTTP executor so that the annotated method does not wait on
            // the network call.
            KMHelper.threadPoolHelper().getHttpExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final UmengDataModel umengDataModel = new UmengDataModel();
                        // A logged-out user is reported with the id "0" rather than a real user
                        // id.
                        if (KMHelper.common(ICommon.class).isLogin()) {
                            umengDataModel.user_id = KMHelper.config().getUserId();
                        } else {
                            umengDataModel.user_id = "0";
                        }

                        umengDataModel.user_version = AppUtils.getAppVersionName();
                        umengDataModel.action_id = J2WHelper.getInstance().getResources().getInteger(kmStatistics.value());
                        //上传统计数据到服务器
                        J2WHelper.http(KMActionHttp.class).umengDataToServer(umengDataModel);
                    }catch (Exception e) {

                    }
                }
            });
        }
        // This runs whether or not a report was queued. The method's return value and any
        // exception it throws pass through unchanged.
        return joinPoint.proceed();
    }

}
