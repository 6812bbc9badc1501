/*
 * Binds UpdateDialog's content text, update card and progress bar fields. Clicks on the update
 * card go to onClick and clicks on the background layout go to onClickBackGroud. The background
 * has no field, only a listener, so its view is held here alone. unbind nulls the three fields,
 * removes both listeners and then clears target; calling it twice throws IllegalStateException.
 */
package com.elralix.kemai.view.home.dialog;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.elralix.kemai.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove their listeners.
     */
    private View ivUpdateView;
    private View rlBackgroundView;

    public UpdateDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        // The description names both the field and the method, so a missing cv_update id reports
        // both in the bind error.
        view = finder.findRequiredView(source, R.id.cv_update, "field 'ivUpdate' and method 'onClick'");
        target.ivUpdate = finder.castView(view, R.id.cv_update, "field 'ivUpdate'", CardView.class);
        ivUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.progreesNumber = finder.findRequiredViewAsType(source, R.id.progrees_number, "field 'progreesNumber'", NumberProgressBar.class);
        // findRequiredView throws if rl_background is absent, even though no field keeps it.
        view = finder.findRequiredView(source, R.id.rl_background, "method 'onClickBackGroud'");
        rlBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackGroud();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvContent = null;
        target.ivUpdate = null;
        target.progreesNumber = null;

        ivUpdateView.setOnClickListener(null);
        ivUpdateView = null;
        rlBackgroundView.setOnClickListener(null);
        rlBackgroundView = null;

        this.target = null;
    }
}
