/*
 * Lets the user edit a card's tags in a TagGroup. initData turns the comma-separated label
 * argument into initial tags, focuses the input tag and shows the soft keyboard. The toolbar menu
 * click checks the typed text and commits it. It then collects every tag through the tags business
 * layer, posts them in a LabelEvent, pops this fragment off the back stack and hides the keyboard.
 */
package com.elralix.kemai.view.ecard;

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
import java.util.Map;

/**
 * 名片添加标签页面
 */
public class AddCardLabelFragment  extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.tag_group)
    TagGroup mTagGroup;

    public Map<String,List<String>> reinfo;

    private String writeTags;

    public static AddCardLabelFragment getInstance(String label) {
        AddCardLabelFragment labelFragment = new AddCardLabelFragment();

        Bundle bundle = new Bundle();
        // The "label" key must match the key read back in initData.
        bundle.putString("label",label);
        labelFragment.setArguments(bundle);
        return labelFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_add_card_label);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_customer);
        j2WBuilder.toolbarMenuListener(this);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle("标签");

        // The input tag takes focus first so that the soft keyboard opens for it.
        TagGroup.TagView tagView = mTagGroup.getInputTag();

        tagView.requestFocus();
        display(AndroidIDisplay.class).showSoftInput(tagView);

        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            String label = bundle1.getString("label");
            // An empty label leaves the group without tags. String.split drops trailing empty
            // pieces, so "a,b," yields the two tags a and b.
            if (label.length() > 0) {
                List<String> tags = Arrays.asList(label.split(","));
                mTagGroup.setTags(tags);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        writeTags = mTagGroup.getInputTagText();
        // Only the text still being typed is measured. Eleven characters show the toast and keep
        // the page open, while tags already committed are not checked here.
        if (writeTags.length() > 10) {
            J2WHelper.toast().show("标签字数不能超过10个字符");
        } else {
            // The typed text is committed before the labels are collected from the group.
            mTagGroup.submitTag();

            List<String> listStr = biz(TagsIBiz.class).getLabels(mTagGroup);
            LabelEvent labelEvent = new LabelEvent();
            labelEvent.labelStr = listStr;
            J2WHelper.eventPost(labelEvent);
            // The page is popped before the keyboard is hidden; the activity reference comes from
            // the display.
            getFragmentManager().popBackStack();
            J2WKeyboardUtils.hideSoftInput(display().activity());
        }
        return false;
    }
}
