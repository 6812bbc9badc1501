/*
 * Full-screen dialog that shows a fan of add buttons and a voice-note recorder over the home
 * screen. On resume it fades in the children of rl_center, opens the fan around homeImage and
 * tells IManagerClientBiz to hide the plus. Each add button plays an enlarge animation on
 * touch-down and a shrink animation on release, and the matching HOME_INTENT_* code reaches
 * HomeDialogBiz.intentAdd only after the shrink ends. Closing fades the children out, folds the
 * fan, collapses rl_home and then dismisses, restoring the plus on the way. Recorder callbacks
 * toggle tvVoice and pass a finished recording to the biz layer.
 */
package com.elralix.kemai.view.home.dialog;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.homebutton.Utils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.session.voice.VoiceNoteDialog;
import com.elralix.kemai.view.session.voice.VoiceNoteRecorderView;
import com.nineoldandroids.animation.Animator;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

public class HomeDialog extends J2WDialogFragment<IHomeDialogBiz> implements IHomeDialog, DialogInterface.OnKeyListener, VoiceNoteRecorderView.OnRecordListener {
    /**
     * The Handler binds to the looper of the thread that constructs the fragment, so each fade
     * animator starts in a later message rather than inside the child loop.
     */
    private Handler mHandler = new Handler();
    //添加加号控件的父布局
    @BindView(R.id.rl_center)
    RelativeLayout rl_center;
    /**
     * Serves as the pivot of the fan for Utils.openToggle and closeToggle, and like rl_center it
     * triggers closeDialog when clicked.
     */
    @BindView(R.id.center_music_window_close)
    ImageView homeImage;
    //外层父布局
    @BindView(R.id.rl_home)
    RelativeLayout rl_home;
    /**
     * Sits inside rl_center but is left out of the press-animation setup in showAnimation, so only
     * the add buttons get touch listeners.
     */
    @BindView(R.id.voiceView)
    VoiceNoteRecorderView voiceNoteRecorderView;
    //容器
    @BindView(R.id.voiceViewFragmentContainer)
    RelativeLayout containerView;
    @BindView(R.id.tvVoice)
    TextView tvVoice;

    //当前动画
    Animation currentAnimation;

