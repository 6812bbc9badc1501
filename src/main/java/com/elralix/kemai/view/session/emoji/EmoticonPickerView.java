/*
 * A grid of six columns filled by show(): one text cell for each MoonUtil.EMOTICONS entry, in that
 * map's insertion order, then a delete cell. Clicking a cell passes its key to the listener given
 * to show(), which must not be null.
 */
package com.elralix.kemai.view.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * 表情面板：每个表情一格，最后一格是删除
 */
public class EmoticonPickerView extends GridLayout {

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(6);
    }

    /**
     * 没有贴图随应用提供，所以没有贴图页可开
     */
    public void setWithSticker(boolean withSticker) {
    }

    public void show(final IEmoticonSelectedListener listener) {
        // Cleared first, so calling show() again rebuilds the cells instead of appending a second
        // set.
        removeAllViews();
        for (final String key : MoonUtil.EMOTICONS.keySet()) {
            addCell(MoonUtil.EMOTICONS.get(key), key, listener);
        }
        // Always the last cell; its key "/DEL" is what the listener receives for delete.
        addCell("\u232B", "/DEL", listener);
    }

    private void addCell(String text, final String key, final IEmoticonSelectedListener listener) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextSize(24);
        cell.setGravity(Gravity.CENTER);
        // 8 dp converted to pixels; for example, density 2.0 gives 16 px, truncated by the int
        // cast.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        // The key, not the glyph, is used as the accessibility text.
        cell.setContentDescription(key);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmojiSelected(key);
            }
        });
        addView(cell);
    }
}
