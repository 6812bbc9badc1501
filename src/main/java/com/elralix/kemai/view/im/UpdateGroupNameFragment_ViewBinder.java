package com.elralix.kemai.view.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the name field and the clear button, and sends clicks to onViewClick.
 */
public class UpdateGroupNameFragment_ViewBinder<T extends com.elralix.kemai.view.im.UpdateGroupNameFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName'");
        target.tvGroupName = finder.castView(view, R.id.tvGroupName, "field 'tvGroupName'");
        view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onViewClick'");
        target.clearBtn = finder.castView(view, R.id.clearBtn, "field 'clearBtn'");
        // The debouncing listener drops repeated clicks that arrive almost together.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick();
            }
        });
        return new Unbinder() {
            /**
             * Clears both references so the fragment does not keep the views after unbind.
             */
            @Override public void unbind() {
                target.tvGroupName = null;
                target.clearBtn = null;
            }
        };
    }
}
