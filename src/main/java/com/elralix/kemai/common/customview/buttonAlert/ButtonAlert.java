/*
 * Builds a Dialog anchored to the bottom of the screen, holding a vertical column of full-width
 * text buttons, one for each ButtonAlertInfo in list order. It returns the dialog already shown.
 * An empty list gives a dialog with no buttons.
 */
package com.elralix.kemai.common.customview.buttonAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 从底部弹出的一列按钮，点哪个回调它的 id 并关闭
 */
public class ButtonAlert {

    public interface OnAlertSelectId {
        void onClick(int whichButton);
    }

    public static Dialog showAlert(Context context, List<ButtonAlertInfo> infos, final OnAlertSelectId listener) {
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 14 dp of padding on every side of each button, which is 28 px at density 2.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (final ButtonAlertInfo info : infos) {
            TextView button = new TextView(context);
            button.setText(info.text);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setBackgroundColor(info.color);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the dialog is already closed even if the listener
                    // throws or opens another dialog.
                    dialog.dismiss();
                    // The listener is used without a null check on every click, so callers must
                    // pass one.
                    listener.onClick(info.id);
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(layout);
        // Anchors the dialog window to the bottom of the screen. The width stays the dialog's
        // default.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }
}
