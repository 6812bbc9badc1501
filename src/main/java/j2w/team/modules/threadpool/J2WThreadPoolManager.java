/*
 * Creates three executors once for each manager and maps a BackgroundType to one of them. HTTP
 * gets a fixed pool of four threads, SINGLEWORK gets one thread that runs tasks in submit order,
 * and any other type gets a cached pool.
 */
package j2w.team.modules.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池: 网络, 工作, 单线程工作.
 */
public class J2WThreadPoolManager {

    private final ExecutorService httpExecutorService = Executors.newFixedThreadPool(4);

    private final ExecutorService workExecutorService = Executors.newCachedThreadPool();

    private final ExecutorService singleWorkExecutorService = Executors.newSingleThreadExecutor();

    public ExecutorService getHttpExecutorService() {
        return httpExecutorService;
    }

    public ExecutorService getWorkExecutorService() {
        return workExecutorService;
    }

    public ExecutorService executor(BackgroundType type) {
        // A null type throws NullPointerException here, because Java switches on enums cannot take
        // null.
        switch (type) {
            case HTTP:
                return httpExecutorService;
            case SINGLEWORK:
                return singleWorkExecutorService;
            default:
                return workExecutorService;
        }
    }
}
