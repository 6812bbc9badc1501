/*
 * Screen for picking a customer's labels: a group of chosen tags with a free-text input, a fixed
 * row of four suggestions, and a row filled from the local tag library. Static launchers record
 * where the screen was opened from under key_from. initData hands the bundle to the IAddLabelBiz,
 * which fills the rows. Every tap, delete, save or back is then passed to that biz, which reads
 * and repaints the three groups through the getters here.
 */
package com.elralix.kemai.view.addcustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.tags.model.ModelLabel;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMTag;

/**
 * 设置标签
 */
public class AddLabelActivity extends J2WActivity<IAddLabelBiz> implements Toolbar.OnMenuItemClickListener, IAddLabelActivity {
    /**
     * Values stored under key_from by the launchers below; the biz switches on them to decide what
     * saving does.
     */
    public static final int CUSTOMERHOME = 16;  //从个人详情过来
    public static final int CUSTOMEREDIT = 17;  //从编辑页过来
    public static final int CUSTOMERCLIENT = 18; //从未保存客户过来

    @BindView(R.id.tag_group)
    TagGroup mTagGroup;
    @BindView(R.id.tag_group_show)
    TagGroup mTagGroupShow;
    @BindView(R.id.tag_group_show_list)
    TagGroup mTagGroupShowList;
    /**
     * Also passed to the biz on each delete, where index i here must match tag i of mTagGroupShow,
     * since setTags fills that row from this same array.
     */
    private String[] defaultLabelData;
    /**
     * Row of the edited customer, written by the biz through setBundlePosition and sent back on
     * save; stays 0 when the bundle has no position.
     */
    private int position;
    /**
     * Scratch list lent to the biz on each suggestion click; the biz fills it, builds the chosen
     * tags from it and clears it again.
     */
    private List<String> list = new ArrayList<>();
    private List<String> tagsList = new ArrayList<>();
    /**
     * Suggestion tapped last; null until the first click, because initData uses a local variable
     * of the same name.
     */
    private TagGroup.TagView tagView;
    /**
     * Becomes 1 on any tap, append or delete and never returns to 0; the biz reads it on back to
     * decide whether to ask before leaving.
     */
    private int isEdit = 0;
    private String writeTags;

    /**
     * Only this launcher asks for a result, so saving returns tag ids in the finishing intent
     * instead of handing tags to another biz.
     */
    public static void intent(int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", CUSTOMERCLIENT);
        KMHelper.display(NoCheckIDisplay.class).intentForResult(AddLabelActivity.class, bundle, requestCode);
    }

    /**
     * The label is a comma-joined list of names, split by the biz; customerId goes with the tags
     * to the summary biz on save.
     */
    public static void intentFromCustomerHome(String label, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putLong("customerId", id);
        bundle.putInt("key_from", CUSTOMERHOME);
        KMHelper.display(NoCheckIDisplay.class).intent(AddLabelActivity.class, bundle);
    }

    /**
     * The position is echoed back with the tags so the new or edit customer screen knows which row
     * to update.
     */
    public static void intentFromCustomerNewOrEdit(int position, String label) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("label", label);
        bundle.putInt("key_from", CUSTOMEREDIT);
        KMHelper.display(NoCheckIDisplay.class).intent(AddLabelActivity.class, bundle);
    }


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_add_label);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_add_customer);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolbar().setTitle("标签");
        defaultLabelData = new String[]{"VIP", "决策人", "老板", "经销商"};
        mTagGroupShow.setTags(defaultLabelData);
        mTagGroupShow.setOnTagClickListener(listener);
        mTagGroup.setOnTagChangeListener(deleteListener);

        // Focuses the free-text input and opens the keyboard so typing can start at once.
        TagGroup.TagView tagView = mTagGroup.getInputTag();
        tagView.requestFocus();
        display(DialogIDisplay.class).showSoftInput(tagView);

        // Runs after the listeners and the default row are set, because the biz fills the rows
        // and, through getTagsListener, highlights suggestions already chosen. position is still 0
        // here; the biz sets the real value through setBundlePosition.
        biz(IAddLabelBiz.class).setBundle(bundle, position);
    }

    /**
     * 保存
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // writeTags is passed as it stands; the biz checks the input length and commits the input
        // before saving.
        biz(IAddLabelBiz.class).clickFinish(writeTags, position);
        return false;
    }

    /**
     * 获取本地标签库
     */
    @Override
    public void getTagsListener(List<ModelLabel> modelLabelList) {
        // The models go through the biz to KMTag objects only so their names can be read back.
        List<KMTag> kmTagList = biz(IAddLabelBiz.class).setTagsList(modelLabelList);
        for (KMTag kmTag : kmTagList) {
            String tagText = kmTag.getName();
            tagsList.add(tagText);
        }
        mTagGroupShowList.setTags(tagsList);
        mTagGroupShowList.setOnTagClickListener(listener);
        // Runs after the library row exists so its tags can be highlighted; the current tags are
        // null when the screen opened without a label, which setSelected ignores.
        biz().setSelected(biz().getCurrentTags());
    }

    @Override
    public void setBundlePosition(int position) {
        this.position = position;
    }

    @Override
    public TagGroup getTagGroup() {
        return mTagGroup;
    }

    @Override
    public TagGroup getTagGroupShow() {
        return mTagGroupShow;
    }

    @Override
    public TagGroup getTagGroupShowList() {
        return mTagGroupShowList;
    }

    @Override
    public TagGroup.TagView getTagGroupTagView() {
        return tagView;
    }

    @Override
    public void setTagGroup(List<String> tags) {
        mTagGroup.setTags(tags);
    }

    @Override
    public void submitTag() {
        mTagGroup.submitTag();
    }

    @Override
    public String[] getTags() {
        return mTagGroup.getTags();
    }

    @Override
    public void invalidatePaint() {
        tagView.invalidatePaint();
    }

    @Override
    public void exit() {
        finish();
        J2WKeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void setResuleBack(Intent intent) {
        // Sends RESULT_OK with the tag ids to the caller that started this screen through
        // intentForResult.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getIsEdit() {
        return isEdit;
    }

    private TagGroup.OnTagClickListener listener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(TagGroup.TagView tag) {
            isEdit = 1;
            // Stored before the biz call because the biz reads the tapped tag back through
            // getTagGroupTagView.
            tagView = tag;
            biz(IAddLabelBiz.class).onTagClickListener(list);
        }
    };

    private TagGroup.OnTagChangeListener deleteListener = new TagGroup.OnTagChangeListener() {
        @Override
        public void onAppend(TagGroup tag, String tags) {
            isEdit = 1;
        }

        @Override
        public void onDelete(TagGroup tag, String tags) {
            isEdit = 1;
            // Hands over the removed name and both suggestion rows so the biz can restore their
            // default colors.
            biz(IAddLabelBiz.class).onTagDeleteListener(tags, defaultLabelData, mTagGroupShowList.getTags());
        }
    };

    @Override
    public boolean onKeyBack() {
        biz().onBack();
        // Always consumes the key; the biz either exits or asks for confirmation.
        return true;
    }
}
