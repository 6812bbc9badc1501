/*
 * Contract the selector activity calls into: it parses the launch intent, tracks selected paths as
 * images are picked, unpicked or shot, and answers the done button.
 */
package com.elralix.kemai.view.selectphoto;

import android.content.Intent;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

import java.io.File;

@Impl(KemaiMultiImageSelectorBiz.class)
public interface IKemaiMultiImageSelectorBiz extends J2WIBiz {
    void yes();

    void init(Intent intent);

    void onSingleImageSelected(String imagePath);

    void onImageSelected(String imagePath);

    void onImageUnselected(String imagePath);

    void onCameraShot(File imageFile);

    boolean getIsFromCamera();

    int getDefaultCount();
}
