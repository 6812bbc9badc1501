/*
 * Shows one customer's detail screen: it loads the customer by uuid through CustomerIBiz, fills
 * the header views when getCustomerBack arrives, then builds three tabs (summary, timeline notes,
 * details) that all share the same uuid. A drag-top layout reports its sliding offset here, and
 * this class cross-fades the collapsed title bar against the large name label. The toolbar menu
 * opens an edit / contact-sync / delete chooser whose actions go to the business layer and return
 * through the listener callbacks. Event-bus handlers reload the customer, update the star flag,
 * toggle drag touch mode and prepare the camera; the prepared camera Uri is kept until
 * onActivityResult forwards it to the summary tab.
 */
package com.elralix.kemai.view.customerhome;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.customview.dragtoplayout.J2WDragTopLayout;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CameraEvent;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.DragTopTouchEvent;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.view.addcustomer.AddCustomerFragment;
import com.elralix.kemai.view.addcustomer.event.CustomerEvent;
import com.elralix.kemai.view.common.ImageViewFragment;
import com.elralix.kemai.view.note.TimeLineFragment;
import com.nineoldandroids.view.ViewHelper;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;
import j2w.team.view.model.J2WModelPager;

public class CustomerHomeFragment extends J2WFragment<AndroidIDisplay>
        implements CommonUI.OnCameraListener, J2WDragTopLayout.PanelListener, Toolbar.OnMenuItemClickListener,
        CustomerUI.OnGetCustomerListener, CustomerUI.OnDeleteCustomerListener,ClientUI.OnSaveClientToClientListener {

    public static final String KEY = "key_uuid";
    public static final String CAMERA = "CAMERA";
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.iv_star)
    ImageView iv_star;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;
    @BindView(R.id.tv_office)
    TextView tv_office;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.j2wDragTopLayout)
    J2WDragTopLayout j2wDragTopLayout;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    /**
     * Set by onCameraPrepared and read in onActivityResult; while it is null, camera results are
     * not forwarded to the summary tab.
     */
    Uri camera;

    /**
     * Id of the customer being shown; each business call, tab fragment and posted delete event
     * uses it.
     */
    private String uuid;

    /**
     * Stays null until a successful getCustomerBack, so the settings dialog and avatar click do
     * nothing before the load finishes.
     */
    private AddCustomerModel mCustomer;
    /**
     * These indexes are the page positions assigned in initViewPager; onActivityResult relies on
     * TAB_INDEX_HOME holding a CustomerInfoSummaryFragment.
     */
    public static final int TAB_INDEX_HOME = 0;
    public static final int TAB_INDEX_NOTE = 1;
    public static final int TAB_INDEX_USER = 2;
    /**
     * Stores the uuid under KEY, the same key initData reads it back from.
     */
    public static CustomerHomeFragment getInstance(String uuid) {
        CustomerHomeFragment fragment = new CustomerHomeFragment();
        Bundle args = new Bundle();
        args.putString(KEY, uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_customerhome);
        builder.toolbarId(R.id.toolbar);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        builder.toolbarMenuListener(this);
        builder.toolbarMenuId(R.menu.menu_client_detail);
        builder.viewPagerId(R.id.pager, getChildFragmentManager());
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a bundle no uuid can be read, so only a toast is shown and nothing is loaded.
        if (savedInstanceState == null) {
            J2WHelper.toast().show("异常");
            return;
        }
        uuid = savedInstanceState.getString(KEY);
        // An empty uuid leaves the screen without a load request, so getCustomerBack never fires
        // and no tabs are built.
        if (!TextUtils.isEmpty(uuid)) {
            showLoading();
            biz(CustomerIBiz.class).getCustomer(uuid);
        }
    }


    private J2WModelPager createViewPagerModel(int tag){
        J2WModelPager modelPager = new J2WModelPager();
        modelPager.position = tag;
        return modelPager;
    }

    @Override
    public void onPanelStateChanged(J2WDragTopLayout.PanelState panelState) {

    }


    @Override
    public void onSliding(float slidingOffset) {
        if(rl_title == null || tv_client_name == null){
            return;
        }
        // Both views use the same clamped value v = offset*5-3, which moves from 0 to 1 only while
        // offset goes from 0.6 to 0.8. At 0.6 the title bar is fully visible and the name hidden;
        // at 0.7 each is at 0.5; from 0.8 on the title bar is hidden and the name fully shown.
        ViewHelper.setAlpha(rl_title,1-clamp(slidingOffset*5-3,0,1));
        ViewHelper.setAlpha(tv_client_name,clamp(slidingOffset*5-3,0,1));
    }

    /**
     * Limits value to [min, max]: clamp(1.5, 0, 1) gives 1 and clamp(-3, 0, 1) gives 0.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the clientSetting item, so every other menu id stays unhandled
        // here.
        boolean flag = false;
        switch (item.getItemId()) {
            case R.id.clientSetting:
                showClientSetDialog();
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }

    private void showClientSetDialog() {
        if (mCustomer == null) {
            return;
        }
        String[] items;
        // Only the middle label changes (update vs. save contact); the positions stay fixed, so
        // the which-switch below holds for both lists.
        if (biz(ClientIBiz.class).checkClientIsContact(uuid)) {
            items = new String[]{getResources().getString(R.string.customer_edit), getResources().getString(R.string.update_contact), getResources().getString(R.string.customer_delete)};
        } else {
            items = new String[]{getResources().getString(R.string.customer_edit), getResources().getString(R.string.save_contact), getResources().getString(R.string.customer_delete)};
        }

        display().dialogSingleChoice(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0://编辑
                        // Item 0 opens the edit screen on the back stack for the same uuid.
                        display().commitHideAndBackStack(AddCustomerFragment.getInstance(uuid, 500));
                        dialog.dismiss();
                        break;
                    // The negative button (a negative constant) cannot collide with item indexes 0
                    // to 2.
                    case DialogInterface.BUTTON_NEGATIVE://取消弹窗
                        L.i("取消弹窗");
                        break;
                    case 2://删除
                        L.i("删除");
                        dialog.dismiss();
                        // Deletion needs a second confirmation; only the positive button calls
                        // deleteCustomer, and the result comes back in deleteCustomerBack.
                        display(AndroidIDisplay.class).dialogOKorCancel("确定要删除吗?", R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.cancel();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        biz(CustomerIBiz.class).deleteCustomer(uuid);
                                        break;
                                }
                            }
                        });
                        break;
                    case 1:
                        // Item 1 saves or updates the device contact;
                        // onSaveClientToContactCallBack reports the outcome.
                        biz(ClientIBiz.class).saveClientToContact(uuid);
                        break;
                }
            }
        });
    }

    @Override
    public void getCustomerBack(AddCustomerModel customer, String defaultPhone, String defaultEmail, String defaultAddress, String tags) {
        // The loading state ends whatever the result, so a failed load shows a toast over the
        // content view.
        showContent();
        if (customer != null) {
            mCustomer = customer;
            setData();
            // Each successful load, including a reload started by a CustomerEvent, builds the
            // three tab models again with the new mCustomer.
            initViewPager();
        } else {
            J2WHelper.toast().show(getResources().getString(R.string.customer_fail));
        }
    }

    private void initViewPager() {
        J2WModelPager home = createViewPagerModel(TAB_INDEX_HOME);
        home.title = getString(R.string.home);
        home.fragment = CustomerInfoSummaryFragment.getInstance(uuid, mCustomer);
        J2WModelPager note = createViewPagerModel(TAB_INDEX_NOTE);
        note.title = getString(R.string.note);
        note.fragment = TimeLineFragment.getInstance(uuid, true);
        J2WModelPager user = createViewPagerModel(TAB_INDEX_USER);
        user.title = getString(R.string.date);
        user.fragment = CustomerInfoDetaiFragment.getInstance(uuid, mCustomer);

        viewPagerAdapter().modelPagers(home, note, user);
        // The drag listener is attached only here, so onSliding fades nothing until a customer has
        // loaded.
        j2wDragTopLayout.listener(this);
        // The title bar starts transparent to match offset values below 0.6, where onSliding also
        // gives it alpha 0.
        rl_title.setAlpha(0.0F);//初始化透明度为0

        viewpagertab.setViewPager(viewPager());
    }

    private void setData() {
        String img = mCustomer == null ? "" : mCustomer.avatar;
        // An empty avatar path skips the image load, so iv_avatar keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(img)) {
            J2WHelper.picassoHelper()
                    .load(ImageUtils.getImageUri(img, 1))
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .transform(new CircleTransform())
                    .into(iv_avatar);
        }
        // A missing customer falls back to category 0, which hides the star.
        setFlag(mCustomer == null ? 0 : mCustomer.category, iv_star);
        tv_client_name.setText(mCustomer == null ? "" : mCustomer.name);
        tv_office.setText(mCustomer == null ? "" : mCustomer.job);
        tv_company.setText(mCustomer == null ? "" : mCustomer.company);
        tv_title.setText(mCustomer == null ? "" : mCustomer.name);
    }
    @Override
    public void deleteCustomerBack(boolean flag) {
        // On success the id is broadcast so other screens can drop this customer, an analytics
        // event is sent, and the whole back stack is popped, since this screen's customer no
        // longer exists.
        if (flag) {//刷新客户列表
            ClientEvent.DelClientEvent delClientEvent = new ClientEvent.DelClientEvent();
            delClientEvent.clientId=uuid;
            J2WHelper.eventPost(delClientEvent);
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CUSTOMER_DELETE);
            display().popBackStackAll();
        } else {
            J2WHelper.toast().show(getResources().getString(R.string.customer_delete_info));
        }
    }

    public void onEvent(CustomerEvent customerEvent) {
        // The event's id replaces uuid before the empty check, and a non-empty id triggers a full
        // reload through getCustomerBack.
        uuid = customerEvent.customerId;
        if(TextUtils.isEmpty(uuid)){
            return;
        }
        showLoading();
        biz(CustomerIBiz.class).getCustomer(uuid);
    }

    public void onEvent(CameraEvent customerEvent){
        // Registers this fragment as the camera listener; the prepared Uri comes back through
        // onCameraPrepared.
        biz(CommonIBiz.class).preparedCamera(this,customerEvent.code);
    }

    public void onEvent(DragTopTouchEvent dragTopTouchEvent){
        j2wDragTopLayout.setTouchMode(dragTopTouchEvent.bool);
    }

    /**
     * i indexes CommonContans.flagRes and must fall inside that array; 0 hides the star but still
     * sets its image. Visibility is always applied to iv_star, while the image goes to the view
     * passed in.
     */
    public void setFlag(int i, ImageView view) {
        if (i == 0)
            iv_star.setVisibility(View.INVISIBLE);
        else
            iv_star.setVisibility(View.VISIBLE);
        view.setImageResource(CommonContans.flagRes[i]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the home page from the adapter, so the pager must already be built.
        CustomerInfoSummaryFragment customerInfoSummaryFragment = (CustomerInfoSummaryFragment) viewPagerAdapter().modelPager(TAB_INDEX_HOME).fragment;
        if(customerInfoSummaryFragment!=null && camera!=null){
            customerInfoSummaryFragment.onCameraResult(requestCode,resultCode,camera.getPath());
        }
    }

    @Override
    public void onCameraPrepared(Uri path) {
        camera = path;
    }

    /**
     * Flag changes from elsewhere update only the star icon, not mCustomer.category.
     */
    public void onEvent(ClientEvent.UpdateFlagEvent event){
        setFlag(event.flagIndex,iv_star);
    }

    @OnClick(R.id.iv_avatar)
    public void onAvatarClick() {
        // Opens a full-screen image view only when the loaded customer has an avatar path.
        String headImage = mCustomer == null ? "" : mCustomer.avatar;
        if (TextUtils.isEmpty(headImage)) {
            return;
        }
        display().commitHideAndBackStack(ImageViewFragment.getInstance(headImage));
    }

    @Override
    public void onSaveClientToContactCallBack(boolean result) {
        if (result) {
            J2WHelper.toast().show("已同步到通讯录");
        } else {
            J2WHelper.toast().show("同步失败, 请检查是否开启同步");
        }
    }
}
