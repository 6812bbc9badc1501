/*
 * Shows the user's own cards in a vertical list to pick from in a chat, and opens the card
 * template gallery from either the toolbar menu or the tv_content view. initData sets the toolbar,
 * then asks the biz layer to load cards. The biz answers through setData, showLayout,
 * showEmptyPage or close. showLayout switches the ViewAnimator between its children: the biz
 * passes 0 when cards exist and 1 when there are none.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.returnModel.ECardListModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.ecard.GalleryTemplateActivity;
import com.elralix.kemai.view.session.adapter.AdapterChattingSelectCard;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class ChattingSelectCardActivity extends J2WActivity<IChattingSelectCardBiz> implements IChattingSelectCardActivity,Toolbar.OnMenuItemClickListener{
    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(ChattingSelectCardActivity.class);
    }
    @BindView(R.id.viewAnimCardList)
    ViewAnimator viewAnimator;
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // Registering this activity as the menu listener is what routes taps on menu_confirm items
        // to onMenuItemClick.
        builder.layoutId(R.layout.activity_im_mycard)
                .recyclerviewId(R.id.recyclerView)
                .toolbarMenuId(R.menu.menu_confirm)
                .toolbarMenuListener(this)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null)
                .recyclerviewAdapter(new AdapterChattingSelectCard(this));
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("选择我的名片");
        // setMenuText expects the toolbar menu to already contain menu_finish, because findItem
        // returns null otherwise and setTitle would then throw.
        setMenuText("新建");
        biz().loadCard();
    }
    @Override
    public void setMenuText(String str) {
        MenuItem menuItem = toolbar().getMenu().findItem(R.id.menu_finish);
        menuItem.setTitle(str);
        // The menu is recolored with the theme color after its title changes.
        AppUtils.setFragmentActivityMenuColor(this, R.color.theme_color);
    }

    @Override
    public void setData(List<ECardListModel.ReinfoEntity.CardlistEntity> cardList) {
        // showContent is called after the items are set so that the list, rather than an empty or
        // placeholder state, is what ends up visible.
        recyclerAdapter().setItems(cardList);
       this.showContent();
    }

    @Override
    public void showEmptyPage() {
        showEmpty();
    }

    @OnClick(R.id.tv_content)
    public void onBtnClick(){
        GalleryTemplateActivity.getInstance();
    }

    @Override
    public void close() {
        this.finish();
    }

    @Override
    public void showLayout(int index) {
        viewAnimator.setDisplayedChild(index);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Every item of this menu leads to the template gallery, the same as the tv_content view,
        // and returning true marks the tap as handled.
        GalleryTemplateActivity.getInstance();
        return true;
    }
}
