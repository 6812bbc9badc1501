/*
 * Builds a horizontal flip for a ViewAnimator from two width-scaling animations, then advances the
 * animator to its next child.
 */
package com.elralix.kemai.common.customview.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ViewAnimator;

/**
 * ViewAnimator 的翻转切换
 */
public class AnimationFactory {

    public enum FlipDirection { LEFT_RIGHT, RIGHT_LEFT }

    private static final long DURATION = 300;

    /** 翻到下一个子视图：当前的横向收窄，下一个从窄变宽 */
    public static void flipTransition(ViewAnimator viewAnimator, FlipDirection dir) {
        // For RIGHT_LEFT, the outgoing view collapses towards its left edge and the incoming one
        // grows from its right edge (1 - pivot). LEFT_RIGHT mirrors this.
        float pivot = dir == FlipDirection.RIGHT_LEFT ? 0f : 1f;
        Animation out = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation in = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1 - pivot, Animation.RELATIVE_TO_SELF, 0.5f);
        out.setDuration(DURATION);
        in.setDuration(DURATION);
        // The offset makes the incoming view start only after the outgoing one has collapsed, so
        // the full flip takes 600 ms.
        in.setStartOffset(DURATION);
        viewAnimator.setOutAnimation(out);
        viewAnimator.setInAnimation(in);
        viewAnimator.showNext();
    }
}
