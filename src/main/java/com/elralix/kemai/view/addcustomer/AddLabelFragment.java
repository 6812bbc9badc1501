/*
 * Edits the tag list of one customer. mTagGroup is the editable group, seeded from a
 * comma-separated label string in the arguments. mTagGroupShow holds four fixed suggestions and
 * mTagGroupShowList holds names loaded through getTagsListener; clicking a tag in either
 * suggestion group appends it to mTagGroup unless it is already there. Deleting one of the fixed
 * suggestions from mTagGroup repaints its suggestion views in the border color. The menu action
 * checks the pending input, submits it, posts a LabelEvent with the collected tags and the row
 * position, then pops the back stack and hides the keyboard.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.TagsIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.model.db.TagsModel;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 添加客户标签
 */
public class AddLabelFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, CustomerUI.OnTagsListener {

    @BindView(R.id.tag_group)
    TagGroup mTagGroup;

    @BindView(R.id.tag_group_show)
    TagGroup mTagGroupShow;

    @BindView(R.id.tag_group_show_list)
    TagGroup mTagGroupShowList;

    /**
     * Scratch buffer for rebuilding mTagGroup's tags on a click. It is cleared after each use, so
     * it is empty at the start of the next click.
     */
    private List<String> list = new ArrayList<>();
    private List<String> tags;
    private int position;
    private String[] defaultLabelData;
    private String writeTags;//输入的标签
    /**
     * Names from getTagsListener. The list is never cleared, so each call adds to what earlier
     * calls added.
     */
    private List<String> tagsList = new ArrayList<>();

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        return builder.layoutId(R.layout.fragment_add_label)
                .tintColor(R.color.status_bar_color)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_add_customer)
                .toolbarMenuListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 控制弹起键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        toolbar().setTitle("标签");
        // onDelete maps a deleted tag to its view in mTagGroupShow by its index in this array.
        // That holds because the same array is passed to setTags on the next line.
        defaultLabelData = new String[]{"VIP", "决策人", "老板", "经销商"};
        mTagGroupShow.setTags(defaultLabelData);
        mTagGroupShow.setOnTagClickListener(listener);
        ((CustomerIBiz) biz(CustomerIBiz.class)).getTagsList();
        mTagGroup.setOnTagChangeListener(deleteListener);
        TagGroup.TagView inputTag = mTagGroup.getInputTag();
        inputTag.requestFocus();
        // Focus goes to the input tag first so the soft keyboard opens on it.
        display(AndroidIDisplay.class).showSoftInput(inputTag);
        // 接受传来值
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            String label = bundle.getString("label");
            if (label.length() > 0) {
                // Splits on commas, so "VIP,老板" becomes the two tags VIP and 老板. An empty string
                // skips this and leaves mTagGroup as it is.
                tags = Arrays.asList(label.split(","));
                mTagGroup.setTags(tags);
            }
        }
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_ADD_LABEL);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // 点击完成 设置标签值
        writeTags = mTagGroup.getInputTagText();
        // Only the text still in the input tag is checked. With 11 or more characters the toast
        // shows, nothing is submitted and the screen stays open.
        if (writeTags.length() > 10) {
            J2WHelper.toast().show("标签字数不能超过10个字符");
        } else {
            // Submitting first turns the pending input into a tag, so getLabels sees it too.
            mTagGroup.submitTag();//提交输入框中的标签
            List<String> listStr = biz(TagsIBiz.class).getLabels(mTagGroup);
            LabelEvent mLabelEvent = new LabelEvent();
            mLabelEvent.labelStr = listStr;
            mLabelEvent.position = position;
            J2WHelper.eventPost(mLabelEvent);
            getFragmentManager().popBackStack();
            J2WKeyboardUtils.hideSoftInput(display().activity());
        }
        return false;
    }

    /**
     * Packs the row position and the current comma-separated labels, which initData reads back.
     */
    public static AddLabelFragment getInstance(int position, String labelStr) {
        AddLabelFragment view = new AddLabelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("label", labelStr);
        view.setArguments(bundle);
        return view;
    }

    /**
     * 标签被点击选择后触发的监听事件
     */
    private TagGroup.OnTagClickListener listener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(TagGroup.TagView tag) {
            // These colors are set on the group objects, not on single tags; each invalidatePaint
            // below then repaints one tag view.
            mTagGroupShow.textColor = getResources().getColor(R.color.theme_color);
            mTagGroupShow.borderColor = getResources().getColor(R.color.theme_color);
            mTagGroupShowList.textColor = getResources().getColor(R.color.theme_color);
            mTagGroupShowList.borderColor = getResources().getColor(R.color.theme_color);
            tag.invalidatePaint();
            String[] strings = mTagGroup.getTags();
            String[] strings_show = mTagGroupShow.getTags();
            String[] strings_all = mTagGroupShowList.getTags();
            String currentTagStr = tag.getText().toString();
            // Tags are concatenated with no separator; the chosen check below compares whole tags.
            String allTags = "";
            for (int i = 0; i < strings.length; i++) {
                allTags += strings[i];
            }
            // Looks up the clicked text in each suggestion group, so a tag shown in both groups is
            // repainted in both, not just where it was clicked.
            for (int k = 0; k < strings_show.length; k++) {
                // Matches the whole tag text only.
                if (strings_show[k].equals(currentTagStr)) {
                    TagGroup.TagView tagView = mTagGroupShow.getTagAt(k);
                    mTagGroupShow.textColor = getResources().getColor(R.color.theme_color);
                    mTagGroupShow.borderColor = getResources().getColor(R.color.theme_color);
                    tagView.invalidatePaint();
                }
            }
            for (int j = 0; j < strings_all.length; j++) {
                if (strings_all[j].equals(currentTagStr)) {
                    TagGroup.TagView tagView = mTagGroupShowList.getTagAt(j);
                    mTagGroupShowList.textColor = getResources().getColor(R.color.theme_color);
                    mTagGroupShowList.borderColor = getResources().getColor(R.color.theme_color);
                    tagView.invalidatePaint();
                }
            }
            // A tag already in mTagGroup is not added again; the clicked view is made unclickable
            // instead.
            if (Arrays.asList(strings).contains(tag.getText().toString())) {
                tag.setClickable(false);
            } else {
                // Copies the current tags and then the clicked one, so with VIP present a click on
                // 老板 gives VIP, 老板. That list then replaces mTagGroup's tags.
                for (int i = 0; i < strings.length; i++) {
                    list.add(strings[i]);
                }
                list.add(tag.getText().toString());
                mTagGroup.setTags(list);
                mTagGroup.submitTag();
                list.clear();
            }
        }
    };

    /**
     * 标签被删 变颜色
     */
    private TagGroup.OnTagChangeListener deleteListener = new TagGroup.OnTagChangeListener() {
        @Override
        public void onAppend(TagGroup tagGroup, String tag) {

        }

        @Override
        public void onDelete(TagGroup tagGroup, String tag) {
            // Only the four fixed suggestions are handled, so deleting any other tag changes no
            // colors.
            for (int i = 0; i < defaultLabelData.length; i++) {
                if (tag.equals(defaultLabelData[i])) {
                    TagGroup.TagView tagView = mTagGroupShow.getTagAt(i);
                    // Looks up the same tag text in mTagGroupShowList, if it is shown there.
                    int allIndex = Arrays.asList(mTagGroupShowList.getTags()).indexOf(tag);
                    // indexOf returns -1 when the loaded list lacks the tag, and then only the
                    // fixed suggestion is repainted.
                    TagGroup.TagView tagViewAll = allIndex >= 0 ? mTagGroupShowList.getTagAt(allIndex) : null;
                    mTagGroupShow.textColor = getResources().getColor(R.color.dash_border_color);
                    mTagGroupShow.borderColor = getResources().getColor(R.color.dash_border_color);
                    mTagGroupShowList.textColor = getResources().getColor(R.color.dash_border_color);
                    mTagGroupShowList.borderColor = getResources().getColor(R.color.dash_border_color);
                    tagView.invalidatePaint();
                    if (tagViewAll != null) {
                        tagViewAll.invalidatePaint();
                    }
                }
            }
        }
    };

    @Override
    public void getTagsListener(List<TagsModel> tagsModelList) {
        // Each model contributes its name. The same click listener as the fixed suggestions is
        // attached, so both groups feed mTagGroup.
        for (TagsModel tagsModel : tagsModelList) {
            tagsList.add(tagsModel.name);
        }
        mTagGroupShowList.setTags(tagsList);
        mTagGroupShowList.setOnTagClickListener(listener);
    }
}
