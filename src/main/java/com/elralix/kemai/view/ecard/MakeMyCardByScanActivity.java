/*
 * Drives the screen that builds the user's own card from a scanned paper card, putting recognized
 * data together with fields the user picks by hand. initData hides the views, measures the avatar
 * drawable, lets the biz read the launch bundle and load a pending scan, then shows the card
 * layout. Pickers and dialogs report back through event-bus events that fill the text views.
 * Submitting needs both a submit click and a finished recognition: each side hands its flag to the
 * biz, so either order can reach submitCardInfo. submitCardInfo reads the fields and uploads, and
 * the upload result leads either to the card web view or to a failure dialog.
 */
package com.elralix.kemai.view.ecard;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ocrsdk.uploadSdk.OcrBackPicture;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.event.ScanCardLoadEvent;
import com.elralix.kemai.event.ScanCardStartEvent;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.view.camera.MyCameraActivity;
import com.elralix.kemai.view.ecard.dialog.EcardDescDialog;
import com.elralix.kemai.view.ecard.event.EcardDescEvent;
import com.elralix.kemai.view.my.IWebViewBizNew;
import com.elralix.kemai.view.my.WebViewActivityNew;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.io.File;

import kmt.sqlite.kemai.KMOcrCard;

import org.greenrobot.eventbus.Subscribe;

public class MakeMyCardByScanActivity extends J2WActivity<IMakeMyCardByScanBiz>  implements IMakeMyCardByScanActivity {

