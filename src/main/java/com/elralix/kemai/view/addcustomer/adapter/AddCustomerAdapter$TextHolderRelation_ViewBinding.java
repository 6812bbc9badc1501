/*
 * Binds the relation row's title, shown text, delete icon and item layout onto its holder by id.
 * Clicks on the shown text and on the delete icon both go to `deleteClick`. The two clickable
 * views are kept in fields so `unbind` can clear their listeners; a second `unbind` throws.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderRelation_ViewBinding<T extends AddCustomerAdapter.TextHolderRelation> implements Unbinder {
    protected T target;

    private View view2131755982;

    private View view2131755970;

    public AddCustomerAdapter$TextHolderRelation_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Unlike the phone and web rows, the title here is a plain field with no click listener,
        // so `unbind` has nothing to detach from it.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'deleteClick'");
        target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
        view2131755982 = view;
        // Tapping the shown text also calls `deleteClick`; the clicked view is passed so the
        // holder can tell the two sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_image, "field 'delImage' and method 'deleteClick'");
        target.delImage = finder.castView(view, R.id.delete_image, "field 'delImage'", ImageView.class);
        view2131755970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClick(p0);
            }
        });
        target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second `unbind` would otherwise reach the view fields, which are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.tvShow = null;
        target.delImage = null;
        target.itemLayout = null;

        // Detaching the listeners stops the views from calling into the holder after its fields
        // are cleared.
        view2131755982.setOnClickListener(null);
        view2131755982 = null;
        view2131755970.setOnClickListener(null);
        view2131755970 = null;

        this.target = null;
    }

}
