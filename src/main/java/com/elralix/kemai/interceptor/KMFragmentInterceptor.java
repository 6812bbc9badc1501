package com.elralix.kemai.interceptor;

import com.umeng.analytics.MobclickAgent;

import j2w.team.core.plugin.J2WFragmentInterceptor;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * Applies to every J2W fragment: reports each fragment as a page to analytics, by class name,
 * paired on resume and pause.
 */
public class KMFragmentInterceptor implements J2WFragmentInterceptor {

    @Override
    public void build(J2WBuilder j2WBuilder) {
    }

    @Override
    public void onResume(J2WFragment j2WFragment) {
        MobclickAgent.onPageStart(j2WFragment.getClass().getSimpleName());
    }

    @Override
    public void onPause(J2WFragment j2WFragment) {
        MobclickAgent.onPageEnd(j2WFragment.getClass().getSimpleName());
    }
}
