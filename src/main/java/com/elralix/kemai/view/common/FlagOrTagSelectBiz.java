/*
 * Loads the customers of one category (type "flag") or one tag (type "tag") into a selectable list
 * screen. initData copies the launch Bundle into fields, sets the title and asks getDataFromServer
 * to pick one query from type, from, valueLong, excludeIds and valueString. Each query method
 * reads rows through a customer DB interface and passes them to buildResult, which maps them to
 * list items, shows the list or the empty layout and marks clientIds as chosen. onMenuClick hands
 * the chosen ids to the search biz and closes the screen. Calls between these methods go through
 * the biz proxy, not through this.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICsutomerSearchDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.view.client.model.ModelMultiSelectClient;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

class FlagOrTagSelectBiz extends J2WBiz<IFlagOrTagSelectActivity> implements IFlagOrTagSelectBiz {

    /**
     * Category code; it is only set when type is "flag", otherwise it stays 0.
     */
    private int flag;
    private String type;
    /**
     * Tag id; it is only set when type is "tag".
     */
    private long tagId;
    /**
     * Source code from the launch Bundle; it decides both menu visibility in initData and the
     * query branch in getDataFromServer.
     */
    private int from;
    /**
     * Company filter for the default query branch, used only when excludeIds is empty and the
     * string is not blank.
     */
    private String valueString;
    private int valueInt;
    /**
     * Second id for sources 16 and 17: a group id for 16, and for 17 a label id with a category or
     * a second tag id with a tag.
     */
    private long valueLong;
    /**
     * Ids shown as already chosen; pushed to the adapter in initData for menu sources and again
     * after every buildResult.
     */
    private List<Long> clientIds;
    /**
     * When non-empty, it takes priority over valueString in the default branch and is passed to
     * the search DB.
     */
    private List<Long> excludeIds;
    /**
     * True only when from is a menu source and clientIds has at least one entry; read back through
     * getIsChoiceIn.
     */
    private boolean isChoicedIn = false;

    /**
     * key_type must be in the Bundle, since equals is called on it directly; any type other than
     * "flag" or "tag" sets no title, and getDataFromServer then runs no query.
     */
    @Override public void initData(Bundle savedInstanceState) {
        type = savedInstanceState.getString(key_type);
        if (type.equals("flag")) {
            flag = savedInstanceState.getInt(key_flag);
            ui().setTitle(R.string.category);
        } else if (type.equals("tag")) {
            tagId = savedInstanceState.getLong(key_tag_id);
            String tagName = savedInstanceState.getString(key_tag_name);
            ui().setTitle(tagName);
        }
        from = savedInstanceState.getInt(key_from);
        valueString = savedInstanceState.getString(key_valueString);
        valueInt = savedInstanceState.getInt(key_valueInt);
        valueLong = savedInstanceState.getLong(key_valueLong);
        clientIds = AppUtils.arrayToList(savedInstanceState.getLongArray(key_client_ids));
        excludeIds = AppUtils.arrayToList(savedInstanceState.getLongArray(key_exclude_ids));
        // The query starts before menu visibility and preselection are set below; it only reads
        // the fields assigned above.
        biz(IFlagOrTagSelectBiz.class).getDataFromServer();

        // Sources that allow multi-selection show the confirm menu
        switch (from){
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 103:
                ui().setMenuVisible(true);
                if (clientIds != null && clientIds.size() > 0) {
                    isChoicedIn = true;
                    ui().setChoiceIdsToAdapter(clientIds);
                } else {
                    isChoicedIn = false;
                }
                break;
            default:
                ui().setMenuVisible(false);
                break;
        }
    }

    /**
     * Each query overload below reads rows through one DB interface and hands them to buildResult
     * via the proxy; they differ only in the interface and the filter used.
     */
    @Override public void getCategoryClient(int category) {
        List<KMCustomer> list = impl(ICustomerDB.class).getCustomerFromCategory(category);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getCategoryClient(int category, String company) {
        List<KMCustomer> list = impl(ICustomerReadDB.class).getCustomerFromCategory(category, company);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getCategoryClient(int category, List<Long> ids) {
        List<KMCustomer> list = impl(ICsutomerSearchDB.class).searchClientFromCategory(category, ids);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getCategoryClientHasPhone(int category) {
        List<KMCustomer> list = impl(ICustomerReadDB.class).getCategoryFilterPhoneCustomer(category);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getCategoryClientHasPhoneInGroup(int category, long eId) {
        List<KMCustomer> list = impl(ICustomerReadDB.class).getCategoryGroupFilterPhoneCustomer(category, eId);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getCategoryClientHasPhoneInLabel(int category, long tagId) {
        List<KMCustomer> list = impl(ICustomerReadDB.class).getCategoryTagFilterPhoneCustomer(category, tagId);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getTagClient(long tagId, List<Long> ids) {
        List<KMCustomer> list = impl(ICsutomerSearchDB.class).searchClientFromTag(tagId, ids);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getTagClient(long tagId, String companyName) {
        List<KMCustomer> list = impl(ICustomerReadDB.class).getCustomerFromTag(tagId, companyName);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getTagClient(long tagId) {
        List<KMCustomer> list = impl(ITagDB.class).getCustomerFromTag(tagId);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getTagClientHasPhone(long tagId) {
        List<KMCustomer> list = impl(ICustomerReadDB.class).getTagFilterPhoneCustomer(tagId);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getTagClientHasPhoneInGroup(long tagId, long eId) {
        // The DB method takes the group id first and the tag id second, the reverse of this
        // method's parameter order.
        List<KMCustomer> list = impl(ICustomerReadDB.class).getGroupFilterPhoneCustomer(eId, tagId);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    @Override public void getTagClientHasPhoneInTag(List<Long> tagIds) {
        List<KMCustomer> list = impl(ICustomerReadDB.class).getTagFilterPhoneCustomer(tagIds);
        biz(IFlagOrTagSelectBiz.class).buildResult(list);
    }

    /**
     * Runs one query per call. Example: type "flag", from 16, valueLong 42 calls
     * getCategoryClientHasPhoneInGroup(flag, 42); type "tag", from 9, empty excludeIds and
     * valueString "abc" reaches the default branch and calls getTagClient(tagId, "abc").
     */
    @Override public void getDataFromServer() {
        if (type.equals("flag")) {
            switch (from) {
                case 15:
                    biz(IFlagOrTagSelectBiz.class).getCategoryClientHasPhone(flag);
                    break;
                case 16:
                    biz(IFlagOrTagSelectBiz.class).getCategoryClientHasPhoneInGroup(flag, valueLong);
                    break;
                case 17:
                    biz(IFlagOrTagSelectBiz.class).getCategoryClientHasPhoneInLabel(flag, valueLong);
                    break;
                default:
                    // Exclusion ids win over the company string; when both are empty the whole
                    // category is loaded.
                    if (excludeIds != null && excludeIds.size() > 0) {
                        biz(IFlagOrTagSelectBiz.class).getCategoryClient(flag, excludeIds);
                    } else if (StringUtils.isNotBlank(valueString)) {
                        biz(IFlagOrTagSelectBiz.class).getCategoryClient(flag, valueString);
                    } else {
                        biz(IFlagOrTagSelectBiz.class).getCategoryClient(flag);
                    }
                    break;
            }
        } else if (type.equals("tag")) {
            switch (from) {
                case 15:
                    biz(IFlagOrTagSelectBiz.class).getTagClientHasPhone(tagId);
                    break;
                case 16:
                    biz(IFlagOrTagSelectBiz.class).getTagClientHasPhoneInGroup(tagId, valueLong);
                    break;
                case 17:
                    // For tags, source 17 filters by two tags at once: this tag and valueLong.
                    List<Long> tagIds = new ArrayList<>();
                    tagIds.add(tagId);
                    tagIds.add(valueLong);
                    biz(IFlagOrTagSelectBiz.class).getTagClientHasPhoneInTag(tagIds);
                    break;
                default:
                    if (excludeIds != null && excludeIds.size() > 0) {
                        biz(IFlagOrTagSelectBiz.class).getTagClient(tagId, excludeIds);
                    } else if (StringUtils.isNotBlank(valueString)) {
                        biz(IFlagOrTagSelectBiz.class).getTagClient(tagId, valueString);
                    } else {
                        biz(IFlagOrTagSelectBiz.class).getTagClient(tagId);
                    }
                    break;
            }
        }
    }

    /**
     * The chosen ids are handed to ISearchBiz.onCancelSearch before exit is called, so the
     * handover happens before the screen closes.
     */
    @Override public void onMenuClick() {
        List<Long> ids = ui().getChoiceIds();
        biz(ISearchBiz.class).onCancelSearch(ids);
        ui().exit();
    }

    /**
     * list must be non-null because size() is called on it; layout 0 shows the list and layout 1
     * the empty state.
     */
    @Override public void buildResult(List<KMCustomer> list) {
        if (list.size() > 0) {
            ui().showLayout(0);
            List<ModelMultiSelectClient> result = new ArrayList<>();
            for (KMCustomer customer : list) {
                ModelMultiSelectClient client = new ModelMultiSelectClient();
                client.id = customer.getId();
                client.name = customer.getFullName();
                client.avatar = customer.getAvatar();
                // The item's flag field carries the customer's category.
                client.flag = customer.getCategory();
                client.nameSpell = customer.getNameSpell();
                client.company = customer.getCompany();
                result.add(client);
            }

            ui().setItems(result);
            // Preselection is applied after setItems so that it covers the new items.
            ui().setChoiceIdsToAdapter(clientIds);
        } else {
            ui().showLayout(1);
        }
    }

    @Override public int getFrom() {
        return from;
    }

    @Override public boolean getIsChoiceIn() {
        return isChoicedIn;
    }
}
