/*
 * Runs the search screen. Static starters put a "key_from" code and optional extras into a Bundle
 * and open this activity, some of them for a result. Each edit of mInput reaches biz().searchData
 * through afterTextChanged. The biz answers through the ISearchActivity methods, which switch
 * ViewAnimator children, fill the list and tag group, or end the activity with setResultBack.
 * Choices made in adapterSearch go to the biz when the cancel button is pressed.
 */
package com.elralix.kemai.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.adapter.AdapterSearch;
import com.elralix.kemai.view.client.model.ModelMultiSelectClient;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMTag;

public class SearchActivity extends J2WActivity<ISearchBiz> implements ISearchActivity, TextWatcher {

    /**
     * Created in build and handed to the builder as the recycler adapter. This field is kept so
     * cancelSearch can read the chosen ids and setClientIdsToAdapter can push ids in.
     */
    private AdapterSearch adapterSearch;
    @BindView(R.id.input_search_client)
    EditText mInput;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.clear)
    ImageView mClear;
    @BindView(R.id.no_result_hint)
    TextView mNoResultHint;
    @BindView(R.id.viewAnim)
    ViewAnimator mViewAnim;
    @BindView(R.id.tag_group_show_search)
    TagGroup tagGroupShowSearch;
    @BindView(R.id.tags_title)
    TextView tagsTitle;
    @BindView(R.id.flagLayer)
    LinearLayout flagLayer;

    /*1. 搜索客户*/
    public static void intentFromSearchClient() {
        // Opened with intent rather than intentForResult, so no result comes back to the caller.
        // The whole bundle reaches biz().initData.
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 100);
        KMHelper.display(NoCheckIDisplay.class).intent(SearchActivity.class, bundle);
    }
    /*2. 搜索客户生日*/
    public static void intentFromSearchClientBirthday() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 101);
        KMHelper.display(NoCheckIDisplay.class).intent(SearchActivity.class, bundle);
    }

    /*3. 选择客户*/
    public static void intentFromSearchClientChoice(int requestCode) {
        // Opened for a result. The answer comes back through setResultBack under the caller's
        // requestCode.
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 102);
        KMHelper.display(NoCheckIDisplay.class).intentForResult(SearchActivity.class, bundle,requestCode);
    }

    /*4. 跳转到搜索页面*/
    public static void intent(int from, String title, int single,long birthdayType,List<Long> chooseIds,List<Long> unChooseIds ,int requestCode) {
        // The caller chooses the from code. title, single and birthdayType go under the key_value*
        // keys, and both id lists are converted to long arrays with AppUtils.listToArray.
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", from);
        bundle.putString("key_valueString", title);
        bundle.putLong("key_valueLong", birthdayType);
        bundle.putInt("key_valueInt", single);
        bundle.putLongArray("key_clientIds",AppUtils.listToArray(chooseIds));
        bundle.putLongArray("key_excludeIds",AppUtils.listToArray(unChooseIds));
        KMHelper.display(NoCheckIDisplay.class).intentForResult(SearchActivity.class, bundle,requestCode);
    }
    /*5. 批量选择后跳转到搜索页面*/
    public static void intentFromBatch(List<Long> chooseIds,int requestCode) {
        // Passes code 103 with only the chosen ids and none of the other extras.
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 103);
        bundle.putLongArray("key_clientIds",AppUtils.listToArray(chooseIds));
        KMHelper.display(NoCheckIDisplay.class).intentForResult(SearchActivity.class, bundle,requestCode);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        // The adapter is built here so it exists before initData and any click handler uses it.
        j2WBuilder.layoutId(R.layout.activity_search);
        j2WBuilder.recyclerviewId(R.id.recyclerSearchClient);
        adapterSearch = new AdapterSearch(this);
        j2WBuilder.recyclerviewAdapter(adapterSearch);
        // 1 = 垂直方向
        j2WBuilder.recyclerviewLinearLayoutManager(1, null, null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The text watcher is attached after biz().initData, so afterTextChanged never reaches a
        // biz that has not yet received the bundle.
        biz().initData(bundle);
        KeyBoardUtil.popInputMethod(mInput);
        mInput.addTextChangedListener(this);
    }

    @OnClick(R.id.clear)
    public void clearInput() {
        // Setting "" fires afterTextChanged, so biz().searchData("") runs. setItems and
        // setNoResult then ignore results while the field is empty.
        mInput.setText("");
    }

    @OnClick(R.id.emptyLayer)
    public void cancelSearchClidkEmpty() {
        // Closes without setting any result.
        exit();
    }

    @OnClick(R.id.cancel_search)
    public void cancelSearch() {
        // The biz decides what the chosen ids lead to.
        List<Long> clientId = adapterSearch.getChoiceIds();
        biz().onCancelSearch(clientId);
    }

    @OnClick({R.id.flag1, R.id.flag2, R.id.flag3, R.id.flag4, R.id.flag5})
    public void searchFlag(View view) {
        // All five flag buttons share this handler. The view id tells the biz which one was
        // tapped.
        biz().intentToFlag(view.getId());
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, clearing included, with the whole current text.
        biz().searchData(s.toString());
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void showLayout(int layoutId) {
        // layoutId is a ViewAnimator child index. This class itself uses 2 for results and 3 for
        // no result.
        mViewAnim.setDisplayedChild(layoutId);
    }

    @Override
    public void setClearBtnVisible(int visible) {
        mClear.setVisibility(visible);
    }

    @Override
    public void setClientIdsToAdapter(List<Long> clientIds) {
        adapterSearch.setClientIds(clientIds);
    }

    /**
     * 设置客户标签栏是否可见
     */
    @Override
    public void setTagTitleVisible(int visible) {
        tagsTitle.setVisibility(visible);
    }

    @Override
    public void tagGroupSetTags(List<String> tags, final List<KMTag> allTag) {
        // The click listener is replaced on each call. It captures this call's allTag, so a tap
        // sends the tag text together with that list.
        tagGroupShowSearch.setTags(tags);
        tagGroupShowSearch.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(TagGroup.TagView tag) {
                String tagText = tag.getText().toString();
                biz().onTagClick(tagText, allTag);
            }
        });
    }

    @Override
    public void setCancelSearchText(String text) {
        cancelSearch.setText(text);
    }

    @Override
    public void setResultBack(Intent intent) {
        // Finishing right after setResult hands the intent back to whoever started this activity
        // for a result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setResultBack(long id) {
        Intent intent = new Intent();
        // The chosen client comes back under "key_client_id".
        intent.putExtra("key_client_id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setItems(List<ModelMultiSelectClient> clientsData) {
        if (mInput.length() == 0) return; // the field was cleared (清除) while this search ran: its tags stay
        // Replaces the list contents and shows ViewAnimator child 2.
        recyclerAdapter().setItems(clientsData);
        mViewAnim.setDisplayedChild(2);
    }

    /**
     * 搜索无结果的布局
     */
    @Override
    public void setNoResult(SpannableStringBuilder sb) {
        // Uses the same empty-field guard as setItems, so a late no-result answer cannot cover a
        // cleared search.
        if (mInput.length() == 0) return;
        mNoResultHint.setText(sb);
        mViewAnim.setDisplayedChild(3);
    }
}
