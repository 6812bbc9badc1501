/*
 * One ViewPager page: its position, title and fragment.
 */
package j2w.team.view.model;

import android.support.v4.app.Fragment;

/**
 * ViewPager 的一页.
 */
public class J2WModelPager {

    public int position;

    public String title;

    public Fragment fragment;
}
