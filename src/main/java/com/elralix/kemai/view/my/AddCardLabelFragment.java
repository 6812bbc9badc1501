/*
 * Edits a card's labels in a TagGroup. Labels passed in as one comma-separated string are shown as
 * tags, and the input tag gets focus and the soft keyboard. A toolbar menu tap checks the typed
 * text, turns it into a tag and posts every label as a LabelEvent. It then leaves the screen.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.TagsIBiz;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.LabelEvent;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 名片添加标签
 */

public class AddCardLabelFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener {
    /**
     * Holds the input text read on the latest menu click.
     */
    private  String  writeTags;
    /**
     * Stores the label string under the key "label", which initData reads back.
     */
    public static AddCardLabelFragment getInstance(String label) {
        AddCardLabelFragment labelFragment = new AddCardLabelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label",label);
        labelFragment.setArguments(bundle);
        return labelFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_add_card_label)
                .tintColor(R.color.theme_color)
                .toolbarIsOpen(true).toolbarIsBack(true).toolbarMenuId(R.menu.menu_add_customer).toolbarMenuListener(this);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("标签");
        TagGroup.TagView tagView = mTagGroup.getInputTag();
        tagView.requestFocus();
        display(AndroidIDisplay.class).showSoftInput(tagView);
        Bundle bundle = getArguments();
        if(bundle != null) {
            String label = bundle.getString("label");
            // Only a non-empty string is split; for example "work,vip" yields the two tags work
            // and vip, in that order.
            if(label.length() > 0) {
                List<String> tags = Arrays.asList(label.split(","));
                mTagGroup.setTags(tags);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        writeTags = mTagGroup.getInputTagText();
        // The limit applies only to text still being typed in the input tag, not to tags already
        // in the group; an 11-character entry shows a toast and keeps the screen open.
        if(writeTags.length()>10){
            J2WHelper.toast().show("标签字数不能超过10个字符");
        }else {
            //添加并隐藏软键盘
            mTagGroup.submitTag();
            // Submitting first turns the pending input into a tag, so the list collected here
            // includes it.
            List<String> listStr = biz(TagsIBiz.class).getLabels(mTagGroup);
            LabelEvent labelEvent = new LabelEvent();
            labelEvent.labelStr = listStr;
            // Posting happens before the pop, so LabelEvent listeners get the labels as this
            // fragment leaves the back stack.
            J2WHelper.eventPost(labelEvent);
            getFragmentManager().popBackStack();
            J2WKeyboardUtils.hideSoftInput(display().activity());
        }
        // Returns false in both branches, reporting the click as not consumed here.
        return false;
    }

    //标签
    @BindView(R.id.tag_group)
    TagGroup mTagGroup;
}
