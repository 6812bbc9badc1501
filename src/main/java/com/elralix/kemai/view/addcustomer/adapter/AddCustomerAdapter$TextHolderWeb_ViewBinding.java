/*
 * Binds the web row's title, delete icon, web edit field and item layout onto its holder by id.
 * Clicks on the title and the icon go to `deleteClick`, and edits of the web field go to the
 * holder's `afterTextChanged`. The listened-to views and the watcher are kept in fields so
 * `unbind` can detach them. `unbind` works once and then throws.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderWeb_ViewBinding<T extends AddCustomerAdapter.TextHolderWeb> implements Unbinder {
    protected T target;

    private View view2131755966;

    private View view2131755970;

    private View view2131755989;

    private TextWatcher view2131755989TextWatcher;

    public AddCustomerAdapter$TextHolderWeb_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The error description names both the field and the method, since this one view feeds
        // both.
        view = finder.findRequiredView(source, R.id.tv_add_title, "field 'tvTitle' and method 'deleteClick'");
        target.tvTitle = finder.castView(view, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
        view2131755966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The title and the delete icon share one handler; the clicked view is passed so
                // the holder can tell them apart.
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
        view = finder.findRequiredView(source, R.id.et_web, "field 'etWeb' and method 'afterTextChanged'");
        target.etWeb = finder.castView(view, R.id.et_web, "field 'etWeb'", EditText.class);
        view2131755989 = view;
        // Kept in a field because removing a watcher needs the very instance that was added.
        view2131755989TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The holder is told of each edit from `onTextChanged`; the other two callbacks
                // are empty.
                target.afterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131755989TextWatcher);
        // Cast to `LinearLayout` here, where the phone row uses `RelativeLayout`, so the layout's
        // root type for this id must match or binding fails.
        target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated `unbind`, after which the stored views are null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.delImage = null;
        target.etWeb = null;
        target.itemLayout = null;

        view2131755966.setOnClickListener(null);
        view2131755966 = null;
        view2131755970.setOnClickListener(null);
        view2131755970 = null;
        ((TextView) view2131755989).removeTextChangedListener(view2131755989TextWatcher);
        // Dropped only after removal above, since that call needs the same watcher instance.
        view2131755989TextWatcher = null;
        view2131755989 = null;

        this.target = null;
    }

}
