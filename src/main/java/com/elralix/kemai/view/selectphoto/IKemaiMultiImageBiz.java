/*
 * Declares the work that KemaiMultiImageSelectorFragment hands to its biz. Grid clicks,
 * folder-popup clicks, the category button, activity results and the saved temp-file state all
 * pass through it. The fragment also gets its loader callbacks and folder adapter from it.
 */
package com.elralix.kemai.view.selectphoto;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

import java.io.File;

@Impl(KemaiMultiImageBiz.class)
public interface IKemaiMultiImageBiz extends J2WIBiz {
    void PopUpWindowHander(AdapterView<?> adapterView, int position);

    File getTmpFile();

    void resultHandler(int requestCode, int resultCode, Intent data);

    /**
     * Receives the bundle the fragment gets in onViewStateRestored, holding the temp file saved
     * under KEY_TEMP_FILE.
     */
    void setTmpFile(Bundle savedInstanceState);

    void itemClickHander(AdapterView<?> parent, int position);

    void init(Bundle bundle);

    void checkReadExternalStoragePermission();

    void categoryHander();

    LoaderManager.LoaderCallbacks<Cursor> getCallBack();

    ListAdapter getFolderAdapter();
}
