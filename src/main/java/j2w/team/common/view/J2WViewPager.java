/*
 * ViewPager subclass with only the XML inflation constructor, so it can be declared in layouts
 * under this type.
 */
package j2w.team.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 框架的 ViewPager (build 里 viewPagerId 指定).
 */
public class J2WViewPager extends ViewPager {

    public J2WViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
