package com.elralix.kemai.view.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;

/**
 * Binds the content field; bind fails when the layout has no R.id.content view.
 */
public class SendRequestFriendFragment_ViewBinder<T extends com.elralix.kemai.view.im.SendRequestFriendFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content, "field 'contentEdt'");
        target.contentEdt = finder.castView(view, R.id.content, "field 'contentEdt'");
        return new Unbinder() {
            @Override public void unbind() {
                // Clears the reference so the fragment does not hold the view after unbind.
                target.contentEdt = null;
            }
        };
    }
}
