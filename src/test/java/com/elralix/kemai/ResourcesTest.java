/*
 * Checks, with a plain Application, that Robolectric sees the app's package name and its string
 * resources.
 */
package com.elralix.kemai;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt-built resource package and the manifest reach Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.elralix.kemai", app.getPackageName());
        // The app name comes from the packaged strings, so this fails if the resource build never
        // reaches Robolectric.
        assertEquals("客脉", app.getString(R.string.app_name));
    }
}
