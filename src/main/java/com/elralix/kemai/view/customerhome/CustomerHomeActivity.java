/*
 * Shows one customer's home screen: a collapsing header with avatar, name, flag icon and
 * post/company, above four swipeable pages for summary, notes, schedule and detail fragments. The
 * setters and initViewPager implement ICustomerHomeActivity, the view side that the biz() object
 * works against, while this class renders values and forwards clicks to biz. Page changes restyle
 * the custom tab views and ask biz to scroll the chosen page to its top, and app bar offsets swap
 * the full header for the toolbar title. The screen is started with a customer id extra and
 * finishes itself when an event reports that customer deleted.
 */
package com.elralix.kemai.view.customerhome;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.ScheduleForMonthListFragment;
import com.elralix.kemai.view.note.MyNoteFragment;
import com.elralix.kemai.view.selectphoto.utils.ScreenUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.common.view.J2WViewPager;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.model.J2WModelPager;

public class CustomerHomeActivity extends J2WActivity<ICustomerHomeBiz> implements ICustomerHomeActivity, ViewPager.OnPageChangeListener, AppBarLayout.OnOffsetChangedListener , IUiListener {

    /**
     * Opens the screen for the given customer id, stored under the key "BUNDLE_KEY_CID"; the
     * overload below stores the id the same way but starts the screen with a transition animated
     * from the given view.
     */
    public static void intent(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_CID", id);
        KMHelper.display(NoCheckIDisplay.class).intent(CustomerHomeActivity.class, bundle);
    }

