/*
 * Backs a screen listing the customers attached to one tag. It loads them from the tag database,
 * turns them into list rows with an uppercase first-letter index, and handles a popup menu for
 * adding customers, renaming the tag or deleting it. initData must run first, because the tag id
 * and name it reads are used by every later call. A rename goes from the menu to a dialog, then
 * onSureClick, then getLabelFromName, then changeLabel. A delete goes from the menu to a confirm
 * dialog, then onClick on the positive button, then deleLabel. Successful changes ask ILabelBiz to
 * reload the tag list and counts.
 */
package com.elralix.kemai.view.tags;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.tags.listener.OnSureClickListener;
import com.elralix.kemai.view.tags.model.ModelLabelClient;
import com.michael.easydialog.EasyDialog;

import j2w.team.core.J2WBiz;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMTag;

class LabelDetailBiz extends J2WBiz<ILabelDetailActivity> implements ILabelDetailBiz, OnSureClickListener,
        DialogInterface.OnClickListener, View.OnClickListener {
    /**
     * Created on the first showPopMenu call and reused by later calls.
     */
    private LayoutInflater mInflater;
    /**
     * Tag id and name come from initData; name is replaced only after a rename succeeds in the
     * database.
     */
    private long id;
    private String name;
    /**
     * Holds the last popup shown so the menu handlers can dismiss it; it stays null until
     * showPopMenu has run.
     */
    private EasyDialog easyDialog;

    @Override
    public void initData(Bundle bundle) {
        // Bundle.getLong gives 0 and getString gives null when a key is absent.
        id = bundle.getLong("keyLabelId");
        name = bundle.getString("keyLabelName");
        biz(ILabelDetailBiz.class).getLabelClient(id);
    }

    /**
     * The title shows the customer count; layout 0 is the list and layout 1 is the empty state.
     */
    public void getLabelClient(long id) {
        ui().showLoadingLayer();
        List<KMCustomer> customers = impl(ITagDB.class).getCustomerFromTag(id);
        ui().showContentLayer();
        ui().setTitle(name, customers.size());
        if (customers.size() > 0) {
            List<ModelLabelClient> data = new ArrayList<>();
            List<String> abc = new ArrayList<>();
            for (KMCustomer customer : customers) {
                ModelLabelClient labelClient = new ModelLabelClient();
                labelClient.id = customer.getId();
                labelClient.clientName = customer.getFullName();
                labelClient.clientCompany = customer.getCompany();
                labelClient.avatar = customer.getAvatar();
                labelClient.flag = customer.getCategory();
                // Blank spellings index under "#"; otherwise the spelling is uppercased, and a
                // first character rejected by StringUtils.isA_Z also maps to "#". For example
                // "zhang" becomes "ZHANG" under "Z", and "3abc" goes under "#".
                if (StringUtils.isBlank(customer.getNameSpell())) {
                    labelClient.clientNameSpell = "#";
                } else {
                    labelClient.clientNameSpell = customer.getNameSpell().toUpperCase();
                    boolean isA_Z = StringUtils.isA_Z(labelClient.clientNameSpell.charAt(0));
                    if (!isA_Z) labelClient.clientNameSpell = "#";
                }
                String first_letter = labelClient.clientNameSpell.charAt(0) + "";
                // Letters are kept in order of first appearance, without duplicates and unsorted,
                // so spellings LI, WANG, LIU give the index [L, W].
                if (!abc.contains(first_letter)) {
                    abc.add(first_letter);
                }
                data.add(labelClient);
            }
            ui().setItems(data);
            String[] abcArray = new String[abc.size()];
            abc.toArray(abcArray);
            ui().setABC(abcArray);
            ui().showLayout(0);
        } else {
            ui().setItems(new ArrayList<ModelLabelClient>()); // no rows left that a rename would count
            ui().showLayout(1);
        }
    }

    /**
     * On success this reloads this list and refreshes tag counts; the tag-list biz is only called
     * when biz() returns one.
     */
    public void deleClientFromLabel(long choiceClientId) {
        boolean isDele = impl(ICustomerDB.class).deleteCustomerFromTag(choiceClientId, id);
        if (isDele) {
            biz(ILabelDetailBiz.class).getLabelClient(id);
            //refresh label count
            ILabelBiz labelBiz = biz(ILabelBiz.class);
            if (labelBiz != null)
                labelBiz.getTagListAndCount();
        } else {
            KMHelper.toast().show("删除失败");
        }
    }

    /**
     * Each call inflates a fresh menu view and EasyDialog; all three rows route to onClick(View).
     */
    public void showPopMenu(View view) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(KMHelper.getInstance().getApplicationContext());
        }
        View mView = mInflater.inflate(R.layout.popwindow_label, null);
        LinearLayout addClient = ButterKnife.findById(mView, R.id.layout_add_client);
        LinearLayout changeLabel = ButterKnife.findById(mView, R.id.layout_change_label);
        LinearLayout delLabel = ButterKnife.findById(mView, R.id.layout_del_label);
        addClient.setOnClickListener(this);
        changeLabel.setOnClickListener(this);
        delLabel.setOnClickListener(this);
        easyDialog = new EasyDialog(ui().getActivity())
                .setLayout(mView)
                .setGravity(1)
                .setLocationByAttachedView(view)
                .setBackgroundColor(Color.parseColor("#5e636d"))
                .setAnimationAlphaShow(400, 0f, 1.0f)
                .setAnimationAlphaDismiss(200, 1.0f, 0f)
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setMarginLeftAndRight(24, 10)
                .show();
    }

    /**
     * The title count is taken from the adapter's current rows, not a fresh query. Updating name
     * afterwards makes the next rename dialog prefill the new name.
     */
    public void changeLabel(long id, String name) {
        boolean isUpdate = impl(ITagDB.class).updateTag(id, name);
        if (isUpdate) {
            ui().setTitle(name, ui().getRecyclerAdapter().getItemCount());
            this.name = name;
            biz(ILabelBiz.class).getTagListAndCount();
        } else {
            KMHelper.toast().show("修改失败");
        }
    }

    /**
     * The tag list is refreshed before this screen exits.
     */
    public void deleLabel(long id) {
        boolean isDele = impl(ITagDB.class).deleteTag(id);
        if (isDele) {
            biz(ILabelBiz.class).getTagListAndCount();
            ui().exit();
        } else {
            KMHelper.toast().show("删除失败");
        }
    }

    /**
     * Renames only when no tag already has this name; when one does, nothing happens and no
     * message is shown.
     */
    public void getLabelFromName(String name) {
        //check the label is exist;
        KMTag tag = impl(ITagDB.class).getTagFromName(name);
        if (tag == null) {
            biz(ILabelDetailBiz.class).changeLabel(id, name);
        }
    }

    /**
     * Scans rows in order and scrolls to the first one whose spelling starts with the given
     * letter; with no match the position stays unchanged.
     */
    public void scrollList(String letter) {
        J2WRVAdapter adapterV2 = ui().getRecyclerAdapter();
        int count = adapterV2.getItemCount();
        for (int i = 0; i < count; i++) {
            ModelLabelClient modelAddClient = (ModelLabelClient) adapterV2.getItem(i);
            //scroll the # position
            if (letter.equals("#") && StringUtils.isBlank(modelAddClient.clientNameSpell)) {
                ui().scrollToPosition(i, 0);
                break;
            } else if (StringUtils.isNotBlank(modelAddClient.clientNameSpell)) {
                String first_letter = modelAddClient.clientNameSpell.charAt(0) + "";
                if (letter.equals(first_letter)) {
                    ui().scrollToPosition(i, 0);
                    break;
                }
            }
        }
    }

    public long getLabelId() {
        return id;
    }

    /**
     * Blank input only shows a toast; other text goes through the duplicate-name check before
     * renaming.
     */
    @Override
    public void onSureClick(String txt) {
        if (StringUtils.isBlank(txt)) {
            KMHelper.toast().show("标签不能为空");
        } else {
            biz(ILabelDetailBiz.class).getLabelFromName(txt);
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button acts; other buttons just let the dialog close.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                biz(ILabelDetailBiz.class).deleLabel(id);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //add client to the label
            case R.id.layout_add_client:
                easyDialog.dismiss();
                // The ids of customers already on the tag go to the multi-select screen together
                // with the tag id.
                J2WRVAdapter adapterV2 = ui().getRecyclerAdapter();
                int count = adapterV2.getItemCount();
                List<Long> ids = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ModelLabelClient modelLabelClient = (ModelLabelClient) adapterV2.getItem(i);
                    ids.add(modelLabelClient.id);
                }
                MultiSelectClientActivity.intentFromLabel(id, ids);
                break;

            //change the label's name
            case R.id.layout_change_label:
                easyDialog.dismiss();
                display(DialogIDisplay.class).showCreateLabelDialog(R.string.modify_table, R.string.confirm, R.string.cancel, this, name);
                break;

            //delete the label
            case R.id.layout_del_label:
                easyDialog.dismiss();
                display(DialogIDisplay.class).dialogOKorCancel(
                        R.string.hint
                        , R.string.sure_dele_label_ma
                        , R.string.confirm
                        , R.string.cancel
                        , this);
                break;
        }
    }
}
