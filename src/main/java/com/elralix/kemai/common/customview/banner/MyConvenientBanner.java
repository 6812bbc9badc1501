/*
 * A banner that builds its own ViewPager and a bottom row of indicator dots, fed by a holder
 * creator and a data list through setPages. An inline PagerAdapter creates a fresh holder view for
 * each page and reports every item as changed, so notifyDataSetChanged rebuilds all pages. The
 * dots are rebuilt whenever the data or the indicator images change, and are re-imaged on each
 * page selection. Auto-turning is a Runnable that reposts itself while the turning flag stays set.
 */
package com.elralix.kemai.common.customview.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：ViewPager 显示各页，底部一排圆点指示当前页，startTurning 后定时翻到下一页（到头回第一页），
 * 点页面回调 onItemClick(位置)
 */
public class MyConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<ImageView>();
    /**
     * The caller's list is stored as is, not copied. After changing it, call notifyDataSetChanged
     * so the pages and dots follow. setPages replaces null with an empty list.
     */
    private List<T> data = new ArrayList<T>();
    private CBViewHolderCreator<? extends Holder<T>> creator;
    /**
     * Stays null until setPageIndicator is called. While it is null no dots are built, so
     * updateDots never indexes into it.
     */
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    /**
     * Lets a run that is already queued stop itself. stopTurning also removes any pending run.
     */
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the runnable returns without reposting. Turning then stays
            // stopped until startTurning is called again, even if more data arrives.
            if (!turning || data.size() < 2) return;
            // Wraps around at the end. Example: with 3 pages on page 2, the next page is (2+1)%3 =
            // 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % data.size());
            postDelayed(this, turningTime);
        }
    };

    public MyConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // View.generateViewId needs API 17 or later.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // An 8 dp margin above the bottom edge, which is 24 px at density 3.
        lp.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public MyConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> creator, List<T> data) {
        this.creator = creator;
        this.data = data == null ? new ArrayList<T>() : data;
        // Each call installs a new adapter, so setPages can also be used to swap the whole page
        // source.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MyConvenientBanner.this.data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // The creator is called for every page instantiation, so each page gets its own
                // Holder and view.
                Holder<T> holder = MyConvenientBanner.this.creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, MyConvenientBanner.this.data.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the ViewPager destroy and recreate every page on
                // notifyDataSetChanged. Without it, existing pages would keep showing old data.
                return POSITION_NONE;
            }
        });
        buildDots();
        return this;
    }

    /** 两张图：未选中、选中 */
    public MyConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        buildDots();
        return this;
    }

    public MyConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Each of the three rules is set explicitly to TRUE or 0, so an earlier alignment,
        // including the constructor's CENTER_HORIZONTAL, is cleared. ALIGN_PARENT_BOTTOM and the
        // bottom margin stay.
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicator.setLayoutParams(lp);
        return this;
    }

    public MyConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public MyConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    /** 每 time 毫秒翻一页 */
    public MyConvenientBanner<T> startTurning(long time) {
        // Stopping first keeps a second call from queueing a second chain of runs, which would
        // turn pages twice as often.
        stopTurning();
        turningTime = time;
        turning = true;
        // The first turn comes after one full interval, not immediately.
        postDelayed(turn, time);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public void notifyDataSetChanged() {
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
        buildDots();
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        // Dots are built only when images are set and there are at least two pages. A single page
        // shows no indicator.
        if (indicatorIds == null || data.size() < 2) return;
        // A 3 dp margin on each side, so neighbouring dots sit 6 dp apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        indicator.setGravity(Gravity.CENTER);
        // Marks the page currently shown, which matters after a rebuild that does not move the
        // pager.
        updateDots(viewPager.getCurrentItem());
    }

    private void updateDots(int current) {
        for (int i = 0; i < dots.size(); i++) {
            // Index 1 of the ids is used for the current page, so the array needs at least two
            // entries.
            dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }
}
