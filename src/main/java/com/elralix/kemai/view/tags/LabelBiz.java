/*
 * Loads tags from the tag store for the label list and handles creating a label from the dialog. A
 * confirmed name that is not blank is looked up by name: an existing tag opens its detail screen;
 * otherwise the tag is added, its detail screen opened with the new id, and the list reloaded.
 * Each step after the dialog is dispatched through biz(ILabelBiz.class) rather than a direct call.
 */
package com.elralix.kemai.view.tags;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.tags.listener.OnSureClickListener;
import com.elralix.kemai.view.tags.model.ModelLabel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMTag;

class LabelBiz extends J2WBiz<ILabelActivity> implements ILabelBiz,OnSureClickListener {
    /**
     * 加载标签
     */
    @Override
    public void getTagListAndCount() {
        List<KMTag> list = impl(ITagDB.class).getTagList();
        List<ModelLabel> dataSource = new ArrayList<>();
        for (KMTag tag : list) {
            ModelLabel model = new ModelLabel();
            model.id = tag.getId();
            model.name = tag.getName();
            // One count lookup per tag: three tags cost one list query plus three count calls.
            model.count = impl(ITagDB.class).getTagCount(tag.getId());
            dataSource.add(model);
        }
        // The adapter always receives the fresh list, even an empty one, before child 0 (tags
        // present) or child 1 (none) is shown.
        ui().setItems(dataSource);
        if (dataSource.size() > 0)
            ui().showLayout(0);
        else
            ui().showLayout(1);
    }


    @Override
    public void showCreateLabelDia() {
        display(DialogIDisplay.class)
                .showCreateLabelDialog(R.string.new_table, R.string.confirm, R.string.cancel, this,"");
    }


    @Override
    public void onSureClick(String labelName) {
        if (StringUtils.isBlank(labelName))
            KMHelper.toast().show("输入内容为空");
        else
                biz(ILabelBiz.class).getTagFromName(labelName);


    }

    @Override
    public boolean checkLabelExistence(String labelName) {
        return impl(ITagDB.class).checkTagName(labelName);
    }

    @Override
    public void getTagFromName(String labelName) {
        KMTag tag =  impl(ITagDB.class).getTagFromName(labelName);
        if (tag != null){
            LabelDetailActivity.intent(tag.getId(),tag.getName());
        }
        else
            biz(ILabelBiz.class).createLabel(labelName);

    }

    @Override
    public void createLabel(String labelName) {
        long id = impl(ITagDB.class).addTag(labelName);
        LabelDetailActivity.intent(id,labelName);
        biz(ILabelBiz.class).getTagListAndCount();
    }
}
