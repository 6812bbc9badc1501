/*
 * Business logic for the guide screen: change asks for external-storage write permission on the
 * activity and, in the callback, saves an UpdateMsgModel that marks a new user with the current
 * app version code.
 */
package com.elralix.kemai.view.guide;

import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.model.common.UpdateMsgModel;

import j2w.team.core.J2WBiz;

class TrainingBiz extends J2WBiz<ITrainingActivity> implements ITrainingBiz {

    /**
     * 此方法作用就是改变一个配置文件，将是否是新用户的值改变
     */
    @Override
    public void change() {
        KMHelper.kmPermission().requestWriteExternalStoragePermission(ui().getActivity(), new IKMPermissionCallBack() {
            @Override
            public void callback() {
                UpdateMsgModel mUpdateMsgModel = new UpdateMsgModel();
                mUpdateMsgModel.isNewUser = true;
                mUpdateMsgModel.versionCode = AppUtils.getAppVersionCode();
                // Stored in the file cache under the key cacheFileIsOldUser.
                KMHelper.fileCacheManage().writeObjectFile("cacheFileIsOldUser", mUpdateMsgModel);
            }
        });
    }
}
