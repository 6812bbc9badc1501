package com.elralix.kemai.view.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.elralix.kemai.common.utils.ImageUtils;

import j2w.team.core.J2WBiz;

import java.io.File;

class CutHeadBiz extends J2WBiz<ICutHeadActivity> implements ICutHeadBiz {

    @Override
    public void initData(Bundle savedInstanceState) {
        ui().setImagePath(savedInstanceState.getString(ICutHeadActivity.INTENT_CUT_HEAD));
    }

    /**
     * Clips, writes the crop to the app's cache folder and hands its path back.
     */
    @Override
    public void onMenuClick() {
        Bitmap bitmap = ui().clip();
        File file = ImageUtils.bitmapToLocal(bitmap, "head_" + System.currentTimeMillis() + ".png");
        bitmap.recycle();
        Intent i = new Intent();
        i.putExtra(ICutHeadActivity.EXTRA_RESULT, file.getAbsolutePath());
        ui().close(i);
    }
}
