/*
 * Runs the local user search for the live search screen and remembers the last keyword. It shows
 * layout 1 with the matches, or layout 2 with a no-result hint.
 */
package com.elralix.kemai.view.session;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.elralix.kemai.R;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.J2WBiz;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

class SearchFriendsLocalBiz extends J2WBiz<ISearchFriendsLocalActivity> implements ISearchFriendsLocalBiz {
    /**
     * Last keyword passed to searchF; it is null until the first search and is exposed through
     * getKeyWord.
     */
    private String keyWord;
    @Override
    public void searchF(String keyWord) {
        this.keyWord=keyWord;
        List<IMUser> imUsers = impl(IIMDBNew.class).searchIMUser(keyWord);
        // A null result and an empty result both lead to the no-result branch.
        if(imUsers!=null&&imUsers.size()>0){
            ui().setItems(imUsers);
            ui().showLayout(1);
        }else{
            String messgeText = KMHelper.getInstance().getString(R.string.no_search_client_result, keyWord);
            SpannableStringBuilder builder =new SpannableStringBuilder(messgeText);
            ForegroundColorSpan redSpan =new ForegroundColorSpan(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
            // Same highlight range as the server search: indices 5 up to 7 plus the keyword
            // length, for example 5 to 9 for "ab".
            builder.setSpan(redSpan,5,7+keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ui().setNoResultText(builder);
            ui().showLayout(2);
        }
    }

    @Override
    public String getKeyWord() {
        return keyWord;
    }
}
