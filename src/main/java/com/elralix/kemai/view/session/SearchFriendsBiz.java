/*
 * Looks up a user by mobile number on the server and routes the screen to one of three outcomes.
 * With no match it shows a hint with the searched number highlighted. A match on the current
 * user's own number shows a toast, and any other match opens the add-friend screen. The loading
 * dialog wraps only the request, and a server error shows the returned message.
 */
package com.elralix.kemai.view.session;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.elralix.kemai.R;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;
import com.elralix.kemai.view.session.model.ModelMobileInfo;

import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.KMUser;

class SearchFriendsBiz extends J2WBiz<ISearchFriendsActivity> implements ISearchFriendsBiz {

    @Override
    public void getMobileInfo(final String keyWord) {
        //搜索
        display(DialogIDisplay.class).dialogLoading("搜索中...");
        IMFirendsPost imFirendsPost=new IMFirendsPost();
        imFirendsPost.mobile=keyWord;
        ModelMobileInfo mobileInfo = http(IMHttp.class).getMobileInfo(imFirendsPost);
        display(DialogIDisplay.class).dialogCloseLoading();
        if(mobileInfo!=null&&mobileInfo.errcode==0){
            // A success with no reinfo means no user has this number.
            if(mobileInfo.reinfo==null){
                String messgeText = KMHelper.getInstance().getString(R.string.no_search_client_result, keyWord);
                SpannableStringBuilder builder =new SpannableStringBuilder(messgeText);
                ForegroundColorSpan redSpan =new ForegroundColorSpan(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
                // Colours the characters from index 5 up to, but not including, 7 plus the keyword
                // length; for "1380" that is 5 to 11. The formatted text must be at least that
                // long for setSpan to accept the range.
                builder.setSpan(redSpan,5,7+keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ui().setNoResultText(builder);
                ui().showLayout(1);
            }else{
                KMUser kmUser = impl(IUserDB.class).getUser();
                // Compares the logged-in user's stored mobile with the result's, so searching for
                // yourself does not open the add-friend screen.
                if(kmUser.getUserMobile().equals(mobileInfo.reinfo.user_mobile)){
                    //查询到自己  添加自己弹窗提示
                    ui().showLayout(0);
                    KMHelper.toast().show(R.string.add_self_alert);
                }else {
                    //根据mobile查询到好友，跳转好友添加页面
                    ModelMobileInfo.FriendsInfo friendsInfo = mobileInfo.reinfo;
                    FriendBaseInfo friendBaseInfo = new FriendBaseInfo();
                    // fromWhere 0 tells the add-friend screen it was opened from this search.
                    friendBaseInfo.setFromWhere(0);
                    friendBaseInfo.setUserId(friendsInfo.user_id);
                    friendBaseInfo.setUserName(friendsInfo.real_name);
                    friendBaseInfo.setUserPortrail(friendsInfo.user_portrail);
                    CooperationAddFriendActivity.intent(friendBaseInfo);
                    //打开添加界面后重置到未搜索状态
                    ui().showLayout(0);
                }
            }
        }else if(mobileInfo!=null){
            KMHelper.toast().show(mobileInfo.errmsg);
        }
    }
}
