/*
 * Shows the user's group conversations in a vertical RecyclerView. build creates AdapterGroup with
 * this fragment as its bitmap callback and passes it to the builder as the RecyclerView's item
 * adapter. initData requests the conversations from IMIBiz, and hasGroupConversations puts the
 * result into the adapter. getBitmapBack receives avatar bitmaps from the adapter and sets them on
 * the group head view it names.
 */
package com.elralix.kemai.view.im;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.view.im.adapter.AdapterGroup;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:群组列表
 */
public class GroupListFragment extends J2WFragment<AndroidIDisplay> implements IMUI.GetGroupConversationsListener,CommonUI.OnGetBitmapBack{
    @BindView(R.id.recyclerGroupList)
    RecyclerView recyclerGroupList;
    private AdapterGroup adapterGroup;

    public static GroupListFragment getInstance(){
        GroupListFragment chooseGroupFragment=new GroupListFragment();
        return chooseGroupFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_group_list);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        // The adapter is created in build, not initData, because the builder needs it to set up
        // the RecyclerView.
        adapterGroup = new AdapterGroup(this);
        j2WBuilder.recyclerviewId(R.id.recyclerGroupList);
        j2WBuilder.recyclerviewAdapterItem(adapterGroup);
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.choose_group));
        biz(IMIBiz.class).getGropConversations();
    }



    @Override
    public void hasGroupConversations(List<ModelIMConversation> conversations) {
        // The whole list is replaced and redrawn on each result; an empty result goes to
        // hasGroupNoConversations, which does nothing.
        adapterRecycler().setItems(conversations);
        adapterRecycler().notifyDataSetChanged();
    }

    @Override
    public void hasGroupNoConversations() {

    }

    @Override
    public void getBitmapBack(ArrayList<Bitmap> bitmaps,CircularImageView groupHead) {
        // The callback names the target view, so each set of bitmaps goes to the avatar it was
        // loaded for.
        groupHead.setImageBitmaps(bitmaps);
    }
}
