/*
 * Shows the images of one album in a grid, lets the user tick them, and hands the choice back to
 * the caller through events posted with J2WHelper. Arguments from one of the two getInstance
 * factories set the mode in build. initData asks CommonIBiz for the album's pictures, and
 * getPicFromPhotosBack then builds the adapter whose NoteAttachment items carry the isCheck flags.
 * A tap in onItemClick either returns one picture at once, opens CutHeadFragment, or toggles a
 * tick within the limit. The finish menu item collects the ticked items and posts them as a
 * PicPickerEvent, or as IMAttachMent items when the recorded caller is ChatFragment, then closes
 * the page.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.PicPickerEvent;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.view.im.ChatFragment;
import com.elralix.kemai.view.im.event.IMPicPickerEvent;
import com.elralix.kemai.view.im.event.PictureCloseEvent;
import com.elralix.kemai.view.im.model.IMAttachMent;
import com.elralix.kemai.view.my.CutHeadFragment;
import com.elralix.kemai.view.note.adapter.GirdImageAdaper;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择照片,支持一次选择多张
 * <p>
 * 正常选择模式下回传的是AddNoteModel.NoteAttachment类型
 * <p>
 * 也有另外一种选取模式，就是IMAttachMent类型，这个是用在intent_from_class等于ChatFragment的时候，该类型变了的时候注意了
 */
public class PicPickerFragment extends J2WFragment<AndroidIDisplay> implements CommonUI.OnPicListener, Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener {
    /**
     * Argument keys shared by the factories and build; HASE_CHOSEN_IMGS holds an int count in the
     * limited factory but a parcelable list in the other one.
     */
    public static final String LIMIE_CHOSEN_SIZE = "limit_chosen_size";
    public static final String ALBUM_NAME = "album_name";
    public static final String INTENT_FROM_CLASS = "intent_from_class";
    public static final String HASE_CHOSEN_IMGS = "has_chosen_imgs";
    public static final String IS_NEED_CUT = "is_need_cut";

    /**
     * Zero means no limit, because the limit checks in onItemClick only apply when this is
     * non-zero.
     */
    private int limitSize = 0;//限制选择数量
    String albumName = null;//文件夹名字
    /**
     * Number of pictures the caller already holds; a non-zero value always shows the finish item
     * and turns off the one-tap return mode.
     */
    private int hasChosenSize;

    private boolean isNeedCut;
    @BindView(R.id.grid_view)
    GridView mGridView;
    /**
     * Null until getPicFromPhotosBack runs; its item list holds the tick state that both
     * collection methods read.
     */
    GirdImageAdaper mAdaper;

