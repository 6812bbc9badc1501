/*
 * Lets the user pick relation tags between two customers and saves the choice. init reads the two
 * customer ids, a mode and an initial value from the Bundle, then hands the view the tags already
 * linked to the pair plus every offered tag: presets from resources, then stored relation types.
 * Tag clicks copy a tag into the chosen group and mark it with a green icon, and deletions gray it
 * again. submitRelation routes the chosen names by mode: back to a customer-form biz, to a local
 * database rewrite, or to a server confirmation followed by the same rewrite. The fields set in
 * init are read by the submit and delete paths, so init must run first.
 */
package com.elralix.kemai.view.relation;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TagGroupWithImage;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.RelationDiscoveryHttp;
import com.elralix.kemai.http.postBody.SubmitRecommendPostModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.addcustomer.IEditCustomerBiz;
import com.elralix.kemai.view.addcustomer.INewCustomerBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoDetaiBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerRelationType;

class RelationDescribeEditBiz extends J2WBiz<IRelationDescribeEditActivity> implements IRelationDescribeEditBiz,DialogInterface.OnClickListener{

    /**
     * Comma-separated tag names from key_value; only TYPE_CUSTOMER reads them in init.
     */
    String value;
    /**
     * Mode from key_type; it picks the menu text in init and the save route in submitRelation.
     */
    int type;
    /**
     * Passed back unchanged, with the chosen tags, to the customer-form bizs' setRelationTags.
     */
    int position;
    private String[]  defaultLabelData;
    /**
     * The left and right customer of the relation; the database writes use the pair in this order,
     * and the delete lookup also uses it reversed.
     */
    long cid,relateCid;
    /**
     * Recommendation id that netWorkSubmit sends to the server; 0 when the Bundle has no
     * key_relation_id.
     */
    long relationSid;
    /**
     * Every offered tag name, presets first and then stored relation types. onTagDeleteListener
     * turns an index in this list into a view index, so the view must hold the tags in this same
     * order.
     */
    private List<String> all;
    @Override
    public void init(Bundle bundle) {

        type = bundle.getInt("key_type");
        position = bundle.getInt("key_position");
        value = bundle.getString("key_value");
        relationSid = bundle.getLong("key_relation_id",0);
        cid = bundle.getLong("key_left_customer_id");
        relateCid = bundle.getLong("key_right_customer_id");

        // Network mode confirms a server recommendation, so its button reads 确定; the two local
        // modes save, so theirs reads 保存.
        String menuValue ="";
         switch (type){
             case IRelationDescribeEditActivity.TYPE_NETWORK:
                 menuValue = "确定";
                 break;
             case IRelationDescribeEditActivity.TYPE_LOCAL:
             case IRelationDescribeEditActivity.TYPE_CUSTOMER:
                 menuValue = "保存";
                 if(isUI())
                     ui().setMenuText("保存");
                 break;
         }
        if(isUI())
        ui().setMenuText(menuValue);

        // Preset names and every stored relation type are appended below without removing repeats.
        defaultLabelData = KMHelper.getInstance().getResources().getStringArray(R.array.relation_show);
        List<KMCustomerRelationType> kmCustomerRelationTypes = impl(ICustomerRelationDB.class).getAllRelation();

        all = new ArrayList<String>();
        // Tags already linked between cid and relateCid start as the chosen set.
        List<KMCustomerRelationType> relationTypeList = impl(ICustomerRelationDB.class).getRelationType(cid,relateCid);
        ArrayList<String> currentTags = new ArrayList<>();

        StringBuilder stringBuilder = new StringBuilder();
        for (String item : defaultLabelData){
            all.add(item);
            stringBuilder.append(item);
        }
        for (KMCustomerRelationType item : kmCustomerRelationTypes){
            all.add(item.getContent());
            stringBuilder.append(item.getContent());
        }
        for (KMCustomerRelationType item : relationTypeList){
            currentTags.add(item.getContent());
        }
        // In customer mode the names already picked on the form are added after the stored ones,
        // with no check for repeats; e.g. value 同学,老乡 adds 同学 and 老乡. A blank value adds nothing.
        if(type == IRelationDescribeEditActivity.TYPE_CUSTOMER&&StringUtils.isNotBlank(value)){
            //当前选中的标签加入
            String[] temp = value.split(",");

            for(String item : temp){
                currentTags.add(item);
            }
        }

        // currentTags fills the chosen group, and all fills the offered group.
        ui().setData(currentTags,all);
    }

