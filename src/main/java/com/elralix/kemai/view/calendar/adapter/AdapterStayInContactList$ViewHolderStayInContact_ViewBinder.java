package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elralix.kemai.R;

/**
 * Binds the holder's views by id; every view is required, so a missing id throws at bind time
 * naming the field.
 */
public class AdapterStayInContactList$ViewHolderStayInContact_ViewBinder<T extends AdapterStayInContactList.ViewHolderStayInContact> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
        target.clientHead = finder.castView(view, R.id.clientHead,"field 'clientHead'");
        view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
        target.flag = finder.castView(view,R.id.flag,"field 'flag'");
        view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
        target.clientName = finder.castView(view,R.id.clientName,"field 'clientName'");
        view = finder.findRequiredView(source, R.id.clientCompany, "field 'clientCompany'");
        target.clientCompany = finder.castView(view,R.id.clientCompany,"field 'clientCompany'");
        view = finder.findRequiredView(source,R.id.line,"field 'line'");
        target.line = finder.castView(view,R.id.line,"field 'line'");
        // Clicks on itemLayout are debounced, so rapid repeated taps call toClientDetail only
        // once.
        view = finder.findRequiredView(source,R.id.itemLayout,"method 'toClientDetail'");
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View view) {
                target.toClientDetail();
            }
        });
        return new Unbinder() {
            /**
             * Unbind clears the view fields but leaves the click listener on itemLayout.
             */
            @Override public void unbind() {
                target.clientHead = null;
                target.flag = null;
                target.clientName = null;
                target.clientCompany = null;
                target.line = null;
            }
        };
    }

}
