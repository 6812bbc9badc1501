/*
 * Gathers the callback interfaces for shared work: image loading, avatar upload, camera and photo
 * picking, menu and gift requests, and contact import. Each nested interface declares one method
 * that hands a finished result back to the code that started the request. Receiving code
 * implements only the interfaces for the calls it makes.
 */
package com.elralix.kemai.biz.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;
import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.model.common.ModelMenu;
import com.elralix.kemai.model.common.ModelReinfoBean;
import com.elralix.kemai.model.common.PhotoAlbumModle;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.im.model.IMAttachMent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface CommonUI {
    public interface OnGetBitmapBack{
        /**
         * The target CircularImageView is handed back with the bitmaps, so one listener can tell
         * which view they belong to.
         */
        void getBitmapBack(ArrayList<Bitmap> bitmaps, CircularImageView circularImageView);
    }

    public interface OnChangeHeaderListener{
        /**
         * Receives the AvatarModel and a File together. No failure method is declared, so errors
         * are not reported through this interface.
         */
        void uploadSuccess(AvatarModel avatarModel, File file);
    }

    public interface OnCameraListener{
        void onCameraPrepared(Uri uri);
    }

    public interface OnPicListener{
        void getPicFromPhotosBack(List<AddNoteModel.NoteAttachment> images);
    }

    public interface onIMPicReadListener{
        void readIMFinish(List<IMAttachMent>iMAttachMentList);
    }

    /**
     * Takes the same NoteAttachment list type as OnPicListener but under a different method name,
     * so one cannot stand in for the other.
     */
    public interface OnPicReadListener{
            void readFinish(List<AddNoteModel.NoteAttachment> attachments);
    }

    //网络请求字典
    public interface GetMenuListener {
        void getMenuBack(ModelMenu modelMenu);
    }

    // 用户导入联系人之后,从通讯录中返回得到的实体
    public interface OnAddContactListener{
        void addContactToClientCallBack(List<ModelClientListBean> clientListBean);
    }

    public interface OnAddContactToCompanyListener{
        void addContactToCompanyCallBack(List<ModelClientListBean> clientListBean);
    }


    public interface PhotoAlbum {
        /**
         * 获取相册图片集合
         *
         * @param list
         */
        void getPhotoAlbumBack(ArrayList<PhotoAlbumModle> list);
    }

    //网络请求字典  获取用户礼包
    public interface GetGiftApi {
        void getGiftApiBack(ModelReinfoBean modelReinfoBean);
    }

    public interface OnContactListener {
        /**
         * Reports progress as an index together with a count of unsynced entries.
         */
        void loading(int index, int unSyncCount);
    }
}
