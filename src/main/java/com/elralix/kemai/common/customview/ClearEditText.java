/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it is focused
 * and non-empty, and empties itself when a touch ends on that icon. It registers itself for its
 * own focus, touch and text events to keep the icon in step. On focus changes it also toggles the
 * selected state of an optional underline view supplied through setLine.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elralix.kemai.R;

/**
 * 有文字且有焦点时右侧显示清除图标，点它清空；获得焦点时选中下划线 line
 */
public class ClearEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearIcon;
    private View line;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_delete); // the platform's clear mark: a plain dot tells nothing
        // setCompoundDrawables draws nothing without bounds. The intrinsic height is used for both
        // sides, so the hit area below uses the width while the drawn icon is square.
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicHeight(), mClearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view is its own touch and focus listener. If outside code later calls
        // setOnTouchListener or setOnFocusChangeListener, that replaces these, and the icon stops
        // reacting.
        setOnTouchListener(this);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (line != null) line.setSelected(hasFocus);
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Slot 2 is the right drawable and is non-null only while the icon shows. Example: width
        // 400, right padding 10 and icon width 48 make touches with x above 342 hit the icon.
        if (getCompoundDrawables()[2] != null && event.getX() > getWidth() - getPaddingRight() - mClearIcon.getIntrinsicWidth()) {
            // Clearing the text fires onTextChanged, which hides the icon again.
            if (event.getAction() == MotionEvent.ACTION_UP) setText("");
            // Every event in the icon zone is consumed, including the down, so the EditText itself
            // never sees it and the cursor does not move.
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(isFocused() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] cd = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged, so only the right slot is
        // affected.
        setCompoundDrawables(cd[0], cd[1], visible ? mClearIcon : null, cd[3]);
    }

    public void setLine(View line) {
        this.line = line;
    }
}
