package com.elralix.kemai.view.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds both views and sends clicks on the clear icon to target.clear().
 */
public class SendVerificationFragment_ViewBinder<T extends com.elralix.kemai.view.im.SendVerificationFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
        target.clear = finder.castView(view, R.id.clear, "field 'clear'");
        // The debouncing listener drops repeated clicks that arrive almost together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clear();
            }
        });
        view = finder.findRequiredView(source, R.id.input_verification, "field 'inputVerification'");
        target.inputVerification = finder.castView(view, R.id.input_verification, "field 'inputVerification'");
        return new Unbinder() {
            /**
             * Clears both references so the fragment does not keep the views after unbind.
             */
            @Override public void unbind() {
                target.clear = null;
                target.inputVerification = null;
            }
        };
    }
}