    @Override
    public void onTagClickListener(TagGroupWithImage.TagView tagView,TagGroupWithImage tagGroupShow,TagGroupWithImage groupWithImage) {
        // Colors are stored on the group and set before each invalidatePaint call; the clicked
        // view is repainted first, then the matching view found below.
        tagGroupShow.textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
        tagGroupShow.borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
        tagView.invalidatePaint();

        String[] groupTags = groupWithImage.getTags();
        String[] showTags = tagGroupShow.getTags();
        String currentTagStr = tagView.getText().toString();

        // Every offered tag whose text equals the clicked one gets the checked, green icon; the
        // index m is passed straight to getTagAt.
        for(int m = 0;m<showTags.length;m++){
            if(showTags[m].equals(currentTagStr)){
                TagGroupWithImage.TagView tagView_tagwithimage =  tagGroupShow.getTagAt(m);
                tagGroupShow.textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                tagGroupShow.borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                setLeftImage(tagView_tagwithimage,true);
                tagView_tagwithimage.invalidatePaint();
            }
        }
        // A tag already chosen is not added again; one whose name is only part of a chosen one's
        // (同学 beside 老同学) is.
        if (Arrays.asList(groupTags).contains(currentTagStr)) {
            // The name is already chosen, so the clicked view stops taking clicks instead of
            // adding a duplicate.
            tagView.setClickable(false);
        } else {
            // setTags receives a whole new list: the current chosen names in order, with the
            // clicked name appended at the end.
            ArrayList<String> currentTags = new ArrayList<>();
            for (int i = 0; i < groupTags.length; i++) {
                currentTags.add(groupTags[i]);
            }
            currentTags.add(tagView.getText().toString());
            groupWithImage.setTags(currentTags);
        }
    }

    @Override
    public void onTagDeleteListener(String tag,TagGroupWithImage tagGroup){
            // The removed name's index in all is used as its index in tagGroup, so tagGroup must
            // hold the offered tags in the order of all; a name listed twice is grayed at each
            // position.
            for(int i = 0;i<all.size();i++){
                if(tag.equals(all.get(i))){
                    TagGroupWithImage.TagView tagView_tagwithimage =  tagGroup.getTagAt(i);
                    //改变标签的文字和边框颜色
                    tagGroup.textColor = J2WHelper.getInstance().getResources().getColor(R.color.dash_border_color);
                    tagGroup.borderColor = J2WHelper.getInstance().getResources().getColor(R.color.dash_border_color);
                    setLeftImage(tagView_tagwithimage,false);
                    tagView_tagwithimage.invalidatePaint();
                }
            }
    }


    @Override
    public void setLeftImage(TagGroupWithImage.TagView tagView, boolean isChecked) {

        // Seven preset names each have their own green (checked) and gray icon pair. Any other
        // text gets the custom pair, including a name that only contains a preset, such as 老同学,
        // because the match uses equals.
        String str = tagView.getText().toString();
        Drawable drawable;
        if("同学".equals(str)){
            if(isChecked) {
                drawable= tagView.getResources().getDrawable(R.mipmap.classmate_green);

            }else{
                drawable = tagView.getResources().getDrawable(R.mipmap.classmate_gray);

            }
        } else if("同事".equals(str)){
            if(isChecked) {
                drawable= tagView.getResources().getDrawable(R.mipmap.worker_green);

            }else{
                drawable = tagView.getResources().getDrawable(R.mipmap.worker_gray);

            }
        } else if("商业合作".equals(str)){
            if(isChecked) {
                drawable =  tagView.getResources().getDrawable(R.mipmap.bussiness_parnter_green);

            }else{
                drawable =  tagView.getResources().getDrawable(R.mipmap.bussiness_parnter_gray);

            }
        } else if("朋友".equals(str)){
            if(isChecked) {
                drawable = tagView.getResources().getDrawable(R.mipmap.friend_green);
            }else{
                drawable = tagView.getResources().getDrawable(R.mipmap.friend_gray);
            }
        } else if("亲戚".equals(str)){
            if(isChecked) {
                drawable = tagView.getResources().getDrawable(R.mipmap.relative_green);
            }else{
                drawable = tagView.getResources().getDrawable(R.mipmap.relative_gray);
            }
        } else if("合伙人".equals(str)){
            if(isChecked) {
                drawable = tagView.getResources().getDrawable(R.mipmap.partner_green);
            }else{
                drawable = tagView.getResources().getDrawable(R.mipmap.partner_gray);
            }

        } else if("密友".equals(str)){
            if(isChecked) {
                drawable = tagView.getResources().getDrawable(R.mipmap.good_friend_green);

            }else{
                drawable = tagView.getResources().getDrawable(R.mipmap.good_friend_gray);

            }
        } else {
            if(isChecked) {
                drawable = tagView.getResources().getDrawable(R.mipmap.custom_green);

            }else{
                drawable = tagView.getResources().getDrawable(R.mipmap.custom_gray);

            }
        }

        // setCompoundDrawables draws with the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds are set to the minimum size first; without
        // them the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tagView.setCompoundDrawables(drawable, null, null, null);

    }

