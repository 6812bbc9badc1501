/*
 * Edits a relation's description as tags. Static helpers pack customer ids, a relation id, or a
 * position and value, together with a type code, into the launch Bundle. initData hands that
 * Bundle to the biz's init. setData fills tagGroup with the chosen tags and tagGroupShow with all
 * tags, then highlights matches. Tag clicks, appends and deletions set isOperation and go to the
 * biz. The toolbar menu submits tagGroup, and back opens the biz's exit dialog once anything has
 * changed.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupWithImage;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 关系描述
 */
public class RelationDescribeEditActivity extends J2WActivity<IRelationDescribeEditBiz> implements IRelationDescribeEditActivity, Toolbar.OnMenuItemClickListener, TagGroupWithImage.OnTagClickListener, TagGroupWithImage.OnTagChangeListener {
    @BindView(R.id.tag_group)
    TagGroupWithImage tagGroup;
    @BindView(R.id.tag_group_show)
    TagGroupWithImage tagGroupShow;
    /**
     * Set on the first tag click, append or delete and never reset here; onKeyBack reads it.
     */
    private boolean isOperation = false;


    /**
     * 本地电话卡方式的关系进入
     *
     * @param leftCustomerId  左侧客户
     * @param rightCustomerId 右侧客户
     */
    public static void intentLocal(long leftCustomerId, long rightCustomerId) {
        // The local path always sends relation id 0; only intentNetWork passes a caller-supplied
        // id.
        intent(leftCustomerId, rightCustomerId, 0, TYPE_LOCAL);
    }

    /**
     * 客户详情中进入
     */
    public static void intentCustomer(int position, String value) {
        // This Bundle carries position, value and type but no customer or relation ids.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putString(KEY_VALUE, value);
        bundle.putInt(KEY_TYPE, TYPE_CUSTOMER);
        KMHelper.display(NoCheckIDisplay.class).intent(RelationDescribeEditActivity.class, bundle);
    }

    /**
     * 网络电话卡方式的关系进入
     *
     * @param leftCustomerId  左侧客户
     * @param rightCustomerId 右侧客户
     * @param relationSid     关系ID
     */
    public static void intentNetWork(long leftCustomerId, long rightCustomerId, long relationSid) {
        intent(leftCustomerId, rightCustomerId, relationSid, TYPE_NETWORK);
    }

    /**
     * Shared by intentLocal and intentNetWork; all four values are written whichever type is
     * passed.
     */
    public static void intent(long leftCustomerId, long rightCustomerId, long relationSid, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_LEFT_CUSTOMER_ID, leftCustomerId);
        bundle.putLong(KEY_RIGHT_CUSTOMER_ID, rightCustomerId);
        bundle.putLong(KEY_RELATION_ID, relationSid);
        bundle.putInt(KEY_TYPE, type);
        KMHelper.display(NoCheckIDisplay.class).intent(RelationDescribeEditActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_relation_edit);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_confirm);
        // Routes the confirm menu item to onMenuItemClick below.
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle("关系描述");
        biz().init(bundle);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu item submits, since the item is not checked; returning true marks the click
        // handled.
        biz().submitRelation(tagGroup);
        return true;
    }

    @Override
    public void onTagClick(TagGroupWithImage.TagView tagView) {
        isOperation = true;
        biz(IRelationDescribeEditBiz.class).onTagClickListener(tagView, tagGroupShow, tagGroup);
    }

    @Override
    public void onAppend(TagGroupWithImage tagGroup, String tag) {
        // A typed tag is wrapped in a one-element list so tagGroupShow entries matching it get
        // highlighted; the tagGroup parameter hides the field and is not used.
        isOperation = true;
        List<String> models = new ArrayList<>();
        models.add(tag);
        this.setSelectedTags(models);
    }

    @Override
    public void onDelete(TagGroupWithImage tagGroup, String tag) {
        isOperation = true;
        // The biz receives tagGroupShow, the group that holds the highlighted entries.
        biz(IRelationDescribeEditBiz.class).onTagDeleteListener(tag, tagGroupShow);
    }


    /**
     * Joins all tags into one string and highlights each tagGroupShow entry that occurs in it as a
     * substring, so matching is loose. With tags "ab" and "cd", the joined string is "abcd", so
     * the entries "a", "bc" and "abcd" all match. Entries are only highlighted here, never reset.
     */
    public void setSelectedTags(List<String> tags) {
        String[] hide_tags_delete;
        hide_tags_delete = new String[tags.size()];
        tags.toArray(hide_tags_delete);
        String[] hide_tags_all = tagGroupShow.getTags();
        StringBuilder tagSb = new StringBuilder();
        for (String tag : tags){
            tagSb.append(tag);
        }
        for (int i = 0; i < hide_tags_all.length; i++) {
            if (tagSb.toString().contains(hide_tags_all[i])) {
                TagGroupWithImage.TagView tagViewS = tagGroupShow.getTagAt(i);
                // These are group-wide color fields, set to the theme color before each matching
                // tag gets its left image and is repainted.
                tagGroupShow.textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                tagGroupShow.borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                biz().setLeftImage(tagViewS, true);
                tagViewS.invalidatePaint();
            }
        }
    }

    @Override
    public void setMenuText(String menuText) {
        // The inflated menu must contain R.id.menu_finish, because findItem returns null
        // otherwise.
        MenuItem menu_finish = toolbar().getMenu().findItem(R.id.menu_finish);
        menu_finish.setTitle(menuText);
    }

    @Override
    public void setData(List<String> tags, List<String> all) {
        // Both groups are filled before the highlight pass, since setSelectedTags reads
        // tagGroupShow.getTags().
        tagGroup.setTags(tags);
        tagGroupShow.setTags(all);
        setSelectedTags(tags);

        tagGroupShow.setOnTagClickListener(this);
        tagGroup.setOnTagChangeListener(this);

        // Focuses the input tag and opens the soft keyboard so typing can start at once.
        TagGroupWithImage.TagView inputTag = tagGroup.getInputTag();
        inputTag.requestFocus();
        display(DialogIDisplay.class).showSoftInput(inputTag);
    }

    @Override
    public void close() {
        finish();
    }


    @Override
    public boolean onKeyBack() {
        boolean result;
        // After any tag change, back opens the biz's exit dialog and returns true instead of the
        // default back handling.
        if(isOperation){
            biz().showExitDialog();
            result = true;
        }else{
            result = super.onKeyBack();
        }
        return result;
    }
}
