package com.elralix.kemai.view.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;

/**
 * Binds the remark field; bind fails when the layout has no R.id.et_remarks view.
 */
public class SetRemarkFragment_ViewBinder<T extends com.elralix.kemai.view.im.SetRemarkFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_remarks, "field 'remarks'");
        target.remarks = finder.castView(view, R.id.et_remarks, "field 'remarks'");
        return new Unbinder() {
            @Override public void unbind() {
                // Clears the reference so the fragment does not keep the view after unbind.
                target.remarks = null;
            }
        };
    }
}
