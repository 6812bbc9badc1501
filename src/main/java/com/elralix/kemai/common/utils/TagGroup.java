/*
 * Lays out TagView children in rows that wrap when the next child would pass the content width. In
 * append mode it keeps one editable input tag as the last child. Taps, the editor action and the
 * delete key on a TagView call back into the group to submit or delete tags, and those changes go
 * through notifyAppend or notifyDelete, which subclasses override. Every child is assumed to be a
 * TagView, because getTags and getTagAt cast without checking.
 */
package com.elralix.kemai.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elralix.kemai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签组：标签自左向右排、排满换行。appendMode（属性 tg_appendMode）时末尾有一个输入标签，
 * 回车提交为新标签；点一下选中标签，再点一下删除，输入为空时按删除键删除最后一个标签。
 * textColor / borderColor 是此后 invalidatePaint 的标签所用的颜色。
 */
public class TagGroup extends ViewGroup {

    /**
     * invalidatePaint reads these colors when it is called, so a change reaches only tags that are
     * created or repainted afterwards.
     */
    public int textColor = Color.parseColor("#ff666666");
    public int borderColor = Color.parseColor("#ffdfdfdf");
    /**
     * Read once from the tg_appendMode attribute; it decides whether an input tag exists and
     * whether a second tap deletes a tag.
     */
    private final boolean appendMode;
    private int horizontalSpacing, verticalSpacing;
    private OnTagChangeListener onTagChangeListener;
    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup);
        appendMode = a.getBoolean(R.styleable.TagGroup_tg_appendMode, false);
        a.recycle();
        horizontalSpacing = verticalSpacing = dp(8);
        if (appendMode) appendInputTag();
    }

    private int dp(float v) {
        // The result is truncated, e.g. dp(8) at density 1.5 gives 12, and dp(0.5f) at density 1
        // gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setHorizontalSpacing(int px) { horizontalSpacing = px; requestLayout(); }

    public void setVerticalSpacing(int px) { verticalSpacing = px; requestLayout(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, rowHeight = 0, maxRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only when the row already holds a child, so an over-wide child still gets a
            // row to itself; e.g. content width 100, spacing 8, two 60-wide tags: x ends at 68,
            // and 68 + 60 > 100 wraps the second tag.
            if (x > 0 && x + w > width - getPaddingLeft() - getPaddingRight()) { x = 0; y += rowHeight + verticalSpacing; rowHeight = 0; }
            x += w + horizontalSpacing;
            // x carries a trailing spacing after each child, which is subtracted back to get the
            // widest row edge.
            maxRight = Math.max(maxRight, x - horizontalSpacing);
            rowHeight = Math.max(rowHeight, h);
        }
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // Width is the spec size only in EXACTLY mode; otherwise it is the widest row plus
        // padding, even under AT_MOST.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : maxRight + getPaddingLeft() + getPaddingRight(),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, shifted by the left padding, so rows break at the same
            // children; changing one rule requires changing the other.
            if (x > getPaddingLeft() && x + w > width) { x = getPaddingLeft(); y += rowHeight + verticalSpacing; rowHeight = 0; }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public void setTags(List<String> tags) {
        setTags(tags.toArray(new String[0]));
    }

    public void setTags(String... tags) {
        // Removing all views also drops the input tag, so one is re-added after the tags to keep
        // it last.
        removeAllViews();
        for (String tag : tags) appendTag(tag);
        if (appendMode) appendInputTag();
    }

    /** 已有的标签（不含输入标签） */
    public String[] getTags() {
        List<String> tags = new ArrayList<String>();
        for (int i = 0; i < getChildCount(); i++) {
            TagView tag = (TagView) getChildAt(i);
            if (!tag.isInput) tags.add(tag.getText().toString());
        }
        return tags.toArray(new String[0]);
    }

    public TagView getTagAt(int index) {
        return (TagView) getChildAt(index);
    }

    public TagView getInputTag() {
        // Null outside append mode, on an empty group, or when the last child is not an input tag.
        if (!appendMode || getChildCount() == 0) return null;
        TagView last = getTagAt(getChildCount() - 1);
        return last.isInput ? last : null;
    }

    public String getInputTagText() {
        TagView input = getInputTag();
        return input == null ? null : input.getText().toString();
    }

    /** 把输入标签的文字提交为新标签 */
    public void submitTag() {
        TagView input = getInputTag();
        // Whitespace-only text is ignored, but accepted text keeps its surrounding spaces in both
        // the tag and the notification.
        if (input == null || TextUtils.isEmpty(input.getText().toString().trim())) return;
        // The input tag itself becomes the new tag, and a fresh input tag is added after it, so
        // the input stays last.
        input.setInput(false);
        appendInputTag();
        notifyAppend(input.getText().toString());
    }

    private void appendTag(CharSequence text) {
        TagView tag = new TagView(getContext(), false);
        tag.setText(text);
        // In append mode the tag goes before the input tag; during setTags no input tag exists
        // yet, so the tag goes at the end.
        addView(tag, appendMode ? Math.max(0, getChildCount() - (getInputTag() == null ? 0 : 1)) : getChildCount());
    }

    private void appendInputTag() {
        addView(new TagView(getContext(), true));
    }

    private void deleteTag(TagView tag) {
        removeView(tag);
        notifyDelete(tag.getText().toString());
    }

    public void setOnTagChangeListener(OnTagChangeListener l) { onTagChangeListener = l; }

    public void setOnTagClickListener(OnTagClickListener l) { onTagClickListener = l; }

    protected void notifyAppend(String tag) {
        if (onTagChangeListener != null) onTagChangeListener.onAppend(this, tag);
    }

    protected void notifyDelete(String tag) {
        if (onTagChangeListener != null) onTagChangeListener.onDelete(this, tag);
    }

    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }

    public interface OnTagClickListener {
        void onTagClick(TagView tag);
    }

    /** 一个标签：圆角边框文字；输入标签可编辑 */
    public class TagView extends EditText {
        /**
         * Set through setInput, which also switches focusability, so the two stay in step.
         */
        boolean isInput;
        /**
         * Set by the first tap in append mode; a later tap on the same tag deletes it.
         */
        private boolean checked;

        TagView(Context context, boolean input) {
            super(context);
            int h = dp(10), v = dp(4);
            setPadding(h, v, h, v);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            setSingleLine();
            setInput(input);
            setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    // Input tags ignore taps here; in append mode the second tap deletes the tag
                    // without reaching the click listener.
                    if (isInput) return;
                    if (appendMode && checked) { deleteTag(TagView.this); return; }
                    if (appendMode) { checked = true; }
                    if (onTagClickListener != null) onTagClickListener.onTagClick(TagView.this);
                }
            });
            setOnEditorActionListener(new OnEditorActionListener() {
                @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // Any editor action submits, and returning true keeps the default action from
                    // running.
                    submitTag();
                    return true;
                }
            });
            setOnKeyListener(new OnKeyListener() {
                @Override public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Inside TagView, getChildCount and getTagAt belong to the enclosing TagGroup;
                    // with the input tag last, index count - 2 is the newest real tag, and count >
                    // 1 ensures that such a tag exists.
                    if (isInput && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && getText().length() == 0 && getChildCount() > 1) {
                        deleteTag(getTagAt(getChildCount() - 2));
                        return true;
                    }
                    return false;
                }
            });
        }

        void setInput(boolean input) {
            isInput = input;
            // Non-input tags get no focus or cursor, so a tap reaches the click listener instead
            // of opening the keyboard.
            setFocusable(input);
            setFocusableInTouchMode(input);
            setCursorVisible(input);
            setImeOptions(EditorInfo.IME_ACTION_DONE);
            if (input) setHint("添加标签");
            invalidatePaint();
        }

        /** 用所在标签组当前的 textColor、borderColor 重画 */
        public void invalidatePaint() {
            setTextColor(textColor);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(12));
            // The stroke is at least 1 px because dp(0.5f) truncates to 0 at density 1.
            bg.setStroke(Math.max(1, dp(0.5f)), borderColor);
            bg.setColor(Color.WHITE);
            setBackgroundDrawable(bg);
        }
    }
}
