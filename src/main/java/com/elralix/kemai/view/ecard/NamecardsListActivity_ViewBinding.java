/*
 * Connects NamecardsListActivity's viewAnimator field and the click handlers for create_card and
 * rl_http_error, keeping the clicked views so unbind can detach their listeners and clear every
 * reference.
 */
package com.elralix.kemai.view.ecard;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

// Generated code from Butter Knife. Do not modify!
public class NamecardsListActivity_ViewBinding<T extends NamecardsListActivity> implements Unbinder {
    protected T target;

    private View view2131756416;

    private View view2131756099;

    /**
     * Required lookups mean a layout missing any of the three ids fails at bind time rather than
     * later.
     */
    public NamecardsListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnimCardList, "field 'viewAnimator'", ViewAnimator.class);
        View view = finder.findRequiredView(source, R.id.create_card, "method 'onBtnClick'");
        view2131756416 = view;
        // Butter Knife's debouncing listener drops repeat clicks that arrive before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_http_error, "method 'onHttpError'");
        view2131756099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHttpError();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewAnimator = null;

        // Removing the listeners releases the anonymous listeners that keep the activity
        // referenced.
        view2131756416.setOnClickListener(null);
        view2131756416 = null;
        view2131756099.setOnClickListener(null);
        view2131756099 = null;

        this.target = null;
    }
}