    public static final void intent(long cid, View view) {
        Bundle extras = new Bundle();
        extras.putLong("BUNDLE_KEY_CID", cid);
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(CustomerHomeActivity.class, view, extras);
    }

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.top_view)
    LinearLayout rlTop;
    @BindView(R.id.pager)
    J2WViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * True while the full header is shown; it lets onOffsetChanged change visibility only when the
     * offset crosses the threshold, not on every scroll callback.
     */
    private boolean isShowContent = true;
    @BindView(R.id.rl_avatar)
    RelativeLayout rl_avatar;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_customer_home);
        builder.toolbarId(R.id.tool_bar);
        builder.viewPageroffScreenPageLimit(1);
        builder.viewPagerId(R.id.pager, getSupportFragmentManager());
        // under another screen too, so that it hears of its customer deleted there
        builder.isOpenEventBus(true);
        builder.isNoCloseEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // biz is initialised before the listeners are attached, so no page or offset callback
        // reaches it before init has run.
        biz().init(savedInstanceState);
        viewPager.addOnPageChangeListener(this);
        appBar.addOnOffsetChangedListener(this);
        initLineMarginLeft();
    }

    private void initLineMarginLeft() {
        //设置线距离左边的位置
        RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) line1 .getLayoutParams();
        // Places the three divider lines at a quarter, half and three quarters of the screen
        // width, the borders between four equal columns. Example: a 1080 px wide screen gives
        // margins 270, 540 and 810. The layout params must be RelativeLayout ones or the cast
        // throws.
        layoutParams1.leftMargin= ScreenUtils.getScreenSize(this).x/4;
        line1.requestLayout();

        RelativeLayout.LayoutParams layoutParams2= (RelativeLayout.LayoutParams) line2 .getLayoutParams();
        layoutParams2.leftMargin= ScreenUtils.getScreenSize(this).x/2;
        line2.requestLayout();

        RelativeLayout.LayoutParams layoutParams3= (RelativeLayout.LayoutParams) line3 .getLayoutParams();
        // Divides before multiplying, so integer rounding happens first: a 1082 px width gives 270
        // * 3 = 810 rather than 811.
        layoutParams3.leftMargin= ScreenUtils.getScreenSize(this).x/4*3;
        line3.requestLayout();
    }

    @Override
    public void initViewPager(long cid) {
        //  初始化tablayout
        J2WModelPager homePager = new J2WModelPager();
        // Four pages in this order: summary, notes, month schedule and detail, each built for the
        // same customer id.
        homePager.position = TAB_INDEX_HOME;
        homePager.title = KMHelper.getInstance().getString(R.string.home);
        homePager.fragment = CustomerInfoSummaryFragment.getInstance(cid);
        J2WModelPager notePager = new J2WModelPager();
        notePager.position = TAB_INDEX_NOTE;
        notePager.title = KMHelper.getInstance().getString(R.string.note);
        notePager.fragment = MyNoteFragment.getInstance(cid);
        J2WModelPager schedulePager = new J2WModelPager();
        schedulePager.position = TAB_INDEX_SCHEDULE;
        schedulePager.title = KMHelper.getInstance().getString(R.string.schedule);
        schedulePager.fragment = ScheduleForMonthListFragment.getInstance(2, cid);
        J2WModelPager infoPager = new J2WModelPager();
        infoPager.position = TAB_INDEX_INFO;
        infoPager.title = KMHelper.getInstance().getString(R.string.date);
        infoPager.fragment = CustomerInfoDetaiFragment.getInstance(cid);
        viewPagerAdapter().modelPagers(homePager, notePager, schedulePager, infoPager);
        // setupWithViewPager builds the tabs from the adapter, so it must come after modelPagers;
        // the custom views are then placed on those tabs.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
    }

    /**
     * The tab text comes from TITLE_TABS, not from the pager titles set above, and the arrays are
     * indexed by position, so they need an entry for each of the four tabs. Only the home tab
     * starts styled as selected, matching the pager's first page.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(TITLE_TABS[position]);
        ImageView img = (ImageView) v.findViewById(R.id.imageView);
        if (position == TAB_INDEX_HOME) {
            tv.setTextColor(getResources().getColor(R.color.theme_color));
            img.setImageResource(ICON_TABS_SEL[position]);
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_9fa8b5));
            img.setImageResource(ICON_TABS[position]);
        }
        return v;
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_avatar)
    public void lookBigPicture() {
        biz().intentToLookPicture(ivAvatar);
    }

    @Override
    public void close() {
        finish();
    }

    /** its customer deleted on another of his homes (or his editor): this one closes too */
    public void onEventMainThread(ClientEvent.DelClientEvent event) {
        // Compares the deleted id with the id this screen was opened with; a missing extra reads
        // as 0. Deletions of other customers are ignored.
        if (event.clientId == getIntent().getLongExtra(BUNDLE_KEY_CID, 0)) close();
    }

    @Override
    public void loadHeaderImg(Uri imageUri) {
        // Loaded with the application context, so the request follows the app's lifecycle rather
        // than this activity's. The default round head shows while loading and on failure, and the
        // image is cropped to a circle with a 0.5 border.
        Glide.with(KMHelper.getInstance().getApplicationContext()).load(imageUri)
                .placeholder(R.mipmap.head_default_circle)
                .error(R.mipmap.head_default_circle)
                .bitmapTransform(new CropCircleTransformation(KMHelper.getInstance().getApplicationContext()).setBorderWidth(0.5F))
                .crossFade()
                .into(ivAvatar);
    }

    @Override
    public void setTvClientName(String clientName) {
        // The name fills both the header and the collapsed title, so it shows in either app bar
        // state; setTvTitle can later replace the title alone.
        tvClientName.setText(clientName);
        tvTitle.setText(clientName);
    }

    @Override
    public void setCateGory(int category) {
        // Categories 1 to 5 pick a flag image, 0 and 6 clear the icon with resource 0, and any
        // other value leaves the current icon in place.
        switch (category) {
            case 0:
                ivStar.setImageResource(0);
                break;
            case 1:
                ivStar.setImageResource(R.mipmap.flag1);
                break;
            case 2:
                ivStar.setImageResource(R.mipmap.flag2);
                break;
            case 3:
                ivStar.setImageResource(R.mipmap.flag3);
                break;
            case 4:
                ivStar.setImageResource(R.mipmap.flag4);
                break;
            case 5:
                ivStar.setImageResource(R.mipmap.flag5);
                break;
            case 6:
                ivStar.setImageResource(0);
                break;
        }
    }

    @Override
    public void setTvPostAndCompany(String postAndCompany) {
        // Surrounding whitespace is trimmed; the argument must not be null.
        tvCompany.setText(postAndCompany.trim());
    }

    @Override
    public void setTvTitle(String fullName) {
        tvTitle.setText(fullName);
    }

    @Override
    public CustomerHomeActivity getCurActivity() {
        return this;
    }

    @OnClick(R.id.iv_more)
    public void onMoreClick() {
        biz(ICustomerHomeBiz.class).showClientSetDialog();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Restyles every tab: the selected one gets the theme colour and its selected icon, and
        // all others get grey text and the normal icon. This relies on every tab carrying the
        // custom view set in initViewPager.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View customView = tabAt.getCustomView();
            ImageView imageView = (ImageView) customView.findViewById(R.id.imageView);
            TextView textView = (TextView) customView.findViewById(R.id.textView);
            if (i == position) {
                textView.setTextColor(getResources().getColor(R.color.theme_color));
                imageView.setImageResource(ICON_TABS_SEL[position]);
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_9fa8b5));
                imageView.setImageResource(ICON_TABS[i]);
            }
        }
        // After restyling, biz scrolls the newly selected page back to its top.
        biz().scrollToTop(position);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (isShowContent) {
            // verticalOffset is 0 when the bar is expanded and grows negative as it collapses.
            // Once the offset passes 120 dp worth of pixels, for example -250 when that comes to
            // 240 px, the header is hidden and the title shown. The flag then blocks repeat work
            // until the offset comes back.
            if (verticalOffset < -MeasureUtil.dp2px(this, 120)) {//隐藏布局
                tvTitle.setVisibility(View.VISIBLE);
                rlTop.setVisibility(View.INVISIBLE);
                isShowContent = false;
            }
        } else {
            // This is the reverse step: an offset above the threshold, for example -200 against
            // 240 px, restores the header. Because both comparisons are strict, an offset exactly
            // at the threshold changes nothing.
            if (verticalOffset > -MeasureUtil.dp2px(this, 120)) {//显示布局
                tvTitle.setVisibility(View.INVISIBLE);
                rlTop.setVisibility(View.VISIBLE);
                isShowContent = true;
            }
        }
    }



    @Override
    public void onComplete(Object response) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
