/*
 * Declares the navigation contract that screens call through: starting an activity by class or by
 * a prepared Intent, with an optional Bundle, with no animation, with enter and exit animation
 * resources or a shared-element view, or for a result from the activity or a given fragment. It
 * also covers replacing a fragment inside a layout and popping one or every back-stack entry.
 */
package j2w.team.display;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 显示: 跳转和 fragment 切换, 实现类由 @Impl 指定(继承 J2WDisplay).
 */
public interface J2WIDisplay {

    Context context();

    <A extends FragmentActivity> A activity();

    void intent(Class clazz);

    void intent(Class clazz, Bundle bundle);

    void intent(Intent intent);

    void intentNotAnimation(Class clazz, Bundle bundle);

    /** 共享元素动画跳转, view 是共享的控件 */
    void intentAnimation(Class clazz, View view, Bundle bundle);

    /** 跳转, 给出进入和退出的动画 */
    void intentAnimation(Class clazz, int enterAnim, int exitAnim);

    /** 带参数跳转, 给出进入和退出的动画 */
    void intentAnimation(Class clazz, int enterAnim, int exitAnim, Bundle bundle);

    void intentForResult(Class clazz, int requestCode);

    void intentForResult(Class clazz, Bundle bundle, int requestCode);

    void intentForResultFromFragment(Class clazz, Bundle bundle, int requestCode, Fragment fragment);

    void intentFromFragment(Intent intent, Fragment fragment, int requestCode);

    void commitReplace(int layoutId, Fragment fragment);

    void popBackStack();

    void popBackStackAll();
}
