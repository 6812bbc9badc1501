/*
 * Binds the phone row's views onto its holder: it finds the title, the delete icon, the phone edit
 * field and the item layout in `source` by id and assigns them to the target's fields. Clicks on
 * the title and the icon go to `deleteClick`, and edits of the phone field go to the holder's
 * `afterTextChanged`. The views that carry listeners, and the watcher itself, are kept in fields
 * so `unbind` can detach exactly what was attached. `unbind` works once; a second call throws
 * because `target` has been cleared.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderPhone_ViewBinding<T extends AddCustomerAdapter.TextHolderPhone> implements Unbinder {
    protected T target;

    private View view2131755966;

    private View view2131755970;

    private View view2131755988;

    private TextWatcher view2131755988TextWatcher;

    public AddCustomerAdapter$TextHolderPhone_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // `findRequiredView` fails with an error naming this description if the id is absent from
        // `source`, so a layout without this view breaks binding at once.
        view = finder.findRequiredView(source, R.id.tv_add_title, "field 'tvTitle' and method 'deleteClick'");
        target.tvTitle = finder.castView(view, R.id.tv_add_title, "field 'tvTitle'", TextView.class);
        // Kept only so `unbind` can remove the click listener from this exact view.
        view2131755966 = view;
        // Butter Knife's debouncing listener, so a rapid repeat click may be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The title and the delete icon share `deleteClick`; the clicked view is passed so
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
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'afterTextChanged'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        view2131755988 = view;
        // Held in a field because `removeTextChangedListener` needs the same watcher instance that
        // was added.
        view2131755988TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The holder is notified from `onTextChanged`, on every edit as it happens; the
                // watcher's own `afterTextChanged` is empty.
                target.afterTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131755988TextWatcher);
        // Bound as a field only, with no listener, so `unbind` just nulls it.
        target.itemLayoutPhone = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayoutPhone'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second `unbind`, after which the view fields below are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.delImage = null;
        target.etPhone = null;
        target.itemLayoutPhone = null;

        // Detaching the listeners stops the views from calling into a holder whose fields are now
        // null.
        view2131755966.setOnClickListener(null);
        view2131755966 = null;
        view2131755970.setOnClickListener(null);
        view2131755970 = null;
        ((TextView) view2131755988).removeTextChangedListener(view2131755988TextWatcher);

        view2131755988TextWatcher = null;
        view2131755988 = null;

        // Clearing `target` marks this binding as spent for the guard above.
        this.target = null;
    }

}
