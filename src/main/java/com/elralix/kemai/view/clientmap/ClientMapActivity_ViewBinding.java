/*
 * Wires the activity's three view fields to the views found by id and routes debounced clicks on
 * the city label to the activity's onClick. Unbind undoes this once.
 */
package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.dragtoplayout.J2WDragTopLayout;

public class ClientMapActivity_ViewBinding<T extends ClientMapActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View cityView;

    public ClientMapActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.city, "field 'choiceCityMenu' and method 'onClick'");
        target.choiceCityMenu = finder.castView(view, R.id.city, "field 'choiceCityMenu'", TextView.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.j2wDragTopLayout = finder.findRequiredViewAsType(source, R.id.j2wDragTopLayout, "field 'j2wDragTopLayout'", J2WDragTopLayout.class);
        target.container_map = finder.findRequiredViewAsType(source, R.id.container_map, "field 'container_map'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.choiceCityMenu = null;
        target.j2wDragTopLayout = null;
        target.container_map = null;

        cityView.setOnClickListener(null);
        cityView = null;

        this.target = null;
    }
}
