package com.elralix.kemai.view.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.elralix.kemai.common.utils.KMSyncImgUtils;

import j2w.team.core.J2WBiz;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

class CutHeadBiz extends J2WBiz<ICutHeadActivity> implements ICutHeadBiz {

    @Override
    public void initData(Bundle savedInstanceState) {
        ui().setImagePath(savedInstanceState.getString(ICutHeadActivity.INTENT_CUT_HEAD));
    }

    /**
     * Clips, writes the crop to a sync file (named by a new uuid, where the sync uploads the pictures from, as a
     * new customer's picture is kept) and hands its path back.
     */
    @Override
    public void onMenuClick() {
        Bitmap bitmap = ui().clip();
        File file = KMSyncImgUtils.getKemaiSyncFile(UUID.randomUUID().toString());
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            bitmap.recycle();
            file.delete();
            return;
        }
        bitmap.recycle();
        Intent i = new Intent();
        i.putExtra(ICutHeadActivity.EXTRA_RESULT, file.getAbsolutePath());
        ui().close(i);
    }
}
