/*
 * Backs the header for one scanned card. It keeps the ocrId and uuid from the fragment arguments,
 * reloads the KMOcrCard from the database, passes it to INewCustomerBiz and maps its type code to
 * a status panel index. The card image is fetched by uuid through an OcrBackPicture callback.
 * Failure panels lead to re-upload, re-recognition or a camera rescan, and deletion is allowed
 * only for the failure types.
 */
package com.elralix.kemai.view.scancard;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.ocrsdk.uploadSdk.OcrBackPicture;

import com.elralix.kemai.R;
import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.INewCustomerBiz;
import com.elralix.kemai.view.camera.MyCameraActivity;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

import java.io.File;

import kmt.sqlite.kemai.KMOcrCard;

class ScanCardHeaderBiz extends J2WBiz<IScanCardHeaderFragment> implements IScanCardHeaderBiz {

    private String uuid;
    private long ocrId;
    private KMOcrCard kmOcrCard;
    private ScanCardHeaderFragment.OnGetCardMsgLisenter lisenter;

    @Override
    public void initScanCard(Bundle bundle) {
        this.ocrId = bundle.getLong(keyOcrId);
        this.uuid = bundle.getString(keyUuid);
        lisenter = null;
        getCardMsg();
        KMHelper.mkx().getCardImage(uuid, new OcrBackPicture() {

            @Override
            public void onBack(File imgFile) {
                // The view may be gone by the time the image arrives, so it is checked before
                // loading.
                if (ui() != null)
                    ui().loadImg(imgFile);
            }
        });
    }

    @Override
    public void gotoSwitch(int vId) {
        switch (vId) {
            case R.id.failUpload://上传失败
                // Re-uploads the image identified by uuid.
                display(AndroidIDisplay.class).uploadScanCardImg(uuid);
                break;
            case R.id.failShiBie://识别失败
                biz(IScanCardHeaderBiz.class).reScanCard();
                break;
            case R.id.noUseCard://无效名片
                // Opens the camera for this ocrId, then flags the new-customer biz with 1 and the
                // same id.
                MyCameraActivity.intent(0, true, ocrId);
                biz(INewCustomerBiz.class).setIsClickSCard(1, ocrId);
                break;
        }
    }


    @Override
    public long getOcrCardID() {
        return ocrId;
    }

    /**
     * Works on the card loaded by the last getCardMsg. Only types 2, 3 and 6 (upload failed,
     * recognition failed, invalid) can be deleted; any other type, or a null card, shows a toast
     * instead. After deleting, the host activity is finished.
     */
    @Override
    public void deleteCard() {
        // 仅上传失败、识别失败、无效名片可删除
        if (kmOcrCard != null && ((kmOcrCard.getType() == 2 ||
                kmOcrCard.getType() == 3 ||
                kmOcrCard.getType() == 6))) {
            //数据库删除
            impl(IOcrCardDB.class).deleteOcrCard(kmOcrCard.getId());
            //删除后关闭页面
            FragmentActivity ac = ui().fragment().getActivity();
            // getActivity() returns null once the fragment is detached, and finishing is then
            // skipped.
            if (ac != null)
                ac.finish();
        } else {
            J2WHelper.toast().show("非失败状态不能删除");
        }


    }


    @Override
    public void reScanCard() {
        // Sets type back to 1, which getCardMsg shows as panel 1 with a progress figure, then
        // restarts the scan reader.
        impl(IOcrCardDB.class).updateType(ocrId, 1);
        display(NoCheckIDisplay.class).startScanCardRead();
    }

    @Override
    public void getCardMsg() {
        // Refreshes kmOcrCard, which deleteCard also relies on. A null card changes nothing.
        kmOcrCard = impl(IOcrCardDB.class).getOcrCard(ocrId);
        L.i("获取名片信息回来");
        if (kmOcrCard != null) {
            L.i("获取名片信息回来      " + kmOcrCard.getName() + "      " + kmOcrCard.getType() + "      " + kmOcrCard.getFields());
            // Every loaded card is passed to the new-customer biz before the panel is chosen.
            biz(INewCustomerBiz.class).onGetCardMsg(kmOcrCard);
            // Type codes do not match panel indexes one to one: type 4 (unconfirmed) shows panel 0
            // and type 6 (invalid) shows panel 4. Any unlisted type leaves the panel as it was.
            switch (kmOcrCard.getType()) {
                case 2:
                    L.i("上传失败");
                    ui().setViewAnimScancard(2);
                    break;
                case 3:
                    L.i("识别失败");
                    ui().setViewAnimScancard(3);
                    break;
                case 5:
                    L.i("正在上传");
                    ui().setViewAnimScancard(5);
                    break;
                case 4:
                    L.i("未确认");
                    ui().setViewAnimScancard(0);
                    break;
                case 6:
                    L.i("无效名片");
                    ui().setViewAnimScancard(4);
                    break;
                case 1:
                    ui().setViewAnimScancard(1);
                    // For type 1, fields holds the progress number: an empty value shows "0%", and
                    // a value such as "45" shows "45%".
                    if (TextUtils.isEmpty(kmOcrCard.getFields())) {
                        ui().setCardProgress("0%");
                    } else {
                        ui().setCardProgress(kmOcrCard.getFields() + "%");
                    }
                    break;
            }
        }
    }


}
