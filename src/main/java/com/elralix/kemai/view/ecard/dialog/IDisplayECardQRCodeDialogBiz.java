/*
 * Steps of the QR code dialog's logic, called from the dialog's lifecycle, events and callbacks;
 * only the download and the file save are marked @Background.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.elralix.kemai.view.ecard.event.SaveQRCodeEvent;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

@Impl(DisplayECardQRCodeDialogBiz.class)
public interface IDisplayECardQRCodeDialogBiz extends J2WIBiz {

    void checkBundle(Bundle bundle);

    void checkEvent(SaveQRCodeEvent event);

    void checkActivity();

    void newScanFile(String url);

    @Background
    void getBitmap(String url);

    @Background
    void saveBitmapToSdCard(Bitmap bitmap);
}
