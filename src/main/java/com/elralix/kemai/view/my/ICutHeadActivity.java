/*
 * Declares what the head-image cropping screen offers, implemented by CutHeadActivity: intent
 * keys, a request code, an image path setter, cropping to a Bitmap, and closing with a result
 * Intent.
 */
package com.elralix.kemai.view.my;

import android.content.Intent;
import android.graphics.Bitmap;

import j2w.team.core.Impl;

@Impl(CutHeadActivity.class)
interface ICutHeadActivity {
    String INTENT_CUT_REQUESTCODE = "requestCode";
    int REQUEST_IMAGE = 0x122;
    String INTENT_CUT_HEAD = "head_path";
    String EXTRA_RESULT = "cut_result";
    void setImagePath(String path);

    void close(Intent intent);

    Bitmap clip();
}
