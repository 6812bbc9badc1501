/*
 * Hook contract for fragments: a build step that receives the J2WBuilder, plus resume and pause
 * callbacks given the fragment.
 */
package j2w.team.core.plugin;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * 所有 J2WFragment 的生命周期.
 */
public interface J2WFragmentInterceptor {

    void build(J2WBuilder j2WBuilder);

    void onResume(J2WFragment j2WFragment);

    void onPause(J2WFragment j2WFragment);
}
