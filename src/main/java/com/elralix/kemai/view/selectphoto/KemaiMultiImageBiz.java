/*
 * Drives the photo picker screen. init() reads the fragment's arguments and builds the grid and
 * folder adapters, the loader callbacks fill both from the device image store, and the click
 * handlers change either the grid contents or the selection. The folders map ties these steps
 * together: onLoadFinished rebuilds it, the folder popup reads its keys by position, and a folder
 * pick swaps the grid's data to one of its lists. Selection lives in the grid adapter, and each
 * change is reported to IKemaiMultiImageSelectorBiz. A camera shot goes to mTmpFile, which
 * getTmpFile and setTmpFile carry across saved instance state.
 */
package com.elralix.kemai.view.selectphoto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.elralix.kemai.view.selectphoto.adapter.ImageGridAdapter;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选图界面的业务: 读相册, 分文件夹, 单选/多选, 拍照
 */
class KemaiMultiImageBiz extends J2WBiz<IKemaiMultiImageSelectorFragment> implements IKemaiMultiImageBiz {

    /**
     * Key of the first folders entry, and the label shown for it in the folder list.
     */
    private static final String ALL = "所有照片";

    private int mode;

    /**
     * Upper bound on the adapter's selected list in multi mode; it defaults to 9.
     */
    private int maxCount;

    /**
     * Whether the camera cell may appear at all; the adapter shows it only while the all-photos
     * folder is chosen.
     */
    private boolean showCamera;

    /**
     * Target file of the pending camera capture; it stays null until the first camera tap or a
     * restore.
     */
    private File mTmpFile;

    private ImageGridAdapter mImageAdapter;

    private ArrayAdapter<String> mFolderAdapter;

    /** 文件夹名 -> 图片路径, 第一项是所有照片 */
    private final LinkedHashMap<String, List<String>> folders = new LinkedHashMap<>();

    @Override public void init(Bundle bundle) {
        Bundle args = ui().getFragment().getArguments();
        // A fragment created without arguments gets an empty Bundle, so every getter below falls
        // back to its default.
        if (args == null) args = new Bundle();
        maxCount = args.getInt(IKemaiMultiImageSelectorFragment.EXTRA_SELECT_COUNT, 9);
        mode = args.getInt(IKemaiMultiImageSelectorFragment.EXTRA_SELECT_MODE, IKemaiMultiImageSelectorFragment.MODE_MULTI);
        showCamera = args.getBoolean(IKemaiMultiImageSelectorFragment.EXTRA_SHOW_CAMERA, true);
        mImageAdapter = new ImageGridAdapter(ui().getContext(), showCamera);
        // Tick marks only matter when several images can be picked, so single mode hides them.
        mImageAdapter.showSelectIndicator(mode == IKemaiMultiImageSelectorFragment.MODE_MULTI);
        // A missing list reaches the adapter as null, which it treats as no preselection.
        mImageAdapter.setDefaultSelected(args.getStringArrayList(IKemaiMultiImageSelectorFragment.EXTRA_DEFAULT_SELECTED_LIST));
        mFolderAdapter = new ArrayAdapter<>(ui().getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ui().initAdapter(mImageAdapter);
    }

    @Override public void checkReadExternalStoragePermission() {
        Activity activity = ui().getContext();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks only when the permission is not yet granted. The request is asynchronous and
            // returns before the user answers; LOADER_CATEGORY is the request code the result
            // comes back with.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, IKemaiMultiImageSelectorFragment.LOADER_CATEGORY);
        }
    }

    @Override public LoaderManager.LoaderCallbacks<Cursor> getCallBack() {
        return new LoaderManager.LoaderCallbacks<Cursor>() {

            @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The projection order matters: column 0 is the file path and column 1 the bucket
                // name, and onLoadFinished reads them by index. Rows come newest first.
                return new CursorLoader(ui().getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                        null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            @Override public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // The map is rebuilt on every load, so deleted images and emptied folders drop
                // out. The LinkedHashMap keeps insertion order, so ALL is first and the other
                // folders follow in the order their newest image appears. Example: rows (a,
                // Camera), (b, Download), (c, Camera) give ALL=[a,b,c], Camera=[a,c],
                // Download=[b].
                folders.clear();
                List<String> all = new ArrayList<>();
                folders.put(ALL, all);
                // A null cursor leaves only an empty ALL entry.
                while (data != null && data.moveToNext()) {
                    String path = data.getString(0);
                    String folder = data.getString(1);
                    all.add(path);
                    if (!folders.containsKey(folder)) folders.put(folder, new ArrayList<String>());
                    folders.get(folder).add(path);
                }
                // The grid receives the same list object that is stored under ALL.
                mImageAdapter.setData(all);
                mFolderAdapter.clear();
                mFolderAdapter.addAll(folders.keySet());
            }

            @Override public void onLoaderReset(Loader<Cursor> loader) {
            }
        };
    }

