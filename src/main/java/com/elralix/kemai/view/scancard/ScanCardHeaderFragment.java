/*
 * Shows one scanned card: its image, a ViewAnimator whose child index reflects the card's state,
 * and a progress label, all driven by IScanCardHeaderBiz. The arguments carry the ocrId and uuid,
 * which the biz reads in initData. The card details reload on every ScanCardLoadEvent. Clicks on
 * the three failure panels and calls to the public deleteCard are passed to the biz.
 */
package com.elralix.kemai.view.scancard;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.event.ScanCardLoadEvent;

import j2w.team.modules.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;

import kmt.sqlite.kemai.KMOcrCard;

import org.greenrobot.eventbus.Subscribe;

public class ScanCardHeaderFragment extends J2WFragment<IScanCardHeaderBiz> implements IScanCardHeaderFragment {


    @BindView(R.id.cardImg)
    ImageView cardImg;
    @BindView(R.id.viewAnimScancard)
    ViewAnimator viewAnimScancard;
    @BindView(R.id.cardProgress)
    TextView cardProgress;


    /**
     * Stores ocrId and uuid under the biz's key constants, which initScanCard reads back.
     */
    public static ScanCardHeaderFragment getInstance(long ocrId, String uuid) {
        ScanCardHeaderFragment fragment = new ScanCardHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(IScanCardHeaderBiz.keyOcrId, ocrId);
        bundle.putString(IScanCardHeaderBiz.keyUuid, uuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_scancard_header);
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().initScanCard(bundle);

    }

    @Subscribe
    public void onEvent(ScanCardLoadEvent event) {
        L.i("收到loadingevent    ScanCardHeaderFragment");
        // Each load event re-reads the card, so the panel and progress follow the database.
        biz().getCardMsg();
    }

    @OnClick({R.id.failUpload, R.id.failShiBie, R.id.noUseCard})
    public void onClick(View view) {
        biz().gotoSwitch(view.getId());

    }


    public void deleteCard() {
        biz().deleteCard();

    }


    @Override
    public void setViewAnimScancard(int position) {
        // The biz passes indexes 0 to 5, as listed on the interface.
        viewAnimScancard.setDisplayedChild(position);
    }

    @Override
    public void setCardProgress(String msg) {
        cardProgress.setText(msg);
    }


    @Override
    public void loadImg(File imgFile) {
        // Glide loads the file URI, center-cropped with a cross-fade, with the request bound to
        // this fragment's lifecycle.
        Glide.with(this)
                .load(Uri.fromFile(imgFile))
                .centerCrop()
                .crossFade()
                .into(cardImg);
    }

    @Override
    public ScanCardHeaderFragment fragment() {
        return this;
    }

    /**
     * Callback shape for receiving a loaded KMOcrCard.
     */
    public interface OnGetCardMsgLisenter {
        void onGetCardMsg(KMOcrCard card);
    }

}
