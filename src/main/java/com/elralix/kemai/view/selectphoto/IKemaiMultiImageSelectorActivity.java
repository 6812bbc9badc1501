/*
 * Holds the intent keys, modes and request code shared by the selector activity's static launch
 * helpers and its biz. It also declares the view operations the biz calls back on the activity.
 */
package com.elralix.kemai.view.selectphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import j2w.team.core.Impl;

import java.io.File;

@Impl(KemaiMultiImageSelectorActivity.class)
interface IKemaiMultiImageSelectorActivity {

    /**
     * Request code that intent and intentFromMyCamera use when the caller gives none.
     */
    int REQUEST_IMAGE = 68;
    String EXTRA_SELECT_COUNT = "max_select_count";
    String EXTRA_SELECT_MODE = "select_count_mode";
    String EXTRA_SHOW_CAMERA = "show_camera";
    String EXTRA_RESULT = "select_result";
    /**
     * The key is "default_list", the same as the fragment interface's extra of that name.
     */
    String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    int MODE_SINGLE = 0;
    int MODE_MULTI = 1;
    String EXTRA_FROM_MY_CAMERA = "from_my_camera";

    void updateDoneText(int size, int defaultCount);

    void notifySystem(File imageFile);

    void close(Intent intent);

    MenuItem getMenuItem();

    void showList(Bundle bundle);

}