    /**
     * Caller class name, compared with ChatFragment's to pick the event type; it is filled only
     * from a saved instance state, so it stays empty on a first launch.
     */
    private String intentClassName = "";


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_pic_picker);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);

        // Arguments are read here, before initData, so the menu decision below can use them.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isNeedCut = getArguments().getBoolean(IS_NEED_CUT);
            albumName = arguments.getString(ALBUM_NAME);
            hasChosenSize = arguments.getInt(HASE_CHOSEN_IMGS);
            limitSize = arguments.getInt(LIMIE_CHOSEN_SIZE);
        }
        // Together the two conditions add the finish item in every case except hasChosenSize 0
        // with limitSize 1, the one-tap mode where a tap returns the picture directly; for
        // example, limit 1 with 2 already chosen still shows it.
        if (hasChosenSize == 0 && limitSize != 1) {
            builder.toolbarMenuId(R.menu.menu_finish);
            builder.toolbarMenuListener(this);
        }
        if (hasChosenSize != 0) {
            builder.toolbarMenuId(R.menu.menu_finish);
            builder.toolbarMenuListener(this);
        }
        return builder;
    }

    /***
     * 完成选择:从聊天模块进入时回传IMAttachMent类型,否则回传NoteAttachment类型
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_finish:
                //如果是从聊天模块进入的话
                if (intentClassName.equals(new ChatFragment().getClass().getName())) {
                    postIMEvent(getIMChosenPic());
                    // A separate close signal for the chat flow, posted after the picture event.
                    J2WHelper.eventPost(new PictureCloseEvent());
                } else {
                    postEvent(getChosenPic());
                }
                // Closes the picker after posting, in both branches.
                onKeyBack();
                return true;
        }
        return false;
    }

    /***
     * 回传选中的照片
     */
    private void postEvent(ArrayList<AddNoteModel.NoteAttachment> chosenPic) {
        // An empty selection posts nothing, so subscribers never get an empty PicPickerEvent;
        // postIMEvent has no such check and can post an empty list.
        if (chosenPic != null && chosenPic.size() > 0) {
            PicPickerEvent picPickerEvent = new PicPickerEvent();
            picPickerEvent.pics = chosenPic;
            J2WHelper.eventPost(picPickerEvent);
        }
    }

    /***
     * 回传聊天模块的照片类型
     */
    private void postIMEvent(ArrayList<IMAttachMent> attachMents) {
        IMPicPickerEvent imPicPickerEvent = new IMPicPickerEvent();
        imPicPickerEvent.pics = attachMents;
        J2WHelper.eventPost(imPicPickerEvent);
    }

    /***
     * 正常选择模式下的图片传递数据类型
     */
    private ArrayList<AddNoteModel.NoteAttachment> getChosenPic() {
        ArrayList<AddNoteModel.NoteAttachment> mChosenPicModel = new ArrayList<>();
        List<AddNoteModel.NoteAttachment> mTemp = mAdaper.getData();
        // Walks the adapter items in display order, so the result keeps grid order, not tap order.
        for (AddNoteModel.NoteAttachment mPicModel : mTemp) {
            if (mPicModel.isCheck) {
                mChosenPicModel.add(mPicModel);
            }
        }
        return mChosenPicModel;
    }


    /***
     * 聊天模块的图片传递数据类型
     */
    private ArrayList<IMAttachMent> getIMChosenPic() {
        ArrayList<IMAttachMent> mChosenPicModel = new ArrayList<>();
        List<AddNoteModel.NoteAttachment> mTemp = mAdaper.getData();
        for (AddNoteModel.NoteAttachment mPicModel : mTemp) {
            if (mPicModel.isCheck) {
                IMAttachMent imAttachMent = new IMAttachMent();
                // Only the URL is carried over into the chat attachment; the picture's other
                // fields are dropped.
                imAttachMent.AttachURL = mPicModel.AttachURL;
                mChosenPicModel.add(imAttachMent);
            }
        }
        return mChosenPicModel;
    }

    /***
     * 1. 获得所有传递过来的参数 2. 根据参数获得召喚fragment的类名字來判斷發送按鈕狀態
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            intentClassName = savedInstanceState.getString(INTENT_FROM_CLASS, "");
            // With a restored chat caller, the finish item is relabelled as a send button; this
            // relies on build having added the menu.
            if (intentClassName.equals(new ChatFragment().getClass().getName())) {
                toolbar().getMenu().findItem(R.id.menu_finish).setTitle(R.string.im_send);
            }
        }

        toolbar().setTitle(R.string.phontos);
        // 根据传递的相册名字拉取相册里面图片
        biz(CommonIBiz.class).getPicsFromCamera(albumName);

    }


    /***
     * 正常选择流程
     */
    public static Fragment getInstance(ArrayList<AddNoteModel.NoteAttachment> mPicModel) {
        PicPickerFragment mFragment = new PicPickerFragment();
        Bundle mArgs = new Bundle();
        // This factory sets no limit, album or cut flag, so they stay at their defaults: limitSize
        // 0 (unlimited), a null album name and no cropping.
        mArgs.putParcelableArrayList(HASE_CHOSEN_IMGS, mPicModel);
        mFragment.setArguments(mArgs);
        return mFragment;
    }

    @Override
    public void getPicFromPhotosBack(List<AddNoteModel.NoteAttachment> mPics) {
        // A new adapter replaces any earlier one, so ticks from a previous load are not kept.
        mAdaper = new GirdImageAdaper(mPics, false, true);
        mGridView.setAdapter(mAdaper);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //记录是否被选择,选择了进行打钩
        AddNoteModel.NoteAttachment data = mAdaper.getItem(position);


        //单张选取模式,直接回传选中的图片
        if (!isNeedCut && limitSize == 1 && hasChosenSize == 0) {
            ArrayList<AddNoteModel.NoteAttachment> attachments = new ArrayList<>();
            attachments.add(data);
            postEvent(attachments);
            onKeyBack();
            return;
        }

        //需要裁剪时跳转到CutHeadFragment,第二个参数代表是从哪个fragment传递进来
        if (isNeedCut) {
            // The caller name comes from the arguments here, not from intentClassName, and is
            // passed on so CutHeadFragment knows where it was started from.
            String intentFromClass = getArguments().getString(INTENT_FROM_CLASS);
            display().commitHideAndBackStack(CutHeadFragment.getInstance(data.AttachURL, intentFromClass));
        } else



             /* 限制了数量,并且如果已经选择到了限制数量,而且用户现在知道未选中,这样就不能被选中了,
             * 以限制数量大于0起作用*/



            if (limitSize != 0 && getChosenPic().size() == limitSize && !data.isCheck) {
                String mFormat = getString(R.string.attachement_limit_count_pls, limitSize);
                J2WHelper.toast().show(mFormat);
            } else if (limitSize != 0 && getChosenPic().size() >= limitSize && !data.isCheck) {
                String mFormat = getString(R.string.attachement_limit_count_pls, limitSize);
                J2WHelper.toast().show(mFormat);
            } else {//切换选中状态
                // Flipping the flag in place changes the item that getChosenPic reads;
                // notifyDataSetChanged redraws the check mark.
                data.isCheck = !data.isCheck;
                mAdaper.notifyDataSetChanged();
            }
    }


    /***
     * 限制的模式
     *
     * @param mHasChosenCount   已选择数量
     * @param mMaxChosenSize    限制最大数
     * @param mAblumName        相册名字
     * @param mIntentClassName  从哪个fragment启动的
     * @param mIsNeedCut        选择后是否需要跳转到CutHeadFragment裁剪
     */
    public static Fragment getInstance(int mHasChosenCount, int mMaxChosenSize, String mAblumName, String mIntentClassName, boolean mIsNeedCut) {
        // Builds the limited mode; mIntentClassName is stored under INTENT_FROM_CLASS, which
        // onItemClick forwards to CutHeadFragment when mIsNeedCut is set.
        PicPickerFragment mFragment = new PicPickerFragment();
        Bundle mArgs = new Bundle();
        mArgs.putInt(LIMIE_CHOSEN_SIZE, mMaxChosenSize);
        mArgs.putInt(HASE_CHOSEN_IMGS, mHasChosenCount);
        mArgs.putString(ALBUM_NAME, mAblumName);
        mArgs.putString(INTENT_FROM_CLASS, mIntentClassName);
        mArgs.putBoolean(IS_NEED_CUT, mIsNeedCut);
        mFragment.setArguments(mArgs);
        return mFragment;
    }

}
