/*
 * Shows the card camera screen and passes its buttons to an IMyCameraBiz, which calls back through
 * IMyCameraActivity to change the UI. initData wires the focus and ratio views into the surface
 * view, then hands the launch Bundle to the biz. A taken photo switches the three animators to
 * child 1, shows the preview and increments photoCount. A retake switches them back to child 0 and
 * resumes the preview.
 */
package com.elralix.kemai.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.event.ScanCardStartEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.camera.view.CardRatioView;
import com.elralix.kemai.view.camera.view.FocusView;
import com.elralix.kemai.view.camera.view.MySurfaceView;
import com.elralix.kemai.view.home.dialog.IHomeDialogBiz;

import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import org.greenrobot.eventbus.Subscribe;

public class MyCameraActivity extends J2WActivity<IMyCameraBiz> implements IMyCameraActivity {
    @BindView(R.id.mySurfaceView)
    MySurfaceView mySurfaceView;

    @BindView(R.id.rect)
    CardRatioView rect;

    @BindView(R.id.tv_nextPage)
    TextView tvNextPage;

    @BindView(R.id.viewAnimatorLeft)
    ViewAnimator viewAnimatorLeft;
    @BindView(R.id.viewAnimatouCenter)
    ViewAnimator viewAnimatouCenter;
    @BindView(R.id.viewAnimatorRight)
    ViewAnimator viewAnimatorRight;

    @BindView(R.id.tv_finish_count)
    TextView tvFinishCount;

    @BindView(R.id.iv_preview)
    ImageView ivPreview;

    @BindView(R.id.view_focus)
    FocusView viewFocus;

    @BindView(R.id.iv_close_camera)
    ImageView ivCloseCamera;

    /**
     * Feeds the finish label: setPreviewState adds one, retakePhoto subtracts one, and
     * initPhotoCount resets it to zero.
     */
    private int photoCount = 0;


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_my_camera);
        // Without this the @Subscribe onEvent handler below would never receive
        // ScanCardStartEvent.
        builder.isOpenEventBus(true);
        return builder;
    }

    /**从首页主张名片-》我的名片进入界面**/
    public static void intent(int from) {
        // Only FROM_KEY is set here, so IS_RETAKE and LAST_UUID are absent from this bundle.
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_KEY, from);
        KMHelper.display(NoCheckIDisplay.class).intent(MyCameraActivity.class, bundle);
    }

    /**从拍照界面返回需要重拍**/
    public static void intent(int from, boolean isRetake, long uuid) {
        // A retake launch also stores the retake flag and the uuid, in the bundle that initData
        // later hands to the biz.
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_KEY, from);
        bundle.putBoolean(IS_RETAKE, isRetake);
        bundle.putLong(LAST_UUID, uuid);
        KMHelper.display(NoCheckIDisplay.class).intent(MyCameraActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle from) {
        /**点击我名片的button**/
        biz(IHomeBiz.class).setIsClickSCard();
        // Wired before biz().initData, so the surface view already holds its focus and ratio views
        // when the biz takes over.
        mySurfaceView.setFocusView(viewFocus);//设置对焦的对焦框
        mySurfaceView.setRectView(rect);//设置校准的矩形
        biz().initData(from);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mySurfaceView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 重拍图片 取消之前的照片，继续预览
     */
    private void continuePreview() {
        mySurfaceView.continuePreview();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPreviewState(Bitmap bitmap) {
        mySurfaceView.setIsPreviewState(true);
        viewAnimatorLeft.setDisplayedChild(1);
        viewAnimatouCenter.setDisplayedChild(1);
        photoCount++;
        // The placeholder "count" is replaced by the number, so with photoCount at 2 the label
        // reads 完成(2).
        String text = "完成" + "(" + "count" + ")";
        tvFinishCount.setText(text.replace("count", photoCount + "" + ""));

        viewAnimatorRight.setDisplayedChild(1);
        ivPreview.setVisibility(View.VISIBLE);
        ivPreview.setImageBitmap(bitmap);
    }

    @OnClick({R.id.btn_takephoto, R.id.tv_nextPage, R.id.tv_retake_photo, R.id.tv_album, R.id.iv_close_camera, R.id.tv_finish_count
    })
    public void takePhoto(View v) {
        switch (v.getId()) {
            case R.id.btn_takephoto:
                //拍照
                biz().takePhoto();
                break;
            case R.id.tv_nextPage://下一页
                // When getLastUUid returns -1 no event is posted; otherwise ScanCardStartEvent
                // goes out before nextPage runs.
                if (biz().getLastUUid() != -1) {
                    KMHelper.eventBus().post(new ScanCardStartEvent());
                }
                biz().nextPage();
                biz().nextPageAnim(ivPreview);
                break;
            case R.id.tv_album:
                biz().openAlbum();
                break;
            case R.id.tv_retake_photo:
                // The biz resets its state first; then the local retakePhoto decrements photoCount
                // and restores the capture UI.
                biz().retakePhoto();
                retakePhoto();
                break;
            case R.id.iv_close_camera:
                biz().cancel();
                break;
            case R.id.tv_finish_count:
                // This is the same -1 check as the next-page case, and then control passes to
                // biz().intentCardList().
                if (biz().getLastUUid() != -1) {
                    KMHelper.eventBus().post(new ScanCardStartEvent());
                }
                biz().intentCardList();
                break;

        }
    }

    @Subscribe
    public void onEvent(ScanCardStartEvent event) {
        L.e("收到开始上传的event");
        biz().setIsStartSCard();
    }

    private void retakePhoto() {
        // Undoes the increment that setPreviewState made for the discarded photo.
        photoCount--;
        setTakePhotoState();
    }

    @Override
    public void setTakePhotoState() {
        mySurfaceView.setIsPreviewState(false);
        //切换初始的状态
        viewAnimatorLeft.setDisplayedChild(0);
        viewAnimatouCenter.setDisplayedChild(0);
        viewAnimatorRight.setDisplayedChild(0);
        ivPreview.setVisibility(View.GONE);
        continuePreview();
    }

    @Override
    public boolean onKeyBack() {
        // Closes the home dialog through its biz before the default back handling runs.
        biz(IHomeDialogBiz.class).close();
        return super.onKeyBack();
    }

    @Override
    public void initPhotoCount() {
        photoCount = 0;
    }

    @Override
    public void invisibleFinishBtn() {
        tvFinishCount.setVisibility(View.GONE);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setNextPageToFinish() {
        tvNextPage.setText("完成");
    }
}
