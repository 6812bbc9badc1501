/*
 * Shows the device's photos in a grid with a folder picker and acts as a thin view for its image
 * biz. initData asks for the read permission check and lets the biz set up, and the biz hands back
 * an adapter through initAdapter. Grid clicks, folder-popup clicks, the category button and
 * activity results are all forwarded to the biz. Images come from the activity's LoaderManager
 * under LOADER_ALL through callbacks the biz supplies, and the biz's temp file survives recreation
 * through the saved-state bundle.
 */
package com.elralix.kemai.view.selectphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.view.selectphoto.adapter.ImageGridAdapter;
import com.elralix.kemai.view.selectphoto.utils.ScreenUtils;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class KemaiMultiImageSelectorFragment extends J2WFragment<IKemaiMultiImageBiz> implements IKemaiMultiImageSelectorFragment, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @BindView(R.id.grid)
    GridView mGridView;

    @BindView(R.id.category_btn)
    Button mCategoryText;

    @BindView(R.id.footer)
    View mPopupAnchorView;

    /**
     * Null until createPopupFolderList runs; getPopUpWindow returns whatever is held, including
     * null.
     */
    ListPopupWindow mFolderPopupWindow;

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_multi_image);
        return j2WBuilder;
    }

    /**
     * The permission check is requested before the biz sets up with the saved state.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().checkReadExternalStoragePermission();
        biz().init(savedInstanceState);
    }

    /**
     * initLoader reuses an existing LOADER_ALL loader and its data when one exists, so repeated
     * calls do not start a new query.
     */
    @Override
    public void loadAlbum() {
        getActivity().getSupportLoaderManager().initLoader(LOADER_ALL, null, biz().getCallBack());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        biz().itemClickHander(parent, position);
    }

    /**
     * Resets the category button text and makes this fragment the grid's click and scroll
     * listener.
     */
    @Override
    public void initAdapter(ImageGridAdapter mImageAdapter) {
        mCategoryText.setText("所有照片");
        mGridView.setAdapter(mImageAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnScrollListener(this);
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public KemaiMultiImageSelectorFragment getFragment() {
        return this;
    }

    @Override
    public ListPopupWindow getPopUpWindow() {
        return mFolderPopupWindow;
    }

    /**
     * Called through the debounced click listener that the view binding sets on category_btn.
     */
    @OnClick(R.id.category_btn)
    public void onCategory() {
        biz().categoryHander();
    }

    /**
     * Glide loads are paused during a fling and resumed in any other scroll state, so thumbnails
     * are not fetched for rows that fly past.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_FLING) {
            Glide.with(view.getContext()).pauseRequests();
        } else {
            Glide.with(view.getContext()).resumeRequests();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    /**
     * The biz's temp file is saved as a Serializable under KEY_TEMP_FILE, and onViewStateRestored
     * hands the bundle back to the biz to read it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TEMP_FILE, biz().getTmpFile());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        biz().setTmpFile(savedInstanceState);
    }


    /**
     * Starts the loader, or reconnects to it, once the activity exists; through initLoader this
     * and loadAlbum share a single LOADER_ALL loader.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().getSupportLoaderManager().initLoader(LOADER_ALL, null, biz().getCallBack());
    }

    /**
     * Every activity result that reaches this fragment is handed to the biz unfiltered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        biz().resultHandler(requestCode, resultCode, data);
    }

    /**
     * An open folder popup is dismissed, because its size was computed from the old screen
     * dimensions.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mFolderPopupWindow != null && mFolderPopupWindow.isShowing()) {
            mFolderPopupWindow.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds a modal, white, full-width popup over the folder adapter, anchored to the footer
     * view. Its height is 0.5625 of the screen height, so a 1920 px screen gives 1080 px. A click
     * passes the position to PopUpWindowHander.
     */
    @Override
    public void createPopupFolderList() {
        Point point = ScreenUtils.getScreenSize(getContext());
        int width = point.x;
        int height = (int) (point.y * 0.5625f);
        mFolderPopupWindow = new ListPopupWindow(getContext());
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mFolderPopupWindow.setAdapter(biz().getFolderAdapter());
        mFolderPopupWindow.setContentWidth(width);
        mFolderPopupWindow.setWidth(width);
        mFolderPopupWindow.setHeight(height);
        mFolderPopupWindow.setAnchorView(mPopupAnchorView);
        mFolderPopupWindow.setModal(true);
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int i, long l) {
                biz().PopUpWindowHander(adapterView, i);
            }
        });
    }

    @Override
    public void setCategoryText(String text) {
        mCategoryText.setText(text);
    }

    @Override
    public void smoothScroll(int index) {
        mGridView.smoothScrollToPosition(index);
    }

    /**
     * restartLoader drops the current LOADER_ALL loader and queries again with the given
     * callbacks, whereas initLoader would reuse it.
     */
    @Override
    public void loadImg(LoaderManager.LoaderCallbacks<Cursor> callBack) {
        getActivity().getSupportLoaderManager().restartLoader(LOADER_ALL, null, callBack);
    }
}
