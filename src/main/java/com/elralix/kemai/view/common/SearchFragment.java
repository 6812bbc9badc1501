/*
 * Client and contact search screen whose behavior depends on the entry type passed through
 * getInstance. Each text change runs one of several SearchIBiz queries, and each result comes back
 * through a listener callback into onSearchResult. That method checks off the client ids already
 * chosen and switches the ViewAnimator to the list or to the no-result hint. With an empty keyword
 * the animator shows either a blank start view or a panel of category flags and top tags, which
 * open FlagOrTagSelectFragment. In multi-select modes the button can read 完成, and pressing it
 * posts a CancelSearchEvent with the selection before leaving; initData must run first, since it
 * sets typeSearch, the id lists and the text listener.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.SearchIBiz;
import com.elralix.kemai.biz.TagsIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.biz.callback.SearchUI;
import com.elralix.kemai.biz.callback.TagsUI;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CancelSearchEvent;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.TagsModel;
import com.elralix.kemai.view.client.adapter.AdapterSearchList;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends J2WFragment<AndroidIDisplay> implements SearchUI.OnSearchClientListener, SearchUI
        .OnSearchClientOutCompanyListener, CustomerUI.OnSearchExcludClientListener, SearchUI
        .OnSearchContactListener, TagsUI.OnGetTagTop20Listener, TextWatcher {

    @BindView(R.id.clear)
    ImageView mClear;             // 删除输入框文字

    @BindView(R.id.input_search_client)
    EditText mInput;               // 搜索输入框

    @BindView(R.id.no_result_hint)
    TextView mNoResultHint;        // 搜索无结果提示

    @BindView(R.id.viewAnim)
    ViewAnimator mViewAnim;

    @BindView(R.id.cancel_search)
    TextView cancelSearch;   //取消/完成

    @BindView(R.id.tag_group_show_search)
    TagGroup tagGroupShowSearch; //显示的tag组

    @BindView(R.id.tags_title)
    TextView tagsTitle;            //标签查看全部

    @BindView(R.id.flagLayer)
    LinearLayout flagLayer;        //类别选择layer


    /**
     * Last text seen by afterTextChanged; it is also formatted into the no-result hint.
     */
    private String keyWord;               // 搜索关键字

    private List<String> clientIds;         // 客户id集合
    private List<String> excludeIds;         // 排除的客户id集合

    /**
     * Entry type key, compared against fixed strings in initData, cancelSearch and searchData to
     * choose the start view, the query and whether pressing done posts a selection.
     */
    public String typeSearch;  //判断是用来客户搜索还是 客户多选

    /**
     * Read from key_value and used only as the company argument of searchClientOutCompany.
     */
    private String companyName;

    /**
     * Set in initData: "single" only for typeSearchClient and "mulity" for every other entry type;
     * it is forwarded unchanged to FlagOrTagSelectFragment.
     */
    private String type;             // 搜索类型 single 单选 mulity多选

    private static final String key_from = "key_from";
    private static final String key_value = "key_value";
    private static final String key_clientIds = "key_clientIds";
    private static final String key_excludeIds = "key_excludeIds";
    /**
     * True when the caller passed a non-empty clientIds, so the button keeps reading 完成 even after
     * every row is unchecked, and the done path can still report the unchecked preselected rows.
     */
    private boolean isChoicedIn = false;   //是否从已选择进入的

    /**
     * Latest top tags from onGetTagTop20; the tag click listener looks up each tag's uuid here by
     * display name.
     */
    private List<TagsModel> tags = new ArrayList<>();

    // key_from 用来确定进入类型
    public static SearchFragment getInstance(String from, String value, List<String> clientIds, List<String>
            excludeIds) {
        // Both lists are cast to ArrayList for the Bundle, so callers must pass ArrayList
        // instances or null; a null list passes the cast and is stored as null.
        SearchFragment searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(key_from, from);
        args.putString(key_value, value);
        args.putStringArrayList(key_clientIds, (ArrayList<String>) clientIds);
        args.putStringArrayList(key_excludeIds, (ArrayList<String>) excludeIds);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_search);
        j2WBuilder.recyclerviewId(R.id.recyclerSearchClient);
        j2WBuilder.recyclerviewAdapterItem(new AdapterSearchList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(1, null, null); // 1 = 纵向
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads back the same four keys that getInstance writes; with no bundle the screen shows
        // an error toast and closes itself.
        if (null == savedInstanceState) {
            J2WHelper.toast().show("参数传递错误");
            getActivity().onBackPressed();
        } else {
            typeSearch = savedInstanceState.getString(key_from);  //客户搜索还是客户多选
            companyName = savedInstanceState.getString(key_value);
            clientIds = savedInstanceState.getStringArrayList(key_clientIds);
            excludeIds = savedInstanceState.getStringArrayList(key_excludeIds);
            // Only a non-empty preselection counts; a null or empty clientIds leaves isChoicedIn
            // false.
            if (null != clientIds && clientIds.size() > 0) {
                isChoicedIn = true;
            }
            // From here on, every edit, including clearInput's reset to an empty string, goes
            // through afterTextChanged into searchData.
            mInput.addTextChangedListener(this);
            if ("typeSearchClient".equals(typeSearch)) {
                type = "single";
            } else {
                type = "mulity";
            }
            // The four contact and new-client entry types have no tag panel: they start on child 0
            // and never request tags. Every other type requests the top tags and starts on the
            // flag and tag panel, child 1.
            if (typeSearch.equals("to_multiselect_act_new_contact") || typeSearch.equals
                    ("to_multiselect_act_add_contact") || "to_multiselect_act_company_new_client".equals
                    (typeSearch) || "to_multiselect_act_tag_new_client".equals(typeSearch)) {
                mViewAnim.setDisplayedChild(0);
            } else {
                ((TagsIBiz) biz(TagsIBiz.class)).getTagTop20();
                mViewAnim.setDisplayedChild(1);
                // Touching the flag layer leaves the screen; returning false leaves the touch
                // unconsumed, so the layer's normal touch handling still runs after onKeyBack.
                flagLayer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        onKeyBack();
                        return false;
                    }
                });
            }
            ((CommonIBiz) biz(CommonIBiz.class)).popInputMethod(mInput);
        }
    }

    @OnClick(R.id.clear)
    public void clearInput() {
        // Setting empty text fires afterTextChanged, so searchData takes its empty-keyword branch
        // and resets the view and the button.
        mInput.setText("");
    }

    @OnClick(R.id.emptyLayer)
    public void cancelSearchClidkEmpty() {
        onKeyBack();
    }

    @OnClick(R.id.cancel_search)
    public void cancelSearch() {
             /*
        多选界面在搜索完之后 需要发送选中的搜索项
         */
        if (!typeSearch.equals("typeSearchClient") && cancelSearch.getText().equals("完成")) {
            List<ModelClientListBean> choiceData = new ArrayList<>();
            for (int i = 0; i < adapterRecycler().getItemCount(); i++) {
                ModelClientListBean modelClientListBean = (ModelClientListBean) adapterRecycler().getItem(i);
                // A row is added if it is checked, or if its id was preselected in clientIds and
                // it is now unchecked; the two tests exclude each other, so no row is added twice.
                // E.g. clientIds [a] and rows a unchecked, b checked, c unchecked give choiceData
                // [a, b] in adapter order.
                if (modelClientListBean.isChecked) choiceData.add(modelClientListBean);
                if (clientIds != null && clientIds.contains(modelClientListBean.clientId) && !modelClientListBean.isChecked) {
                    choiceData.add(modelClientListBean);
                }
            }
            CancelSearchEvent event = new CancelSearchEvent();
            event.choiceData = choiceData;
            event.clientIds = clientIds;
            J2WHelper.eventPost(event);
        }
        // Closes the screen in both paths, after any event has been posted.
        onKeyBack();
    }

    @OnClick({R.id.flag1, R.id.flag2, R.id.flag3, R.id.flag4, R.id.flag5, R.id.searchBottom})
    public void searchFlag(View view) {
        // flag1 to flag5 each open FlagOrTagSelectFragment in "flag" mode with category number 1
        // to 5, the pick type and both id lists, then log the same category-search analytics
        // event.
        switch (view.getId()) {
            case R.id.flag1:
                display().commitHideAndBackStack(FlagOrTagSelectFragment.getInstance("flag", 1, type, clientIds,
                        excludeIds));
                KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_BY_CATEGORY);

                break;
            case R.id.flag2:
                display().commitHideAndBackStack(FlagOrTagSelectFragment.getInstance("flag", 2, type, clientIds,
                        excludeIds));
                KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_BY_CATEGORY);

                break;
            case R.id.flag3:
                display().commitHideAndBackStack(FlagOrTagSelectFragment.getInstance("flag", 3, type, clientIds,
                        excludeIds));
                KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_BY_CATEGORY);

                break;
            case R.id.flag4:
                display().commitHideAndBackStack(FlagOrTagSelectFragment.getInstance("flag", 4, type, clientIds,
                        excludeIds));
                KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_BY_CATEGORY);

                break;
            case R.id.flag5:
                display().commitHideAndBackStack(FlagOrTagSelectFragment.getInstance("flag", 5, type, clientIds,
                        excludeIds));
                KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_BY_CATEGORY);

                break;
            default:
                break;
        }
    }

    /**
     * A positive count shows 完成; zero shows 完成 only when entered with preselected ids; a negative
     * count always shows 取消, which searchData uses through -1. E.g. with isChoicedIn true, 0 gives
     * 完成 and -1 gives 取消.
     */
    public void updateCancelText(int choiceCount) {
        if (choiceCount > 0) {
            cancelSearch.setText("完成");
        } else if (choiceCount == 0) {
            if (isChoicedIn) {
                cancelSearch.setText("完成");
            } else {
                cancelSearch.setText("取消");
            }
        } else {
            cancelSearch.setText("取消");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {   // 输入内容变化之前
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {     // 输入内容变化之时

    }

    @Override
    public void afterTextChanged(Editable s) {    // 输入内容变化之后
        // Every single edit starts a new query with the full current text.
        keyWord = s.toString();
        searchData();
    }

    /**
     * Tells the first resume, which follows initData, apart from later ones.
     */
    private boolean isResume = false;  //第一次进入不需要搜索

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes rerun the query with the current keyword, so the list and its check marks
        // are rebuilt; the first resume is skipped.
        if (isResume) {
            searchData();
        } else {
            isResume = true;
        }
    }

    private TagGroup.OnTagClickListener listener = new TagGroup.OnTagClickListener() {

        @Override
        public void onTagClick(TagGroup.TagView tag) {
            // Tags are matched by display name. When names repeat, the first match in tags wins,
            // and a name with no match does nothing.
            String tagName = tag.getText().toString();
            for (int i = 0; i < tags.size(); i++) {
                if (tagName.equals(tags.get(i).name)) {
                    display().commitHideAndBackStack(FlagOrTagSelectFragment.getInstance("tag", type, tags.get(i)
                            .uuid, tags.get(i).name, clientIds, excludeIds));
                    KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_BY_TAG);
                    break;
                }
            }
        }
    };

    /*
        根据输入到搜索框中的关键字 进行查询
     */
    private void searchData() {
        // An empty keyword clears the results, returns to the start view for the type (child 0
        // or the tag panel, child 1) and resets the button text through updateCancelText(-1).
        if (TextUtils.isEmpty(keyWord)) {  // 关键字为空 !
            mClear.setVisibility(View.GONE);
            adapterRecycler().clear();
            if (typeSearch.equals("to_multiselect_act_new_contact") || typeSearch.equals
                    ("to_multiselect_act_add_contact") || "to_multiselect_act_company_new_client".equals
                    (typeSearch) || "to_multiselect_act_tag_new_client".equals(typeSearch)) {
                mViewAnim.setDisplayedChild(0);
            } else {
                mViewAnim.setDisplayedChild(1);
            }
            updateCancelText(-1);
        } else {
            // A non-empty keyword picks its query by typeSearch. The client types and contact_plan
            // run the plain client search, and the contact types search contacts. The company type
            // searches with companyName, while relation and label may exclude ids; any other type
            // starts no query, so the view stays as it was.
            mClear.setVisibility(View.VISIBLE);
            if (typeSearch.equals("typeSearchClient") || "typeChoiceClient".equals(typeSearch)) {
                ((SearchIBiz) biz(SearchIBiz.class)).searchClient(keyWord);
            } else if (typeSearch.equals("to_multiselect_act_new_contact") || typeSearch.equals
                    ("to_multiselect_act_add_contact") || "to_multiselect_act_company_new_client".equals
                    (typeSearch) || "to_multiselect_act_company_new_client".equals(typeSearch) || "to_multiselect_act_tag_new_client".equals(typeSearch)) {
                ((SearchIBiz) biz(SearchIBiz.class)).searchContact(keyWord);
            } else if (typeSearch.equals("to_multiselect_act_company")) {
                ((SearchIBiz) biz(SearchIBiz.class)).searchClientOutCompany(keyWord, companyName);
            } else if (typeSearch.equals("to_multiselect_act_relation") || "to_multiselect_act_label".equals
                    (typeSearch)) {
                // Relation and label modes pass excludeIds only when the list is non-empty;
                // otherwise they fall back to the plain client search.
                if (null != excludeIds && excludeIds.size() > 0) {
                    ((SearchIBiz) biz(SearchIBiz.class)).searchExcludeClient(keyWord, excludeIds);
                } else {
                    ((SearchIBiz) biz(SearchIBiz.class)).searchClient(keyWord);
                }
            } else if ("to_multiselect_act_contact_plan".equals(typeSearch)) {
                ((SearchIBiz) biz(SearchIBiz.class)).searchClient(keyWord);
            }
        }
    }

    // 输入框中内容变化时自动调用的查询方法  客户查询
    @Override
    public void onSearchClientCallBack(List<ModelClientListBean> data) {
        // All four result callbacks end in onSearchResult; only the client search logs the keyword
        // analytics event.
        onSearchResult(data);
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_BY_KEYWORD);
    }

    //查找联系人
    @Override
    public void onSearchContactCallBack(List<ModelClientListBean> data) {
        onSearchResult(data);
    }

    // 搜索不在这个公司下的客户
    @Override
    public void onSearchClientOutCompanyCallBack(List<ModelClientListBean> data) {
        onSearchResult(data);
    }

    // 搜索排除指定id之外的客户
    @Override
    public void searchExcludeClient(List<ModelClientListBean> modelClientListBeans) {
        onSearchResult(modelClientListBeans);
    }

    @Override
    public void onGetTagTop20(List<TagsModel> tags) {
        L.e("获取前20标签的回掉");
        // Stored even when null or empty. The click listener is attached only when there is at
        // least one tag; otherwise the tag title is hidden.
        this.tags = tags;
        List<String> tagsList = new ArrayList<>();
        if (null != tags && tags.size() > 0) {
            for (TagsModel tagsModel : tags) {
                tagsList.add(tagsModel.name);
            }
            tagGroupShowSearch.setTags(tagsList);
            tagGroupShowSearch.setOnTagClickListener(listener);
        } else {
            tagsTitle.setVisibility(View.GONE);
        }
    }

    // 有结果时标记已经选择的客户并展示，无结果时显示提示
    private void onSearchResult(List<ModelClientListBean> data) {
        // A null list and an empty list both lead to the no-result hint.
        if (null != data && data.size() > 0) {
            // Marks rows whose id is preselected. It only ever sets isChecked to true and never
            // clears it, and it costs rows times ids comparisons.
            if (clientIds != null) {
                for (int i = 0; i < data.size(); i++) {
                    for (int j = 0; j < clientIds.size(); j++) {
                        if (data.get(i).clientId.equals(clientIds.get(j)))
                            data.get(i).isChecked = true;
                    }
                }
            }
            adapterRecycler().setItems(data);
            // Child 2 holds the result list and child 3 the no-result hint.
            mViewAnim.setDisplayedChild(2);
        } else {
            String messageText = getString(R.string.no_search_client_result, keyWord);
            SpannableStringBuilder builder = new SpannableStringBuilder(messageText);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_color));
            // 提示文本中的关键字高亮
            builder.setSpan(redSpan, 5, keyWord.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNoResultHint.setText(builder);
            mViewAnim.setDisplayedChild(3);
        }
    }
}
