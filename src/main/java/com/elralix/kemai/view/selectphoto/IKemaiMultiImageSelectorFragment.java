/*
 * Lists the view operations the image biz drives on the selector fragment, together with the keys
 * for the fragment's arguments. The count, mode and camera keys hold the same strings as the
 * activity's, so either set of constants reads the bundle that the selector biz builds.
 */
package com.elralix.kemai.view.selectphoto;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.ListPopupWindow;

import com.elralix.kemai.view.selectphoto.adapter.ImageGridAdapter;

import j2w.team.core.Impl;

@Impl(KemaiMultiImageSelectorFragment.class)
interface IKemaiMultiImageSelectorFragment {
    String TAG = "MultiImageSelectorFragment";
    String EXTRA_SELECT_COUNT = "max_select_count";
    String EXTRA_SELECT_MODE = "select_count_mode";
    String EXTRA_SHOW_CAMERA = "show_camera";
    int MODE_SINGLE = 0;
    int MODE_MULTI = 1;
    /**
     * The same key as the activity's: the bundle that the selector biz builds uses the activity key.
     */
    String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    /**
     * Loader id used by loadAlbum, onActivityCreated and loadImg, so all three act on one loader.
     */
    int LOADER_ALL = 0;
    int LOADER_CATEGORY = 1;
    String KEY_TEMP_FILE = "key_temp_file";
    int REQUEST_CAMERA = 100;

    void initAdapter(ImageGridAdapter imageAdapter);

    KemaiMultiImageSelectorFragment getFragment();

    void loadAlbum();

    ListPopupWindow getPopUpWindow();

    Activity getContext();

    void createPopupFolderList();

    void setCategoryText(String name);

    void smoothScroll(int index);

    void loadImg(LoaderManager.LoaderCallbacks<Cursor> callBack);
}
