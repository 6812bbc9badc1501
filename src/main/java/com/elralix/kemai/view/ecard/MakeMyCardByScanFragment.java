/*
 * Builds the user's own electronic business card from a business card that was just photographed
 * and recognized, then uploads it. On start it asks the OCR layer for pending cards, and the
 * results come back through onGetNotSureCardCallBack. That callback takes the newest card, shows a
 * three-way dialog for types 2 and 3, and otherwise waits until the card's fields report "100"
 * before it allows submission. It also loads the card photo into the avatar. Sex, constellation,
 * labels and description are filled in from event-bus events and merged with the OCR data in
 * submitCardInfo, and the upload result arrives in the ECardUI callbacks.
 */
package com.elralix.kemai.view.ecard;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ocrsdk.uploadSdk.OcrBackPicture;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ECardIBiz;
import com.elralix.kemai.biz.OcrCardIBiz;
import com.elralix.kemai.biz.callback.ECardUI;
import com.elralix.kemai.biz.callback.OcrCardUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.threepart.scancard.ScanCard;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.event.ScanCardLoadEvent;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.post.MyCardInfoPostModel;
import com.elralix.kemai.view.addcustomer.model.AddLabelBean;
import com.elralix.kemai.view.ecard.dialog.EcardDescDialog;
import com.elralix.kemai.view.ecard.event.EcardDescEvent;
import com.elralix.kemai.view.ecard.event.UpdateECardListEvent;
import com.elralix.kemai.view.my.WebViewFragment;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

/**
 * 通过拍照过程中的识别页面进行制作名片
 */
public class MakeMyCardByScanFragment extends J2WFragment<AndroidIDisplay> implements OcrCardUI.OnNotSureCardListener, ECardUI.OnUploadECardListener {

    @BindView(R.id.tv_sex_content)
    TextView tvSexContent;
    @BindView(R.id.tv_constellation_content)
    TextView tvConstellationContent;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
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

    /**
     * Bundle keys for the background URL and background type, used both by getInstance for the
     * arguments and by initData when it restores saved state.
     */
    public static final String CARD_BG = "card_bg";
    public static final String CARD_BG_TYPE = "card_bg_type";


    /**
     * Background image URL sent as the upload's background and passed on when switching to manual
     * making or to a rescan.
     */
    private String selectedUrl;
    /**
     * Background type sent as bgType and passed on alongside selectedUrl.
     */
    private String typeUrl;
    private ArrayList<AddCustomerModel.Label> labelArrayList = new ArrayList<AddCustomerModel.Label>();
    /**
     * Records that the user pressed submit before recognition finished, so the callback can submit
     * automatically once it completes.
     */
    private boolean isSubmitCick;


    /**
     * Creates the fragment with the chosen background URL and type stored as arguments under
     * CARD_BG and CARD_BG_TYPE.
     */
    public static MakeMyCardByScanFragment getInstance(String backUrl , String bgBackType) {
        MakeMyCardByScanFragment fragment = new MakeMyCardByScanFragment();
        Bundle bundle = new Bundle();

        bundle.putString(CARD_BG, backUrl);
        bundle.putString(CARD_BG_TYPE, bgBackType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns on the event bus, which delivers the DialogEvent, EcardDescEvent, LabelEvent and
     * ScanCardLoadEvent handlers below.
     */
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_ecard_make_by_sacn);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.isOpenEventBus(true);
        return builder;
    }

    /**
     * Intrinsic size of the ecard_avatar drawable, used as the Picasso resize target for the
     * scanned card image.
     */
    private int mCardWidth;
    private int mCardHeight;

    /**
     * The order matters: the card size must be measured before scanBack starts the fetch that
     * eventually resizes the avatar image with it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setViewGone();
        initCardWidthHeigh();

        // The background values are read back only from a saved-state bundle, under the same keys
        // used for the arguments.
        if (savedInstanceState != null) {
            selectedUrl = savedInstanceState.getString(CARD_BG);
            typeUrl = savedInstanceState.getString(CARD_BG_TYPE);
        }

        scanBack();
    }

    private void setViewGone() {
        tvCardTip1.setVisibility(View.GONE);
        tvCardTip2.setVisibility(View.GONE);
        cardview.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);
        ivAvatar.setVisibility(View.GONE);

    }

    /**
     * Switches from the initial all-hidden state to the card form and hides the spinner.
     */
    private void showCardInforLayout() {
        tvCardTip1.setVisibility(View.VISIBLE);
        tvCardTip2.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        ivAvatar.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
        cardview.setVisibility(View.VISIBLE);
    }

