/*
 * Keeps the picker's selection state for the activity. init reads the launch intent into a limit,
 * a mode and a from-camera flag, seeds the selected paths, builds the fragment's arguments and
 * sets up the done item. The select and unselect callbacks grow or shrink resultList and refresh
 * the done item. The flow ends through yes, a single pick or a camera shot, either by closing the
 * activity with the paths or, when launched from the app camera, by handing them to IMyCameraBiz.
 */
package com.elralix.kemai.view.selectphoto;

import android.content.Intent;
import android.os.Bundle;

import com.elralix.kemai.view.camera.IMyCameraBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.io.File;
import java.util.ArrayList;

class KemaiMultiImageSelectorBiz extends J2WBiz<IKemaiMultiImageSelectorActivity> implements IKemaiMultiImageSelectorBiz {
    /**
     * Holds the selected absolute paths. init may replace it with the launch list, and every
     * outgoing result and camera hand-off sends this list.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * Selection limit taken from EXTRA_SELECT_COUNT, or 9 when that extra is missing.
     */
    private int mDefaultCount;
    private boolean isFromMyCamera;

    @Override
    public void init(Intent intent) {
        mDefaultCount = intent.getIntExtra(
                IKemaiMultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        int mode = intent.getIntExtra(IKemaiMultiImageSelectorActivity.EXTRA_SELECT_MODE,
                IKemaiMultiImageSelectorActivity.MODE_MULTI);
        boolean isShow = intent.getBooleanExtra(IKemaiMultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        isFromMyCamera = intent.getBooleanExtra(IKemaiMultiImageSelectorActivity.EXTRA_FROM_MY_CAMERA,
                false);
        // Preselected paths are used only in multi mode; in single mode the list stays empty.
        if (mode == IKemaiMultiImageSelectorActivity.MODE_MULTI && intent.hasExtra(IKemaiMultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST)) {
            resultList = intent
                    .getStringArrayListExtra(IKemaiMultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(IKemaiMultiImageSelectorActivity.EXTRA_SELECT_COUNT, mDefaultCount);
        bundle.putInt(IKemaiMultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        bundle.putBoolean(IKemaiMultiImageSelectorActivity.EXTRA_SHOW_CAMERA, isShow);
        bundle.putStringArrayList(IKemaiMultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, resultList);
        ui().showList(bundle);
        // Single mode has no visible done item, so its result can leave only through
        // onSingleImageSelected or onCameraShot.
        if (mode == IKemaiMultiImageSelectorActivity.MODE_MULTI) {
            ui().getMenuItem().setVisible(true);
        } else {
            ui().getMenuItem().setVisible(false);
        }
        // With preselected paths the done item starts enabled and counted, for example 3 of 9;
        // otherwise it shows the bare label and stays disabled.
        if (resultList != null && resultList.size() > 0) {
            // 将已选中的图片显示
            ui().updateDoneText(resultList.size(), mDefaultCount);
            ui().getMenuItem().setEnabled(true);
        } else {
            ui().getMenuItem().setTitle("完成");
            ui().getMenuItem().setEnabled(false);
        }
    }

    /**
     * Does nothing while the selection is empty. Otherwise the paths go to IMyCameraBiz when
     * launched from the app camera, or back to the caller under EXTRA_RESULT.
     */
    @Override
    public void yes() {
        if (resultList != null && resultList.size() > 0) {
            // 返回已选择的图片数据
            if (isFromMyCamera) {
                biz(IMyCameraBiz.class).handleFromAlbumPhotos(resultList);
            } else {
                Intent data = new Intent();
                data.putStringArrayListExtra(IKemaiMultiImageSelectorActivity.EXTRA_RESULT, resultList);
                ui().close(data);
            }

        }
    }

    /**
     * Appends the path to whatever resultList already holds and closes at once. In single mode
     * init leaves that list empty, so the result holds one path.
     */
    @Override
    public void onSingleImageSelected(String path) {
        Intent data = new Intent();
        resultList.add(path);
        data.putStringArrayListExtra(IKemaiMultiImageSelectorActivity.EXTRA_RESULT, resultList);
        ui().close(data);
    }

    @Override
    public void onImageSelected(String path) {
        // With a limit of 1 from the app camera, a new pick replaces the old one: selecting A and
        // then B leaves only B.
        if (mDefaultCount == 1 && isFromMyCamera) {
            resultList.clear();
        }
        // Duplicates are ignored, so picking a path again leaves the count unchanged.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        // 有图片之后，改变按钮状态
        if (resultList.size() > 0) {
            ui().updateDoneText(resultList.size(), mDefaultCount);
            if (!ui().getMenuItem().isEnabled()) {
                ui().getMenuItem().setEnabled(true);
            }
        }
    }

    @Override
    public void onImageUnselected(String path) {
        if (resultList.contains(path)) {
            resultList.remove(path);
        }
        // The count is refreshed even when the path was not in the list.
        ui().updateDoneText(resultList.size(), mDefaultCount);

        // 当为选择图片时候的状态
        if (resultList.size() == 0) {
            // Returns to the bare label, since updateDoneText has just written (0/limit).
            ui().getMenuItem().setTitle("完成");
            ui().getMenuItem().setEnabled(false);
        }
    }

    @Override
    public void onCameraShot(File imageFile) {
        // From the app camera, the shot replaces any selection and goes straight to IMyCameraBiz,
        // with no limit check and no media scan.
        if (isFromMyCamera) {
            resultList.clear();
            resultList.add(imageFile.getAbsolutePath());

            biz(IMyCameraBiz.class).handleFromAlbumPhotos(resultList);
        } else if (resultList.size() >= mDefaultCount) {
            // The limit is mDefaultCount.
            J2WHelper.toast().show("您最多只能选择" + mDefaultCount + "张照片");
        } else if (imageFile != null) {
            // 通知相册更新
            ui().notifySystem(imageFile);

            Intent data = new Intent();
            // Example: with a limit of 9 and 3 paths selected, the result holds 4 paths. With 9
            // already selected, the earlier branch only shows a toast and keeps the activity open.
            resultList.add(imageFile.getAbsolutePath());
            data.putStringArrayListExtra(IKemaiMultiImageSelectorActivity.EXTRA_RESULT,
                    resultList);
            ui().close(data);
        }
    }

    @Override
    public boolean getIsFromCamera() {
        return isFromMyCamera;
    }

    @Override
    public int getDefaultCount() {
        return mDefaultCount;
    }
}
