package com.elralix.kemai;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.SplashActivity;
import com.elralix.kemai.view.guide.TrainingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: KemaiApplication from the manifest, the launcher activity, then the screen it leads
 * to (the home screen in its visitor state, for a new install), with the stand-in backend on loopback. Prints that screen's view tree and writes a PNG of
 * it to target/start.png. README's start command runs this class alone.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends JobTestBase {

    @Test
    public void launcherLeadsToTheVisitorsHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elralix.kemai");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // the user allows what the start asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // the splash waits on a worker thread, then opens the home screen; the guide over it opens from another
        // worker thread a little later
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || !next.getComponent().getClassName().equals(TrainingActivity.class.getName())); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
        // a new install: the first-run guide over the home screen, which opens for a visitor
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrainingActivity.class.getName(), guide.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        Robolectric.buildActivity(TrainingActivity.class, guide).setup().get().findViewById(R.id.getInto).performClick();
        // nobody is signed in, so the customers tab offers the login
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_login_state).getVisibility());
        View root = home.getWindow().getDecorView();
        System.out.println("Screen reached: " + home.getClass().getName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? " #" + name(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