    /**
     * Shown when submit is pressed before recognition completes; the form stays hidden until the
     * automatic submit in the callback finishes the flow.
     */
    private void showCardMakeProgress() {
        progress.setVisibility(View.VISIBLE);
        tvCardTip2.setText(R.string.pls_wait);
        cardview.setVisibility(View.GONE);
        tvSubmit.setVisibility(View.GONE);

    }


    /**
     * 拍完照后返回
     */
    public void scanBack() {
        ((OcrCardIBiz) biz(OcrCardIBiz.class)).getNotSureCard();
        // The pending-card query's answer arrives asynchronously in onGetNotSureCardCallBack, not
        // as a return value.
        display().startScanCardRead();

        showCardInforLayout();
    }

    /**
     * Each load event from the scan side queries the pending cards again, so the callback can run
     * many times for the same card.
     */
    public void onEvent(ScanCardLoadEvent event) {
        L.e("收到event    scancardActivity     ");
        ((OcrCardIBiz) biz(OcrCardIBiz.class)).getNotSureCard();
    }

    //初始化名片的宽和高
    private void initCardWidthHeigh() {
        Drawable bg_card = getResources().getDrawable(R.mipmap.ecard_avatar);
        this.mCardHeight = bg_card.getIntrinsicHeight();
        this.mCardWidth = bg_card.getIntrinsicWidth();
    }

    @OnClick({R.id.tv_label, R.id.tv_desc, R.id.tv_sex, R.id.tv_constellation, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sex: //选择性别
                // The last argument, 1, is the type that comes back in DialogEvent and routes the
                // choice to the sex field; the constellation dialog below uses 4 in the same way.
                String[] itemStrs = this.display().context().getResources()
                        .getStringArray(R.array.gender);
                ((AndroidIDisplay)display(AndroidIDisplay.class)).showAlertDialog(
                        itemStrs, "性别", 0, 1);
                break;

            case R.id.tv_constellation://选择星座
                String[] itemStrs1 = this.display().context().getResources()
                        .getStringArray(R.array.constellation);
                ((AndroidIDisplay)display(AndroidIDisplay.class)).showAlertDialog(
                        itemStrs1, "星座", 0, 4);
                break;

            case R.id.tv_label:   //添加标签
                // The current comma-joined label text is handed to the label page so it can
                // preselect the labels; the result returns as a LabelEvent.
                String str_label = tvLabel.getText().toString();
                this.display().commitHideAndBackStack(
                        AddCardLabelFragment.getInstance(str_label));
                break;

            // The description dialog answers with an EcardDescEvent.
            case R.id.tv_desc://动态添加说明
                EcardDescDialog.getInstance(tvDesc.getText().toString())
                        .showAllowingStateLoss(getFragmentManager());

                break;
            case R.id.tv_submit:
                // If recognition is not finished, the flag alone causes submitCardInfo to run
                // later from the callback when the fields reach "100".
                isSubmitCick = true;
                if (recoFinish) {
                    submitCardInfo();
                } else {
                    showCardMakeProgress();
                }

                break;
        }
    }

    /**
     * Merges the OCR data (name, company, duty, first mobile, email, address) with the values the
     * user entered on screen into one upload model; the result comes back through
     * onUploadECardSuccess or onUploadECardFail.
     */
    private void submitCardInfo() {

        // Does nothing until a card has been received from the callback.
        if (kmOcrCard != null) {
            MyCardInfoPostModel model = new MyCardInfoPostModel();
            model.background = selectedUrl;
            model.name = kmOcrCard.getName();
            model.sex = tvSexContent.getText().toString().trim();
            model.company = kmOcrCard.getCname();
            model.duty = kmOcrCard.getDuty();
            model.telephone = kmOcrCard.getMobile1();
            model.email = kmOcrCard.getEmail();
            model.address = kmOcrCard.getAddress();
            model.hoscope = tvConstellationContent.getText()
                    .toString().trim();
            model.tag = tvLabel.getText().toString();
            model.extend = tvDesc.getText().toString();
            model.bgType = typeUrl;

            ((ECardIBiz) biz(ECardIBiz.class)).uploadUserECard(model, null);
        }
    }

