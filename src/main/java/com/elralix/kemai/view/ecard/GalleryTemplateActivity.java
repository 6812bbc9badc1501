/*
 * Runs a card-template picker: a three-page ViewPager of templates sits above a grid of background
 * images, and toolbar arrows page through it. On start it asks the biz for template data; the biz
 * sorts the returned URLs into three per-type lists and calls back onGetECardTemplate. As the
 * pager moves, the biz calls setPositionOne, Two or Three, and each one sets typeUrl and
 * selectedUrl and rebuilds the grid. selectedUrl and typeUrl are the shared state the biz reads
 * back for saving. The toolbar menu either offers a next-step dialog for a new card or saves the
 * choice for an existing card_id.
 */
package com.elralix.kemai.view.ecard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.transforms.SpeedScroller;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.ScanCardStartEvent;
import com.elralix.kemai.http.returnModel.ECardTemplateModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.camera.MyCameraActivity;
import com.elralix.kemai.view.ecard.adapter.GalleryTemplateAdapter;
import com.elralix.kemai.view.ecard.adapter.TemplateAdapter;
import com.elralix.kemai.view.ecard.model.ScalePageTransformer;
import com.elralix.kemai.view.ecard.model.TemplateBgModel;
import com.elralix.kemai.view.my.IWebViewBizNew;

import j2w.team.J2WHelper;
import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view half of IGalleryTemplateBiz, the pager's page listener and the grid adapter's
 * callback target, so most of its methods are called by the biz rather than by the framework.
 */
