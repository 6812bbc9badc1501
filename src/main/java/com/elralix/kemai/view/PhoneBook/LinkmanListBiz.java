/*
 * Loads every customer whose status is not 0, sorted by name spelling, into list rows with
 * alphabet sections and a closing count row, and hands them to the linkman list screen. The batch
 * actions (delete, category, tag) each show a loading dialog, write the change through ICustomerDB
 * for the chosen ids, and reload with getClient. The isBatch flag is the only state kept here: the
 * batch-state methods flip it, and intentSearch uses it to pick which search screen to open.
 * getClientPhoneNum picks a number to contact a customer or, if there is none, offers to edit the
 * customer.
 */
package com.elralix.kemai.view.PhoneBook;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.EditCustomerActivity;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.home.model.ClientCountModel;
import com.elralix.kemai.view.home.model.ModelClientList;

import j2w.team.core.J2WBiz;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerPhone;

class LinkmanListBiz extends J2WBiz<ILinkmanListActivity> implements ILinkmanListBiz {

    /**
     * Set only by setBatchState and cleared only by setNotBatchState; read by getIsBatch and
     * intentSearch.
     */
    private boolean isBatch;//是否处于批量操作状态

    @Override
    public void getClient() {
        display(DialogIDisplay.class).dialogLoading("加载中...");
        //按照拼音排序获取客户数据
        String rawSql = "SELECT " + KMCustomerDao.Properties.Id.columnName + "," +
                KMCustomerDao.Properties.FullName.columnName + "," +
                KMCustomerDao.Properties.Avatar.columnName + "," +
                KMCustomerDao.Properties.Company.columnName + "," +
                KMCustomerDao.Properties.Category.columnName + "," +
                KMCustomerDao.Properties.NameSpell.columnName + " FROM KMCUSTOMER WHERE " +
                KMCustomerDao.Properties.Status.columnName + " <> 0 ORDER BY " +
                KMCustomerDao.Properties.NameSpell.columnName + " COLLATE NOCASE";
        // The loop below reads columns by index 0 to 5, so the SELECT order (id, full name,
        // avatar, company, category, spelling) must not change. The spelling sort ignores case,
        // which also sets the order in which section letters are collected.
        Cursor cursor = KMHelper.kmDBSession().getDatabase().rawQuery(rawSql, null);
        //查询到, 得整理数据
        int count = cursor.getCount();
        List<ModelClientList> data = new ArrayList<>();
        // With no rows the adapter is emptied and the screen shows its no-data state, so no
        // section letters or count row are built.
        if (count < 1){
            //还没添加过客户，提醒去添加客户
            ui().clearAdapterItem();
            ui().yesPermissionNotData();
            display(DialogIDisplay.class).dialogCloseLoading();
        }else {
            List<String> sectionLetters = new ArrayList<>();
            while (cursor.moveToNext()){
                ModelClientList modelClientList = new ModelClientList();
                modelClientList.clientId = cursor.getLong(0);
                modelClientList.clientName = cursor.getString(1);
                modelClientList.avatar = cursor.getString(2);
                modelClientList.company = cursor.getString(3);
                modelClientList.flag = cursor.getInt(4);
                // The section key is the uppercased spelling, or "#" when the spelling is blank or
                // starts with a character outside A to Z. For example "zhang" becomes "ZHANG" in
                // section "Z", and "8x" becomes "#".
                if (StringUtils.isBlank(cursor.getString(5))){
                    modelClientList.clientNamePinYin = "#";
                }else {
                    modelClientList.clientNamePinYin = cursor.getString(5).toUpperCase();
                    if (!StringUtils.isA_Z(modelClientList.clientNamePinYin.charAt(0))){
                        modelClientList.clientNamePinYin = "#";
                    }
                }

                // Each section letter is kept once, in the order it first appears, so the side
                // index follows the list order.
                String firstLetter = ""+modelClientList.clientNamePinYin.charAt(0);
                if (!sectionLetters.contains(firstLetter)){
                    sectionLetters.add(firstLetter);
                }
                data.add(modelClientList);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            // The count row is added after all customer rows and holds the cursor's row count,
            // which does not include itself. It copies the last row's spelling so it falls under
            // the last section; it is stored in the same list, so it is a ModelClientList subtype.
            ClientCountModel clientCountModel = new ClientCountModel();
            clientCountModel.count = count;
            clientCountModel.clientNamePinYin = data.get(data.size()-1).clientNamePinYin;
            data.add(clientCountModel);
            display(DialogIDisplay.class).dialogCloseLoading();
            ui().setItems(data);
        }
        // Reached on both branches, so the cursor is closed whether or not rows were found.
        cursor.close();

    }
    //根据入参生成customer
    private KMCustomer createCustomer(long id,String fullName,String company){
        KMCustomer customer = new KMCustomer();
        customer.setId(id);
        customer.setFullName(fullName);
        // The full name is also stored as the name spelling, and the id comes from the caller.
        customer.setNameSpell(fullName);
        customer.setCompany(company);
        return customer;
    }

    //显示批量删除对话框
    @Override
    public void showBatchDeleteClientDialog() {
        display(DialogIDisplay.class).dialogOKorCancel(R.string.hint, R.string.sure_dele_clients, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE: //删除
                        // The chosen ids are read when the confirm button is tapped, not when the
                        // dialog opens.
                        biz(ILinkmanListBiz.class).batchDeleteClient(ui().getChoicedIds());
                        break;
                }
            }
        });
    }

    //批量删除客户
    @Override
    public void batchDeleteClient(List<Long> ids) {
        display(DialogIDisplay.class).dialogLoading(R.string.dialog_delete);
        impl(ICustomerDB.class).deleteCustomerList(ids);
        ui().initState();
        // getClient opens and closes its own loading dialog while this delete dialog is still
        // showing, then this one is closed.
        biz(ILinkmanListBiz.class).getClient();
        display(DialogIDisplay.class).dialogCloseLoading();
    }

    //打开分类对话框
    @Override
    public void showFlagDialog() {
        //客户分类
        String[] itemStrs_category = new String[6];
        itemStrs_category[0] = "";
        itemStrs_category[1] = "";
        itemStrs_category[2] = "";
        itemStrs_category[3] = "";
        itemStrs_category[4] = "";
        itemStrs_category[5] = "";
        display(DialogIDisplay.class).showCategoryDialog(itemStrs_category,"分类", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog's item index is shifted by one, so the first of the six entries gives
                // category 1 and the last gives 6.
                biz(ILinkmanListBiz.class).batchFlag(ui().getChoicedIds(),which+1);
            }
        });
    }

    //批量给予客户分类
    @Override
    public void batchFlag(List<Long> ids, int flag) {
        display(DialogIDisplay.class).dialogLoading(R.string.dialog_update);
        impl(ICustomerDB.class).changeCategoryCustomerList(ids,flag);
        biz(ILinkmanListBiz.class).getClient();
        ui().initState();
        display(DialogIDisplay.class).dialogCloseLoading();
    }

    //批量添加标签
    @Override
    public void batchTag(List<Long> tagIds) {
        display(DialogIDisplay.class).dialogLoading(R.string.dialog_update);
        // The tags are applied to the ids chosen on screen at this moment, not to a list passed
        // in.
        impl(ICustomerDB.class).changeTagCustomerList(
                ui().getChoicedIds(),tagIds);
        biz(ILinkmanListBiz.class).getClient();
        display(DialogIDisplay.class).dialogCloseLoading();
    }

    //获取当前批量操作状态
    @Override
    public boolean getIsBatch() {
        return isBatch;
    }

    //联系人列表滚动到指定首字母对应的位置
    @Override
    public void scrollList(String word,J2WRVAdapter adapterV1) {
        // Rows are scanned in adapter order and the scan stops at the first match. Every item is
        // cast to ModelClientList, which also covers the trailing count row; that row shares the
        // last row's spelling, so a real row always matches before it.
        int count = adapterV1.getItemCount();
        for (int i=0;i<count;i++){
            ModelClientList modelClientList = (ModelClientList) adapterV1.getItem(i);
            // A letter, or "#" (the spelling getClient gives a row that no letter begins, which may sort
            // after Z), jumps to the first row whose spelling begins with it; if none does, nothing scrolls.
            if (StringUtils.isNotBlank(modelClientList.clientNamePinYin)){
                String firstWord = ""+modelClientList.clientNamePinYin.charAt(0);
                if (word.equals(firstWord)){
                    ui().scrollToPosition(i,0);
                    break;
                }
            }
        }
    }

    //更新标题
    @Override
    public void setTitleCount(int count) {
        ui().setTitleCount(count);
    }

    //设置批量操作状态
    @Override
    public void setBatchState() {
        // The whole list is redrawn so every row reflects the new mode.
        isBatch = true;
        ui().notifyAllDataChange();
    }

    //设置普通状态
    @Override
    public void setNotBatchState() {
        isBatch = false;
        ui().notifyAllDataChange();
    }

    //提示去添加客户
    @Override
    public void showNoClientDialog() {
        KMHelper.toast().show("您还没有添加客户呢，快去添加客户吧");
    }

    @Override
    public void intentSearch() {
        // In batch mode the search screen gets the current selection and a request code. Otherwise
        // it opens as a plain client search.
        if (isBatch){
            SearchActivity.intentFromBatch(ui().getChoicedIds(), ILinkmanListBiz.requestCodeSearchBatch);
        }else {
            SearchActivity.intentFromSearchClient();
        }
    }

    @Override
    public void hideBatchMenu() {
        ui().hideBatchMenu();
    }

    //把控件展开到指定宽度
    private void expandH(final View v, ImageView checkBox) {
        // Starts from zero width and grows to 53dp. The check box is made visible at once; only v
        // is animated.
        int targetWidth = AppUtils.dip2px(KMHelper.getInstance().getApplicationContext(),53F);
        v.getLayoutParams().width = 0;
        v.setVisibility(View.VISIBLE);
        checkBox.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame sets the exact target width; earlier frames scale it by the
                // interpolated fraction.
                v.getLayoutParams().width = interpolatedTime == 1
                        ? targetWidth
                        : (int)(targetWidth * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The expansion runs for 200 ms.
        a.setDuration(200L);
        v.startAnimation(a);
    }

    @Override
    public void getClientPhoneNum(final long clientId, final String clientName) {
        List<KMCustomerPhone> list = impl(ICustomerDB.class).getCustomerPhones(clientId);
        String phoneNum = "";
        if (list!=null){
            for (KMCustomerPhone phone : list){
                // The first phone flagged as default (isDefault == 1) wins.
                if (phone.getIsDefault() == 1){//是默认
                    phoneNum = phone.getContent();
                    break;
                }
            }
        }
        // A blank or missing default falls back to the first phone in the list. Only when the list
        // is null or empty does the user get the prompt to complete the customer's phone.
        if (StringUtils.isBlank(phoneNum)){
            if (list != null && list.size() > 0){
                phoneNum = list.get(0).getContent();
                KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(phoneNum,1,clientId,clientName);
            }else {
                display(DialogIDisplay.class).dialogOKorCancel(R.string.hint, R.string.pls_complete_phone, R.string.to_complete, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // Opens the edit screen for this customer so a phone number can be
                                // added.
                                EditCustomerActivity.intent(clientId); //前往编辑
                                break;
                        }
                    }
                });
            }
        }else {
            KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(phoneNum,1,clientId,clientName);
        }
    }
}
