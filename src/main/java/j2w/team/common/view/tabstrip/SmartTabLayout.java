/*
 * Subclass of the library SmartTabLayout that adds only its XML constructor, so layouts can name
 * it under this package.
 */
package j2w.team.common.view.tabstrip;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager 的标签条, 就是 com.ogaclejapan.smarttablayout 的 SmartTabLayout.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
