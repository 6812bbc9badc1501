/*
 * Places children left to right and starts a new row when the next child would pass the right
 * edge. Each row is as tall as its tallest child. onMeasure applies this rule against the width
 * the parent offers, and onLayout applies it again against the final bounds. The spacing setters
 * call requestLayout so both passes rerun, and a subclass overriding isSingleLine keeps only the
 * first row.
 */
package com.elralix.kemai.view.cooperation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式排列: 子view从左到右排列, 一行放不下时换行; 间距以像素计.
 */
abstract class FlowViewGroup extends ViewGroup {

    protected int horizontalSpacing;

    protected int verticalSpacing;

    public FlowViewGroup(Context context) {
        this(context, null);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    /** 只排一行, 放不下的隐藏 */
    protected boolean isSingleLine() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width has no limit, so no child ever wraps.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 check lets a child wider than the row sit alone on a row instead of
            // leaving an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                if (isSingleLine()) {
                    // Single-line mode stops here, so the size covers only the first row and later
                    // children are not measured in this pass.
                    break;
                }
                height += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + horizontalSpacing;
            // Subtracting the trailing spacing gives the true row width. For example, two 50px
            // children with 8px spacing end with x = 116, so usedWidth = 108.
            usedWidth = Math.max(usedWidth, x - horizontalSpacing);
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row is added only after the loop, so a group with no visible children is as
        // tall as its vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so the right limit is the width minus right
        // padding, not r itself.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                // In single-line mode, full becomes true at the first wrap and nothing resets it,
                // so that child and every later one are collapsed.
                full = isSingleLine();
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            if (full) {
                // A zero-size frame hides the child from drawing without changing its visibility.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
