package com.elralix.kemai.view.customerhome;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.db.ICommonDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.addcustomer.EditCustomerActivity;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.group.IEditGroupBiz;
import com.elralix.kemai.view.note.IMyNoteBiz;
import com.elralix.kemai.view.session.model.ModelCardInfoPost;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.KMCustomer;

/**
 * 客户主页Biz: the header (head, name, flag, post and company) and the four pages of one
 * customer, and the "more" menu (edit, save to / update the phone's contacts, delete).
 */
class CustomerHomeBiz extends J2WBiz<ICustomerHomeActivity> implements ICustomerHomeBiz {

    private long cid;

    private String avatar;

    @Override
    public void init(Bundle data) {
        if (data == null) {
            J2WHelper.toast().show(string(R.string.customer_info_fail));
            ui().close();
            return;
        }
        cid = data.getLong(ICustomerHomeActivity.BUNDLE_KEY_CID);
        ui().initViewPager(cid);
        biz(ICustomerHomeBiz.class).loadCustomer(cid);
    }

    private String string(int id) {
        return J2WHelper.getInstance().getString(id);
    }

    @Override
    public void intentToLookPicture(ImageView headImg) {
        if (!TextUtils.isEmpty(avatar)) {
            LookPicActivity.intent(headImg, avatar, 0);
        }
    }

    @Override
    public void loadCustomer(long cid) {
        KMCustomer customer = impl(ICustomerDB.class).getCustomer(cid);
        if (customer == null) {
            J2WHelper.toast().show(string(R.string.customer_info_fail));
            ui().close();
            return;
        }
        avatar = customer.getAvatar();
        ui().setTvClientName(customer.getFullName());
        ui().setCateGory(customer.getCategory());
        ui().setTvPostAndCompany((customer.getPost() == null ? "" : customer.getPost()) + " " + (customer.getCompany() == null ? "" : customer.getCompany()));
        ui().loadHeaderImg(ImageUtils.getImageUri(avatar, 1, 0));
    }

    @Override
    public void deleteCustomer(long cid) {
        display(DialogIDisplay.class).dialogLoading(R.string.dialog_delete);
        impl(ICustomerDB.class).deleteCustomer(cid);
        display(DialogIDisplay.class).dialogCloseLoading();
        ClientEvent.DelClientEvent event = new ClientEvent.DelClientEvent();
        event.clientId = cid;
        J2WHelper.eventPost(event);
        // a group's page that opened the customer drops the row, as when he leaves the group
        if (J2WHelper.isExist(IEditGroupBiz.class) && biz(IEditGroupBiz.class).getMemberIds().contains(cid)) {
            biz(IEditGroupBiz.class).customerInfoReturn(cid, 0);
        }
        ui().close();
    }

    /**
     * 0 edit, 1 save to (or update) the phone's contacts, 2 delete after a second confirmation.
     */
    @Override
    public void showClientSetDialog() {
        String[] items = {string(R.string.customer_edit),
                string(checkClientIsContact(cid) ? R.string.update_contact : R.string.save_contact),
                string(R.string.customer_delete)};
        display(DialogIDisplay.class).dialogSingleChoice(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        EditCustomerActivity.intent(cid);
                        break;
                    case 1:
                        // the phone's contacts are written once the user gives them
                        KMHelper.kmPermission().requestWriteContactsPermission(ui().getCurActivity(), new IKMPermissionCallBack() {
                            @Override
                            public void callback() {
                                biz(ICustomerHomeBiz.class).saveClientToContact(cid);
                            }
                        });
                        break;
                    case 2:
                        display(DialogIDisplay.class).dialogOKorCancel(R.string.hint, R.string.sure_dele_clients, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    biz(ICustomerHomeBiz.class).deleteCustomer(cid);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public boolean checkClientIsContact(long cid) {
        // a customer taken from, or written to, the phone's contacts keeps that contact's record id
        KMCustomer customer = impl(ICustomerDB.class).getCustomer(cid);
        return customer != null && !TextUtils.isEmpty(customer.getAbRecordID());
    }

    @Override
    public void saveClientToContact(long cid) {
        boolean saved = impl(ICommonDB.class).addCustomerContact(cid);
        J2WHelper.toast().show(saved ? "已保存到通讯录" : string(R.string.customer_fail));
    }

    @Override
    public void getShareData(ModelCardInfoPost mcip) {
        // nothing in the app shares a customer's home page
    }

    @Override
    public void isUploadCardImage(KMCustomer data) {
        // nothing in the app asks this of the customer home page
    }

    @Override
    public void uploadCardImg(String imgPath, String type, KMCustomer customer) {
        // nothing in the app uploads a card image from the customer home page
    }

    @Override
    public void generatePostCustomerData() {
        // nothing in the app calls this
    }

    @Override
    public void exit() {
        ui().close();
    }

    /** The home page and the notes page scroll back to their top when their tab is chosen again. */
    @Override
    public void scrollToTop(int pos) {
        if (pos == ICustomerHomeActivity.TAB_INDEX_HOME) {
            biz(ICustomerInfoSummaryBiz.class).scrollToTop();
        } else if (pos == ICustomerHomeActivity.TAB_INDEX_NOTE) {
            biz(IMyNoteBiz.class).scrollToTop();
        }
    }
}
