/*
 * Screen for entering labels in a tag group. initData focuses the input tag, opens the soft
 * keyboard and asks the biz to restore earlier tags. The toolbar menu item hands the typed text to
 * the biz for checking and submission, and back presses are routed to the biz. The tag append,
 * delete and click callbacks set isEdit to 1, which the biz reads to decide whether leaving needs
 * a confirmation.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupForEcard;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;
import java.util.Map;

public class AddCardLabelActivity extends J2WActivity<IAddCardLabelBiz> implements Toolbar.OnMenuItemClickListener, IAddCardLabelActivity, TagGroupForEcard.OnTagClickListener, TagGroupForEcard.OnTagChangeListener {

    @BindView(R.id.tag_group)
    TagGroupForEcard mTagGroup;

    private String writeTags;
    public Map<String, List<String>> reinfo;
    /**
     * Stays 0 until the user appends, deletes or clicks a tag, then stays 1 for the rest of the
     * screen's life, because nothing resets it.
     */
    private int isEdit = 0;

    /**
     * Starts this screen with the given label string stored under the key "label"; the biz treats
     * that string as comma-separated tags.
     */
    public static void intent(String label) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        KMHelper.display(AndroidIDisplay.class).intent(AddCardLabelActivity.class,bundle);
    }


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_add_card_label);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_add_customer);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("标签");
        TagGroupForEcard.TagView tagView = mTagGroup.getInputTag();
        mTagGroup.setOnTagChangeListener(this);
        mTagGroup.setOnTagClickListener(this);
        tagView.requestFocus();
        display(DialogIDisplay.class).showSoftInput(tagView);
        // The biz reads "label" from the bundle passed here and, if it is non-empty, splits it on
        // commas to get the initial tags.
        biz().checkBundle(savedInstanceState);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The raw input text is captured before checkTagContent, which checks its length before
        // anything is submitted.
        writeTags = mTagGroup.getInputTagText();
        biz().checkTagContent(writeTags);
        return false;
    }

    @Override
    public AddCardLabelActivity getAddCardLabelFragment() {
        return this;
    }

    @Override
    public TagGroupForEcard getTagGroup() {
        return mTagGroup;
    }

    @Override
    public void exit() {
        J2WKeyboardUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public int getIsEdit() {
        return isEdit;
    }

    @Override
    public boolean onKeyBack() {
        biz().onBack();
        return true;
    }

    @Override
    public void onAppend(TagGroupForEcard tg, String tag) {
        isEdit = 1;
    }

    @Override
    public void onDelete(TagGroupForEcard tg, String tag) {
        isEdit = 1;
    }

    @Override
    public void onTagClick(TagGroupForEcard.TagView tg) {
        isEdit = 1;
    }
}
