/*
 * Turns a list of strings into clickable TagViews, which FlowViewGroup wraps into rows with 8dp
 * spacing both ways. TagView is an inner class: it reads the group's colours when painted and the
 * group's click listener when clicked, so both are shared by every tag.
 */
package com.elralix.kemai.view.cooperation.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 一组可点的服务标签; 标签按 textColor/borderColor 当时的值描边着色 (见 TagView.invalidatePaint).
 */
public class CooperationServiceView extends FlowViewGroup {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView);
    }

    /**
     * Changing these public colours does not repaint existing tags; call invalidatePaint on each
     * tag or rebuild them with setTags.
     */
    public int textColor = Color.parseColor("#80000000");

    public int borderColor = Color.parseColor("#dddddd");

    private OnTagClickListener onTagClickListener;

    public CooperationServiceView(Context context) {
        this(context, null);
    }

    public CooperationServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = dp(8);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
    }

    /**
     * The int cast truncates. For example, 1dp at density 0.75 becomes 0.75 and then 0, which is
     * why the border width is clamped to at least 1.
     */
    int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setTags(List<String> tags) {
        // Old tags are discarded together with their selected flags, and a null list throws when
        // the loop starts.
        removeAllViews();
        for (String tag : tags) {
            addView(new TagView(getContext(), tag));
        }
    }

    public String[] getTags() {
        // Every child must be a TagView, since getTagAt casts each one.
        String[] tags = new String[getChildCount()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = getTagAt(i).getText().toString();
        }
        return tags;
    }

    public TagView getTagAt(int index) {
        return (TagView) getChildAt(index);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public class TagView extends TextView implements View.OnClickListener {

        /**
         * Only the three methods below read or write this flag; nothing in this class draws a
         * selected tag differently.
         */
        private boolean selected;

        public TagView(Context context, String text) {
            super(context);
            setText(text);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            setPadding(dp(10), dp(4), dp(10), dp(4));
            // The group's listener is looked up at click time, so it may be set before or after
            // the tags are built.
            setOnClickListener(this);
            invalidatePaint();
        }

        public void openSelect() {
            selected = true;
        }

        public void closeSelect() {
            selected = false;
        }

        public boolean isSelect() {
            return selected;
        }

        /** 按组当前的颜色重画 */
        public void invalidatePaint() {
            // A fresh drawable per call means tags never share one background instance.
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(2));
            border.setStroke(Math.max(1, dp(1)), borderColor);
            setBackgroundDrawable(border);
            setTextColor(textColor);
        }

        @Override
        public void onClick(View v) {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(this);
            }
        }
    }
}
