/*
 * Contract for starting a camera capture or a gallery pick.
 */
package com.elralix.kemai.view.my.Impl;

public interface IPhotoListener {
     void doTakePhoto();
     void doPickPhotoFromGallery();
}
