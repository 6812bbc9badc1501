/*
 * Logic behind the label screen: it reads the launch bundle, loads the local tag library, recolors
 * suggestion tags as tags are chosen or removed, and saves the chosen names. setBundle comes first
 * and ends by loading the library, which calls back into the activity and then into setSelected.
 * On save, from decides the route. The customer-home and edit paths resolve names to KMTag objects
 * for another biz, while the client path stores missing tags and returns their ids as an activity
 * result.
 */
package com.elralix.kemai.view.addcustomer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;
import com.elralix.kemai.view.tags.model.ModelLabel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kmt.sqlite.kemai.KMTag;

class AddLabelBiz extends J2WBiz<IAddLabelActivity> implements IAddLabelBiz {
    /**
     * Read from the bundle and 0 when absent; used only on the customer-home save path.
     */
    private long customerId;
    /**
     * One of AddLabelActivity's CUSTOMER constants, or 0 when the bundle lacks key_from, in which
     * case saving does nothing beyond submitting the input.
     */
    private int from;
    private List<String> tagsList;
    /**
     * Names from the launch label; null when none was given, and fixed-size because it comes from
     * Arrays.asList.
     */
    private List<String> currentTags;

    /**
     * 获取本地的标签库
     */
    @Override
    public void getTagsList() {
        // Copies the id and name of every stored tag into models before handing them to the
        // activity.
        List<ModelLabel> list = new ArrayList<>();
        List<KMTag> kmTagList = impl(ITagDB.class).getTagList();
        for (KMTag kmTag : kmTagList) {
            ModelLabel modelLabel = new ModelLabel();
            modelLabel.id = kmTag.getId();
            modelLabel.name = kmTag.getName();
            list.add(modelLabel);
        }
        ui().getTagsListener(list);
    }

    @Override
    public List<KMTag> setTagsList(List<ModelLabel> modelLabelList) {
        // Only names are carried over; the new KMTag objects have no id and are not stored here.
        List<KMTag> tagsList = new ArrayList<>();
        for (ModelLabel modelLabel : modelLabelList) {
            KMTag kmTag = new KMTag();
            kmTag.setName(modelLabel.name);
            tagsList.add(kmTag);
        }
        return tagsList;
    }

    @Override
    public void setBundle(Bundle bundle, int position) {
        // With a null bundle nothing is read, yet the library still loads below.
        if (bundle != null) {
            customerId = bundle.getLong("customerId");
            from = bundle.getInt("key_from");
            ui().setBundlePosition(bundle.getInt("position"));

            String label = bundle.getString("label");
            // Split on commas with no trimming: "VIP,老板" gives ["VIP", "老板"], shown as chosen tags
            // and kept for highlighting.
            if (label != null && label.length() > 0) {
                List<String> tags = Arrays.asList(label.split(","));
                ui().setTagGroup(tags);
                currentTags = tags;
            }
        }
        // Loaded last so currentTags is already set when the activity's callback calls
        // setSelected.
        getTagsList();
    }

    /**
     * 点击完成
     */
    @Override
    public void clickFinish(String writeTags, int position) {
        // Only the pending input text is checked: 19 characters blocks the save with a toast, and
        // nothing is submitted.
        if (ui().getTagGroup().getInputTagText().length() > 18) {
            J2WHelper.toast().show("标签字数不能超过18个字");
        } else {
            // Commits the pending input before either branch reads the chosen tags through
            // getTags.
            ui().submitTag();
            switch (from) {
                case AddLabelActivity.CUSTOMERHOME:
                    // Both customer paths resolve names to tag objects; only the client path,
                    // which was launched for a result, returns ids.
                    biz(IAddLabelBiz.class).getLabels(position);
                    break;
                case AddLabelActivity.CUSTOMEREDIT:
                    biz(IAddLabelBiz.class).getLabels(position);
                    break;
                case AddLabelActivity.CUSTOMERCLIENT:
                    biz(IAddLabelBiz.class).getTagIds();
                    break;
            }
        }
    }

