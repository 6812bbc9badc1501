/*
 * Base business class tied to one screen object. initUI stores the screen and a U-typed view of
 * it; detach clears both. After detach, ui(), ui(Class) and display(Class) throw
 * J2WNotUIPointerException, so calls belong between initUI and detach, and isUI lets callers check
 * first.
 */
package j2w.team.core;

import j2w.team.J2WHelper;
import j2w.team.core.exception.J2WNotUIPointerException;
import j2w.team.display.J2WDisplay;
import j2w.team.display.J2WIDisplay;

/**
 * 业务基类. 框架创建后交给它界面(实现 U 接口的 activity/fragment), ui() 把调用转到主线程;
 * 界面销毁后 ui() 抛出 J2WNotUIPointerException.
 */
public abstract class J2WBiz<U> extends J2WCommonBiz implements J2WIBiz {

    private Object screen;

    private U ui;

    /** 框架调用: 绑定界面 */
    public void initUI(Object screen) {
        this.screen = screen;
        // When the resolved generic type is an interface, the object built by
        // methodsProxy().createUI stands in for the screen; otherwise the screen itself is cast to
        // U without a check.
        Class uiClass = J2WHelper.genericType(getClass(), J2WBiz.class);
        if (uiClass != null && uiClass.isInterface()) {
            this.ui = (U) J2WHelper.methodsProxy().createUI(uiClass, screen);
        } else {
            this.ui = (U) screen;
        }
    }

    /** 框架调用: 界面销毁 */
    public void detach() {
        this.screen = null;
        this.ui = null;
    }

    protected U ui() {
        if (ui == null) {
            throw new J2WNotUIPointerException("UI已经销毁 : " + getClass().getName());
        }
        return ui;
    }

    /** 本界面的另一个接口 */
    protected <C> C ui(Class<C> uiClass) {
        // Checks screen rather than ui; detach clears both together.
        if (screen == null) {
            throw new J2WNotUIPointerException("UI已经销毁 : " + getClass().getName());
        }
        return J2WHelper.methodsProxy().createUI(uiClass, screen);
    }

    protected boolean isUI() {
        return ui != null;
    }

    /** 显示绑定到本界面 */
    @Override
    protected <D extends J2WIDisplay> D display(Class<D> displayClass) {
        if (screen == null) {
            throw new J2WNotUIPointerException("UI已经销毁 : " + getClass().getName());
        }
        // Unlike the inherited lookup, the display is bound to this screen.
        return J2WDisplay.create(displayClass, screen);
    }
}