    /**
     * 接收 "性别,星座" 类型的消息
     *
     * @param dialogEvent
     */
    public void onEvent(DialogEvent dialogEvent) {
        // The types match the last argument given to showAlertDialog: 1 for sex, 4 for
        // constellation; any other type is ignored.
        switch (dialogEvent.type) {
            case 1:
                tvSexContent.setText(dialogEvent.eventContent);
                break;

            case 4:// 获取星座
                tvConstellationContent.setText(dialogEvent.eventContent);
                break;
        }
    }

    /**
     * 动态添加说明
     *
     * @param event
     */
    public void onEvent(EcardDescEvent event) {
        // An empty description clears the field and shows the hint again.
        if (!TextUtils.isEmpty(event.content)) {
            tvDesc.setText(event.content);
            tvDescTip.setVisibility(View.GONE);
        } else {
            tvDesc.setText("");
            tvDescTip.setVisibility(View.VISIBLE);
        }

    }

    public void onEvent(LabelEvent labelEvent) {
        List<String> labelStr = labelEvent.labelStr;
        // Turns the list's toString form into plain comma text, e.g. ["a", "b"] becomes "[a, b]"
        // and then "a, b".
        String temp = labelStr.toString().replace("[", "")
                .replace("]", "");
        tvLabel.setText(temp);
        if (labelArrayList != null)
            labelArrayList.clear();

        // Rebuilds the label list from scratch so it matches the text just shown.
        for (int i = 0; i < labelStr.size(); i++) {
            AddLabelBean labelBean = new AddLabelBean();
            labelBean.label.label = labelStr.get(i);
            labelArrayList.add(labelBean.label);
        }

    }





    /**
     * Newest pending card from the last callback; its fields fill the upload model.
     */
    KMOcrCard kmOcrCard;

    /**
     * UUID whose image has already been requested; while it is set, later callbacks do not fetch
     * the image again.
     */
    String uuid = null;
    /**
     * Becomes true once the card's fields report "100"; it decides whether submit uploads at once.
     */
    boolean recoFinish = false;

    /**
     * Stops the completion branch from marking the card as looked at, or submitting, a second time
     * on repeated callbacks.
     */
    boolean currentCard = false;
    /**
     * Keeps the three-button dialog from stacking up over repeated callbacks; it is cleared only
     * by the rescan button.
     */
    boolean isShowDialog = false;