    /**
     * 保存标签
     */
    @Override
    public void getLabels(int position) {
        String[] tagNames = ui().getTags();

        //先根据tag name查找数据库存在或不存在，存在无需新建，不存在则新建
        List<KMTag> listStr = new ArrayList<>();
        for (String str : tagNames) {
            KMTag tag = impl(ITagDB.class).getTagFromName(str);
            if(tag == null) {
                KMTag kmTag = new KMTag();
                kmTag.setName(str);
                kmTag.setSpell(PinYinUtils.convertChineseToPinyin(str));
                // New tags get a pinyin spelling and type 1 but are not inserted by this method,
                // unlike getTagIds, which calls addTag.
                kmTag.setTagType(1);
                listStr.add(kmTag);
            }else{
                listStr.add(tag);
            }
        }

        switch (from) {
            case AddLabelActivity.CUSTOMERHOME:
                // Every live summary biz receives the same customerId and list; when none is live,
                // no save happens.
                List<ICustomerInfoSummaryBiz> iCustomerInfoSummaryBizs = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
                if (iCustomerInfoSummaryBizs != null) {
                    for (ICustomerInfoSummaryBiz item : iCustomerInfoSummaryBizs) {
                        item.saveTags(customerId, listStr);
                    }
                }
                break;
            case AddLabelActivity.CUSTOMEREDIT:
                // Whichever of the new or edit customer biz is alive gets the tags with the row
                // position; if both are alive, both get them.
                boolean exist = KMHelper.isExist(INewCustomerBiz.class);
                boolean editExist = KMHelper.isExist(IEditCustomerBiz.class);
                if (exist)
                    biz(INewCustomerBiz.class).doLabelEvent(listStr, position);
                if (editExist)
                    biz(IEditCustomerBiz.class).doLabelEvent(listStr, position);
                break;
        }
        // Closes the screen on every path, including a from value that matches neither case.
        ui().exit();
    }

    /**
     * 推荐标签点击事件
     */
    @Override
    public void onTagClickListener(List<String> list) {

        // Sets the group-level colors to the theme color and repaints the tapped tag first.
        ui().getTagGroupShow().textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
        ui().getTagGroupShow().borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
        ui().getTagGroupShowList().textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
        ui().getTagGroupShowList().borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
        ui().invalidatePaint();

        String[] strings = ui().getTagGroup().getTags();
        String[] strings_show = ui().getTagGroupShow().getTags();
        String[] strings_all = ui().getTagGroupShowList().getTags();
        // Text of the tag tapped in either suggestion row, stored by the activity just before this
        // call.
        String currentTagStr = ui().getTagGroupTagView().getText().toString();
        // Repaints every tag in the default row whose text equals the tapped one, then does the
        // same for the library row, so a name in both rows is marked in both.
        for (int m = 0; m < strings_show.length; m++) {
            if (strings_show[m].equals(currentTagStr)) {
                TagGroup.TagView tagView = ui().getTagGroupShow().getTagAt(m);
                ui().getTagGroupShow().textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                ui().getTagGroupShow().borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                tagView.invalidatePaint();
            }
        }

        for (int j = 0; j < strings_all.length; j++) {
            if (strings_all[j].equals(currentTagStr)) {
                TagGroup.TagView tagView = ui().getTagGroupShowList().getTagAt(j);
                ui().getTagGroupShowList().textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                ui().getTagGroupShowList().borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                tagView.invalidatePaint();
            }
        }

        // Already chosen, so the tapped tag is disabled instead of being added twice; one whose name
        // is only part of a chosen one's (VIP beside VIP客户) is added.
        if (Arrays.asList(strings).contains(currentTagStr)) {
            ui().getTagGroupTagView().setClickable(false);
        } else {
            // Rebuilds the chosen group as the old tags plus the tapped one: [VIP] plus 老板 gives
            // [VIP, 老板].
            for (int i = 0; i < strings.length; i++) {
                list.add(strings[i]);
            }
            list.add(ui().getTagGroupTagView().getText().toString());
            ui().getTagGroup().setTags(list);
            ui().getTagGroup().submitTag();
            // Cleared because list is the activity's field, reused on every click; left filled,
            // the next click would add these tags again.
            list.clear();
        }
    }

