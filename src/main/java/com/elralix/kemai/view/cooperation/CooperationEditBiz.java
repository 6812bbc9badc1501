/*
 * Runs the edit-screen logic on top of CooperationAddWorkBiz, inheriting its date picking, date
 * checks and back-key handling. initBundle reads work_id, and getWorkData then loads that record
 * from ICooperationDB into the edit UI. Deleting goes from the confirmation dialog to delWork on
 * the server, then to delWorkLocal, which removes the local row, refreshes the profile and closes
 * the screen. updateUserWork repeats the add flow's checks and upload, with its own success toast.
 */
package com.elralix.kemai.view.cooperation;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.DelWorkModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;
import com.elralix.kemai.view.my.IProfileBiz;

import j2w.team.J2WHelper;

import kmt.sqlite.kemai.KMUserWorkExperience;

class CooperationEditBiz extends CooperationAddWorkBiz<ICooperationEditWorkActivity> implements ICooperationEditBiz {

    /**
     * Set only by initBundle and reused by delWork. It stays 0 when no bundle arrives.
     */
    long workId;

    @Override
    public void initBundle(Bundle bundle) {
        // With a null bundle nothing is loaded, and the screen keeps its empty fields.
        if (bundle != null) {
            workId = bundle.getLong("work_id");
            biz(ICooperationEditBiz.class).getWorkData();
        }
    }

    @Override
    public void getWorkData() {
        KMUserWorkExperience workExperience = impl(ICooperationDB.class).getWorkByWorkId(workId);
        // A missing record leaves the edit UI unchanged instead of passing null to setData.
        if (workExperience != null) {
            ui(ICooperationEditWorkActivity.class).setData(workExperience);
        }
    }

    @Override
    public void showDelDialog() {
        display(DialogIDisplay.class).dialogOKorCancel("确定要删除工作经历吗?",R.string.delete_btn,R.string.cancel
                ,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.cancel();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Cancelled first; delWork then shows its own loading dialog.
                                dialog.cancel();
                                biz(ICooperationEditBiz.class).delWork();
                                break;
                        }
                    }
                });
    }

    @Override
    public void delWork() {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
        } else {
            BaseModel baseModel;
            display(DialogIDisplay.class).dialogLoading("正在处理...");
            try {
                DelWorkModel model = new DelWorkModel();
                // Converts the long id through its decimal text. An id outside int range throws
                // NumberFormatException, which the catch below turns into the server-error toast
                // after closing the loading dialog.
                model.work_id = Integer.valueOf(workId+"");
                baseModel = http(UserHttp.class).delUserWork(model);
                display(DialogIDisplay.class).dialogCloseLoading();
                if (baseModel.errcode != 0) {
                    J2WHelper.toast().show(baseModel.errmsg);
                } else {
                    // The local row is removed only after the server answers with errcode 0, so a
                    // failed request keeps it.
                    biz(ICooperationEditBiz.class).delWorkLocal(workId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                display(DialogIDisplay.class).dialogCloseLoading();
                J2WHelper.toast().show("服务器错误!");
            }
        }
    }

    @Override
    public void updateUserWork(SubmitWorkModel workModel) {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
        }else if (workModel.start_year == workModel.end_year && workModel.start_year == 9){
            J2WHelper.toast().show("结束时间要大于开始时间");
        }else if((workModel.start_year > workModel.end_year && workModel.end_year != 9) ||
                (workModel.start_year == workModel.end_year && workModel.start_year != 9 && workModel.start_month >= workModel.end_month)){
            J2WHelper.toast().show("结束时间要大于开始时间");
        }else{
            BaseModel baseModel;
            display(DialogIDisplay.class).dialogLoading("正在处理...");
            try {
                // Edits go through the same submitUserWork call. The model's work_id comes from
                // the caller, unlike the fixed 0 sent by the add screen.
                baseModel = http(UserHttp.class).submitUserWork(workModel);
                display(DialogIDisplay.class).dialogCloseLoading();
                if (baseModel.errcode != 0) {
                    J2WHelper.toast().show(baseModel.errmsg);
                } else {
                    ui().exit();
                    J2WHelper.toast().show("编辑成功!");
                    IProfileBiz iProfileBiz = biz(IProfileBiz.class);
                    if (iProfileBiz != null) {
                        iProfileBiz.getUserData();
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
                display(DialogIDisplay.class).dialogCloseLoading();
                J2WHelper.toast().show("服务器错误!");
            }
        }
    }

    @Override
    public void delWorkLocal(long workId) {
        // Runs only after the server delete succeeds. It removes the local row, then has the
        // profile biz run updateUserWork, then closes the edit screen.
        impl(ICooperationDB.class).deleteWork(workId);
        J2WHelper.toast().show("删除成功!");
        biz(IProfileBiz.class).updateUserWork();
        ui(ICooperationEditWorkActivity.class).close();
    }
}
