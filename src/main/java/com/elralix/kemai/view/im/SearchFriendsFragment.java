/*
 * Searches friends as the user types, or when the user presses the keyboard search action. The
 * friend list and a search type come in through the arguments. Each edit filters that list through
 * IMIBiz.searchFriendsByKeyWord. The keyboard action does the same, except that when the type is
 * "add_friend" it looks up one user with getMobileInfo. Results come back through the IMUI
 * callbacks, which switch the ViewAnimator between child 0 (empty input), 1 (results) and 2 (no
 * result). A found user opens FriendsDetailFragment.
 */
package com.elralix.kemai.view.im;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.im.adapter.AdapterSearchFriendsList;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.model.ModelMobileInfo;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索好友页面
 */
public class SearchFriendsFragment extends J2WFragment<AndroidIDisplay> implements TextWatcher, TextView.OnEditorActionListener, IMUI.GetMobileInfo, IMUI.SearchFriends {

    @BindView(R.id.clear)
    ImageView clear;

    @BindView(R.id.viewAnim)
    ViewAnimator viewAnim;

    @BindView(R.id.input_search_friends)
    EditText inputSearchFriends;

    /**
     * Last search text; trimmed both when typed and when taken from the keyboard action.
     */
    private String keyWord;

    /**
     * Friends passed in through the arguments; every local search filters this list.
     */
    private List<ModelFirend.Firend> firends;

    public static final String FRIENDS_LIST = "friends_list";
    public static final String TYPE = "type";
    /**
     * "add_friend" turns the keyboard action into a user lookup; any other value keeps it a local
     * filter.
     */
    public String search_type = "";

    public static SearchFriendsFragment getInstance(ArrayList<ModelFirend.Firend> firends, String type){
        SearchFriendsFragment fragment = new SearchFriendsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FRIENDS_LIST, firends);
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_search_friends);
        builder.recyclerviewId(R.id.recyclerSearchFriends);
        builder.recyclerviewAdapterItem(new AdapterSearchFriendsList(this));
        builder.recyclerviewLinearLayoutManager(1, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        inputSearchFriends.addTextChangedListener(this);
        inputSearchFriends.setOnEditorActionListener(this);
        // Opens the soft keyboard on the search box as soon as the screen loads.
        biz(CommonIBiz.class).popInputMethod(inputSearchFriends);
        Bundle bundle = getArguments();
        // Read from the arguments stored by getInstance.
        firends = bundle.getParcelableArrayList(FRIENDS_LIST);
        search_type = bundle.getString(TYPE);
    }

    @OnClick({R.id.cancel_search, R.id.clear, R.id.emptyLayer})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cancel_search:
            case R.id.emptyLayer:
                onKeyBack();
                break;
            case R.id.clear:
                inputSearchFriends.setText("");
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
        String keyWords = s.toString();
        // The clear button follows the untrimmed text, so typing "  " shows the button even though
        // the search below is skipped.
        if (TextUtils.isEmpty(keyWords)){
            clear.setVisibility(View.GONE);
        }else {
            clear.setVisibility(View.VISIBLE);
        }
        // Example: "  bob " becomes "bob" and is searched, while "  " trims to empty and shows
        // child 0 again.
        keyWord = keyWords.trim();
        if (!TextUtils.isEmpty(keyWord)) {
            biz(IMIBiz.class).searchFriendsByKeyWord(firends , keyWord);
        }else {
            viewAnim.setDisplayedChild(0);
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers an Enter key that carries no specific IME action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (actionId == EditorInfo.IME_NULL)) {
            keyWord = inputSearchFriends.getText().toString().trim();
            if (TextUtils.isEmpty(keyWord)) {
                J2WHelper.toast().show(getString(R.string.no_empty));
            } else {
                // A lookup result arrives in hasFriendInfoBack; a local search answers through
                // hasSearchFriendsResult or hasNoSearchResult.
                if (search_type.equals("add_friend")) {
                    biz(IMIBiz.class).getMobileInfo(keyWord);
                } else {
                    biz(IMIBiz.class).searchFriendsByKeyWord(firends ,keyWord);
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }


    @Override
    public void hasFriendInfoBack(ModelMobileInfo info) {

        // Copies only name, trade, id and portrait into the Firend passed on to the detail screen.
        ModelFirend.Firend firend = new ModelFirend.Firend();
        firend.real_name = info.reinfo.real_name;
        firend.user_trade = info.reinfo.user_trade;
        firend.user_id = info.reinfo.user_id;
        firend.user_portrail = info.reinfo.user_portrail;

        // If the found mobile number is the signed-in user's own, a toast is shown instead of
        // opening the detail screen.
        if (AppConfig.getInstance().mobile.equals(info.reinfo.user_mobile)) {
            J2WHelper.toast().show(getString(R.string.add_self_alert));
        } else {
            display().commitHideAndBackStack(FriendsDetailFragment.getInstance(firend ,false, 1));
        }
    }

    @Override
    public void hasNoFriendInfoBack() {

    }

    @Override
    public void hasNoSearchResult() {
        // Child 2 is the no-result view; the analytics event is sent on both outcomes.
        viewAnim.setDisplayedChild(2);
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_FRIENDS_LIST);

    }

    @Override
    public void hasSearchFriendsResult(List<ModelFirend.Firend> firends) {
        // Child 1 shows the result list before the adapter items are replaced.
        viewAnim.setDisplayedChild(1);
        adapterRecycler().setItems(firends);
        adapterRecycler().notifyDataSetChanged();

        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SEARCH_FRIENDS_LIST);
    }
}
