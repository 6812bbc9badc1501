package j2w.team.core;

/**
 * 公用业务接口: 不随界面创建, 全局一个实例.
 */
public interface J2WICommonBiz {
}
