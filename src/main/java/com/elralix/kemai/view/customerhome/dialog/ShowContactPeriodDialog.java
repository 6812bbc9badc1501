/*
 * Shows a dialog that lists contact periods in a vertical RecyclerView. initData first reads an
 * optional position and group name from its bundle, then asks the contact-cycle business layer for
 * the period list. The list does not come back from that call. It arrives in
 * onGetContactPeriodListCallBack, which wraps each period as an unchecked
 * ModelContactPeriodCustomer tagged with the stored position, puts one blank row in front, and
 * hands the rows to the recycler adapter.
 */
package com.elralix.kemai.view.customerhome.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ContactCycleIBiz;
import com.elralix.kemai.biz.callback.ContactCycleUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.customerhome.adapter.AdapterContactPeriodCustomer;
import com.elralix.kemai.view.customerhome.model.ModelContactPeriodCustomer;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系周期选择
 */
public class ShowContactPeriodDialog extends J2WDialogFragment<AndroidIDisplay> implements ContactCycleUI.OnGetContactPeriodListListener {

    private static final String POSITION = "position";
    private static final String GROUPNAME = "groupName";

    /**
     * -1 means no position was supplied. The value is copied unchanged into every row built in the
     * callback.
     */
    private int mPosition = -1;
    /**
     * Bundle.getString gives null when the key is absent, so after initData this can be null
     * rather than empty.
     */
    public String mGroupName = "";


    /**
     * Builds the dialog without an arguments Bundle, so neither a position nor a group name is set
     * here.
     */
    public static ShowContactPeriodDialog getInstance() {
        ShowContactPeriodDialog contactPeriodDialog = new ShowContactPeriodDialog();
        return contactPeriodDialog;
    }

    /**
     * Stores both values in the fragment arguments, which keeps them across fragment re-creation.
     */
    public static ShowContactPeriodDialog getInstance(int position, String groupName) {
        ShowContactPeriodDialog contactPeriodDialog = new ShowContactPeriodDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putString(GROUPNAME,groupName);
        contactPeriodDialog.setArguments(bundle);
        return contactPeriodDialog;
    }

    /**
     * Stores only the group name, so the position key is absent and a later read falls back to its
     * default.
     */
    public static ShowContactPeriodDialog getInstance(String groupName) {
        ShowContactPeriodDialog showContactPeriodDialog = new ShowContactPeriodDialog();
        Bundle bundle = new Bundle();
        bundle.putString(GROUPNAME,groupName);
        showContactPeriodDialog.setArguments(bundle);
        return showContactPeriodDialog;
    }


    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.dialog_contact_period_customer);
        //设置该layout里的recyclerView的id
        j2WBuilder.recyclerviewId(R.id.recyclerContactList);
        //设置adapter, 抽象成item之后通用adapter
        j2WBuilder.recyclerviewAdapterItem(new AdapterContactPeriodCustomer(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);

        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            // Falls back to -1 if only a group name was passed, since the key is then
            // absent.
            mPosition = bundle.getInt(POSITION, -1);
            mGroupName = bundle.getString(GROUPNAME);
        }
        //获取联系周期列表
        biz(ContactCycleIBiz.class).getContactPeriodList();
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }


    @Override
    public void onGetContactPeriodListCallBack(List<ModelContactPeriodBean> beanList) {
        List<ModelContactPeriodCustomer> modelList = new ArrayList<ModelContactPeriodCustomer>();
        //在最前面添加
        ModelContactPeriodCustomer modelFirst = new ModelContactPeriodCustomer();
        modelFirst.groupId = "";
        modelFirst.groupName = "";
        modelFirst.isChecked = 0;
        modelFirst.position = mPosition;
        modelList.add(modelFirst);
        for (ModelContactPeriodBean bean : beanList) {
            ModelContactPeriodCustomer modelContactPeriodCustomer = new ModelContactPeriodCustomer();
            // Each row takes the period's id and name, starts unchecked (0), and carries the
            // dialog's position.
            modelContactPeriodCustomer.groupId = bean.id;
            modelContactPeriodCustomer.groupName = bean.name;
            modelContactPeriodCustomer.isChecked = 0;
            modelContactPeriodCustomer.position = mPosition;
            modelList.add(modelContactPeriodCustomer);
        }
        adapterRecycler().setItems(modelList);
    }
}
