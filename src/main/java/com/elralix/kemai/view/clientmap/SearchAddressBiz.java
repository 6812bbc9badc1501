/*
 * Runs a paged keyword search for points of interest and turns each result into a GaoDeEntity row
 * for the search screen. afterTextChanged records the typed keyword and toggles the clear button.
 * The search key builds a fresh PoiSearch.Query for that keyword in ClientConstans.choiceCity and
 * starts an asynchronous search. onPoiSearched then appends each accepted page to the shared data
 * list, advances pageNum, and hands the whole list to the UI, or shows a highlighted no-result
 * hint. setResultBack packs a chosen point's coordinates and id into an Intent that the UI
 * returns.
 */
package com.elralix.kemai.view.clientmap;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.model.ClientConstans;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressBiz extends J2WBiz<ISearchAddressActivity> implements ISearchAddressBiz, TextWatcher, TextView.OnEditorActionListener, PoiSearch.OnPoiSearchListener {
    /**
     * keyWord always holds the field's latest text. When from equals "new_schedule", a blank
     * placeholder row is kept at index 0 of the results.
     */
    public String keyWord,from;
    private List<GaoDeEntity> data;
    private PoiSearch.Query query;
    /**
     * The page number the next response must carry. It is reset to 0 for each new search and
     * increases by one for each accepted page.
     */
    private int pageNum = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        // from is only restored when there is saved state; otherwise it keeps whatever value the
        // public field already has.
        if (savedInstanceState != null)
            from = savedInstanceState.getString("key_from");
    }

    @Override
    public SearchAddressBiz getInstance() {
        return this;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public void setResultBack(double lat, double lon,String poiId) {
        Intent intent = new Intent();
        intent.putExtra("key_lat", lat);
        intent.putExtra("key_lon", lon);
        intent.putExtra("key_poiId", poiId);
        ui().setReaultBack(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is the action id sent for a plain Enter key, so Enter starts a search the same
        // way as the search action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            J2WKeyboardUtils.hideSoftInput(ui().getActivity());
            if (TextUtils.isEmpty(keyWord)) {
                J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.no_empty));
            } else {
                // A new query starts from its first page, with none of the last search's rows.
                pageNum = 0;
                data = null;
                ui().adapterClear();
                // The page size is set before startSearch runs, and startSearch then applies
                // pageNum to this query.
                query = new PoiSearch.Query(keyWord, "", ClientConstans.choiceCity);
                query.setPageSize(10);
                startSearch();
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        keyWord = s.toString();
        // In "new_schedule" mode, the first row is refreshed on every edit. In that mode, that row
        // is the blank placeholder added ahead of the results.
        if ("new_schedule".equals(from)) {
            if (isUI())
                ui().notifyItem(0);
        }

        // Clearing the field only empties the adapter. data and pageNum stay as they are until the
        // next search resets them.
        if (TextUtils.isEmpty(keyWord)) {
            if (isUI()){
                ui().setCleanBtnVisible(View.GONE);
                ui().adapterClear();
            }
        } else {
            if (isUI())
                ui().setCleanBtnVisible(View.VISIBLE);
        }
    }

    private void startSearch() {
        // Does nothing until a search has been submitted and query has been built.
        if (query != null) {
            query.setPageNum(pageNum);
            // Each call creates a new PoiSearch that reports back to this object through
            // onPoiSearched.
            PoiSearch poiSearch = new PoiSearch(J2WHelper.getInstance().getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Any result code other than 1000 takes the failure branch: a toast is shown and neither
        // pageNum nor data changes.
        if (resultCode == 1000) {
            // A response for a page that has already been taken in is not added a second time.
            if (poiResult.getQuery() != null && poiResult.getQuery().getPageNum() != pageNum)
                return;
            // Example: a request for page 0 is answered, so pageNum becomes 1. A second answer for
            // page 0 then fails the check above and is dropped.
            pageNum++;
            if (data == null) {
                data = new ArrayList<>();
                // The placeholder is added only when the list is created, so it stays at index 0
                // for every later page.
                if ("new_schedule".equals(from))
                    data.add(new GaoDeEntity());
            }
            List<PoiItem> poiItemList = poiResult.getPois();
            if (poiItemList.size() > 0) {
                PoiItem poiItem;
                for (int i = 0; i < poiItemList.size(); i++) {
                    poiItem = poiItemList.get(i);
                    GaoDeEntity gaoDeEntity = new GaoDeEntity();
                    gaoDeEntity.poiName = poiItem.getTitle();
                    gaoDeEntity.poiId = poiItem.getPoiId();
                    gaoDeEntity.lat = poiItem.getLatLonPoint().getLatitude();
                    gaoDeEntity.lon = poiItem.getLatLonPoint().getLongitude();
                    gaoDeEntity.postCode = poiItem.getPostcode();
                    gaoDeEntity.poiSnippet = poiItem.getSnippet();
                    gaoDeEntity.type = 0;
                    // Every row gets the same fixed country code and type 0.
                    gaoDeEntity.countryCode = "86";
                    data.add(gaoDeEntity);
                }
                // data already holds all earlier pages, so the adapter is given the whole list in
                // place of its current rows.
                if (ui().getItemCount() > 0)
                    ui().setItems(data);
                else
                    ui().setItems(data);
                // Layout 1 shows the list, and layout 2 shows the no-result hint.
                ui().showLayout(1);
            } else {
                // This branch runs for any page that has no items, not only for the first page.
                String messgeText = KMHelper.getInstance().getString(R.string.no_search_client_result, keyWord);
                SpannableStringBuilder builder = new SpannableStringBuilder(messgeText);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
                // Colors the characters from index 5 up to, but not including, 7 + keyword length.
                // For a three-character keyword that is [5, 10). setSpan throws if that end is
                // past the message's length.
                builder.setSpan(foregroundColorSpan, 5, 7 + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ui().setNoResultHintText(builder);
                ui().showLayout(2);
            }
        } else {
            J2WHelper.toast().show(KMHelper.getInstance().getString(R.string.searchAddressFail));
        }
    }

    /**
     * Required by OnPoiSearchListener and does nothing here.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
