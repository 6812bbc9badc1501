/*
 * Gives access to a view's superclass padding: one setter covers all four sides and there is one
 * getter for each side.
 */
package com.elralix.kemai.common.customview.bubble;

interface BubbleCallback {
    void setSuperPadding(int left, int top, int right, int bottom);
    int getSuperPaddingLeft();
    int getSuperPaddingRight();
    int getSuperPaddingTop();
    int getSuperPaddingBottom();
}
