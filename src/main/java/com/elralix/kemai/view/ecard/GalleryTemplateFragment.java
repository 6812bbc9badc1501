/*
 * Lets the user pick an e-card background. A three-page ViewPager shows template types 1 to 3, and
 * a horizontal RecyclerView lists the background URLs of the type on screen. initData sets up the
 * pager and requests the user's backgrounds. onGetECardTemplate sorts the returned URLs by type
 * key and fills the list for the current page, and each onPageScrolled call rebuilds that list. A
 * SelectBgEvent records the chosen URL and its type. The menu action then either offers ways to
 * make a new card or, when a card id was given, sends the background update and leaves on success.
 */
package com.elralix.kemai.view.ecard;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ECardIBiz;
import com.elralix.kemai.biz.callback.ECardUI;
import com.elralix.kemai.common.customview.transforms.SpeedScroller;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.ECardTemplateModel;
import com.elralix.kemai.view.ecard.adapter.GalleryTemplateAdapter;
import com.elralix.kemai.view.ecard.adapter.TemplateAdapter;
import com.elralix.kemai.view.ecard.event.ECardBgTypeUpdateEvent;
import com.elralix.kemai.view.ecard.event.SelectBgEvent;
import com.elralix.kemai.view.ecard.model.ScalePageTransformer;
import com.elralix.kemai.view.ecard.model.TemplateBgModel;

import j2w.team.J2WHelper;
import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择名片模板背景
 */
public class GalleryTemplateFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, ECardUI.OnGetECardTemplateListener, ViewPager.OnPageChangeListener, ECardUI.OnUpdateECardBgTypeListener {

    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;

    /**
     * Created and put into the ViewPager by setSpeed. onImgClick sets its duration after each
     * arrow-driven page change.
     */
    private SpeedScroller mScroller;
    private GalleryTemplateAdapter templateAdapter;
    /**
     * Page indices 0, 1 and 2, one per template type, from which TemplateAdapter builds its pages.
     */
    private final List<Integer> fragmentList = new ArrayList<Integer>();
    private TemplateAdapter tempAdapter;
    private MenuItem menuItem;

    private static final String URL = "selectedUrl";
    private static String CARD_ID = "card_id";
    private static final String URLTYPE = "urlType";

    /**
     * URL of the chosen background. A row whose URL equals it is marked checked in setBgUrlByType.
     */
    private String selectedUrl = "";
    /**
     * Type key ("1", "2" or "3") of the page on screen, rewritten by onPageScrolled.
     */
    private String typeUrl = "1";
    /**
     * Type key of the page where the background was picked; it is sent along with selectedUrl. It
     * stays unchanged when the user scrolls to another page afterwards, so it can differ from
     * typeUrl.
     */
    private String selectedTypeUrl = "1";
    private List<String> typeUrls = new ArrayList<>();
    private List<String> typeOneUrlList = new ArrayList<>();
    private List<String> typeTwoUrlList = new ArrayList<>();
    private List<String> typeThreeUrlList = new ArrayList<>();

    private List<TemplateBgModel> cardBackgroundModelList = new ArrayList<>();
    /**
     * Empty means a new card is being made. Non-empty means an existing card's background is being
     * changed.
     */
    private String card_id ="";

    /**
     * Last position reported by onPageScrolled (0 to 2), which the arrow buttons step from.
     */
    private int mCurrentViewId = 0;
    private int mMyDuration = 200;

    public static GalleryTemplateFragment getInstance() {
        GalleryTemplateFragment templateFragment = new GalleryTemplateFragment();

        return templateFragment;
    }

