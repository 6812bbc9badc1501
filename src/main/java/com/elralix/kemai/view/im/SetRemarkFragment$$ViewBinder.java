package com.elralix.kemai.view.im;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;

/**
 * Binds the remark field; bind fails when the layout has no R.id.et_remarks view.
 */
public class SetRemarkFragment$$ViewBinder<T extends com.elralix.kemai.view.im.SetRemarkFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_remarks, "field 'remarks'");
        target.remarks = finder.castView(view, R.id.et_remarks, "field 'remarks'");
    }

    @Override public void unbind(T target) {
        // Clears the reference so the fragment does not keep the view after unbind.
        target.remarks = null;
    }
}
