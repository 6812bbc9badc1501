package j2w.team.modules.threadpool;

/**
 * 后台线程池: HTTP 网络请求, WORK 一般工作, SINGLEWORK 单线程顺序执行.
 */
public enum BackgroundType {
    HTTP, WORK, SINGLEWORK
}
