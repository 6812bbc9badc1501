/*
 * Screen for creating a new e-card or editing an existing one: it holds a form of contact fields,
 * an avatar and a background, and hands every decision and network call to its IMakeMyCardBiz,
 * which it reaches through biz() and which talks back through the IMakeMyCardActivity methods
 * below. At start, initData gives the bundle to the biz, calls checkCardId, and relies on
 * doNewCard or doEditCard having set the mode before it reads isMakeCard. The avatar is picked in
 * an album screen, cropped in CutHeadActivity and kept as a local path, while gender,
 * constellation and background choices arrive as EventBus events. Saving from the toolbar menu and
 * leaving by the back key both read the same form fields and pass them to the biz.
 */
package com.elralix.kemai.view.ecard;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.my.CutHeadActivity;
import com.elralix.kemai.view.my.event.MyEvent;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is also the DialogInterface.OnClickListener handed to changeAvatar, so its own
 * onClick forwards button choices to biz().dialogSelect.
 */
public class MakeMyCardActivity extends J2WActivity<IMakeMyCardBiz> implements Toolbar.OnMenuItemClickListener,IMakeMyCardActivity,DialogInterface.OnClickListener {
    /**
     * Filled by MakeMyCardActivity_ViewBinding when the layout is bound and set back to null by
     * its unbind, so none of these views may be used after that.
     */
    @BindView(R.id.namecard_photo ) ImageView namecard_photo;
    @BindView(R.id.et_name)         EditText        etName;
    @BindView(R.id.name)            TextView        name;
    @BindView(R.id.company)         TextView        company;
    @BindView(R.id.mobile)          TextView        mobile;
    @BindView(R.id.gender_value)    TextView        gender_value;
    @BindView(R.id.et_company)      EditText        etCompany;
    @BindView(R.id.et_job)          EditText        etJob;
    @BindView(R.id.et_phone)        EditText        etPhone;
    @BindView(R.id.et_email)        EditText        etEmail;
    @BindView(R.id.et_address)      EditText        etAddress;
    @BindView(R.id.constellation_value) TextView    constellation_value;
    @BindView(R.id.label_value)     TextView        labelTv;
    @BindView(R.id.et_proclaim)     EditText        etProclaim;
    @BindView(R.id.namecard_bg)     ImageView       namecard_bg;
    @BindView(R.id.btn_delete)      CardView        delete;

    /*名片ID*/
    public static final String CARD_ID = "card_id";
    /*背景类型*/
    public static final String BG_TYPE = "bg_type";

    /**
     * 拍照
     */
    public static final int REQEUST_CAMERA = 0;
    public static final int REQUEST_PICKER = 1;
    /**
     * Bundle key for the flag; only the second intent overload writes it.
     */
    private static final String ISSCARDFROM = "isSCardFrom"; //是否是从设置我的名片过来的

    private Uri mCameraUri = null;// 拍照获取到的
    /**
     * Empty until a cropped image returns, then a local file path that onMenuItemClick wraps in a
     * File for upload.
     */
    private String avatarUrl = "";
    /**
     * Starts as the URL extra from the bundle and is replaced each time a MyEvent background
     * choice arrives; it is what createModel receives as the background.
     */
    public String bgCardUrl;
    /**
     * Intrinsic size of the namecard_default_head image, used as the Glide override size for every
     * image load here; both stay 0 until initCardWidthHeigh runs.
     */
    private int mCardWidth;
    private int mCardHeight;
    private File file;
    /**
     * Null when the bundle had no CARD_ID, as Bundle.getString returns null for a missing key.
     */
    private String card_id; //维卡
    private String bg_type;
    /**
     * True after doNewCard and false after doEditCard; initData prefills the user's own info only
     * when it is true.
     */
    private  boolean isMakeCard;
    /**
     * Read with getBoolean, so it is false unless the second intent overload passed true; on back
     * it is forwarded to checkIsSCardFrom.
     */
    private boolean isSCardFrom; //是否是从设置我的名片过来的
    /*key*/
    public static final String URL = "key";
    /**
     * @param cardUrl   封面
     * @param card_id   名片ID
     * @param bgType    背景类型
     */
    public static void intent(String cardUrl,String card_id,String bgType) {
        // Entry that carries a card id; ISSCARDFROM is not written, so doBundle reads it as false.
        Bundle bundle = new Bundle();
        bundle.putString(URL, cardUrl);
        bundle.putString(CARD_ID,card_id);
        bundle.putString(BG_TYPE,bgType);
        KMHelper.display(AndroidIDisplay.class).intent(MakeMyCardActivity.class, bundle);
    }

