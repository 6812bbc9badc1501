/*
 * What the label detail screen offers to the code driving it: list items, a title with a count,
 * the letter side bar, scrolling, the loading and content layers, and closing.
 */
package com.elralix.kemai.view.tags;

import com.elralix.kemai.view.tags.model.ModelLabelClient;

import j2w.team.core.Impl;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

@Impl(LabelDetailActivity.class)
interface ILabelDetailActivity {
    void setItems(List<ModelLabelClient> data);

    void setTitle(String title, int size);

    void exit();

    void setABC(String[] abc);

    J2WRVAdapter getRecyclerAdapter();

    void scrollToPosition(int position, int top);

    void showLayout(int index);

    LabelDetailActivity getActivity();

    void showLoadingLayer();

    void showContentLayer();
}
