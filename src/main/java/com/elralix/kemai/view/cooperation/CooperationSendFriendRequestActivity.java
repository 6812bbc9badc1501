/*
 * Friend verification screen: an editable message with a clear icon and a send menu item. Both
 * intent overloads pass userId. The one-argument form omits position and keyFrom, so the biz keeps
 * its -1 defaults. initData sets the title and menu text, then hands its bundle to the biz. The
 * biz fills the message through initEditText and finishes the screen through sendRequestSuccess.
 * Text changes show or hide the clear icon.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class CooperationSendFriendRequestActivity extends J2WActivity<ICooperationSendFriendBiz> implements ICooperationSendFriendRequestActivity,Toolbar.OnMenuItemClickListener,TextWatcher{
    @BindView(R.id.et_editText)
    EditText etEditText;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;


    /**
     * With no keyFrom, the biz sends source 2.
     */
    public static void intent(long userId){
        Bundle bundle = new Bundle();
        bundle.putLong("userId",userId);
        KMHelper.display(AndroidIDisplay.class).intent(CooperationSendFriendRequestActivity.class,bundle);
    }

    //keyFrom  0 名片  1 生意伙伴 2 合作
    public static void intent(long userId,int userPosition,int keyFrom){
        Bundle bundle = new Bundle();
        bundle.putLong("userId",userId);
        bundle.putInt("userPosition",userPosition);
        bundle.putInt("keyFrom",keyFrom);
        KMHelper.display(AndroidIDisplay.class).intent(CooperationSendFriendRequestActivity.class,bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // Layout, status-bar tint and a toolbar with back navigation and the confirm menu, whose
        // clicks reach onMenuItemClick.
        builder.layoutId(R.layout.activity_cooperation_send_friend_request);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("好友验证");
        setMenuText("发送");
        // The biz throws IllegalArgumentException if this bundle has no userId.
        biz().initBundle(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        etEditText.addTextChangedListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The biz reads the text from the field at send time.
        biz().sendRequest(etEditText);
        return true;
    }

    @Override
    public void setMenuText(String skip) {
        // menu_finish is the single confirm item; its title is replaced, e.g. with "发送".
        MenuItem menu = toolbar().getMenu().findItem(R.id.menu_finish);
        menu.setTitle(skip);
        AppUtils.setFragmentActivityMenuColor(this);
    }

    @Override
    public void initEditText(String realName,boolean status) {
        String context;
        if(status==true){
            context = "我是来自合作推荐的name，期待与您合作。";
        }else{
            context = "我是name";
        }
         // Every "name" placeholder is replaced with the real name, e.g. realName "Li" gives
         // "我是Li".
         context = context.replace("name",realName);
         etEditText.setText(context);
        Editable etext = etEditText.getText();
        // Moves the cursor to the end so the user can type after the prefilled text.
        Selection.setSelection(etext, etext.length());
    }

    @Override
    public void sendRequestSuccess() {
        finish();
    }

    @OnClick(R.id.iv_delete)
    public void clearContent(View view){
        etEditText.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field hides the clear icon; any text shows it.
        if(TextUtils.isEmpty(s.toString())){
            ivDelete.setVisibility(View.GONE);
        }else{
            ivDelete.setVisibility(View.VISIBLE);
        }
    }
}
