/*
 * A RadioButton that keeps its context so that init can later inflate a separate layout and keep
 * references to it and its bg_view child.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.elralix.kemai.R;

public class RadioTextView extends RadioButton {

    public View view;
    public View bg_view;
    public Context context;

    public RadioTextView(Context context) {
        super(context);
        this.context = context;
    }

    public RadioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RadioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    public void init(){
        // The layout is inflated with no parent, so it is not attached to this button. Both fields
        // stay null until init is called.
        view = LayoutInflater.from(context).inflate(R.layout.layout_radio_view, null);
        bg_view = view.findViewById(R.id.bg_view);
    }

}
