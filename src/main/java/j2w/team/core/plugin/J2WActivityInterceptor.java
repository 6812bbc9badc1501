/*
 * Hook contract for activity lifecycles: a build step that receives the J2WBuilder, one callback
 * per lifecycle event given the activity, and a permission-result callback that gets no activity.
 */
package j2w.team.core.plugin;

import android.os.Bundle;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 所有 J2WActivity 的生命周期.
 */
public interface J2WActivityInterceptor {

    void build(J2WBuilder j2WBuilder);

    void onCreate(J2WActivity j2WActivity, Bundle savedInstanceState, Bundle persistentState);

    void onStart(J2WActivity j2WActivity);

    void onResume(J2WActivity j2WActivity);

    void onPause(J2WActivity j2WActivity);

    void onStop(J2WActivity j2WActivity);

    void onDestroy(J2WActivity j2WActivity);

    void onRestart(J2WActivity j2WActivity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
