/*
 * Lets the user create a new e-card or edit an existing one, picking make or edit mode by whether
 * a card id came in the bundle handed to initData. Input comes from the form fields and from
 * event-bus callbacks: the gender and constellation dialogs, the label picker, the background
 * picker and the cropped head photo. The toolbar menu gathers all of it into one
 * MyCardInfoPostModel and sends it, with any head photo file, to ECardIBiz for upload. A head
 * photo takes the path onCameraPrepared → onActivityResult → CutHeadFragment → CutHeadEvent →
 * preparedPhone → onPhotoPrepared. The detail, upload and delete callbacks then refill the form,
 * post update events and pop the back stack.
 */
package com.elralix.kemai.view.ecard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.ECardIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.ECardUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CutHeadEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.model.post.MyCardInfoPostModel;
import com.elralix.kemai.view.ecard.event.UpdateECardListEvent;
import com.elralix.kemai.view.my.CutHeadFragment;
import com.elralix.kemai.view.my.WebViewFragment;
import com.elralix.kemai.view.my.event.ECardEditEvent;
import com.elralix.kemai.view.my.event.MyEvent;
import com.elralix.kemai.view.my.model.CardBackgroundModel;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;
import java.util.List;

public class MakeMyCardFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, UserUI.OnChangeHeaderListener, CommonUI.OnCameraListener, ECardUI.OnUploadECardListener, ECardUI.OnGetECardDetailListener
,ECardUI.OnDelECardListener{

    /**
     * Request code for the camera. It is the only code onActivityResult reacts to here.
     */
    public static final int REQEUST_CAMERA = 0;
    /**
     * Request code handed to the picture picker. onActivityResult in this class does not check for
     * it.
     */
    public static final int REQUEST_PICKER = 1;

    private boolean isFirstTimeToMakeCard;

    /**
     * Bundle key for the template flag. It is read into isSCardFrom, which makes the back key
     * return to GalleryTemplateFragment.
     */
    private static final String ISSCARDFROM = "isSCardFrom";

    /**
     * Set in initData. After a successful upload, true opens the card preview and false posts an
     * ECardEditEvent and pops back.
     */
    private boolean isMakeCard;//true 制作 false 编辑

    @BindView(R.id.namecard_photo)
    ImageView namecard_photo;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.name)
    TextView name ;

    @BindView(R.id.company)
    TextView company ;

    @BindView(R.id.mobile)
    TextView mobile;

    @BindView(R.id.gender_value)
    TextView gender_value;

    @BindView(R.id.et_company)
    EditText etCompany;

    @BindView(R.id.et_job)
    EditText etJob;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_address)
    EditText etAddress;

    @BindView(R.id.constellation_value)
    TextView constellation_value;

    @BindView(R.id.label_value)
    TextView labelTv;

    @BindView(R.id.et_proclaim)
    EditText etProclaim;

    /**
     * Cropped head image, set by onPhotoPrepared. It stays null until the user picks a new photo
     * and is passed with the post model on upload.
     */
    private File file;

    /**
     * Background image url. It starts from the bundle, is replaced whenever a MyEvent arrives, is
     * sent as the post model's background and is given to NameCardBgFragment as the current
     * choice.
     */
    public String bgCardUrl;

    @BindView(R.id.namecard_bg)
    ImageView namecard_bg;

    /**
     * Shown only in edit mode, because a card that has not been saved has no id to delete.
     */
    @BindView(R.id.btn_delete)
    CardView delete;

    /**
     * Output uri for the camera, stored by onCameraPrepared before the camera opens.
     * onActivityResult takes its path for cropping.
     */
    private Uri mCameraUri = null;
    public static final String URL = "key";
    public static final String CARD_ID ="card_id";

    private String card_id;
    /**
     * Photo path relative to the default image folder, derived in onPhotoPrepared and sent as the
     * post model's photo.
     */
    private String avatarUrl;
    public static final String BG_TYPE = "bg_type";
    private String bg_type;

    /**
     * Factory for a known card. A non-empty card_id makes initData fetch the card's detail and
     * open the screen in edit mode.
     */
    public static MakeMyCardFragment getInstance(String url, String card_id,String bg_type){
        MakeMyCardFragment fragment = new MakeMyCardFragment();
        Bundle bundle= new Bundle();
        bundle.putString(URL, url);
        bundle.putString(CARD_ID, card_id);
        bundle.putString(BG_TYPE,bg_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 从模板来的
     */
    public static MakeMyCardFragment getInstance(boolean isSCardFrom,String url,String bg_type){
        // Factory for the template flow. It sets no card id, so the screen always starts in make
        // mode, and the flag sends the back key to the template gallery.
        MakeMyCardFragment fragment = new MakeMyCardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISSCARDFROM,isSCardFrom);
        bundle.putString(URL, url);
        bundle.putString(BG_TYPE,bg_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The event bus must be open for the onEvent methods to receive dialog, label, background
        // and crop results. The menu listener sends every toolbar menu click to onMenuItemClick,
        // which uploads.
        builder.layoutId(R.layout.layout_make_namecard);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        builder.toolbarMenuId(R.menu.menu_add_customer);
        builder.toolbarMenuListener(this);
        return builder;
    }

    /**
     * Intrinsic pixel size of the default head drawable, set by initCardWidthHeigh. Every Picasso
     * load here resizes to this size.
     */
    private int mCardWidth;
    private int mCardHeight;

    private boolean isSCardFrom;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Fields are filled only when the bundle is non-null. Otherwise card_id stays null and the
        // screen falls into make mode.
        if(savedInstanceState !=null) {
            bgCardUrl = savedInstanceState.getString(URL);//获取从传过来的url
            card_id = savedInstanceState.getString(CARD_ID);//获取primary key
            bg_type = savedInstanceState.getString(BG_TYPE);
            isSCardFrom = savedInstanceState.getBoolean(ISSCARDFROM);
        }

        /**
         * 1.如果card_id为空则为新建
         * 2.如果不为空则为编辑
         */
        if(TextUtils.isEmpty(card_id)) {
            isMakeCard = true;
            toolbar().setTitle(R.string.make_namecard);
            delete.setVisibility(View.GONE);
            init();//默认初始化
        }else {
            // Edit mode: the form stays empty until the detail request answers in
            // onGetECardDetail.
            isMakeCard = false;
            toolbar().setTitle(R.string.edit_namecard);
            delete.setVisibility(View.VISIBLE);
            ((ECardIBiz) biz(ECardIBiz.class)).getUserECardDetail(card_id);
        }
        // Runs in both modes, so the resize size is set whichever branch was taken.
        initCardWidthHeigh();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result goes on to cropping, using the file path of the uri
        // stored earlier.
        if (requestCode == REQEUST_CAMERA && resultCode == Activity.RESULT_OK) {
            L.i("onActivityResult      拍照");
            cutCameraPicture(mCameraUri.getPath());
        }
    }
    /**
     * 从相机开始裁剪头像
     */
    public void cutCameraPicture(String path) {
        // The crop screen answers with a CutHeadEvent handled below.
        display().commitHideAndBackStack(CutHeadFragment.getInstance(path, null));
    }

    //性别星座点击条目
    public void onEvent(DialogEvent event) {
        if (event != null) {
            // 100 and 101 are the type codes onItemClick passes to showAlertDialog for gender and
            // constellation. Any other type is ignored.
            switch (event.type) {
                case 100:
                    gender_value.setText(event.eventContent);
                    break;
                case 101:
                    constellation_value.setText(event.eventContent);
                    break;
            }
        }
    }

    public void onEvent(CutHeadEvent cutHeadEvent) {
        // Non-empty bytes go to preparedPhone, which answers through onPhotoPrepared. A null event
        // or empty bytes opens the album picker instead.
        if (cutHeadEvent != null && cutHeadEvent.bitmapByte.length > 0) {
            byte[] bis = cutHeadEvent.bitmapByte;
            ((UserIBiz) biz(UserIBiz.class)).preparedPhone(bis);
        } else {
            pickPictureFromAlbum();
        }
    }
    public void pickPictureFromAlbum() {
        display().intentPicPicker(0, REQUEST_PICKER, MakeMyCardFragment.this.getClass().getName(), true);
    }

    @Override
    public void onCameraPrepared(Uri uri) {
        mCameraUri = uri;
    }

    @Override
    public void onPhotoPrepared(File file) {
        this.file = file;
        String defaultPath = ImageUtils.getDefaultPath();
        // Strips the default folder from the absolute path. For example, with a default path of
        // /img/ and a file at /img/head.jpg, avatarUrl becomes head.jpg.
        avatarUrl = file.getAbsolutePath().replace(defaultPath,"");
        J2WHelper.picassoHelper().load(Uri.fromFile(file)).resize(mCardWidth,mCardHeight).centerCrop().into(namecard_photo);
    }

    /**
     * 设置名片背景
     */
    public void onEvent(MyEvent event) {
        CardBackgroundModel model  = event.model;
        // The chosen background replaces the current one and is shown at once, resized and
        // center-cropped to the head drawable's size.
        bgCardUrl = model.url;
        J2WHelper.picassoHelper().load(ImageUtils.getImageUri(model.url, 1)).resize(mCardWidth,mCardHeight).centerCrop().into(namecard_bg);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // No menu item id is checked, so any menu item starts an upload. cardId is null in make
        // mode.
        MyCardInfoPostModel myCardInfoPostModel = new MyCardInfoPostModel();
        myCardInfoPostModel.cardId = card_id;
        myCardInfoPostModel.photo = avatarUrl;
        myCardInfoPostModel.name =etName.getText().toString().trim();
        myCardInfoPostModel.sex =  gender_value.getText().toString().trim();
        myCardInfoPostModel.company =etCompany.getText().toString().trim();
        myCardInfoPostModel.duty =  etJob.getText().toString().trim();
        myCardInfoPostModel.telephone =  etPhone.getText().toString().trim();
        myCardInfoPostModel.email =  etEmail.getText().toString().trim();
        myCardInfoPostModel.address = etAddress.getText().toString().trim();
        myCardInfoPostModel.hoscope = constellation_value.getText().toString();
        myCardInfoPostModel.tag =  labelTv.getText().toString().trim();
        myCardInfoPostModel.extend =  etProclaim.getText().toString().trim();
        myCardInfoPostModel.background = bgCardUrl;
        myCardInfoPostModel.bgType = bg_type;

        ((ECardIBiz) biz(ECardIBiz.class)).uploadUserECard(myCardInfoPostModel, file);

        // The answer comes later through onUploadECardSuccess or onUploadECardFail.
        return false;
    }

    @OnClick({R.id.namecard_head, R.id.gender, R.id.constellation, R.id.label_layout,R.id.proclaim_row, R.id.namecard_bg_row,R.id.btn_delete})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.namecard_head:
                // In the photo dialog, index 0 prepares the camera (its uri comes back through
                // onCameraPrepared) and index 1 opens the album picker.
                display().showPhotoChoiceWay(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                ((CommonIBiz) biz(CommonIBiz.class)).preparedCamera(MakeMyCardFragment.this);
                                break;
                            case 1:
                                display().intentPicPicker(0, REQUEST_PICKER, MakeMyCardFragment.this.getClass().getName(), true);
                                break;
                        }
                    }
                });
                break;
            case R.id.gender:
                // The trailing 100 comes back as DialogEvent.type, so the chosen gender lands in
                // gender_value.
                String[] itemStrs_gender = getResources().getStringArray(R.array.gender);
                ((AndroidIDisplay) display(AndroidIDisplay.class)).showAlertDialog(itemStrs_gender, getString(R.string.add_gender), 0, 100);
                break;
            case R.id.constellation:
                // The trailing 101 comes back as DialogEvent.type, so the chosen sign lands in
                // constellation_value.
                String[] item_constellation = getResources().getStringArray(R.array.constellation);
                ((AndroidIDisplay) display(AndroidIDisplay.class)).showAlertDialog(item_constellation, getString(R.string.add_constellation), 0, 101);
                break;
            case R.id.label_layout:
                // The current label text is passed along so the picker starts from it. Its result
                // arrives as a LabelEvent.
                display().commitHideAndBackStack(AddCardLabelFragment.getInstance(labelTv.getText().toString()));
                break;
            case R.id.namecard_bg_row:
                display().commitHideAndBackStack(NameCardBgFragment.getInstance(bgCardUrl));
                break;
            case R.id.btn_delete://删除
                // Only the positive button sends the delete request, and success is handled in
                // onDelECardSuccess.
                display().dialogOKorCancel(R.string.delete_namecard_alert_title, getString(R.string.delete_namecard_content), R.string.confirm_delete, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ((ECardIBiz)biz(ECardIBiz.class)).delUserECard(card_id);
                                break;
                        }
                    }
                });
                break;
        }
    }

    public void onEvent(LabelEvent labelEvent) {
        List<String> labelStr = labelEvent.labelStr;
        // Turns the list's toString form into plain text. For example, ["a","b"] gives "[a, b]"
        // and then "a, b". Brackets inside a label are removed as well.
        String labels = labelStr.toString().replace("[", "").replace("]", "");
        labelTv.setText(labels);
    }

    /**
     * 获取名片头像宽高
     */
    private void initCardWidthHeigh() {
        // The default head drawable supplies the target size, so loaded photos and backgrounds
        // match its proportions.
        Drawable bg_card = getResources().getDrawable(R.mipmap.namecard_default_head);
        mCardHeight = bg_card.getIntrinsicHeight();
        mCardWidth = bg_card.getIntrinsicWidth();
    }

    @Override
    public void onUploadECardFail(String s) {
    }

    @Override
    public void onUploadECardSuccess(ECardUploadBackModel eCardUploadBackModel) {
        // Posted before the null check, so card lists refresh even when the response has no card
        // info.
        UpdateECardListEvent updateECardList = new UpdateECardListEvent();
        J2WHelper.eventPost(updateECardList);

        if(eCardUploadBackModel == null || eCardUploadBackModel.getReinfo() == null || eCardUploadBackModel.getReinfo().getCardinfo() == null) return;

        eCardUploadBackModel.getReinfo().getCardinfo();
        // New cards open in the web preview with the upload result. Edited cards notify the
        // previous screen through ECardEditEvent and then pop.
        if(isMakeCard) {
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_MAKE_CARD);
            display().commitHideAndBackStack(WebViewFragment.getInstance(getResources().getString(R.string.my_namecard),eCardUploadBackModel));
        }else {
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_EDIT_CARD_DONE);
            /**
             * 发送更新EVENT
             */
            ECardEditEvent eCardEditEvent = new ECardEditEvent();
            eCardEditEvent.eCardUploadBackModel = eCardUploadBackModel;
            J2WHelper.eventPost(eCardEditEvent);
            display().popBackStack();
        }
    }

    public void init(){
        // The label strings contain HTML markup, which fromHtml renders. The method runs in make
        // mode and again after a card's detail loads.
        name.setText(Html.fromHtml(getResources().getString(R.string.name_necessary)));
        company.setText(Html.fromHtml(getResources().getString(R.string.company_necessary)));
        mobile.setText(Html.fromHtml(getResources().getString(R.string.mobile_necessary)));
    }

    @Override
    public void onGetECardDetail(ECardDetailModel eCardDetail) {
        if(eCardDetail == null || eCardDetail.getReinfo() == null ||eCardDetail.getReinfo().getCardinfo() == null) return;

        ECardDetailModel.ReinfoEntity.CardinfoEntity card = eCardDetail.getReinfo().getCardinfo();
        // A stored photo is only displayed here. avatarUrl and file stay unset, so the upload
        // sends no photo unless a new one is picked.
        if(!TextUtils.isEmpty(card.getPhoto())) {
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(card.getPhoto(),1)).resize(mCardWidth,mCardHeight).centerCrop().into(namecard_photo);
        }
        init();
        etName.setText((card.getName()==null ? "": card.getName()));
        // A sex value of "0" is shown as empty, the same as null.
        gender_value.setText(card.getSex() == null || card.getSex().equals("0") ? "" : card.getSex());
        etCompany.setText((card.getCompany() ==null ? "" : card.getCompany()));
        etJob.setText( (card.getDuty() == null ? "" : card.getDuty()));
        etPhone.setText((card.getTelephone() == null ? "" :card.getTelephone()));
        etEmail.setText((card.getEmail() == null ? "" : card.getEmail()));
        etAddress.setText((card.getAddress() == null ? "" : card.getAddress()));
        constellation_value.setText((card.getHoscope() == null ? "" : card.getHoscope()));
        labelTv.setText((card.getTag() == null ? "" :card.getTag()));
        etProclaim.setText(card.getExtend() == null ? "" :card.getExtend());

    }

    @Override
    public void onDelECardFail(BaseModel baseModel) {

    }

    @Override
    public void onDelECardSuccess(BaseModel baseModel) {
        // Card lists refresh before the back stack pops to NamecardsListFragment.
        UpdateECardListEvent updateECardListEvent = new UpdateECardListEvent();
        J2WHelper.eventPost(updateECardListEvent);
        //出栈回到名片列表
        display().popBackStack(NamecardsListFragment.class);
    }

    @Override
    public boolean onKeyBack() {
        // The analytics event is sent only when the app config flags that there is no e-card data.
        if(AppConfig.getInstance().noECardData) {
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_OPEN_CREATED_CARD);
        }

        // From a template, back returns straight to the template gallery and reports the key as
        // handled.
        if(isSCardFrom) {
            display().popBackStack(GalleryTemplateFragment.class);
            return true;
        }
        return super.onKeyBack();
    }
}