    /**
     * Entry without a card id: doBundle leaves card_id null, and the flag is stored under
     * ISSCARDFROM.
     */
    public static void intent(boolean isSCardFrom,String cardUrl,String bgType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ISSCARDFROM,isSCardFrom);
        bundle.putString(URL, cardUrl);
        bundle.putString(BG_TYPE,bgType);
        KMHelper.display(AndroidIDisplay.class).intent(MakeMyCardActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_make_namecard);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        builder.toolbarMenuId(R.menu.menu_add_customer);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        //隐藏软键盘
        KeyBoardUtil.hideInputMethod(this);
        // card_id is read right after this call, so it holds the bundle's value only if doBundle
        // has already run; isMakeCard below likewise depends on doNewCard or doEditCard having run
        // during checkCardId.
        biz().getBundle(bundle);
        /*id设置名片的时候显示*/
        biz().checkCardId(card_id);
        /*设置用户信息*/
        if (isMakeCard) biz().initUserInfo(); // a card being edited shows its own, from getUserECardDetail
        /*初始化名片高宽*/
        initCardWidthHeigh();

    }





    // 获取选择的头像裁剪之后的图片路径
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two-step avatar pick: the album result is passed on to cropping, and the crop result
        // becomes the avatar. Java rejects duplicate case labels, so the two REQUEST_IMAGE
        // constants are distinct, which lets one switch tell the two screens apart.
        switch (requestCode) {
            case KemaiMultiImageSelectorActivity.REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {

                    //获取选中图片路径
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is cropped; the crop screen reports back under
                    // CutHeadActivity.REQUEST_IMAGE, handled by the next case.
                    CutHeadActivity.intent(mSelectPath.get(0), CutHeadActivity.REQUEST_IMAGE);
                }
                break;
            case CutHeadActivity.REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {

                    //获取裁剪之后图片路径
                    String mSelectPath = data.getStringExtra("cut_result");
                    // The cropped local path is later used by createModel, the upload File,
                    // changeAvatar, dialogSelect and checkIsSCardFrom.
                    avatarUrl = mSelectPath;
                    // Draws the local image as a circle with a border of width 1.0 in
                    // color_dfdfdf, decoded at the card size; the round default head shows while
                    // loading and on error.
                    Glide.with(this).load(avatarUrl)
                            .bitmapTransform(new CropCircleTransformation(this)
                                    .setBorderColor(getResources().getColor(R.color.color_dfdfdf)).setBorderWidth(1.0F))
                            .centerCrop()
                            .override(mCardWidth, mCardHeight)
                            .placeholder(R.mipmap.head_default_circle)
                            .error(R.mipmap.head_default_circle)
                            .into(namecard_photo);


                }

                break;
        }


    }

    @Subscribe
    public void onEvent(DialogEvent event){
        // 100 and 101 are the codes onItemClick gives showAlertDialog for the gender and
        // constellation pickers, so each chosen text lands in its own field; other types are
        // ignored.
        switch (event.type){
            case 100: {
                gender_value.setText(event.eventContent);
            }
            break;
            case 101: {
                constellation_value.setText(event.eventContent);
            }
            break;
        }
    }

    /**
     * 拍照返回照片路径
     */
    @Override
    public void onCameraPrepared(Uri mCameraUri) {
        this.mCameraUri = mCameraUri;
    }




    /**
     * 选择背景
     * @param event
     */
    @Subscribe
    public void onEvent(MyEvent event) {
        // The new URL replaces the bundle's one, so the next save sends this background.
        bgCardUrl = event.model.url;
        Glide.with(this).load(ImageUtils.getImageUri(bgCardUrl, 1, -1))
                .bitmapTransform(new CropCircleTransformation(this)
                        .setBorderColor(getResources().getColor(R.color.color_dfdfdf)).setBorderWidth(1.0F))
                .centerCrop()
                .override(mCardWidth, mCardHeight)
                .placeholder(R.mipmap.head_default_circle)
                .error(R.mipmap.head_default_circle)
                .into(namecard_bg);
    }

    /**
     * Every item of the toolbar menu acts as save; no item id is checked.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {


        //姓名
        String name = etName.getText().toString().trim();
        //性别
        String sex = gender_value.getText().toString().trim();
        //公司
        String company = etCompany.getText().toString().trim();
        //职位
        String duty = etJob.getText().toString().trim();
        //手机
        String telephone = etPhone.getText().toString().trim();
        //邮件
        String email = etEmail.getText().toString().trim();
        //地址
        String address = etAddress.getText().toString().trim();
        //星座
        String hoscope = constellation_value.getText().toString();
        //标签
        String tag = labelTv.getText().toString().trim();
       //宣言
        String extend = etProclaim.getText().toString().trim();

        // Constellation text is the only field taken untrimmed. card_id is null when none was
        // passed, and bg_type comes from the bundle unchanged.
        MyCardInfoPostModel result = biz().createModel(card_id, avatarUrl, name, sex, company,
                duty,telephone,email,address,hoscope,tag,extend,bgCardUrl,bg_type);
        // 获取头像文件
        if(StringUtils.isNotBlank(avatarUrl)){
            // When avatarUrl is still empty, file is not set here, so the upload receives whatever
            // file already holds, null on a first save.
            file = new File(avatarUrl);
        }


        biz().uploadUserECard(result,file);



        // Returns false, reporting the click as not consumed to the Toolbar listener.
        return false;
    }

    @OnClick({R.id.gender, R.id.namecard_head, R.id.constellation, R.id.label_layout, R.id.proclaim_row, R.id.namecard_bg_row, R.id.btn_delete})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.gender: {  //性别
                String[] itemStrs_gender = getResources().getStringArray(R.array.gender);
                // 100 matches the case in onEvent(DialogEvent) that writes gender_value.
                display(DialogIDisplay.class).showAlertDialog(itemStrs_gender, getString(R.string.add_gender), 0, 100);
            }
            break;

            case R.id.namecard_head: { //头像
                // Passes this activity, which is also a DialogInterface.OnClickListener whose
                // onClick forwards the chosen button to biz().dialogSelect.
                biz().changeAvatar(avatarUrl,this);
            }
            break;
            case R.id.constellation: {  //星座
                String[] item_constellation = getResources().getStringArray(R.array.constellation);
                display(DialogIDisplay.class).showAlertDialog(item_constellation, getString(R.string.add_constellation), 0, 101);
            }
            break;
            case R.id.label_layout: { //标签
                // The current label text goes to the label screen; setTags is the method that
                // writes labels back into labelTv.
                AddCardLabelActivity.intent(labelTv.getText().toString());
            }
            break;
            case R.id.btn_delete: { //删除该名片
                display(DialogIDisplay.class).dialogOKorCancel(R.string.delete_namecard_alert_title, getString(R.string.delete_namecard_content), R.string.confirm_delete, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            // Only the confirm button deletes; cancel or any other button leaves
                            // the card alone.
                            case DialogInterface.BUTTON_POSITIVE:{//删除
                                biz().delUserECard(card_id);
                            }
                            break;
                        }


                    }
                });
            }
            break;
        }
    }

    /**
     * 获取名片的宽和高
     */
    private void initCardWidthHeigh() {
        // The default head image's bitmap size, not the view size, sets the decode size of the
        // avatar and background loads.
        Drawable bg_card = getResources().getDrawable(R.mipmap.namecard_default_head);
        mCardHeight = bg_card.getIntrinsicHeight();
        mCardWidth = bg_card.getIntrinsicWidth();
    }

    @Override
    public void onGetECardDetail(ECardDetailModel eCardDetail) {
        // Edit mode's detail result is handed straight to the biz; showCardDetail and showAvatar
        // are the view methods that fill the screen from it.
        biz().doGetECardDetail(eCardDetail);
    }

    @Override
    public void showAvatar(String url) {
        // Unlike the crop result in onActivityResult, which loads a local path as is, this URL
        // goes through ImageUtils.getImageUri first.
        Glide.with(this).load(ImageUtils.getImageUri(url, 1, -1))
                .bitmapTransform(new CropCircleTransformation(this)
                        .setBorderColor(getResources().getColor(R.color.color_dfdfdf)).setBorderWidth(1.0F))
                .centerCrop()
                .override(mCardWidth, mCardHeight)
                .placeholder(R.mipmap.head_default_circle)
                .error(R.mipmap.head_default_circle)
                .into(namecard_photo);
    }

    @Override
    public void showCardDetail(ECardDetailModel.ReinfoEntity.CardinfoEntity cardinfoEntity) {
        //设置名片资料
        etName.setText(cardinfoEntity.getName() == null ? "" : cardinfoEntity.getName());
        // A sex of "0" is shown as empty, the same as null, so the field reads as unchosen; any
        // other value is shown as given.
        gender_value.setText(cardinfoEntity.getSex() == null ? "" : (!cardinfoEntity.getSex().equals("0") ? cardinfoEntity.getSex() : ""));
        etCompany.setText(cardinfoEntity.getCompany() == null ? "" : cardinfoEntity.getCompany());
        etJob.setText(cardinfoEntity.getDuty() == null ? "" : cardinfoEntity.getDuty());
        etPhone.setText(cardinfoEntity.getTelephone() == null ? "" : cardinfoEntity.getTelephone());
        etEmail.setText(cardinfoEntity.getEmail() == null ? "" : cardinfoEntity.getEmail());
        etAddress.setText(cardinfoEntity.getAddress() == null ? "" : cardinfoEntity.getAddress());
        constellation_value.setText(cardinfoEntity.getHoscope() == null ? "" : cardinfoEntity.getHoscope());
        labelTv.setText(cardinfoEntity.getTag() == null ? "" : cardinfoEntity.getTag());
        etProclaim.setText(cardinfoEntity.getExtend() == null ? "" : cardinfoEntity.getExtend());
        // Drops focus once all fields are filled.
        etProclaim.clearFocus();
    }

    @Override
    public ImageView getAvatarView() {
        return namecard_photo;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setTags(String tagsStr) {
        labelTv.setText(tagsStr);
    }

    @Override
    public boolean getIsMakeCard() {
       return   isMakeCard;
    }

    @Override
    public void setNameAndPhone(String realName,String phone) {
        etName.setText(realName);
        etPhone.setText(phone);
    }

    @Override
    public void onDelECardFail(BaseModel baseModel) {

    }

    @Override
    public void onDelECardSuccess(BaseModel baseModel) {
        biz().doDelECardSuccess();
    }

    /**
     * Reads the same fields as onMenuItemClick, hoscope again untrimmed; this method never calls
     * finish, close() is what ends the screen.
     */
    @Override
    public boolean onKeyBack() {
        String      name    = etName.getText().toString().trim();
        //性别
        String      sex     = gender_value.getText().toString().trim();
        //公司
        String      company = etCompany.getText().toString().trim();
        //职位
        String      duty    = etJob.getText().toString().trim();
        //手机
        String      telephone = etPhone.getText().toString().trim();
        //邮件
        String      email   = etEmail.getText().toString().trim();
        //地址
        String      address = etAddress.getText().toString().trim();
        //星座
        String      hoscope = constellation_value.getText().toString();
        //标签
        String      tag     = labelTv.getText().toString().trim();
        //宣言
        String      extend  = etProclaim.getText().toString().trim();

        // Unlike save, no card_id, background URL or bg_type is passed, only the flag, the avatar
        // path and the form text.
        biz().checkIsSCardFrom(isSCardFrom,avatarUrl,name,sex,company,duty,telephone,email,
                address,hoscope,tag,extend);
        return true;
    }

    @Override
    public MakeMyCardActivity getMakeMyCardActivity() {
        return this;
    }

    @Override
    public void doBundle(Bundle bundle) {
        // Missing keys give null for the strings and false for the flag, so a bundle from the
        // first overload leaves isSCardFrom false and one from the second leaves card_id null.
        bgCardUrl = bundle.getString(URL);
        card_id = bundle.getString(CARD_ID);
        bg_type = bundle.getString(BG_TYPE);
        isSCardFrom = bundle.getBoolean(ISSCARDFROM);
    }

    @Override
    public void doNewCard() {
        // A new card has nothing to delete, so the delete button is hidden; isMakeCard true lets
        // initData prefill the user's info.
        isMakeCard = true;
        toolbar().setTitle(R.string.make_namecard);
        delete.setVisibility(View.GONE);
    }

    @Override
    public void doEditCard() {
       isMakeCard = false;
        toolbar().setTitle(R.string.edit_namecard);
        delete.setVisibility(View.VISIBLE);
        // Uses card_id as doBundle set it, so doBundle must have run before edit mode starts.
        biz().getUserECardDetail(card_id);
    }

    @Override
    public void pickPictureFromAlbum() {
        biz().intentToAlbum();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Listener for the dialog started through changeAvatar; which is the DialogInterface
        // button or item index, passed on with the current avatar path.
        biz().dialogSelect(which,avatarUrl);
    }
}
