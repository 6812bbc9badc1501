/*
 * Lists the device's photo albums from CommonIBiz.getPhotoAlbums and hands them to
 * PhotoAlbumAdapterItem along with the selection limits passed to getInstance. The fragment closes
 * through the activity's back press when Cancel is tapped or when a PicPickerEvent or
 * PictureCloseEvent arrives, which is why the event bus is enabled.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.PicPickerEvent;
import com.elralix.kemai.model.common.PhotoAlbumModle;
import com.elralix.kemai.view.common.adapter.PhotoAlbumAdapterItem;
import com.elralix.kemai.view.im.event.PictureCloseEvent;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

public class PhotoAlbumsFragment extends J2WFragment<AndroidIDisplay> implements CommonUI.PhotoAlbum, Toolbar.OnMenuItemClickListener {
    /**
     * The bundle keys here must match those read in build; "has_chosen_imgs" differs from the
     * parameter name.
     */
    public static PhotoAlbumsFragment getInstance(int has_chosen_img_size, int limit_chosen_size, String intent_from_class, boolean is_need_cut) {

        PhotoAlbumsFragment fragment = new PhotoAlbumsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("has_chosen_imgs", has_chosen_img_size);
        bundle.putInt("limit_chosen_size", limit_chosen_size);
        bundle.putString("intent_from_class", intent_from_class);
        bundle.putBoolean("is_need_cut", is_need_cut);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_photo_albums);
        j2WBuilder.recyclerviewId(R.id.recyclerView);
        j2WBuilder.toolbarMenuId(R.menu.menu_cancel);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.tintColor(R.color.status_bar_color);
        // Defaults apply when no arguments were set: nothing chosen yet, a limit of one picture,
        // no origin class and no cropping.
        int has_chosen_size = 0;
        int limit_chosen_size = 1;
        String intent_from_class = "";
        boolean is_need_cut = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            has_chosen_size = arguments.getInt("has_chosen_imgs");
            limit_chosen_size = arguments.getInt("limit_chosen_size");
            intent_from_class = arguments.getString("intent_from_class");
            is_need_cut = arguments.getBoolean("is_need_cut");
        }
        // Arguments are read in build because the adapter needs them when it is created, before
        // initData runs.
        j2WBuilder.recyclerviewAdapterItem(new PhotoAlbumAdapterItem(this, has_chosen_size, limit_chosen_size, intent_from_class, is_need_cut));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //获取相册列表
        biz(CommonIBiz.class).getPhotoAlbums();
        toolbar().setTitle(R.string.album_choice);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_cancel:
                // Cancel behaves like the system back key and reports the click as consumed; other
                // items are not handled.
                getActivity().onBackPressed();
                return true;
            default:
                return false;
        }
    }

    //相册列表回调
    @Override
    public void getPhotoAlbumBack(ArrayList<PhotoAlbumModle> modles) {
        // Replaces the whole list with the albums delivered by the callback.
        adapterRecycler().setItems(modles);
    }

    //选择好照片 退栈
    public void onEvent(PicPickerEvent event) {
        getActivity().onBackPressed();
    }

    /**
     * A close request from elsewhere also backs out through the activity.
     */
    public void onEvent(PictureCloseEvent event) {
        getActivity().onBackPressed();
    }


}
