/*
 * Builds a three-button bottom alert (camera, album, cancel) from string resources and passes the
 * chosen button id to the context, which must implement IPhotoListener. A null context shows
 * nothing, and the web-view variant is an empty method.
 */
package com.elralix.kemai.common.customview.buttonAlert;

import android.content.Context;
import android.graphics.Color;

import com.elralix.kemai.R;
import com.elralix.kemai.view.my.Impl.IPhotoListener;

import java.util.ArrayList;
import java.util.List;

public class ViewUtil {
	
	/**
	 * 显示照相 popup
	 */
	public static void showPhotoPopupWindow(Context context) {
		List<ButtonAlertInfo> infoList = new ArrayList<ButtonAlertInfo>();
		if(context != null) {
			// The cast throws ClassCastException when the context does not implement
			// IPhotoListener.
			final IPhotoListener iPhotoListener = (IPhotoListener) context;
			// Ids are camera 2, album 1 and cancel 3, so they differ from list order; the switch
			// below matches on id.
			ButtonAlertInfo cameraInfo = new ButtonAlertInfo(context.getString(R.string.camera), 2, Color.rgb(255, 255, 255));
			ButtonAlertInfo photoAlbumInfo = new ButtonAlertInfo(context.getString(R.string.pick_photo), 1, Color.rgb(255, 255, 255));
			ButtonAlertInfo cancelInfo = new ButtonAlertInfo(context.getString(R.string.cancel), 3, Color.rgb(255, 255, 255));
			infoList.add(cameraInfo);
			infoList.add(photoAlbumInfo);
			infoList.add(cancelInfo);
			ButtonAlert.showAlert(context, infoList, new ButtonAlert.OnAlertSelectId() {

				@Override
				public void onClick(int whichButton) {
					switch (whichButton) {
					case 1:
						iPhotoListener.doPickPhotoFromGallery();
						break;
					case 2:
						iPhotoListener.doTakePhoto();
						break;
					// Cancel (id 3) lands here and calls no listener method.
					default:
						break;
					}
				}
			});
		}
	}

	public static void showWebViewPopupWindow(Context context) {
	}
}
