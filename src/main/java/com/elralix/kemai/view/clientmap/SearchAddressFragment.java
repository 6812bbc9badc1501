/*
 * Searches points of interest by keyword and lists them in a paged recycler view. Typing only
 * records keyWord and toggles the clear button; the search itself starts from onEditorAction,
 * which resets paging, builds a query limited to ClientConstans.choiceCity and fetches page 0.
 * onPoiSearched turns each page of results into GaoDeEntity items, adds them to the shared data
 * list and advances pageNum, so listLoadMoreOpen can fetch the next page with the same query. A
 * page with no results switches the animator to a highlighted no-result message. When the from
 * argument is "new_schedule", a blank entry is kept at the top of the list.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.clientmap.adapter.AdapterPoiAddressList;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressFragment extends J2WFragment<AndroidIDisplay> implements TextWatcher, TextView.OnEditorActionListener,
        PoiSearch.OnPoiSearchListener {

    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.input_search_client)
    EditText inputSearchClient;
    @BindView(R.id.no_result_hint)
    TextView noResultHint;
    @BindView(R.id.viewAnim)
    ViewAnimator viewAnim;

    /**
     * Argument key read back in initData to fill from.
     */
    private static final String key_from = "key_from";

    public String from;

    /**
     * Page to request next; reset to 0 by each new search and increased after each successful
     * response.
     */
    private int pageNum = 0;

    /**
     * 用以搜索Poi
     */
    private PoiSearch.Query query;

    public String keyWord;

    /**
     * Results of every page loaded for the current query; null until the first page arrives after
     * a new search.
     */
    private List<GaoDeEntity> data;

    public static SearchAddressFragment getInstance(String from) {
        SearchAddressFragment fragment = new SearchAddressFragment();
        Bundle args = new Bundle();
        args.putString(key_from, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_search_address);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.recyclerviewId(R.id.recyclerSearchAddress);
        j2WBuilder.recyclerviewAdapterItem(new AdapterPoiAddressList(this));
        // 1: 纵向列表
        j2WBuilder.recyclerviewLinearLayoutManager(1, null, null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            from = bundle.getString(key_from);
        }
        inputSearchClient.addTextChangedListener(this);
        inputSearchClient.setOnEditorActionListener(this);
        // Pops up the input method for the search box as soon as the screen opens.
        biz(CommonIBiz.class).popInputMethod(inputSearchClient);
    }

    @Override
    protected void listLoadMoreOpen() {
        super.listLoadMoreOpen();
        L.e("listLoadMoreOpen");
        // Load-more reuses the current query at the next pageNum; before the first search query is
        // null and nothing happens.
        this.startSearch();
    }

    @OnClick({R.id.cancel_search, R.id.clear, R.id.emptyLayer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search:
            case R.id.emptyLayer:
                display().popBackStack();
                break;
            case R.id.clear:
                // Clearing the text goes through afterTextChanged, which hides the clear button
                // and empties the list.
                inputSearchClient.setText("");
                break;
        }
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
        // In this mode row 0 is the blank entry added in onPoiSearched; it is refreshed on every
        // keystroke.
        if ("new_schedule".equals(from)) {
            adapterRecycler().notifyItemChanged(0);
        }
        if (TextUtils.isEmpty(keyWord)) {
            clear.setVisibility(View.GONE);
            adapterRecycler().clear();
        } else {
            clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行搜索
     */
    private void startSearch() {
        // Each call creates a new PoiSearch for the shared query, so results arrive through
        // onPoiSearched asynchronously.
        if (query != null) {
            query.setPageNum(pageNum);
            PoiSearch poiSearch = new PoiSearch(J2WHelper.getInstance().getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // UNSPECIFIED is accepted too, so an Enter key that does not report the search action
        // still searches, once on key down. Returning false keeps the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))) {
            J2WKeyboardUtils.hideSoftInput(getActivity());
            if (TextUtils.isEmpty(keyWord)) {
                J2WHelper.toast().show(getString(R.string.no_empty));
            } else {
                // Resetting pageNum and data makes the first response start a new list (with the
                // blank head entry when from is "new_schedule") instead of appending to the old
                // one.
                pageNum = 0;
                data = null;
                adapterRecycler().clear();
                query = new PoiSearch.Query(keyWord, "", ClientConstans.choiceCity);
                // Ten results per page; each load-more request adds up to ten more entries.
                query.setPageSize(10);
                startSearch();
            }
        }
        return false;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 0 is handled as success; any other code shows the failure toast and
        // leaves pageNum unchanged.
        if (i == 0) {
            ++pageNum;
            if (data == null) {
                data = new ArrayList<>();
                if ("new_schedule".equals(from)) {
                    data.add(new GaoDeEntity());
                }
            }
            List<PoiItem> poiItemList = poiResult.getPois();
            // Results from each page are appended to data and the whole list is set again, so
            // earlier pages stay visible.
            if (poiItemList.size() > 0) {
                for (int x = 0; x < poiItemList.size(); ++x) {
                    PoiItem poiItem = poiItemList.get(x);
                    GaoDeEntity gaoDeEntity = new GaoDeEntity();
                    gaoDeEntity.poiName = poiItem.getTitle();
                    gaoDeEntity.poiId = poiItem.getPoiId();
                    gaoDeEntity.lat = poiItem.getLatLonPoint().getLatitude();
                    gaoDeEntity.lon = poiItem.getLatLonPoint().getLongitude();
                    gaoDeEntity.postCode = poiItem.getPostcode();
                    gaoDeEntity.poiSnippet = poiItem.getSnippet();
                    gaoDeEntity.type = 0;
                    gaoDeEntity.countryCode = "86";
                    data.add(gaoDeEntity);
                }
                if (adapterRecycler().getItemCount() > 0) {
                    adapterRecycler().setItems(data);
                } else {
                    adapterRecycler().setItems(data);
                }
                // Child 1 of the animator shows the result list and child 2 the no-result message.
                viewAnim.setDisplayedChild(1);
            } else {
                String messgeText = getString(R.string.no_search_client_result, keyWord);
                SpannableStringBuilder builder = new SpannableStringBuilder(messgeText);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
                // The span range follows the keyword's length: with a 4-character keyword it
                // covers characters 5 to 11 of the message.
                builder.setSpan(redSpan, 5, keyWord.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultHint.setText(builder);
                viewAnim.setDisplayedChild(2);
            }
        } else {
            J2WHelper.toast().show(getString(R.string.searchAddressFail));
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }
}
