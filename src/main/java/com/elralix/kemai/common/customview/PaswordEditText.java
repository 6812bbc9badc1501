/*
 * An EditText that shows a right-hand icon which switches the text between masked and plain. init
 * loads and sizes both icons and registers the view as its own touch listener, focus listener and
 * text watcher. The public listener setters only store the caller's listener, and the view
 * forwards events to it. A touch on the icon area is consumed and, on release, swaps the icon and
 * the transformation method. An optional line view is marked selected while the field has focus.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elralix.kemai.R;

public class PaswordEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    private Drawable mTextIcon;
    private Drawable mShowTextIcon;
    private Drawable mHideTextIcon;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private View.OnTouchListener mOnTouchListener;
    private View line;

    public PaswordEditText(Context context) {
        super(context);
        init(context);
    }

    public PaswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both icons get square bounds, using the intrinsic height for width and height alike; the
     * show icon is the one first displayed.
     */
    private void init(Context context) {
        Drawable drawableShow = ContextCompat.getDrawable(context, R.drawable.icon_show_pass);
        Drawable wrappedDrawableShow = DrawableCompat.wrap(drawableShow);
        mShowTextIcon = wrappedDrawableShow;
        mShowTextIcon.setBounds(0, 0, mShowTextIcon.getIntrinsicHeight(), mShowTextIcon.getIntrinsicHeight());

        Drawable drawableHide = ContextCompat.getDrawable(context, R.drawable.icon_hide_pass);
        Drawable wrappedDrawableHide = DrawableCompat.wrap(drawableHide);
        mHideTextIcon = wrappedDrawableHide;
        mHideTextIcon.setBounds(0, 0, mHideTextIcon.getIntrinsicHeight(), mHideTextIcon.getIntrinsicHeight());

        mTextIcon = mShowTextIcon;
        setClearIconVisible();
        // The super setters are called here because the overrides below only store listeners; this
        // keeps the view's own handling in place while callers add theirs.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * Stored listeners are called from onFocusChange and onTouch after this view's own handling.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if(line != null)line.setSelected(true);
        } else {
            if(line != null)line.setSelected(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean res = false;
        int x = (int) motionEvent.getX();
        // The hit zone is the strip right of the icon's left edge. For example, with width 600,
        // right padding 20 and an icon 48 wide, any x above 532 counts.
        final boolean isInnerWidth = (x > (getWidth() - getPaddingRight() - mTextIcon.getIntrinsicWidth()));
        // Every event in that zone is consumed, so down and move never reach the external
        // listener; only ACTION_UP toggles the state.
        if (mTextIcon.isVisible() && isInnerWidth) {
            res = true;
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Tapping the show icon reveals the text and switches to the hide icon; tapping
                // again masks the text. The cursor is then put at the end of the text.
                if (mTextIcon.equals(mShowTextIcon)) {
                    mTextIcon = mHideTextIcon;
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    setSelection(getText().length());
                } else {
                    mTextIcon = mShowTextIcon;
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                    setSelection(getText().length());
                }
                setClearIconVisible();
            }
        } else if (mOnTouchListener != null && mOnTouchListener.onTouch(view, motionEvent)) {
            res = true;
        }

        return res;

    }

    @Override
    public final void onTextChanged(CharSequence s,final int start, final int before, final int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s,final int start,final int count,final int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only the right drawable is replaced; the left, top and bottom drawables already set are
     * kept.
     */
    private void setClearIconVisible() {
        Drawable[] cd = getCompoundDrawables();
        setCompoundDrawables(cd[0], cd[1], mTextIcon, cd[3]);
    }

    public void setLine(View line) {
        this.line = line;
    }
}
