/*
 * Starts 250 ms nineoldandroids animations for the add button: rotating a view to 45 degrees and
 * back, and fading a root view to transparent. Each entry point passes its animator to start,
 * which sets the shared duration, attaches the optional listener and runs it.
 */
package com.elralix.kemai.common.customview.homebutton;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import android.view.View;

/**
 * 首页加号按钮的动画：按钮转 45 度成 ×、转回；弹出层淡出
 */
public class Utils {

    private static final long DURATION = 250;

    public static void openToggle(View toggle, Animator.AnimatorListener listener) {
        start(ObjectAnimator.ofFloat(toggle, "rotation", 0f, 45f), listener);
    }

    public static void closeToggle(View toggle, Animator.AnimatorListener listener) {
        start(ObjectAnimator.ofFloat(toggle, "rotation", 45f, 0f), listener);
    }

    public static void closeRootLayout(View root, Animator.AnimatorListener listener) {
        start(ObjectAnimator.ofFloat(root, "alpha", 1f, 0f), listener);
    }

    private static void start(ObjectAnimator animator, Animator.AnimatorListener listener) {
        animator.setDuration(DURATION);
        // A null listener is allowed; the animation still runs without callbacks.
        if (listener != null) animator.addListener(listener);
        animator.start();
    }
}
