/*
 * Sends a friend request with a verification message. The opener passes the target user's id and a
 * source code in the Bundle. initData gives the saved state to the biz and then asks it for the
 * user's info. The toolbar's send item submits the trimmed text, and the biz fills the editor
 * through setContent and closes the screen through exit.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 加好友发送申请
 */
public class SendRequestFriendActivity extends J2WActivity<ISendRequestFriendBiz>
        implements Toolbar.OnMenuItemClickListener, ISendRequestFriendActivity {

    @BindView(R.id.content)
    public CustomClearTextEditText contentEdt;

    /**
     * The single-argument form always sends source 1.
     */
    public static void intent(Long friendId) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_id", friendId);
        bundle.putInt("key_source", 1);
        KMHelper.display(AndroidIDisplay.class).intent(SendRequestFriendActivity.class, bundle);
    }

    public static void intent(long friendId,int souce) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_id", friendId);
        bundle.putInt("key_source", souce);
        KMHelper.display(AndroidIDisplay.class).intent(SendRequestFriendActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_send_request);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_send);
        j2WBuilder.toolbarMenuListener(this);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("好友验证");
        // The biz is initialised before getUserInfo is called.
        biz().initData(savedInstanceState);
        biz().getUserInfo();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.send:
                String content = contentEdt.getText().toString().trim();
                biz().addFriend(content);
                break;
        }

    	// Returning false reports the menu click as not consumed.
    	return false;
    }

	@Override
	public void setContent(String content){
		contentEdt.setText(content);
		// Calls the editor's focus-change handler directly, as if the field had just gained focus,
		// right after the text is set.
		contentEdt.onFocusChange(contentEdt, true);
	}

    @Override
    public void exit() {
        finish();
    }
}
