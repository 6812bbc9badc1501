/*
 * Screen for choosing a contact period, opened either for a reminder (client and cycle ids) or for
 * a customer (id, position, group name and source). initData has the biz read the saved state and
 * then load the periods. onGetContactPeriodListCallBack passes the loaded list, together with the
 * fields held here, to checkData. doChooseCycleEvent hands a chosen-period event to the
 * new-customer and edit-customer bizzes when they exist, and to each customer-summary biz. A
 * ChooseContactPeriodEvent received on the event bus pops the back stack.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.IEditCustomerBiz;
import com.elralix.kemai.view.addcustomer.INewCustomerBiz;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.contactplan.adapter.AdapterUpdateContactPeriodList;
import com.elralix.kemai.view.contactplan.event.CreateGroupEvent;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelCreateContact;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UpdateContactPeriodActivity extends J2WActivity<IUpdateContactPeriodBiz>
        implements IUpdateContactPeriodActivity, AdapterUpdateContactPeriodList.IAdapterUpdateContactPeriodList {

    private ModelContactPeriodBean noContact;
    private ModelCreateContact createContact;

    /**
     * These defaults remain until the setters below change them.
     */
    public int mPosition = -1;
    public String mGroupName = "";
    public String typeFrom = "";

    /**
     * Bundle keys for the two intent overloads: the first pair belongs to the reminder form, the
     * rest to the customer form.
     */
    public static final String key_clientId = "key_clientId";
    public static final String key_cycleId = "key_cycleId";
    public String clientId;
    public String cycleId;

    public static final String key_customer_id = "key_customer_id";
    public long customerId;

    public static final String POSITION = "position";
    public static final String GROUPNAME = "groupName";
    public static final String TYPEFROM = "typeFrom";
    
    /**
     * Opens the screen for a reminder, passing both ids as strings.
     */
    public static void intent(String clientId,String cycleId) {
    	
    	Bundle bundle = new Bundle();
    	bundle.putString(key_clientId, clientId);
    	bundle.putString(key_cycleId, cycleId);
        KMHelper.display(NoCheckIDisplay.class).intent(UpdateContactPeriodActivity.class, bundle);
        
    }

    /**
     * Opens the screen for a customer; position, group name and source go into the bundle beside
     * the long id.
     */
    public static void intent(long coutomerId, int position, String groupName, String from) {

        Bundle bundle = new Bundle();
        bundle.putLong(key_customer_id, coutomerId);
        bundle.putInt(POSITION, position);
        bundle.putString(GROUPNAME, groupName);
        bundle.putString(TYPEFROM, from);
        KMHelper.display(NoCheckIDisplay.class).intent(UpdateContactPeriodActivity.class, bundle);

    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {

        builder.layoutId(R.layout.fragment_contact_period_list);

        builder.toolbarIsBack(true);
        builder.toolbarIsOpen(true);

        builder.recyclerviewId(R.id.recyclerContactList);

        builder.recyclerviewAdapter(new AdapterUpdateContactPeriodList(this));
        // 1 为纵向布局
        builder.recyclerviewLinearLayoutManager(1, null, null);

        return builder;

    }

    /**
     * getBundle runs before getContactPeriodList, so any fields it sets are in place when the list
     * callback passes them to checkData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        
        toolbar().setTitle(getResources().getString(R.string.choice_contact_period));
        biz().getBundle(savedInstanceState);

        biz().getContactPeriodList();
        
    }

    @Override
    public void onGetContactPeriodListCallBack(List<ModelContactPeriodBean> data) {

        biz().checkData(data, mPosition, cycleId, mGroupName, typeFrom, noContact, createContact);

    }

    @Override
    public void onUpdateCycleCallBack(boolean isSuccess) {
        biz().checkUpdateCycleEvent(isSuccess);
    }


    @Override
    public void setBundleClientId(String id) {
		this.clientId = id ;
    }
    
    @Override
    public void setBundleCycleId(String id) {
        this.cycleId = id ;
    }

    @Override
    public void setBundleGroupName(String groupName) {
        this.mGroupName = groupName;
    }

    @Override
    public void setBundleTypeFrom(String typeFrom) {
        this.typeFrom = typeFrom;
    }

    @Override
    public void setBundlePosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void setCustomerId(long id) {
        this.customerId = id;
    }

    @Override
    public void RefreshListView(List<ModelContactPeriodBean> data){
        
    	recyclerAdapter().setItems(data);
        
    }

    @Override
    public void exit(){
        this.finish();
    }

    /**
     * A CreateGroupEvent reloads the period list.
     */
    @Subscribe
    public void onEvent(CreateGroupEvent event) {
        biz().getContactPeriodList();
    }

    @Subscribe
    public void onEvent(ChooseContactPeriodEvent event) {
        display(AndroidIDisplay.class).popBackStack();
    }

    /**
     * The biz performs the update; onUpdateCycleCallBack passes its outcome to
     * checkUpdateCycleEvent.
     */
    @Override
    public void updateCycle(long customerId, long cycleGroupId) {
        biz().updateCycleClient(customerId, cycleGroupId);
    }

    /**
     * Each receiver is optional: either single biz is skipped when absent, and the summary list
     * may be null or empty. The summary bizzes get the customerId field, which stays 0 unless
     * setCustomerId changed it.
     */
    @Override
    public void doChooseCycleEvent(ChooseContactPeriodEvent event) {

        INewCustomerBiz iNewCustomerBiz = biz(INewCustomerBiz.class);
        if(iNewCustomerBiz != null) {
            iNewCustomerBiz.doChooseContactPeriodEvent(event);
        }

        IEditCustomerBiz iEditCustomerBiz = biz(IEditCustomerBiz.class);
        if(iEditCustomerBiz != null) {
            iEditCustomerBiz.doChooseContactPeriodEvent(event);
        }

        List<ICustomerInfoSummaryBiz> list = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
        if(list != null&&list.size()>0){
            for(ICustomerInfoSummaryBiz t:list){
                t.periodEventHandle(customerId,event);
            }
        }

    }

}
