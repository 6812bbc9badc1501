/*
 * Shows progress while contacts are copied. Once the copy reports its last item, it starts push
 * sync and opens the home screen. initData starts the copy, and each AutoContactCopyEvent updates
 * a progress text and a waiting image. A ContactCopyFinishEvent shows an error toast.
 */
package com.elralix.kemai.view.login;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.AutoContactCopyEvent;
import com.elralix.kemai.event.ContactCopyFinishEvent;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class LoadingContactFragment extends J2WFragment<AndroidIDisplay> {

    @BindView(R.id.read_contact_progress)
    TextView mContactProgress;

    @BindView(R.id.waiting_img)
    ImageView mImage;

    /**
     * Waiting frames, chosen by the thousands count of the copy index modulo 3.
     */
    public int[] resId = new int[]{
            R.mipmap.waiting1,
            R.mipmap.waiting2,
            R.mipmap.waiting3
    };

    public static LoadingContactFragment getInstance() {
        LoadingContactFragment loadingContactFragment = new LoadingContactFragment();
        return loadingContactFragment;
    }
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_waiting);
        // The onEvent handlers below depend on the event bus being opened here.
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    	display().startContactCopy();
    }

    private void go() {
        display().startPushSync();
        display().intentHome();
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_COMPLETE_IMPORT_ADDRESSBOOK);
    }

    public void onEvent(AutoContactCopyEvent event) {
        L.e("onEvent................index is " + event.index + "," + event.count);
        // Completion needs index and count to be exactly equal. The image, progress text and event
        // report below still run for that final event.
        if (event.index == event.count) {
            go();
        }
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_IMPORTTING_ADDRESSBOOK);
        // Picks one frame per block of 1000 items: index 2500 gives 2 and waiting3, while index
        // 3000 gives 0 and waiting1. A negative index matches no case and leaves the image as it
        // was.
        switch (((event.index/1000) % 3)) {
            case 0:
                mImage.setImageResource(resId[0]);
                break;
            case 1:
                mImage.setImageResource(resId[1]);
                break;
            case 2:
                mImage.setImageResource(resId[2]);
                break;
        }
        mContactProgress.setText(getString(R.string.read_contact_progress, event.index, event.count));
    }

    public void onEvent(ContactCopyFinishEvent event) {
        J2WHelper.toast().show("通讯录导入异常,错误已发送开发人员");
    }

    @Override
    public boolean onKeyBack() {
        display().onKeyHome();
        return true;
    }
}
