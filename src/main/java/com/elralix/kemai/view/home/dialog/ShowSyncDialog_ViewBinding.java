/*
 * Wires ShowSyncDialog's views to its fields and its reset view to onReset, then clears all of
 * them on unbind. Each lookup is required, so a layout missing any of the four ids fails at bind
 * time. unbind may run only once, because a second call finds target null and throws.
 */
package com.elralix.kemai.view.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.home.view.AVLoadingIndicatorView;

public class ShowSyncDialog_ViewBinding<T extends ShowSyncDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after target.tvReset has been nulled.
     */
    private View tvResetView;

    public ShowSyncDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.loadingIndicator = finder.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
        View view;
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onReset'");
        target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        tvResetView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of clicks starts only one
        // retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReset();
            }
        });
        target.iv_sync_iamge = finder.findRequiredViewAsType(source, R.id.iv_sync_iamge, "field 'iv_sync_iamge'", ImageView.class);
        target.tv_toast = finder.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingIndicator = null;
        target.tvReset = null;
        target.iv_sync_iamge = null;
        target.tv_toast = null;

        tvResetView.setOnClickListener(null);
        tvResetView = null;

        // Nulling target last marks the binding as cleared for the check at the top of unbind.
        this.target = null;
    }
}
