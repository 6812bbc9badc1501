package com.elralix.kemai.view.clientmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds every row view and sends clicks on itemLayout, toDetail and toNavi to the holder's
 * onClick.
 */
public class AdapterClientMapList$ViewHolder_ViewBinder<T extends AdapterClientMapList.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the row layout must contain every one of these ids,
        // including unused ones such as isPriority and clientCompany.
        view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
        target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");
        view = finder.findRequiredView(source, R.id.isPriority, "field 'isPriority'");
        target.isPriority = finder.castView(view, R.id.isPriority, "field 'isPriority'");
        view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
        target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.clientCompany, "field 'clientCompany'");
        target.clientCompany = finder.castView(view, R.id.clientCompany, "field 'clientCompany'");
        view = finder.findRequiredView(source, R.id.clientAddress, "field 'clientAddress'");
        target.clientAddress = finder.castView(view, R.id.clientAddress, "field 'clientAddress'");
        view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'onClick'");
        target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
        // DebouncingOnClickListener drops clicks that come in right after one it has just handled,
        // so a fast double tap does not post two events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toDetail, "field 'toDetail' and method 'onClick'");
        target.toDetail = finder.castView(view, R.id.toDetail, "field 'toDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toNavi, "field 'toNavi' and method 'onClick'");
        target.toNavi = finder.castView(view, R.id.toNavi, "field 'toNavi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // menuLayout has no listener; it is only shown or hidden by the expand and collapse
        // animations.
        view = finder.findRequiredView(source, R.id.menuLayout, "field 'menuLayout'");
        target.menuLayout = finder.castView(view, R.id.menuLayout, "field 'menuLayout'");
        return new Unbinder() {
            /**
             * Nulls every bound view so the holder keeps no view references after unbind.
             */
            @Override public void unbind() {
                target.clientHead = null;
                target.isPriority = null;
                target.clientName = null;
                target.distance = null;
                target.clientCompany = null;
                target.clientAddress = null;
                target.itemLayout = null;
                target.toDetail = null;
                target.toNavi = null;
                target.menuLayout = null;
            }
        };
    }
}