    @Override
    public void submitRelation(final TagGroupWithImage tagGroupShow) {

        // Only the three known modes do anything. The network and local routes go through
        // biz(IRelationDescribeEditBiz.class) rather than calling this object directly.
        switch (type){
            case IRelationDescribeEditActivity.TYPE_NETWORK:
                biz(IRelationDescribeEditBiz.class).netWorkSubmit(tagGroupShow.getTags());
                break;
            case IRelationDescribeEditActivity.TYPE_LOCAL:
                biz(IRelationDescribeEditBiz.class).localSubmit(tagGroupShow.getTags());
                break;
            case IRelationDescribeEditActivity.TYPE_CUSTOMER:

                // Customer mode writes nothing here. The chosen names go back to whichever
                // customer-form biz is found, to both if both are, and the screen closes right
                // away.
                INewCustomerBiz iNewCustomerBiz = biz(INewCustomerBiz.class);
                if(iNewCustomerBiz!=null){

                    iNewCustomerBiz.setRelationTags(tagGroupShow.getTags(),position);
                }

                IEditCustomerBiz iEditCustomerBiz = biz(IEditCustomerBiz.class);
                if(iEditCustomerBiz!=null){

                    iEditCustomerBiz.setRelationTags(tagGroupShow.getTags(),position);
                }

                ui().close();
                break;
        }

    }