    @Override
    public void onGetNotSureCardCallBack(List<KMOcrCard> data) {
        if (data != null && data.size() > 0) {
            // The last entry in the list is treated as the current card.
            kmOcrCard = data.get(data.size() - 1);
            L.e("扫名片制作名片      " + kmOcrCard.getName() + "      " + kmOcrCard.getType());
            // Types 2 and 3 open the dialog built from the scard_ecard_fail strings instead of
            // waiting for completion.
            if (kmOcrCard.getType() == 2 || kmOcrCard.getType() == 3) {
                if (!isShowDialog) {
                    ((OcrCardIBiz) biz(OcrCardIBiz.class)).setLooked();
                    isShowDialog = true;
                    ((DialogIDisplay) display(DialogIDisplay.class)).dialogThreeButton(R.string.scard_ecard_fail_title, R.string.scard_ecard_fail_content,
                            R.string.scard_ecard_fail_rescan, R.string.scard_ecard_fail_made, R.string.scard_ecard_fail_close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int value) {
                                    switch (value) {

                                        // The negative button leaves through onKeyBack, so the
                                        // same analytics events as a hardware back press are
                                        // reported.
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.cancel();
                                            onKeyBack();
                                            break;

                                        // The neutral button switches to the manual card maker and
                                        // passes the same background along.
                                        case DialogInterface.BUTTON_NEUTRAL:

                                            dialog.cancel();
                                            display().commitHideAndBackStack(MakeMyCardFragment.getInstance(true, selectedUrl, typeUrl));
                                            break;

                                        // The positive button resets the image and dialog state,
                                        // so the new scan's image is fetched and a dialog can
                                        // appear again, then reopens the camera in mode 2 with
                                        // this card's UUID.
                                        case DialogInterface.BUTTON_POSITIVE:

                                            dialog.cancel();
                                            uuid = null;
                                            isShowDialog = false;
                                            ivAvatar.setBackgroundResource(R.mipmap.ecard_avatar);
                                            display().startScanCardCamera(2, kmOcrCard.getUUID(), selectedUrl, typeUrl);
                                            break;
                                    }
                                }

                            });
                }
            } else {
                // Only a fields value of exactly "100" counts as finished; any other value leaves
                // recoFinish false, and the next ScanCardLoadEvent checks again.
                if (!currentCard)
                    if (!TextUtils.isEmpty(kmOcrCard.getFields())) {
                        if (kmOcrCard.getFields().equals("100")) {
                            L.e("扫名片制作名片      " + kmOcrCard.getName() + "      " + kmOcrCard.getFields());
                            ((OcrCardIBiz) biz(OcrCardIBiz.class)).setLooked();
                            currentCard = true;
                            recoFinish = true;
                            // Completes a submit that was pressed earlier while the progress
                            // spinner was showing.
                            if (isSubmitCick) {
                                submitCardInfo();
                            }
                        }
                    }
            }
            // Runs for every card type, including the dialog types, but at most once per UUID.
            if (TextUtils.isEmpty(uuid)) {
                if (kmOcrCard != null) {
                    uuid = kmOcrCard.getUUID();
                }

                if (uuid != null) {
                    ScanCard.getInstance().getCardImage(uuid, new OcrBackPicture() {
                        @Override
                        public void onBack(final File file) {
                            final StringBuilder fileName = new StringBuilder();
                            fileName.append(file.getAbsolutePath());

                            // The SDK file gets a ".jpg" suffix, e.g. /x/abc becomes /x/abc.jpg,
                            // and it is renamed to that path before loading.
                            fileName.append(".jpg");// 添加后缀名

                            // The rename and the Picasso load run on the main looper because they
                            // touch the view; the result of renameTo is not checked.
                            J2WHelper.mainLooper().execute(new Runnable() {
                                @Override
                                public void run() {
                                    File realAvatar = new File(fileName.toString());
                                    file.renameTo(realAvatar);
                                    avatar = realAvatar;
                                    // The image is scaled and center-cropped to the avatar
                                    // drawable's intrinsic size, with bg_card shown while it
                                    // loads.
                                    J2WHelper.picassoHelper().load(ImageUtils.getImageUri(realAvatar.getAbsolutePath(), 1)).resize(mCardWidth, mCardHeight).centerCrop()
                                            .placeholder(R.mipmap.bg_card).into(ivAvatar);
                                }
                            });
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onUploadECardSuccess(ECardUploadBackModel postResponseModel) {
        // Tells card lists elsewhere to refresh before anything else happens.
        UpdateECardListEvent event = new UpdateECardListEvent();
        J2WHelper.eventPost(event);

        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_MAKE_CARD_BY_SCAN_NAMECARD);
        // Navigation to the card web page happens only when the response, its reinfo and the
        // cardinfo inside it are all present; otherwise the user stays on this page.
        if (postResponseModel != null) {
            if (postResponseModel.getReinfo() != null) {
                if (postResponseModel.getReinfo().getCardinfo() != null) {
                    this.display().commitHideAndBackStack(WebViewFragment.getInstance(getResources().getString(R.string.my_namecard), postResponseModel));
                }
            }
        }
    }

    @Override
    public void onUploadECardFail(String exception) {
        // The failure message is ignored; the user sees only a fixed toast.
        J2WHelper.toast().show("制作名片失败");
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SCAN_CARD_FAILED);
    }

    File avatar;

    @Override
    public boolean onKeyBack() {
        // An extra event is reported when the app has no e-card data yet, in addition to the back
        // event that is always reported.
        if (AppConfig.getInstance().noECardData) {
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_OPEN_CREATED_CARD);
        }

        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_BACK_FROM_SCAN_CARD);

        // Navigation itself is left to the base class.
        return super.onKeyBack();
    }
}
