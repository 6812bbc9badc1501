/*
 * Activity whose layout only hosts the QR code scanning fragment, placed into it when data is
 * initialised.
 */
package com.elralix.kemai.view.home;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.qrcode.QRCodeScanFragment;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class RQCodeScanActivity extends J2WActivity<AndroidIDisplay> {
    @Override
    protected J2WBuilder build(J2WBuilder build) {
        build.layoutId(R.layout.activity_qrcode_scan);
        return build;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Replaces the container content with the scanner each time initData runs.
        display().commitReplace(QRCodeScanFragment.getInstance());
    }
}
