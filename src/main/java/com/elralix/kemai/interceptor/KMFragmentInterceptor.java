package com.elralix.kemai.interceptor;

import j2w.team.core.plugin.J2WFragmentInterceptor;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * Fragment hooks; the fragments set their own layouts and the activity interceptor already reports
 * the screen, so nothing is added here.
 */
public class KMFragmentInterceptor implements J2WFragmentInterceptor {

    @Override
    public void build(J2WBuilder j2WBuilder) {

    }

    @Override
    public void onResume(J2WFragment j2WFragment) {

    }

    @Override
    public void onPause(J2WFragment j2WFragment) {

    }
}