public class GalleryTemplateActivity extends J2WActivity<IGalleryTemplateBiz> implements Toolbar.OnMenuItemClickListener,
        ViewPager.OnPageChangeListener, IGalleryTemplateActivity, GalleryTemplateAdapter.IGalleryTemplateAdapter{

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.img_left)
    ImageView imgLeft;

    @BindView(R.id.img_right)
    ImageView imgRight;

    /**
     * Page indices 0, 1 and 2 handed to TemplateAdapter; each page index matches typeUrl minus
     * one.
     */
    private final List<Integer> fragmentList = new ArrayList<>();
    /**
     * Opens the screen with no extras, so card_id stays empty: the menu title becomes the "next"
     * string and a menu click shows the choice dialog.
     */
    public static void getInstance() {
        KMHelper.display(AndroidIDisplay.class).intent(GalleryTemplateActivity.class);
    }

    /**
     * Writes the extras under the same URL, CARD_ID and URLTYPE keys that doCheckBundle reads.
     */
    public static void getInstance(String imgUrl,String card_id,String urlType) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, imgUrl);
        bundle.putString(CARD_ID, card_id);
        bundle.putString(URLTYPE,urlType);
        KMHelper.display(AndroidIDisplay.class).intent(GalleryTemplateActivity.class, bundle);
    }

    private static final String URL = "selectedUrl";
    private static final String URLTYPE = "urlType";
    private String selectedUrl = "";
    /**
     * Template type "1", "2" or "3", set from the page index by setPositionX and sent to the
     * server as card_type.
     */
    private String typeUrl = "1";
    private List<String> typeUrls = new ArrayList<>();
    /**
     * Per-type URL lists; doGetECardTemplate fills these same instances and hands them back
     * through the setters.
     */
    private List<String> typeOneUrlList = new ArrayList<>();
    private List<String> typeTwoUrlList = new ArrayList<>();
    private List<String> typeThreeUrlList = new ArrayList<>();
    private List<TemplateBgModel> cardBackgroundModelList = new ArrayList<>();
    private TemplateAdapter pagerAdapter;
    private GalleryTemplateAdapter templateAdapter;
    private MenuItem menuItem;
    private static String CARD_ID = "card_id";
    private String card_id = "";
    /**
     * Page index 0..2 used by the arrow buttons; onPageScrolled keeps it in step with swipes.
     */
    private int mCurrentViewId = 0;
    /**
     * Duration value handed to the SpeedScroller when an arrow changes page.
     */
    private int mMyDuration = 200;
    private SpeedScroller mScroller;
    /**
     * Per-page background picks, empty until doBgBundle records a choice made while that page is
     * current.
     */
    private String selectOneUrl = "";
    private String selectTwoUrl="";
    private String selectThreeUrl="";

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The event bus must be open for the ScanCardStartEvent subscriber below to receive
        // events.
        builder
                .layoutId(R.layout.fragment_gallery_template)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .tintColor(R.color.status_bar_color)
                .isNoCloseEventBus(true)
                .isOpenEventBus(true)
                .toolbarMenuId(R.menu.menu_card_next).toolbarMenuListener(this);

        // Created inside build because the builder registers it as the recycler's item adapter
        // before initData runs.
        templateAdapter = new GalleryTemplateAdapter(this);
        builder.recyclerviewId(R.id.recycleBackgroup).recyclerviewAdapterItem(templateAdapter)
                .recyclerviewGridLayoutManager(0, 1, null, null, false);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.set_template));
        // Restores the extras only when savedInstanceState is non-null.
        biz().checkBundle(savedInstanceState);
        // Must be looked up before checkTitle, because setTitle writes into menuItem.
        menuItem = toolbar().getMenu().findItem(R.id.title_right);
        biz().checkTitle(card_id);
        fragmentList.add(0);
        fragmentList.add(1);
        fragmentList.add(2);
        pagerAdapter = new TemplateAdapter(fragmentList,getSupportFragmentManager());
        // A limit of 3 with three pages keeps every page alive while the user moves between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        viewpagertab.setViewPager(mViewPager);
        // Runs after the pager is bound because the biz swaps the scroller inside mViewPager and
        // stores it in mScroller.
        biz().setSpeed();
        showLoading();
        biz().getUserECardBackground();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // With no card_id the biz shows the next-step dialog; otherwise it saves selectedUrl and
        // typeUrl for the card.
        biz().checkCardId(card_id, selectedUrl, typeUrl);
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onGetECardTemplate(ECardTemplateModel eCardTemplate) {
        // Fills the per-type lists first, so that checkIsNew can take the first type-one URL for a
        // new card.
        showContent();
        biz().doGetECardTemplate(eCardTemplate, typeUrls, typeOneUrlList, typeTwoUrlList, typeThreeUrlList);
        biz().checkIsNew(card_id);
    }

    @Override
    public void setDefaultBg() {
        // Expects the type-one list to hold at least one URL.
        selectedUrl = typeOneUrlList.get(0);
    }

    @Override
    public void setPositionOne() {
        // The first page has nothing to its left, so only the right arrow shows.
        imgLeft.setVisibility(View.GONE);
        imgRight.setVisibility(View.VISIBLE);
        typeUrl = "1";
        // Rebuilds the grid before selectedUrl changes; the biz takes the remembered pick for the
        // current page itself.
        setBgUrlByType(typeOneUrlList);
        selectedUrl = selectOneUrl.isEmpty() ? typeOneUrlList.get(0) : selectOneUrl; // this template's pick, else its first

    }

    @Override
    public void setPositionTwo() {
        // The middle page can move either way, so both arrows show.
        imgLeft.setVisibility(View.VISIBLE);
        imgRight.setVisibility(View.VISIBLE);
        typeUrl = "2";
        setBgUrlByType(typeTwoUrlList);
        selectedUrl = selectTwoUrl.isEmpty() ? typeTwoUrlList.get(0) : selectTwoUrl; // this template's pick, else its first
    }

    @Override
    public void setPositionThree() {
        imgLeft.setVisibility(View.VISIBLE);
        // The last page has nothing to its right, so only the left arrow shows.
        imgRight.setVisibility(View.GONE);
        typeUrl = "3";
        setBgUrlByType(typeThreeUrlList);
        selectedUrl = selectThreeUrl.isEmpty() ? typeThreeUrlList.get(0) : selectThreeUrl; // this template's pick, else its first
    }

    @Subscribe
    public void onEvent(ScanCardStartEvent event) {
        // Only sets a flag in the biz.
        biz().setIsStartSCard();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires repeatedly during a drag, with position as the leftmost visible page. Dragging
        // from page 0 toward page 1 reports 0 until the pager settles on 1, so setPositionOne
        // reruns until then.
        mCurrentViewId = position;
        biz().checkPosition(position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void doCheckFragment(TemplateItemFragment fragment){
        // Pushes the current pick into the page fragment so that it shows the chosen background.
        fragment.setBackgroundUrl(selectedUrl);
    }

    @Override
    public void showWays2ChoiceDialog() {
        // Choice 0 opens MakeMyCardActivity with the current pick and type; choice 1 opens the
        // camera once camera permission is granted.
        String items[] = getResources().getStringArray(R.array.ecard_way);
        display(DialogIDisplay.class)
                .dialogSingleChoice(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                MakeMyCardActivity.intent(selectedUrl, card_id, typeUrl);
                                break;
                            case 1:
                                KMHelper.kmPermission().requestCameraPermission(KMHelper.screenHelper().getCurrentActivity(), new IKMPermissionCallBack() {
                                    @Override
                                    public void callback() {
                                        MyCameraActivity.intent(1);
                                        // Marks in the biz that the scan path was taken, after the
                                        // camera screen is launched.
                                        biz().setIsClickSCard();
                                    }
                                });
                                break;
                        }
                    }
                });

    }

    /**
     * Rebuilds the background list for the given template type.
     */
    private void setBgUrlByType(List<String> stringList) {
        // Cleared first because the biz appends to this list; without it, entries from the
        // previous page would stay in the grid.
        cardBackgroundModelList.clear();
        // Passes the current page index so the biz can pick that page's remembered selection to
        // mark as checked.
        biz().setBgUrlByType(stringList, selectedUrl, cardBackgroundModelList,mViewPager.getCurrentItem());
    }


    @Override
    public void onUpdateECardBgTypeSuccess() {
        // Refreshes the card detail through that biz only if an instance is available, then closes
        // this screen.
        IWebViewBizNew iWebViewBizNew = biz(IWebViewBizNew.class);
        if (iWebViewBizNew != null){
            iWebViewBizNew.getUserECardDetail();
        }
        finish();
    }

    @Override
    public void onUpdateECardBgTypeFail(String errMsg) {
        J2WHelper.toast().show(errMsg);
    }


    @OnClick({R.id.img_left, R.id.img_right})
    public void onImgClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // Keeps the index within 0..2; a click at either end does nothing.
                if (mCurrentViewId != 0) {
                    mCurrentViewId--;
                    mViewPager.setCurrentItem(mCurrentViewId, true);
                    mScroller.setmDuration(mMyDuration);
                }
                break;
            case R.id.img_right:
                if (mCurrentViewId != 2) {
                    mCurrentViewId++;
                    mViewPager.setCurrentItem(mCurrentViewId, true);
                    mScroller.setmDuration(mMyDuration);
                }
                break;
        }
    }

    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void setSpeedScroller(SpeedScroller scroller) {
        mScroller = scroller;
    }

    @Override
    public void setTypeOneUrlList(List<String> typeOneUrlList) {
        // Replaces the list reference; when the biz passes back the same instance it filled, this
        // is effectively a no-op.
        this.typeOneUrlList = typeOneUrlList;
    }

    @Override
    public void setTypeTwoUrlList(List<String> typeTwoUrlList) {
        this.typeTwoUrlList = typeTwoUrlList;
    }

    @Override
    public void setTypeThreeUrlList(List<String> typeThreeUrlList) {
        this.typeThreeUrlList = typeThreeUrlList;
    }

    @Override
    public String getBackUrl() {
        return selectedUrl;
    }

    @Override
    public String getBgBackType() {
        return typeUrl;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setAdapterItems(List<TemplateBgModel> cardBackgroundModelList) {
        templateAdapter.setItems(cardBackgroundModelList);
        templateAdapter.notifyDataSetChanged();
    }

    @Override
    public String getSelectOneUrl() {
        return selectOneUrl;
    }

    @Override
    public String getSelectTwoUrl() {
        return selectTwoUrl;
    }

    @Override
    public String getSelectThreeUrl() {
        return selectThreeUrl;
    }

    @Override
    public GalleryTemplateActivity getGalleryTemplateActivity() {
        return this;
    }

    @Override
    public void doCheckBundle(Bundle bundle){
        // Reads the keys written by getInstance(imgUrl, card_id, urlType).
        selectedUrl = bundle.getString(URL);
        card_id = bundle.getString(CARD_ID);
        typeUrl = bundle.getString(URLTYPE);
    }

    @Override
    public void setTitle(String title){
        menuItem.setTitle(title);
    }

    @Override
    public void doBgBundle(Bundle bundle){
        // Records the chosen background and remembers it for the current page. The example is: on
        // page 1 it lands in selectTwoUrl, so returning to page 1 later selects it again.
        selectedUrl = bundle.getString("bgUrl");


        if (mViewPager.getCurrentItem() == 0){
            selectOneUrl = bundle.getString("bgUrl");
        }else if (mViewPager.getCurrentItem() ==1){
            selectTwoUrl = bundle.getString("bgUrl");
        }else if (mViewPager.getCurrentItem() ==2){
            selectThreeUrl = bundle.getString("bgUrl");
        }

        // Reruns the page logic so the grid marks the new pick as checked.
        biz().checkPosition(mViewPager.getCurrentItem());
        // Gets the fragment for the current page index so the pick can be pushed into it.
        TemplateItemFragment fragment = (TemplateItemFragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        biz().checkFragment(fragment);
    }

    @Override
    public boolean onKeyBack() {
        // With the config flag noECardData set, back goes to the landing screen instead of the
        // previous one; either way the key is consumed.
        if (KMHelper.config().noECardData) {
            KMHelper.screenHelper().toLanding();
        } else {
            onBackPressed();
        }

        return true;
    }

}
