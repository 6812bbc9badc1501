/*
 * Finds a user by mobile number. The input opens with a phone keypad and the soft keyboard raised,
 * and the keyboard's search key sends the trimmed text to the biz for a server lookup. The biz
 * answers through setNoResultText and showLayout, which switches the ViewAnimator between its
 * children. Cancel or the empty layer closes the screen, and clear empties the field.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class SearchFriendsActivity extends J2WActivity<ISearchFriendsBiz> implements TextView.OnEditorActionListener,ISearchFriendsActivity {
    @BindView(R.id.input_search_client)
    EditText inputSearchFriends;
    @BindView(R.id.no_result_hint)
    TextView noResultHint;
    @BindView(R.id.viewAnimSearFriends)
    ViewAnimator viewAnimSearFriends;

    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(SearchFriendsActivity.class);
    }
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_search_friends);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Phone input type limits the keyboard to digits and phone symbols, matching a search by
        // mobile number.
        inputSearchFriends.setInputType(InputType.TYPE_CLASS_PHONE);
        inputSearchFriends.setOnEditorActionListener(this);
        KeyBoardUtil.popInputMethod(inputSearchFriends);
    }

    @OnClick({R.id.cancel_search,R.id.emptyLayer,R.id.clear})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.cancel_search:
            // Both the cancel button and the empty layer close the screen.
            case R.id.emptyLayer:
                finish();
                break;
            case R.id.clear:
                inputSearchFriends.setText("");
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_UNSPECIFIED is accepted too, so keyboards that report no specific action
        // still start the search.
        if(actionId== EditorInfo.IME_ACTION_SEARCH||actionId== EditorInfo.IME_ACTION_UNSPECIFIED){
            String keyWord = inputSearchFriends.getText().toString().trim();
            // Blank or whitespace-only input shows a toast and sends no request.
            if(StringUtils.isBlank(keyWord)){
                KMHelper.toast().show(R.string.no_empty);
            }else{
                biz().getMobileInfo(keyWord);
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    @Override
    public void setNoResultText(SpannableStringBuilder builder) {
        noResultHint.setText(builder);
    }

    @Override
    public void showLayout(int index) {
        // The index picks the animator child: the biz uses 0 for the start state and 1 for the
        // no-result hint.
        viewAnimSearFriends.setDisplayedChild(index);
    }
}
