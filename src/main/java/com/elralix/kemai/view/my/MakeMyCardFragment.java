/*
 * Lets the user fill in and save a business card. initData sizes the card and asks UserIBiz for
 * the current card, and getCardInfo fills the form from it. Picked values come back through
 * EventBus onEvent handlers: gender and constellation dialogs, labels, background choice and the
 * cropped avatar. The avatar goes from camera or gallery to the crop screen, then as CutHeadEvent
 * bytes to preparedPhone, then to onPhotoPrepared, which sets file and avatarUrl. The menu click
 * sends every field, plus file, to uploadCardInfo, and getCardInfoURL decides where to go next.
 */
package com.elralix.kemai.view.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CutHeadEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.model.post.MyCardInfoModel;
import com.elralix.kemai.model.post.MyCardInfoPostModel;
import com.elralix.kemai.view.common.CardGuideDialogFragment;
import com.elralix.kemai.view.my.event.CardEvent;
import com.elralix.kemai.view.my.event.MyEvent;
import com.elralix.kemai.view.my.model.CardBackgroundModel;
import com.umeng.analytics.MobclickAgent;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;
import java.util.List;

public class MakeMyCardFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, UserUI.OnChangeHeaderListener, CommonUI.OnCameraListener, UserUI.OnGetCardInfoListener, UserUI.OnGetCardInfoURLListener {

    // 由哪个界面进入修改
    public static final String TYPE = "from";

    //名片背景url标识
    public static final String URL = "key";

    //请求启动相机参数
    public static final int REQEUST_CAMERA = 0;

    //请求图库选择头像参数
    public static final int REQUEST_PICKER = 1;

    @BindView(R.id.namecard_photo)
    SimpleDraweeView namecard_photo;

    @BindView(R.id.namecard_head)
    RelativeLayout namecard_head_layout;

    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;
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

    @BindView(R.id.label_layout)
    RelativeLayout labelLayout;

    @BindView(R.id.label_value)
    TextView labelTv;

    @BindView(R.id.et_proclaim)
    EditText etProclaim;

    @BindView(R.id.namecard_bg)
    ImageView namecard_bg;

    /**
     * Set by initCardWidthHeigh from the default head drawable and used as the Picasso resize
     * target for both the avatar and the background, so they must be set before any image loads.
     */
    private int mCardHeight;
    private int mCardWidth;

    /**
     * "MyFragment" selects the make-card title, the first-time guide and opening the card web page
     * after saving; any other value edits the card and returns to the previous screen.
     */
    public String typeFrom;

    /**
     * Sent as the card background on upload; replaced by a MyEvent choice and by a non-empty
     * background from the server.
     */
    public String bgCardUrl;

    /**
     * Path of the prepared avatar file with ImageUtils.getDefaultPath() stripped out; stays null
     * until onPhotoPrepared runs, so the upload then sends a null photo.
     */
    private String avatarUrl;

    /**
     * Passed with the post model to uploadCardInfo; null when no new avatar was prepared.
     */
    private File file;

    private PopupWindow popupWindow;

    /**
     * Stores the background URL and the source screen under the URL and TYPE keys of the
     * arguments.
     */
    public static MakeMyCardFragment getInstance(String backUrl, String Type) {
        MakeMyCardFragment fragment = new MakeMyCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, backUrl);
        bundle.putString(TYPE, Type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder mBuilder) {
        mBuilder.layoutId(R.layout.layout_make_namecard);
        mBuilder.tintColor(R.color.theme_color);
        mBuilder.toolbarIsOpen(true);
        mBuilder.toolbarIsBack(true);
        // Needed so the onEvent methods below receive DialogEvent, CutHeadEvent, MyEvent and
        // LabelEvent.
        mBuilder.isOpenEventBus(true);
        mBuilder.toolbarMenuId(R.menu.menu_add_customer);
        mBuilder.toolbarMenuListener(this);
        return mBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Both values are read back only when the fragment is recreated with saved state.
        if (null != savedInstanceState) {
            bgCardUrl = savedInstanceState.getString(URL);
            typeFrom = savedInstanceState.getString(TYPE);
        }

        if (typeFrom.equals("MyFragment")) {
            toolbar().setTitle(R.string.make_namecard);
            // The guide dialog appears only while AppConfig's intentCard flag is false.
            boolean isFrist = AppConfig.getInstance().intentCard;
            if (!isFrist) showGuideDialog();
        } else {
            toolbar().setTitle(R.string.edit_namecard);
        }

        // Must run before getCard, because getCardInfo resizes loaded images to the card size.
        initCardWidthHeigh();

        //获取名片信息
        biz(UserIBiz.class).getCard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera case reads the path of the Uri stored earlier by onCameraPrepared; both cases
        // hand a local path to the crop screen.
        switch (requestCode) {
            //拍照
            case REQEUST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    L.i("onActivityResult      拍照");
                    cutCameraPicture(mCameraUri.getPath());
                }
                break;
            //图库选择
            case REQUEST_PICKER:
                // Cropping starts only if the picker returned a content Uri that resolves to a
                // path.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    String pickedPath = getPickedImagePath(data.getData());
                    if (pickedPath != null) cutCameraPicture(pickedPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows CutHeadFragment on the back stack over this screen; the crop result comes back as a
     * CutHeadEvent.
     */
    public void cutCameraPicture(String mTakeImagePath) {
        display().commitHideAndBackStack(CutHeadFragment.getInstance(mTakeImagePath, null));
    }

    /**
     * A file Uri gives its path directly; any other Uri is queried for the MediaStore DATA column
     * and the first row is used. It returns null when there is no cursor or no row.
     */
    private String getPickedImagePath(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String path = null;
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) path = cursor.getString(0);
            cursor.close();
        }
        return path;
    }

