/*
 * An immutable value for one ButtonAlert button. color goes straight to setBackgroundColor, so it
 * must be an ARGB colour value, not a resource id.
 */
package com.elralix.kemai.common.customview.buttonAlert;

/**
 * 底部弹出菜单的一个按钮：文字、点击时回传的 id、背景色
 */
public class ButtonAlertInfo {
    public final String text;
    public final int id;
    public final int color;

    public ButtonAlertInfo(String text, int id, int color) {
        this.text = text;
        this.id = id;
        this.color = color;
    }
}
