package j2w.team.core;

/**
 * 业务接口的标记, 实现类由 @Impl 指定.
 */
public interface J2WIBiz {
}