    /**
     * Types 100 and 101 are the codes passed to showAlertDialog in onItemClick; other types are
     * ignored.
     */
    public void onEvent(DialogEvent event) {
        if (event != null) {
            switch (event.type) {
                //性别选择器
                case 100:
                    gender_value.setText(event.eventContent);
                    break;
                //星座
                case 101:
                    constellation_value.setText(event.eventContent);
                    break;
            }
        }
    }

    public void onEvent(CutHeadEvent event) {

        // Non-empty bytes go to preparedPhone, which leads to onPhotoPrepared; a null event or
        // empty bytes opens the gallery instead.
        if (event != null && event.bitmapByte.length > 0) {
            byte[] bis = event.bitmapByte;
            UserIBiz biz = biz(UserIBiz.class);
            biz.preparedPhone(bis);
        } else {
            pickPictureFromAlbum();
        }
    }

    private Uri mCameraUri = null;

    /**
     * The result comes back with REQUEST_PICKER, which onActivityResult sends on to the crop
     * screen.
     */
    public void pickPictureFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICKER);
    }

    //拍照
    @Override
    public void onCameraPrepared(Uri uri) {
        // Kept so onActivityResult can find the photo the camera wrote.
        mCameraUri = uri;
    }

    //头像文件
    @Override
    public void onPhotoPrepared(File file) {
        this.file = file;
        String path = ImageUtils.getDefaultPath();
        // For example, a default path "/data/img/" and a file "/data/img/head.jpg" give an
        // avatarUrl of "head.jpg".
        avatarUrl = file.getAbsolutePath().replace(path, "");
        // Shows the local file as a preview before anything is uploaded.
        namecard_photo.setImageURI(Uri.parse("file://" + file.getAbsolutePath()));
    }

    public void onEvent(MyEvent event) {
        CardBackgroundModel model = event.model;
        bgCardUrl = model.url;
        // The chosen background is shown at card size with a centre crop, and bgCardUrl is stored
        // for the next upload.
        J2WHelper.picassoHelper().load(ImageUtils.getImageUri(model.url, 1)).resize(mCardWidth, mCardHeight).centerCrop().into(namecard_bg);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Reads every form field as shown on screen, so gender, constellation and tag are sent as
        // their display text; it returns false, so the click is reported as not consumed.
        MyCardInfoPostModel model = new MyCardInfoPostModel();
        model.photo = avatarUrl;
        model.name = etName.getText().toString();
        model.sex = gender_value.getText().toString();
        model.company = etCompany.getText().toString();
        model.duty = etJob.getText().toString();
        model.telephone = etPhone.getText().toString();
        model.email = etEmail.getText().toString();
        model.address = etAddress.getText().toString();
        model.hoscope = constellation_value.getText().toString();
        model.tag = labelTv.getText().toString();
        model.extend = etProclaim.getText().toString();
        model.background = bgCardUrl;
        biz(UserIBiz.class).uploadCardInfo(model, file);
        return false;
    }

    @OnClick({R.id.namecard_head, R.id.gender, R.id.constellation, R.id.proclaim_row, R.id.label_layout, R.id.namecard_bg_row})
    public void onItemClick(View view) {
        switch (view.getId()) {
            //头像选择
            case R.id.namecard_head:
                // Choice 0 prepares a camera Uri through CommonIBiz, which arrives in
                // onCameraPrepared; choice 1 opens the display's picture picker.
                display().showPhotoChoiceWay(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: //拍照
                                biz(CommonIBiz.class).preparedCamera(MakeMyCardFragment.this);
                                break;
                            case 1: //本地图库
                                display().intentPicPicker(0, 1, MakeMyCardFragment.this.getClass().getName(), true);
                                break;
                        }
                    }
                });
                break;
            //性别选择器
            case R.id.gender:
                final String[] itemStrs_gender = getResources().getStringArray(R.array.gender);
                // The last argument, 100, is the type that comes back in the DialogEvent.
                display(AndroidIDisplay.class).showAlertDialog(itemStrs_gender, getString(R.string.add_gender), 0, 100);
                break;
            //星座选择器
            case R.id.constellation:
                final String[] item_constellation = getResources().getStringArray(R.array.constellation);
                display(AndroidIDisplay.class).showAlertDialog(item_constellation, getString(R.string.add_constellation), 0, 101);
                break;
            //自定义标签
            case R.id.label_layout:
                // The current label text seeds the label screen, and the result comes back as a
                // LabelEvent.
                display().commitHideAndBackStack(AddCardLabelFragment.getInstance(labelTv.getText().toString()));
                break;
            //名片背景选择
            case R.id.namecard_bg_row:
                // The current background is passed on, and the new choice comes back as a MyEvent.
                display().commitHideAndBackStack(NameCardBgFragment.getInstance(bgCardUrl));
                break;
        }
    }

    public void onEvent(LabelEvent labelEvent) {
        List<String> labelStr = labelEvent.labelStr;
        // List.toString gives "[a, b]"; removing the brackets leaves "a, b", and any bracket
        // inside a label is removed too.
        String addStr = labelStr.toString();
        addStr = addStr.replace("[", "");
        addStr = addStr.replace("]", "");
        labelTv.setText(addStr.toString());
    }

    //获取名片信息
    @Override
    public void getCardInfo(MyCardInfoModel model) {
        // The form is left as it is when the model or its reinfo is null.
        if (null != model && null != model.reinfo) {
            MyCardInfoModel.Reinfo reinfo = model.reinfo;
            if (!TextUtils.isEmpty(reinfo.photo)) {
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(reinfo.photo, 1)).resize(mCardWidth, mCardHeight).centerCrop().into(namecard_photo);
            }
            // The required-field captions are built from HTML string resources.
            name.setText(Html.fromHtml(getResources().getString(R.string.name_necessary)));
            company.setText(Html.fromHtml(getResources().getString(R.string.company_necessary)));
            mobile.setText(Html.fromHtml(getResources().getString(R.string.mobile_necessary)));

            etName.setText(null == reinfo.name ? "" : reinfo.name);
            // A sex of "0" is treated as unset and shown empty.
            gender_value.setText((null == reinfo.sex || reinfo.sex.equals("0")) ? "" : reinfo.sex);
            etCompany.setText(null == reinfo.company ? "" : reinfo.company);
            etJob.setText(null == reinfo.duty ? "" : reinfo.duty);
            etPhone.setText(null == reinfo.telephone ? "" : reinfo.telephone);
            etEmail.setText(null == reinfo.email ? "" : reinfo.email);
            etAddress.setText(null == reinfo.address ? "" : reinfo.address);
            constellation_value.setText(null == reinfo.hoscope ? "" : reinfo.hoscope);
            labelTv.setText(null == reinfo.tag ? "" : reinfo.tag);
            etProclaim.setText(null == reinfo.extend ? "" : reinfo.extend);

            // A non-empty server background wins and replaces bgCardUrl; otherwise the URL passed
            // into getInstance is loaded.
            if (!TextUtils.isEmpty(reinfo.background)) {
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(reinfo.background, 1)).resize(mCardWidth, mCardHeight).centerCrop().into(namecard_bg);
                bgCardUrl = reinfo.background;
            } else {
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(bgCardUrl, 1)).resize(mCardWidth, mCardHeight).centerCrop().into(namecard_bg);
            }

        }
    }

    @Override
    public void getCardInfoURL(String url) {
        // Closes the loading dialog, then prefixes the returned path with KemaiApplication.url.
        // From MyFragment it opens that page; otherwise it logs the analytics event, posts a
        // CardEvent with the full URL to earlier screens and pops back.
        display().dialogCloseLoading();
        if (typeFrom.equals("MyFragment")) {
            display().commitHideAndBackStack(WebViewFragment.getInstance(KemaiApplication.url + url, getResources().getString(R.string.my_namecard)));
        } else {
            MobclickAgent.onEvent(activity(), UmengEventConstants.KM_ACTION_EDIT_CARD_DONE);
            //点击完成通知所有上个页面刷新数据
            CardEvent event = new CardEvent();
            event.url = KemaiApplication.url + url;
            J2WHelper.eventPost(event);
            display().popBackStack();
        }
    }

    private void showGuideDialog() {
        CardGuideDialogFragment fragment = CardGuideDialogFragment.getInstance();
        fragment.show(getFragmentManager());
    }

    private void initCardWidthHeigh() {
        // The intrinsic size of the default head drawable, in pixels for the current density,
        // defines the card size.
        Drawable card = getResources().getDrawable(R.mipmap.namecard_default_head);
        mCardHeight = card.getIntrinsicHeight();
        mCardWidth = card.getIntrinsicWidth();
    }
}