    @Override
    public void localSubmit(final String[] tags){
        // The loading dialog closes only at the end of this method, after every database step and
        // refresh.
        display(DialogIDisplay.class).dialogLoading("正在保存...");

        // Holds the relation type id for each tag, in tag order; e.g. tags 同学,老乡, where 同学 is
        // stored as id 3 and 老乡 is new and gets id 12, give [3, 12].
        final List<Long> relateGid=new ArrayList<>();
        // The lookups and inserts run inside one database transaction. The code after runInTx
        // reads relateGid straight away, so it relies on the Runnable having run by the time
        // runInTx returns.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {

                // Each name is looked up by content. An unknown name is stored as a new relation
                // type with its pinyin spelling, and the id returned by addRelationType is used.
                for (String item : tags){
                    KMCustomerRelationType kmCustomerRelationType = impl(ICustomerRelationDB.class).getCustomerRelationType(item);
                    if (kmCustomerRelationType==null){
                        kmCustomerRelationType = new KMCustomerRelationType();
                        kmCustomerRelationType.setContent(item);
                        kmCustomerRelationType.setSpell(PinYinUtils.convertChineseToPinyin(item));
                        // Only the presets themselves are type 1 (合作, part of 商业合作, is the
                        // user's own); netWorkSubmit does the same.
                        if(Arrays.asList("同学、同事、朋友、亲戚、合伙人、密友、商业合作".split("、")).contains(item))
                            kmCustomerRelationType.setType(1);
                        else
                            kmCustomerRelationType.setType(0);
                        long id = impl(ICustomerRelationDB.class).addRelationType(kmCustomerRelationType);
                        relateGid.add(id);
                    }else{
                        relateGid.add(kmCustomerRelationType.getId());
                    }
                }
            }
        });

        // 删除两用户之间的关系
        List<KMCustomerRelation> leftList = impl(ICustomerRelationDB.class).getDeleteRelation(cid,relateCid,relateGid);
        // The same lookup runs with the customers swapped, so relations stored in either direction
        // are gathered; both results are deleted in one call.
        List<KMCustomerRelation> rightList = impl(ICustomerRelationDB.class).getDeleteRelation(relateCid,cid,relateGid);
        leftList.addAll(rightList);
        impl(ICustomerRelationDB.class).deleteRelation(leftList);
        // 添加用户之间的关系
        if (relateGid.size()>0){
            impl(ICustomerRelationDB.class).addCustomerRelation(cid,relateCid,relateGid);
        }else{
            // An empty tag list still links the two customers, through the overload that takes no
            // type ids.
            impl(ICustomerRelationDB.class).addCustomerRelation(cid,relateCid);
        }

        // Refreshes the open screens that show this pair's relations before the dialog and screen
        // close: customer detail models, summary relation lists, relation edit lists and, if
        // present, relation details. A null list from bizList is skipped.
        List<ICustomerInfoDetaiBiz> iCustomerInfoDetaiBizs = KMHelper.bizList(ICustomerInfoDetaiBiz.class);
        if (iCustomerInfoDetaiBizs != null){
            for (ICustomerInfoDetaiBiz biz : iCustomerInfoDetaiBizs){
                biz.getModel();
            }
        }
        List<ICustomerInfoSummaryBiz> iCustomerInfoSummaryBizs = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
        if(iCustomerInfoSummaryBizs != null)
            for (ICustomerInfoSummaryBiz biz : iCustomerInfoSummaryBizs){
                biz.loadRelation(true);
            }

        List<IRelationEditBiz> iRelationEditBizs = KMHelper.bizList(IRelationEditBiz.class);
        if (iRelationEditBizs != null)
            for (IRelationEditBiz biz : iRelationEditBizs){
                biz.loadList();
            }


        IRelationDetailsBiz iRelationDetailsBiz = biz(IRelationDetailsBiz.class);
        if(iRelationDetailsBiz!=null){
            iRelationDetailsBiz.loadDetails();
        }

        display(DialogIDisplay.class).dialogCloseLoading();

        ui().close();
    }

    @Override
    public void netWorkSubmit(final String[] tags) {

        display(DialogIDisplay.class).dialogLoading("正在确认...");
        // The server is told first which recommendation, relationSid, is being confirmed.
        // submitRecommend returns its reply directly, so the local writes wait for it.
        SubmitRecommendPostModel submitRecommendPostModel  = new SubmitRecommendPostModel();
        submitRecommendPostModel.recommend_id = relationSid;
        BaseModel baseModel = http(RelationDiscoveryHttp.class).submitRecommend(submitRecommendPostModel);
        // On a non-zero errcode the server message is shown and the dialog closes. The screen
        // stays open, and nothing is written locally.
        if(baseModel.errcode!=0){
            KMHelper.toast().show(baseModel.errmsg);
            display(DialogIDisplay.class).dialogCloseLoading();
        }else{

            // Success runs the same resolve, delete and add steps as localSubmit, in the same
            // order.
            final List<Long> relateGid=new ArrayList<>();
            KMHelper.kmDBSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    for (String item : tags){
                        KMCustomerRelationType kmCustomerRelationType = impl(ICustomerRelationDB.class).getCustomerRelationType(item);

                        if (kmCustomerRelationType==null){
                            kmCustomerRelationType = new KMCustomerRelationType();
                            kmCustomerRelationType.setContent(item);
                            kmCustomerRelationType.setSpell(PinYinUtils.convertChineseToPinyin(item));
                            // As in localSubmit: only the presets themselves are type 1.
                            if(Arrays.asList("同学、同事、朋友、亲戚、合伙人、密友、商业合作".split("、")).contains(item))
                                kmCustomerRelationType.setType(1);
                            else
                                kmCustomerRelationType.setType(0);
                            long id = impl(ICustomerRelationDB.class).addRelationType(kmCustomerRelationType);
                            relateGid.add(id);
                        }else{
                            relateGid.add(kmCustomerRelationType.getId());
                        }
                    }
                }
            });

            // 删除两用户之间的关系
            List<KMCustomerRelation> leftList = impl(ICustomerRelationDB.class).getDeleteRelation(cid,relateCid,relateGid);
            List<KMCustomerRelation> rightList = impl(ICustomerRelationDB.class).getDeleteRelation(relateCid,cid,relateGid);
            leftList.addAll(rightList);
            impl(ICustomerRelationDB.class).deleteRelation(leftList);
            // 添加用户之间的关系
            if (relateGid.size()>0){
                impl(ICustomerRelationDB.class).addCustomerRelation(cid,relateCid,relateGid);
            }else{
                impl(ICustomerRelationDB.class).addCustomerRelation(cid,relateCid);
            }
            // Unlike localSubmit, only the relation details screen is refreshed here.
            IRelationDetailsBiz iRelationDetailsBiz = biz(IRelationDetailsBiz.class);
            if(iRelationDetailsBiz!=null){
                iRelationDetailsBiz.loadDetails();
            }
            display(DialogIDisplay.class).dialogCloseLoading();
            ui().close();
        }
    }

    @Override
    public void showExitDialog() {
        // This object is the dialog's listener, so the user's choice arrives in onClick.
        display(DialogIDisplay.class).dialogOKorCancel("退出此次编辑？", R.string.confirm, R.string.cancel,this);

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the confirm button closes the screen, and only while a view is still attached;
        // every button dismisses the dialog.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (isUI())
                    ui().close();
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
