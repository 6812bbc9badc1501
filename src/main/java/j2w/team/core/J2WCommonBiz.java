/*
 * Base for business classes that need displays, implementations, http services or other business
 * objects. Each protected method forwards to the matching static J2WHelper lookup, and J2WBiz
 * overrides display to bind to its screen.
 */
package j2w.team.core;

import j2w.team.J2WHelper;
import j2w.team.display.J2WIDisplay;

/**
 * 公用业务的基类: 取数据实现, http接口, 显示和其它业务.
 */
public abstract class J2WCommonBiz implements J2WICommonBiz {

    protected <D extends J2WIDisplay> D display(Class<D> displayClass) {
        return J2WHelper.display(displayClass);
    }

    protected <C> C impl(Class<C> service) {
        return J2WHelper.impl(service);
    }

    protected <H> H http(Class<H> httpClazz) {
        return J2WHelper.http(httpClazz);
    }

    protected <B> B biz(Class<B> service) {
        return J2WHelper.biz(service);
    }
}
