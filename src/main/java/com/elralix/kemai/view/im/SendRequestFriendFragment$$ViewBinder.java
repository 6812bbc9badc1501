package com.elralix.kemai.view.im;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;

/**
 * Binds the content field; bind fails when the layout has no R.id.content view.
 */
public class SendRequestFriendFragment$$ViewBinder<T extends com.elralix.kemai.view.im.SendRequestFriendFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'contentEdt'");
        target.contentEdt = finder.castView(view, R.id.content, "field 'contentEdt'");
    }

    @Override public void unbind(T target) {
        // Clears the reference so the fragment does not hold the view after unbind.
        target.contentEdt = null;
    }
}