    @Override public ListAdapter getFolderAdapter() {
        return mFolderAdapter;
    }

    @Override public void categoryHander() {
        // The popup is built on first use and reused after that.
        if (ui().getPopUpWindow() == null) {
            ui().createPopupFolderList();
        }
        if (ui().getPopUpWindow().isShowing()) {
            ui().getPopUpWindow().dismiss();
        } else {
            ui().getPopUpWindow().show();
        }
    }

    @Override public void PopUpWindowHander(AdapterView<?> adapterView, int position) {
        // Folder adapter positions follow folders.keySet() order, so position 0 is the all-photos
        // entry.
        String name = mFolderAdapter.getItem(position);
        ui().getPopUpWindow().dismiss();
        ui().setCategoryText(name);
        // 拍照只放在所有照片里
        mImageAdapter.setShowCamera(showCamera && position == 0);
        // The folder's own list goes to the grid. The adapter's selection is not reset, so picks
        // made in other folders are kept.
        mImageAdapter.setData(folders.get(name));
        // Scrolls back to the top, since the new list starts at index 0.
        ui().smoothScroll(0);
    }

    @Override public void itemClickHander(AdapterView<?> parent, int position) {
        // The adapter returns null only for the camera cell.
        String path = mImageAdapter.getItem(position);
        if (path == null) {
            showCameraAction();
        } else if (mode == IKemaiMultiImageSelectorFragment.MODE_SINGLE) {
            // Single mode bypasses the adapter's selection list and reports the path at once.
            biz(IKemaiMultiImageSelectorBiz.class).onSingleImageSelected(path);
        } else if (mImageAdapter.getSelected().contains(path)) {
            // This check runs before the limit check, so a picked image can still be unpicked when
            // the count is at maxCount; select() toggles, so here it removes. Example with
            // maxCount 9 and 9 picked: tapping a picked image removes it, and tapping a new one
            // shows the toast.
            mImageAdapter.select(path);
            biz(IKemaiMultiImageSelectorBiz.class).onImageUnselected(path);
        } else if (mImageAdapter.getSelected().size() >= maxCount) {
            J2WHelper.toast().show("您最多只能选择" + maxCount + "张照片");
        } else {
            mImageAdapter.select(path);
            biz(IKemaiMultiImageSelectorBiz.class).onImageSelected(path);
        }
    }

    private void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Prefers the external cache directory and falls back to the internal one when
        // getExternalCacheDir() returns null.
        File dir = ui().getContext().getExternalCacheDir() != null ? ui().getContext().getExternalCacheDir() : ui().getContext().getCacheDir();
        // The millisecond timestamp keeps file names apart between shots.
        mTmpFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes the full image to this file, so resultHandler never reads the
        // returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
        ui().getFragment().startActivityForResult(intent, IKemaiMultiImageSelectorFragment.REQUEST_CAMERA);
    }

    @Override public void resultHandler(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, and a result that arrives with no recorded temp file.
        if (requestCode != IKemaiMultiImageSelectorFragment.REQUEST_CAMERA || mTmpFile == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            biz(IKemaiMultiImageSelectorBiz.class).onCameraShot(mTmpFile);
        } else if (mTmpFile.exists()) {
            // A cancelled or failed capture can still leave a file behind, so it is deleted
            // instead of piling up in the cache.
            mTmpFile.delete();
        }
    }

    @Override public File getTmpFile() {
        return mTmpFile;
    }

    @Override public void setTmpFile(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the file saved under KEY_TEMP_FILE; without saved state, the current value
            // is kept.
            mTmpFile = (File) savedInstanceState.getSerializable(IKemaiMultiImageSelectorFragment.KEY_TEMP_FILE);
        }
    }
}
