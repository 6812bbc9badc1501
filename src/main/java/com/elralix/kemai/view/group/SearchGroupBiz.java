/*
 * Builds the group search results for the search screen. init records which group is current, and
 * searchData queries groups by keyword and either hands the rows to the UI or shows a no-result
 * message with part of it highlighted.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.elralix.kemai.R;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.group.model.SelectGroupItem;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMGroup;

class SearchGroupBiz extends J2WBiz<ISearchGroupActivity> implements ISearchGroupBiz {
    long gid;
    /**
     * 初始化数据
     *
     * @param bundle
     */
    @Override
    public void init(Bundle bundle) {
        // Defaults to 0 when no key_gid was passed, so no row is marked as current.
        gid = bundle.getLong("key_gid", 0);
    }

    @Override
    public void searchData(String keyWord) {
        ArrayList<SelectGroupItem> items = new ArrayList<>();
        List<KMGroup> list = impl(IGroupDB.class).searchGroup(keyWord);
        int count = list.size();
        if(count > 0){
            for (int i = 0; i < count ; i++) {
                KMGroup group = list.get(i);
                SelectGroupItem item = new SelectGroupItem();
                item.gid = group.getId();
                item.type = 1;
                item.name = group.getName();
                // Flags the row for the group passed in at init so the list can mark it.
                item.isHere = group.getId() == gid;
                items.add(item);
            }
            ui().setItems(items);
            ui().setShowRecyclerView();
        }else{
            // An empty result list takes this branch instead of showing the recycler view.
            String messgeText = KMHelper.getInstance().getString(R.string.no_search_client_result,keyWord);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(messgeText);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
            // The highlight starts at index 5 and covers the keyword length plus two characters;
            // for keyword "ab" it spans [5, 9).
            int start = 5;
            int end = start+2+keyWord.length();
            spannableBuilder.setSpan(redSpan,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ui().showEmptyLayout(spannableBuilder);
        }
    }
}