    @BindView(R.id.tv_desc_tip)
    TextView tvDescTip;
    @BindView(R.id.avatar)
    ImageView ivAvatar;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_card_tip1)
    TextView tvCardTip1;
    @BindView(R.id.tv_card_tip2)
    TextView tvCardTip2;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.card_make_layout)
    LinearLayout cardMakeLayout;
    @BindView(R.id.tv_sex_content)
    TextView tvSexContent;
    @BindView(R.id.tv_constellation_content)
    TextView tvConstellationContent;
    /**
     * Set to true only in doScanSuccess. A submit click passes it to biz().checkRecoFinish so the
     * biz can tell whether recognition has finished yet.
     */
    boolean recoFinish = false;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Set when submit is clicked and passed to the biz once the scan succeeds, so a click made
     * before recognition ends is not lost.
     */
    private boolean isSubmitCick;
    /**
     * Intrinsic pixel size of the ecard_avatar drawable; it sizes the scanned card image loaded
     * into ivAvatar.
     */
    private int mCardHeight, mCardWidth;
    /**
     * Background values read from the launch bundle in doBundle; they go into the upload model and
     * into the manual-make screen.
     */
    private String selectedUrl;
    private String typeUrl;
    /**
     * Set to true while the scan-failure dialog is showing and reset when the user picks rescan.
     */
    boolean isShowDialog = false;

    public static final String CARD_BG = "card_bg";
    public static final String CARD_BG_TYPE = "card_bg_type";

    /**
     * Starts this screen with the card background and its type in a bundle; the same keys are read
     * back in doBundle.
     */
    public static void getInstance(String backUrl, String bgBackType) {
        Bundle bundle = new Bundle();
        bundle.putString(CARD_BG, backUrl);
        bundle.putString(CARD_BG_TYPE, bgBackType);
        KMHelper.display(AndroidIDisplay.class).intent(MakeMyCardByScanActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_ecard_make_by_sacn);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        builder.isNoCloseEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle("扫名片制作");
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The views are hidden first and made visible again by showCardInforLayout at the end,
        // after the biz calls have run.
        setViewGone();
        initCardWidthHeigh();
        biz().checkBundle(bundle);
        biz().getNotSureCard();
        showCardInforLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the camera or a picker closes, so
        // the biz can recheck the scan state each time.
        biz().isIntentSCard();
    }

    private void setViewGone() {
        tvCardTip1.setVisibility(View.GONE);
        tvCardTip2.setVisibility(View.GONE);
        cardview.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);
        ivAvatar.setVisibility(View.GONE);
    }

    /*显示名片信息Layout*/
    private void showCardInforLayout() {
        tvCardTip1.setVisibility(View.VISIBLE);
        tvCardTip2.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        ivAvatar.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
        cardview.setVisibility(View.VISIBLE);
    }

    private void initCardWidthHeigh() {
        Drawable bg_card = getResources().getDrawable(R.mipmap.ecard_avatar);
        mCardHeight = bg_card.getIntrinsicHeight();
        mCardWidth = bg_card.getIntrinsicWidth();
    }

    @OnClick({R.id.tv_sex, R.id.tv_constellation, R.id.tv_label, R.id.tv_desc, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sex:   //选择性别
                final String itemStrs_gender[] = getResources().getStringArray(R.array.gender);
                // The last argument, 1, comes back as DialogEvent.type and selects the sex branch
                // in onEvent; the constellation dialog uses 4 the same way.
                display(DialogIDisplay.class).showAlertDialog(itemStrs_gender, "性别", 0, 1);
                break;
            case R.id.tv_constellation:
                final String itemStrs_constellation[] = getResources().getStringArray(R.array.constellation); //星座
                display(DialogIDisplay.class).showAlertDialog(itemStrs_constellation, "星座", 0, 4);
                break;
            case R.id.tv_label:
                String str_label = tvLabel.getText().toString();
                // Passes the current label text so the label screen starts from it; the edited
                // result comes back as a LabelEvent.
                AddCardLabelActivity.intent(str_label);
                break;
            case R.id.tv_desc:
                // The edited description returns as an EcardDescEvent, which is handed to the biz.
                EcardDescDialog.getInstance(tvDesc.getText().toString()).showAllowingStateLoss(getSupportFragmentManager());
                break;
            case R.id.tv_submit:
                isSubmitCick = true;
                // Recognition may still be running; the biz gets recoFinish to decide whether to
                // submit now or wait for doScanSuccess.
                biz().checkRecoFinish(recoFinish);
                break;
            default:
                break;
        }
    }

    //dialog事件
    @Subscribe
    public void onEvent(DialogEvent dialogEvent) {
        // The type values match the last argument passed to showAlertDialog in onClick: 1 for sex,
        // 4 for constellation.
        switch (dialogEvent.type) {
            case 1:  //映射男女
                tvSexContent.setText(dialogEvent.eventContent);
                break;
            case 4:  //设置星座
                tvConstellationContent.setText(dialogEvent.eventContent);
                break;
            default:
                break;
        }
    }

    //卡片描述
    @Subscribe
    public void onEvent(EcardDescEvent event) {
        biz().checkEcardDescEvent(event);
    }

    //卡片标注事件
    @Subscribe
    public void onEvent(LabelEvent labelEvent) {
        tvLabel.setText(biz().doLabelEvent(labelEvent));
    }

    //扫名片开始事件
    @Subscribe
    public void onEvent(ScanCardStartEvent event) {
        biz().setIsStartSCard();
    }

    @Subscribe
    public void onEvent(ScanCardLoadEvent event) {
        biz().getNotSureCard();
    }

    @Override
    public void submitCardInfo(KMOcrCard kMCard) {
        // Sex and constellation are trimmed, while label and description are sent exactly as
        // shown.
        String sex = tvSexContent.getText().toString().trim();
        String hoscop = tvConstellationContent.getText().toString().trim();
        String tag = tvLabel.getText().toString();
        String extend = tvDesc.getText().toString();
        MyCardInfoPostModel postModel = biz().checkKmOcrCard(kMCard, sex, hoscop, tag, extend, selectedUrl, typeUrl);

        biz().uploadUserECard(postModel);
    }

    @Override
    public void showCardMakeProgress() {
        // Replaces the card and submit button with the spinner and a wait message while the upload
        // runs.
        progress.setVisibility(View.VISIBLE);
        tvCardTip2.setText(R.string.pls_wait);
        cardview.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);
    }

    @Override
    public void onUploadECardSuccess(ECardUploadBackModel model) {
        // Another screen's biz may not be alive, so a null lookup is skipped; the gallery template
        // biz is likewise checked with isExist before exit is called.
        INamecardsListBiz component = biz(INamecardsListBiz.class);
        if(component != null){
            component.checkIsNetConnect(AppUtils.isNetConnect());
        }
        boolean isExist = KMHelper.isExist(IGalleryTemplateBiz.class);
        if(isExist){
            biz(IGalleryTemplateBiz.class).exit();
        }
        biz().checkCardUploadBackModel(model);
    }

    @Override
    public void onUploadECardFail(String msg) {
        J2WHelper.toast().show("制作名片失败");
        // After the toast, a dialog also explains the failure, and confirming it closes this
        // screen.
        display(DialogIDisplay.class).dialogOK(R.string.scan_make_card_fail, "名片制作失败,请重新制作", R.string.know, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void intentToWebView(ECardUploadBackModel model) {
        //打开名片库
        WebViewActivityNew.intent(IWebViewBizNew.INTENT_TYPE_SHOW_CARD, getResources().getString(R.string.my_namecard), model);
        // Finishing here means Back from the card page does not return to this form.
        finish();
    }

    @Override
    public void showDescTip() {
        // An empty description shows the tip text in its place; hideDescTip does the reverse.
        tvDesc.setText("");
        tvDescTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDescTip(String str) {
        tvDesc.setText(str);
        tvDescTip.setVisibility(View.GONE);
    }

    @Override
    public void doScanFailed() {

        biz().setLooked();
        isShowDialog = true;
        display(DialogIDisplay.class).dialogThreeButton(R.string.scard_ecard_fail_title, R.string.scard_ecard_fail_content, R.string.scard_ecard_fail_rescan, R.string.scard_ecard_fail_made, R.string.scard_ecard_fail_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The which values are the DialogInterface button constants: -3 is the neutral
                // button, -1 the positive and -2 the negative.
                switch (which) {
                    case -3://手工制作名片
                        dialog.cancel();
                        MakeMyCardActivity.intent(true, selectedUrl, typeUrl);
                        break;
                    case -1://重新扫描
                        dialog.cancel();
                        isShowDialog = false;
                        ivAvatar.setBackgroundResource(R.mipmap.ecard_avatar);
                        // Reopens the camera, stops the scan-card read and closes this screen, so
                        // the new scan starts a fresh instance.
                        MyCameraActivity.intent(1);
                        biz().stopScanCardRead();
                        finish();
                        break;
                    case -2://关闭
                        dialog.cancel();
                        onKeyBack();
                        break;
                }
            }
        });
    }

    @Override
    public void doScanSuccess() {
        // Stops the read and sets recoFinish before checking isSubmitCick, so a submit that
        // already happened is handled with recognition complete.
        biz().stopScanCardRead();
        biz().setLooked();
        recoFinish = true;
        biz().checkIsSubmitCick(isSubmitCick);
    }

    @Override
    public void getCardImage(String sCardUUId) {
        KMHelper.mkx().getCardImage(sCardUUId, new OcrBackPicture() {
            @Override
            public void onBack(File file) {
                // The card image is center-cropped to the avatar's intrinsic size, with a
                // placeholder shown until it loads.
                Glide.with(KMHelper.getInstance().getApplicationContext()).load(Uri.fromFile(file)).centerCrop()
                        .override(mCardWidth, mCardHeight).placeholder(R.mipmap.bg_card).crossFade().into(ivAvatar);
                // The same file and size also go to the biz after the load is started.
                biz().handleCardImage(file, ivAvatar, mCardHeight, mCardWidth);
            }
        });
    }

    @Override
    public MakeMyCardByScanActivity getMakeMyCardByScanFragment() {
        return this;
    }

    @Override
    public void doBundle(Bundle bundle) {
        // getString returns null for a key the bundle lacks.
        selectedUrl =  bundle.getString(CARD_BG);
        typeUrl =  bundle.getString(CARD_BG_TYPE);
    }

    @Override
    protected void onDestroy() {
        // setLooked runs before super.onDestroy, while biz() is still reached from this activity.
        biz().setLooked();
        super.onDestroy();
    }
}