    /**
     * Returns a fresh instance with no arguments bundle on every call.
     */
    public static HomeDialog getInstance() {
        return new HomeDialog();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected boolean isFull() {
        return true;
    }

    @Override protected int getJ2WStyle() {
        return R.style.home_dialog;
    }

    /**
     * The layout must contain every id that HomeDialog_ViewBinding looks up, or binding fails.
     */
    @Override
    protected J2WBuilder build(J2WBuilder mJ2WBuilder) {
        mJ2WBuilder.layoutId(R.layout.layout_home_button);
        mJ2WBuilder.tintColor(R.color.status_bar_color);
        return mJ2WBuilder;
    }

    @Override
    protected void initData(Bundle mBundle) {
        // Registering the key listener lets onKey turn the back key into the animated close.
        getDialog().setOnKeyListener(this);
        // Looks up a fragment declared in the layout by id. The result, possibly null, is handed
        // to the recorder together with containerView, and this dialog becomes the listener for
        // recordStart, recordComplete and recordOk.
        VoiceNoteDialog voiceNoteDialog = (VoiceNoteDialog) getFragmentManager().findFragmentById(R.id.voiceViewFragment);
        voiceNoteRecorderView.setIcon(getContext(),R.mipmap.voice_view_add);
        voiceNoteRecorderView.setDialogManager(containerView, voiceNoteDialog);
        voiceNoteRecorderView.setRecorderListener(this);
    }

    /**
     * Reached from the click binding and from the switch that runs when a button's shrink
     * animation ends.
     */
    @OnClick(R.id.add_customer_btn) public void addCustomer() {
        biz().intentAdd(HOME_INTENT_ADD_CUSTOMER,null);
    }

    @OnClick(R.id.add_note_btn) public void addNote() {
        biz().intentAdd(HOME_INTENT_ADD_NOTE,null);
    }

    @OnClick(R.id.add_schedule_btn) public void addSchedule() {
        biz().intentAdd(HOME_INTENT_ADD_SCHEDULE,null);
    }

    /**
     * Requests camera permission before calling intentAdd. HomeDialogBiz then requests it again
     * for HOME_INTENT_SCANCARD before it opens the camera.
     */
    @OnClick(R.id.add_scancard_btn) public void addSCard() {
        KMHelper.kmPermission().requestCameraPermission(getActivity(), new IKMPermissionCallBack() {
            @Override
            public void callback() {
                biz().intentAdd(HOME_INTENT_SCANCARD,null);
            }
        });
    }

    /**
     * The clicked view is ignored, and both bound ids close with state 0.
     */
    @OnClick({R.id.rl_center, R.id.center_music_window_close }) public void closeDialog(View view) {
        closeAnimation(0);
    }

    @Override public void onResume() {
        super.onResume();
        // Posting with no delay defers the entrance animation to a later message. The null check
        // covers bindings that were cleared before the runnable ran. The animation replays on
        // every resume.
        getView().postDelayed(new Runnable() {
            @Override public void run() {
                if(rl_center != null){
                rl_center.setVisibility(View.VISIBLE);
                //显示加号动画
                showAnimation(rl_center);
                    (biz(IManagerClientBiz.class)).setPlusSHowOrHiddle(false);
                }
            }
        }, 0);
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override public void onDestroyView() {
        // Clears the dismiss message before the view is torn down.
        if (getDialog() != null)
            getDialog().setDismissMessage(null);
        // Removes the layout-declared voice fragment so a later inflation does not meet a leftover
        // fragment with the same id. commitAllowingStateLoss lets this run even after state has
        // been saved.
        VoiceNoteDialog voiceNoteDialog = (VoiceNoteDialog) getFragmentManager().findFragmentById(R.id.voiceViewFragment);
        if(voiceNoteDialog!=null)
            getFragmentManager().beginTransaction().remove(voiceNoteDialog).commitAllowingStateLoss();
        super.onDestroyView();
    }

    /**
     * 显示加号动画
     */
    private void showAnimation(RelativeLayout rl_center) {
        //设置父布局 子孩子的 初始值
        int count = rl_center.getChildCount();
        // Every child, including the recorder and its container, starts fully transparent and
        // fades to opaque over 800 ms.
        for (int i = 0; i < count; i++) {
            final View child = rl_center.getChildAt(i);
            //设置透明值为最小值
            child.setAlpha(0);
            //利用属性动画设置透明度 0 - 1
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(child, "alpha", 0f, 1f);
                    alpha.setDuration(800);
                    alpha.start();
                }
            });
            //设置加号的监听器
            if (child != voiceNoteRecorderView && child != containerView) {
                // Each button gets its own flags, so one button's animation state never blocks
                // another. The currentAnimation field, however, is shared and overwritten on every
                // press.
                final HomeBean homeBean = new HomeBean();
                child.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Quick tap: DOWN starts the enlarge and isStart becomes true; UP arrives
                        // while isStart is true, so it only sets isACTION_UP; when the enlarge
                        // ends, that flag starts the shrink, whose end runs the action. Long
                        // press: the enlarge ends before UP with isACTION_UP false, so nothing
                        // follows until UP starts the shrink directly.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            //按下时，被点击动画
                            if (!homeBean.isStart && !homeBean.isEnd) {
                                //加载被点击动画效果
                                currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enlarge);
                                //设置动画终态
                                currentAnimation.setFillAfter(true);
                                currentAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        homeBean.isStart = true;
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Clearing isStart here, before the check, lets a later UP
                                        // start its own shrink when the finger was held past the
                                        // enlarge.
                                        homeBean.isStart = false;
                                        //自定义变量 当isACTION_UP等于true时，表明为手指离开屏幕后的动画
                                        if (homeBean.isACTION_UP) {
                                                currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enlarge_close);
                                                //设置动画终态
                                                currentAnimation.setFillAfter(true);
                                                currentAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override public void onAnimationStart(Animation animation) {
                                                        homeBean.isEnd = true;
                                                    }
                                                    @Override public void onAnimationEnd(Animation animation) {
                                                        // Both flags are reset before the action, so the
                                                        // button accepts a new press even if the action
                                                        // leaves the dialog open.
                                                        homeBean.isEnd = false;
                                                        homeBean.isACTION_UP = false;
                                                        //被点击动画结束后要执行的动作
                                                        switch (child.getId()) {
                                                            // Maps the view id back to the same method its click
                                                            // binding would call. Ids not listed do nothing.
                                                            case R.id.add_customer_btn:
                                                                addCustomer();
                                                                break;
                                                            case R.id.add_scancard_btn:
                                                                addSCard();
                                                                break;
                                                            case R.id.add_note_btn:
                                                                addNote();
                                                                break;
                                                            case R.id.add_schedule_btn:
                                                                addSchedule();
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    @Override public void onAnimationRepeat(Animation animation) {}
                                                });
                                                //开始被点击动画
                                                child.startAnimation(currentAnimation);
                                        }
                                    }
                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                                //开始被点击动画
                                child.startAnimation(currentAnimation);
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            //抬起时，被点击关闭动画
                            homeBean.isACTION_UP = true;
                            // A shrink starts here only when nothing is animating. During an
                            // enlarge, the flag set above hands the shrink to the enlarge's end
                            // handler. During a shrink, the flag is simply cleared when that
                            // shrink ends.
                            if (!homeBean.isStart && !homeBean.isEnd) {
                                currentAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enlarge_close);
                                //设置动画终态
                                currentAnimation.setFillAfter(true);
                                currentAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        homeBean.isEnd = true;
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        homeBean.isEnd = false;
                                        // Clears the flag set by this same UP so that the next
                                        // press starts fresh.
                                        homeBean.isACTION_UP = false;
                                        //被点击动画结束后要执行的动作
                                        switch (child.getId()) {
                                            case R.id.add_customer_btn:
                                                addCustomer();
                                                break;
                                            case R.id.add_scancard_btn:
                                                addSCard();
                                                break;
                                            case R.id.add_note_btn:
                                                addNote();
                                                break;
                                            case R.id.add_schedule_btn:
                                                addSchedule();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    @Override public void onAnimationRepeat(Animation animation) {}
                                });
                                //开始被点击动画
                                child.startAnimation(currentAnimation);
                            }
                        }
                        // Consuming every event means the view never performs its click, so the
                        // @OnClick bindings for the add buttons are bypassed while this listener
                        // is attached.
                        return true;
                    }
                });
            }
        }
        //扇形展开
        Utils.openToggle(homeImage, new Animator.AnimatorListener() {
            // Nothing runs when the fan finishes opening. The buttons already have their listeners
            // and fade-ins at this point.
            @Override public void onAnimationStart(Animator animator) { }
            @Override public void onAnimationEnd(Animator animator) {   }
            @Override public void onAnimationCancel(Animator animator) { }
            @Override public void onAnimationRepeat(Animator animator) { }
        });
    }

    /**
     * 关闭加号动画
     */
    private void closeAnimation(final RelativeLayout layout, final int state) {
        // Children fade from opaque to transparent over 500 ms, last child first. These fades run
        // alongside the fan folding rather than before it.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            final View child = layout.getChildAt(i);
            //利用属性动画设置透明度 1 - 0
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(child, "alpha", 1f, 0f);
                    alpha.setDuration(500);
                    alpha.start();
                }
            });
        }
        //扇形闭合
        Utils.closeToggle(homeImage, new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {}
            // Dismissal is chained: the fan must finish folding before rl_home collapses, and the
            // dialog is dismissed only when that collapse ends.
            @Override public void onAnimationEnd(Animator animator) {
                (biz(IManagerClientBiz.class)).setPlusSHowOrHiddle(true);
                //关闭外层布局后关闭Dialog
                Utils.closeRootLayout(rl_home, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {}
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        (biz(IManagerClientBiz.class)).setPlusSHowOrHiddle(true);
                        // dismissAllowingStateLoss avoids an exception if the collapse finishes
                        // after the host has saved its state.
                        dismissAllowingStateLoss();
                    }
                    @Override
                    public void onAnimationCancel(Animator animator) {}
                    @Override
                    public void onAnimationRepeat(Animator animator) {}
                });
            }
            @Override public void onAnimationCancel(Animator animator) {}
            @Override public void onAnimationRepeat(Animator animator) {}
        });
    }

    /**
     * Return <code>true</code> if the key event was handled by the dialog; <code>false</code> otherwise.
     */
    @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //返回键按下时关闭
        boolean result = false;
        // Only the ACTION_DOWN of back triggers a close, so the matching ACTION_UP cannot start a
        // second one. Returning true keeps the dialog from cancelling itself without the
        // animation, while other keys return false and follow default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
            closeAnimation(0);
            result =true;
        }
        return result;
    }

    /**
     * This is the IHomeDialog entry point. It always targets rl_center, the layout that
     * showAnimation filled.
     */
    @Override public void closeAnimation(int state) {
        closeAnimation(rl_center, state);
    }

    /**
     * Dismisses at once, with no closing animation. HomeDialogBiz.close uses it after the
     * voice-note and card-scan paths.
     */
    @Override public void closeUI() {
        dismissAllowingStateLoss();
    }

    @Override public void recordStart() {
        // The label is hidden while a recording runs and shown again by recordComplete.
        tvVoice.setVisibility(View.INVISIBLE);
    }

    @Override public void recordComplete() {
        tvVoice.setVisibility(View.VISIBLE);
    }

    /**
     * The recording is passed on under the VOICE_* keys that HomeDialogBiz reads back for
     * HOME_INTENT_ADD_NOTE_VOICE.
     */
    @Override public void recordOk(int time, String path, String pathname) {
        // A new Bundle is built for each recording, and its three keys must match those that
        // HomeDialogBiz reads.
        Bundle mBundle = new Bundle();
        mBundle.putInt(IHomeDialogBiz.VOICE_LENGTH,time);
        mBundle.putString(IHomeDialogBiz.VOICE_PATH,path);
        mBundle.putString(IHomeDialogBiz.VOICE_NAME,pathname);
        biz().intentAdd(HOME_INTENT_ADD_NOTE_VOICE,mBundle);
    }

    /**
     * Per-button flags for the press state machine in showAnimation. While either isStart or isEnd
     * is set, a new DOWN starts no animation.
     */
    class HomeBean {
        /**
         * Set by ACTION_UP and cleared only when a shrink animation ends.
         */
        public boolean isACTION_UP;
        /**
         * Set when the enlarge animation starts and cleared when it ends.
         */
        public boolean isStart;
        /**
         * Set when the shrink animation starts and cleared when it ends, just before the button's
         * action runs.
         */
        public boolean isEnd;
    }

    /**----------------------------------------- 添加菜单参数  -------------------------------------*/
    public final static int HOME_INTENT_ADD_CUSTOMER   = 1;
    /**
     * These codes are the cases that HomeDialogBiz.intentAdd switches on, so each value must stay
     * distinct.
     */
    public final static int HOME_INTENT_ADD_NOTE       = 2;
    public final static int HOME_INTENT_ADD_SCHEDULE   = 3;
    public final static int HOME_INTENT_SCANCARD       = 4;
    public final static int HOME_INTENT_ADD_NOTE_VOICE = 5;
    /**-----------------------------------------------------------------------------------------*/

}
