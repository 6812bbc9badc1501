/*
 * Hosts the photo picker. Static helpers pack the limit, mode, camera flag and any preselected
 * paths into a bundle and start this activity for a result. initData hands the intent to the biz,
 * which parses it and calls back showList to attach the grid fragment. The toolbar's title_right
 * item is the done button, and the biz sets its visibility, enablement and title through
 * getMenuItem and updateDoneText. Results leave through close with RESULT_OK, while back sets
 * RESULT_CANCELED.
 */
package com.elralix.kemai.view.selectphoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.io.File;
import java.util.ArrayList;

public class KemaiMultiImageSelectorActivity extends J2WActivity<IKemaiMultiImageSelectorBiz> implements IKemaiMultiImageSelectorActivity, Toolbar.OnMenuItemClickListener {
    /**
     * Sets EXTRA_FROM_MY_CAMERA, which makes the biz pass chosen paths to IMyCameraBiz instead of
     * closing with a result, and sends no preselected list. A count of zero only shows a toast and
     * launches nothing.
     */
    public static final void intentFromMyCamera(int selectCount, boolean showCamera, int selectMode) {
        if (selectCount == 0) {
            J2WHelper.toast().show("已经达到最高选择数量");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, selectCount);
        bundle.putInt(EXTRA_SELECT_MODE, selectMode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        bundle.putBoolean(EXTRA_FROM_MY_CAMERA, true);
        J2WHelper.display(NoCheckIDisplay.class).intentForResult(
                KemaiMultiImageSelectorActivity.class, bundle, REQUEST_IMAGE);
    }

    /**
     * Preselected paths go into the bundle only when the list is non-empty, so the biz's hasExtra
     * check never sees an empty list from here.
     */
    public static final void intent(int selectCount, boolean showCamera, int selectMode, ArrayList<String> selectList) {
        if (selectCount == 0) {
            J2WHelper.toast().show("已经达到最高选择数量");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, selectCount);
        bundle.putInt(EXTRA_SELECT_MODE, selectMode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        if (selectList != null && selectList.size() > 0) {
            bundle.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, selectList);
        }

        J2WHelper.display(NoCheckIDisplay.class).intentForResult(
                KemaiMultiImageSelectorActivity.class, bundle, REQUEST_IMAGE);
    }

    /**
     * This overload lets the caller choose the request code in place of the interface
     * constant REQUEST_IMAGE.
     */
    public static final void intent(int selectCount, boolean showCamera, int selectMode, ArrayList<String> selectList, int requestCode) {
        // Same zero-count guard as the other helpers: when no room is left, nothing is launched.
        if (selectCount == 0) {
            J2WHelper.toast().show("已经达到最高选择数量");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, selectCount);
        bundle.putInt(EXTRA_SELECT_MODE, selectMode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        if (selectList != null && selectList.size() > 0) {
            bundle.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, selectList);
        }

        J2WHelper.display(NoCheckIDisplay.class).intentForResult(
                KemaiMultiImageSelectorActivity.class, bundle, requestCode);
    }

    /**
     * Differs from intent only in passing the fragment, with the request code, to
     * intentForResultFromFragment.
     */
    public static final void intentFromFragment(int selectCount, boolean showCamera, int selectMode, ArrayList<String> selectList, int requestCode, Fragment fragment) {
        if (selectCount == 0) {
            J2WHelper.toast().show("已经达到最高选择数量");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_SELECT_COUNT, selectCount);
        bundle.putInt(EXTRA_SELECT_MODE, selectMode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
        if (selectList != null && selectList.size() > 0) {
            bundle.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, selectList);
        }
        J2WHelper.display(NoCheckIDisplay.class).intentForResultFromFragment(
                KemaiMultiImageSelectorActivity.class, bundle, requestCode, fragment);
    }

    /**
     * Sets the layout and tint, and a toolbar with back navigation and the menu that holds
     * title_right; this activity listens for clicks on that menu.
     */
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_multilmage);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuId(R.menu.multilmagemenu);
        j2WBuilder.toolbarMenuListener(this);
        return j2WBuilder;
    }

    /**
     * The title is set before biz().init, which reads the launch extras, adds the fragment and
     * sets up the done item.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.selectPhoto);
        biz().init(getIntent());
    }

    /**
     * Only title_right is handled, and yes does nothing while no path is selected, so the activity
     * stays open.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.title_right:
                biz().yes();
                return true;
        }
        return false;
    }

    /**
     * RESULT_CANCELED is set before the default back handling, so on back the caller gets a cancel
     * with no data.
     */
    @Override
    public boolean onKeyBack() {
        setResult(Activity.RESULT_CANCELED);
        return super.onKeyBack();
    }

    @Override
    public void showList(Bundle bundle) {
        // A fragment already in image_grid, such as one restored after recreation, is kept
        // instead of adding a second grid.
        if (getSupportFragmentManager().findFragmentById(R.id.image_grid) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid,
                        Fragment.instantiate(this,
                                KemaiMultiImageSelectorFragment.class.getName(), bundle)).commit();
    }

    /**
     * Looked up from the toolbar menu on each call rather than cached.
     */
    @Override
    public MenuItem getMenuItem() {
        return toolbar().getMenu().findItem(R.id.title_right);
    }

    /**
     * Example: a size of 2 and a limit of 9 give the label 完成 followed by (2/9).
     */
    @Override
    public void updateDoneText(int size, int mDefaultCount) {
        getMenuItem().setTitle(String.format("%s(%d/%d)", "完成", size, mDefaultCount));
    }

    /**
     * Returns RESULT_OK with the given intent, which carries the paths under EXTRA_RESULT, and
     * finishes the activity.
     */
    @Override
    public void close(Intent data) {
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Broadcasts a media-scanner request for the file so that the system media store picks up the
     * new photo.
     */
    @Override
    public void notifySystem(File imageFile) {
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .fromFile(imageFile)));
    }
}
