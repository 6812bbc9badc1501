package j2w.team.biz;

/**
 * 业务接口 (旧的写法, 同 j2w.team.core.J2WIBiz).
 */
public interface J2WIBiz extends j2w.team.core.J2WIBiz {
}