    /**
     * Passes the current background URL, the card id and the type key; initData reads them back
     * under the same keys.
     */
    public static GalleryTemplateFragment getInstance(String url,String card_id,String urlType) {
        GalleryTemplateFragment templateFragment = new GalleryTemplateFragment();

        Bundle bundle = new Bundle();
        bundle.putString(URL,url);
        bundle.putString(CARD_ID,card_id);
        bundle.putString(URLTYPE,urlType);
        templateFragment.setArguments(bundle);

        return templateFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_gallery_template);
        //初始化toolbar
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);


        j2WBuilder.isOpenEventBus(true);

        //初始化menu
        j2WBuilder.toolbarMenuId(R.menu.menu_card_next);
        j2WBuilder.toolbarMenuListener(this);
        templateAdapter = new GalleryTemplateAdapter(this);

        j2WBuilder.recyclerviewId(R.id.recycleBackgroup);
        //设置adapter, 抽象成item之后通用adapter
        j2WBuilder.recyclerviewAdapterItem(templateAdapter);
        j2WBuilder.recyclerviewGridLayoutManager(GridLayoutManager.HORIZONTAL,1,null,null,false);

        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {

        toolbar().setTitle(getResources().getString(R.string.set_template));

        if (bundle != null) {
            selectedUrl = bundle.getString(URL);
            card_id = bundle.getString(CARD_ID);
            typeUrl = bundle.getString(URLTYPE);
            // The on-screen type and the chosen type both start from the passed type key;
            // onPageScrolled later overwrites only typeUrl.
            selectedTypeUrl = typeUrl;
        }


        menuItem = toolbar().getMenu().findItem(R.id.title_right);

        // The menu reads "next" for a new card and "finish" for an existing one. onMenuItemClick
        // branches on the same test.
        if (TextUtils.isEmpty(card_id)){
            menuItem.setTitle(getResources().getString(R.string.next));
        }else {
            menuItem.setTitle(getResources().getString(R.string.finish));
        }

        // Three pages, in order, for types "1", "2" and "3"; onPageScrolled maps position to type
        // by the same order.
        fragmentList.add(0);
        fragmentList.add(1);
        fragmentList.add(2);

        tempAdapter = new TemplateAdapter(fragmentList,getChildFragmentManager());

        //设置缓存页面数为TemplateAdapter的实际大小
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(tempAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setPageTransformer(true,new ScalePageTransformer());

        viewpagertab.setViewPager(mViewPager);

        // The scroller is replaced here, before any arrow click sets its duration.
        setSpeed();
        // Loading stays visible until onGetECardTemplate calls showContent.
        showLoading();
        biz(ECardIBiz.class).getUserECardBackground();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (TextUtils.isEmpty(card_id)){
            showWays2ChoiceDialog();
        }else{
            // Sends the chosen URL with the type it was picked on. The outcome arrives in
            // onUpdateECardBgTypeSuccess or onUpdateECardBgTypeFail.
            biz(ECardIBiz.class).updateUserECardBgType(card_id,selectedUrl,selectedTypeUrl);
        }
        return false;
    }

    @Override
    public void onGetECardTemplate(ECardTemplateModel eCardTemplate) {
        showContent();
        // reinfo maps a type key to that type's URLs. Keys other than "1", "2" and "3" are
        // recorded in typeUrls, but their URLs are not kept.
        Map<String,List<String>> map = eCardTemplate.reinfo;
        Set<String> mapKeySet = map.keySet();
        List<String> listKey = new ArrayList<>(mapKeySet);

        for (int i=0;i<listKey.size();i++){
            String key = listKey.get(i);

            typeUrls.add(key);

            if (key.equals("1")){
                typeOneUrlList.addAll(map.get("1"));
            }
            else if (key.equals("2")){
                typeTwoUrlList.addAll(map.get("2"));
            }
            else if (key.equals("3")){
                typeThreeUrlList.addAll(map.get("3"));
            }
        }

        // For a new card, the first type-1 URL becomes the default choice and replaces any URL
        // passed in. Editing an existing card keeps the passed URL.
        if (TextUtils.isEmpty(card_id)) {
            selectedUrl = typeOneUrlList.get(0);
            selectedTypeUrl = "1";
        }
        // Calling onPageScrolled directly fills the list for the page now shown, because no scroll
        // has happened since the data arrived.
        onPageScrolled(mViewPager.getCurrentItem(), 0, 0);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // ViewPager reports the leftmost visible page here, repeatedly during a drag. The list is
        // rebuilt on each call, and a drag from page 0 keeps reporting 0 until page 1 fully
        // settles.
        mCurrentViewId = position;

        // The left arrow is hidden on the first page and the right arrow on the last.
        if (position == 0) {
            imgLeft.setVisibility(View.GONE);
            imgRight.setVisibility(View.VISIBLE);
            typeUrl = "1";
            setBgUrlByType(typeOneUrlList);
        } else if (position == 1) {
            imgLeft.setVisibility(View.VISIBLE);
            imgRight.setVisibility(View.VISIBLE);
            typeUrl = "2";
            setBgUrlByType(typeTwoUrlList);
        } else if (position == 2) {
            imgLeft.setVisibility(View.VISIBLE);
            imgRight.setVisibility(View.GONE);
            typeUrl = "3";
            setBgUrlByType(typeThreeUrlList);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onEvent(SelectBgEvent event) {
        if (event != null) {
            selectedUrl = event.bgUrl;
            // The type comes from the page on screen when the background is picked. Picking while
            // page 1 is shown sets selectedTypeUrl to "2".
            selectedTypeUrl = typeUrl;
            // instantiateItem returns the live fragment for the current page. The cast requires
            // TemplateAdapter's pages to be TemplateItemFragment.
            TemplateItemFragment currentFragment = (TemplateItemFragment)tempAdapter.instantiateItem(mViewPager,mViewPager.getCurrentItem());
            if (currentFragment!= null) {
                currentFragment.setBackgroundUrl(selectedUrl);
            }
        }
    }

    private void showWays2ChoiceDialog(){
        String[] items = getResources().getStringArray(R.array.ecard_way);;
        display().dialogSingleChoice(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into R.array.ecard_way: 0 opens MakeMyCardFragment and 1
                // opens the scan-card camera. Both receive the chosen URL and type.
                switch (which) {
                    case 0:
                        display().commitHideAndBackStack(MakeMyCardFragment.getInstance(selectedUrl, card_id, selectedTypeUrl));
                        break;
                    case 1:
                        display().startScanCardCamera(2,null,selectedUrl,selectedTypeUrl);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 根据模板类型设置背景图片
     * @param urls
     */
    private void setBgUrlByType(List<String> urls){
        // The same list instance is cleared and refilled before it goes to the adapter. Ids are
        // 1-based: for urls [a, b] with selectedUrl b, the rows are (1, a, unchecked) and (2, b,
        // checked).
        cardBackgroundModelList.clear();
        for (int i=0;i<urls.size();i++){
            TemplateBgModel model = new TemplateBgModel();
            model.id = i + 1;
            model.url = urls.get(i);
            if (selectedUrl.equals(model.url)) {
                model.isChecked = 1;
            }else{
                model.isChecked = 0;
            }
            cardBackgroundModelList.add(model);
        }

        templateAdapter.setItems(cardBackgroundModelList);
    }

    @Override
    public void onUpdateECardBgTypeSuccess() {
        // Other listeners are notified of the new background before this page is popped.
        J2WHelper.eventPost(new ECardBgTypeUpdateEvent());
        display().popBackStack();
        
    }

    @Override
    public void onUpdateECardBgTypeFail(String msg) {
        
    }

    @OnClick({R.id.img_left,R.id.img_right})
    public void onImgClick(View v){
        switch (v.getId()){
            case R.id.img_left:
                // The bounds checks keep the index within 0 to 2. onPageScrolled also moves this
                // index as the pager settles.
                if (mCurrentViewId != 0) {
                    mCurrentViewId--;
                    mViewPager.setCurrentItem(mCurrentViewId,true);
                    mScroller.setmDuration(mMyDuration);
                }
                break;
            case R.id.img_right:
                if (mCurrentViewId != 2) {
                    mCurrentViewId++;
                    mViewPager.setCurrentItem(mCurrentViewId,true);
                    mScroller.setmDuration(mMyDuration);
                }
                break;
        }
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller field with a SpeedScroller that has
     * an AccelerateInterpolator, so the arrow buttons can control the page-change duration. On any
     * exception, the stack trace is printed and the pager keeps its existing scroller.
     */
    private void setSpeed() {
        Field mField;
        try {
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new SpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            mField.set(mViewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