    @Override
    /**
     * 推荐标签删除事件
     */
    public void onTagDeleteListener(String tags, String[] defaultLabelData, String[] myLabelData) {
        // Index i of defaultLabelData is also tag i of the default row, since that row was filled
        // from the same array; myLabelData likewise comes from the library row itself.
        for (int i = 0; i < defaultLabelData.length; i++) {
            if (tags.equals(defaultLabelData[i])) {
                TagGroup.TagView tagViewShow = ui().getTagGroupShow().getTagAt(i);
                // A removed name gets the dash border color back in each row where it appears.
                ui().getTagGroupShow().textColor = J2WHelper.getInstance().getResources().getColor(R.color.dash_border_color);
                ui().getTagGroupShow().borderColor = J2WHelper.getInstance().getResources().getColor(R.color.dash_border_color);
                tagViewShow.invalidatePaint();
            }
        }
        for (int j = 0; j < myLabelData.length; j++) {
            if (tags.equals(myLabelData[j])) {
                TagGroup.TagView tagViewShowList = ui().getTagGroupShowList().getTagAt(j);
                ui().getTagGroupShowList().textColor = J2WHelper.getInstance().getResources().getColor(R.color.dash_border_color);
                ui().getTagGroupShowList().borderColor = J2WHelper.getInstance().getResources().getColor(R.color.dash_border_color);
                tagViewShowList.invalidatePaint();
            }
        }
    }

    /**
     * 获取标签id并返回结果
     */
    @Override
    public void getTagIds() {
        // Names missing from the database are inserted with addTag and the returned id is used, so
        // every chosen name yields one id, in display order.
        String[] tagNames = ui().getTags();
        List<Long> tagIds = new ArrayList<>();
        for (String str : tagNames) {
            KMTag tag = impl(ITagDB.class).getTagFromName(str);
            if(tag == null) {//不存在则添加
                long id = impl(ITagDB.class).addTag(str);
                tagIds.add(id);
            }else{//存在则不添加
                tagIds.add(tag.getId());
            }
        }
        Intent intent = new Intent();
        // The ids go out as an array, converted by AppUtils.listToArray, under key_tag_ids.
        intent.putExtra("key_tag_ids", AppUtils.listToArray(tagIds));
        // setResuleBack already finishes; exit then also hides the keyboard.
        ui().setResuleBack(intent);
        ui().exit();
    }

    /**
     * 从已有标签焦点过来时，选中相应的标签
     */
    @Override
    public void setSelected(List<String> stringList) {
        // Nothing is marked for a null or empty list.
        if (stringList != null && stringList.size() >= 1) {
            String[] strings = new String[stringList.size()];   //自己的标签,已选中
            stringList.toArray(strings);
            String[] strings_show = ui().getTagGroupShow().getTags();  //系统的标签
            String[] strings_all = ui().getTagGroupShowList().getTags();  //本地标签库

            // Names are joined with no separator and each suggestion is tested as a substring:
            // chosen [VIP客户] gives "VIP客户", which contains "VIP", so the default VIP tag is marked
            // too.
            String joinedTags = "";
            for (int i = 0; i < strings.length; i++) {
                joinedTags += strings[i];
            }

            for (int m = 0; m < strings_show.length; m++) {
                if (joinedTags.contains(strings_show[m])) {
                    TagGroup.TagView tagView = ui().getTagGroupShow().getTagAt(m);
                    ui().getTagGroupShow().textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                    ui().getTagGroupShow().borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                    tagView.invalidatePaint();
                }
            }

            for (int j = 0; j < strings_all.length; j++) {
                if (joinedTags.contains(strings_all[j])) {
                    TagGroup.TagView tagView = ui().getTagGroupShowList().getTagAt(j);
                    ui().getTagGroupShowList().textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                    ui().getTagGroupShowList().borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                    tagView.invalidatePaint();
                }
            }
        }

    }

    @Override
    public List<String> getCurrentTags() {
        return currentTags;
    }

    @Override
    public void onBack() {
        // isEdit stays 0 only if no tag was tapped, added or deleted, and then the screen closes
        // without asking.
        if (ui().getIsEdit() == 0) {
            ui().exit();
        } else {
            display(DialogIDisplay.class).dialogOKorCancel("退出此次编辑?", R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Confirming closes just this screen.
                            ui().exit();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            // Cancel leaves the screen open.
                            break;
                    }
                }
            });
        }
    }

}
