/*
 * Turns the HOME_INTENT_* codes sent by HomeDialog into navigation. Customer, note and schedule
 * open their screens and leave the dialog up. The voice-note and card-scan paths also close it
 * through ui().closeUI(). A code with no case does nothing.
 */
package com.elralix.kemai.view.home.dialog;

import android.os.Bundle;

import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.calendar.NewScheduleActivityNew;
import com.elralix.kemai.view.camera.MyCameraActivity;
import com.elralix.kemai.view.note.EditNoteActivity;

import j2w.team.core.J2WBiz;

class HomeDialogBiz extends J2WBiz<IHomeDialog> implements IHomeDialogBiz {

/**************************************************************************
* 添加客户 名片扫描 日程 音频日志 动作各自处理
* **************************************************************************/


    @Override public void intentAdd(int state,Bundle mBundle) {
        switch (state) {
            case HomeDialog.HOME_INTENT_ADD_CUSTOMER:
                NewCustomerActivity.intent(ClientConstans.TYPE_INTENT_FROM_PLUS);
                break;
            case HomeDialog.HOME_INTENT_ADD_NOTE:
                EditNoteActivity.intentFromHome();
                break;
            case HomeDialog.HOME_INTENT_ADD_NOTE_VOICE:
                // Only this case reads mBundle; the other callers pass null. A missing key yields
                // 0 or null from the Bundle getters.
                EditNoteActivity.intentFromHome(mBundle.getInt(IHomeDialogBiz.VOICE_LENGTH),mBundle.getString(IHomeDialogBiz.VOICE_PATH),
                        mBundle.getString(IHomeDialogBiz.VOICE_NAME));
                close();
                break;
            case HomeDialog.HOME_INTENT_ADD_SCHEDULE:
                NewScheduleActivityNew.intent();
                break;
            case HomeDialog.HOME_INTENT_SCANCARD:
                // Asks for permission against the currently running activity from KMHelper. The
                // camera opens and the dialog closes only inside the permission callback.
                KMHelper.kmPermission().requestCameraPermission(KMHelper.screenHelper().getCurrentIsRunningActivity(), new IKMPermissionCallBack() {
                    @Override public void callback() {
                        MyCameraActivity.intent(0);
                        close();
                    }
                });
                break;
        }
    }

    @Override public void close() {
        ui().closeUI();
    }


}
