/*
 * Checks under Robolectric that a settings store keeps its @Property fields. They must survive
 * commit() and come back in a fresh instance built on the same context. An unmarked field must
 * come back null. clear() must reset both the live fields and what a later instance loads. Each
 * test builds its own instances and checks them only through new objects, so no values are shared
 * in memory.
 */
package j2w.team.modules.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings store: @Property fields kept across a reload, the rest not; clear() empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class J2WPropertiesTest {

    /**
     * The constructor's name and initTag() both give "KemaiAppConfig". OcrServer.send reads the
     * "cookie" preference from a store of that same name.
     */
    static class Settings extends J2WProperties {
        @Property
        public String cookie;
        @Property
        public boolean loginState;
        @Property
        public int app_start;
        @Property
        public long firstDateTime;
        public String notSaved;

        Settings(Context context) {
            super(context, "KemaiAppConfig");
        }

        @Override
        public String initTag() {
            return "KemaiAppConfig";
        }

        @Override
        public int initType() {
            return 2;
        }
    }

    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void propertiesKeptAcrossReload() {
        Settings settings = new Settings(context);
        settings.cookie = "sid=42";
        settings.loginState = true;
        settings.app_start = 3;
        settings.firstDateTime = 1700000000000L;
        settings.notSaved = "x";
        settings.commit();

        // A second instance on the same context must load the committed values from the store,
        // since it shares no fields with settings.
        Settings reloaded = new Settings(context);
        assertEquals("sid=42", reloaded.cookie);
        assertEquals(true, reloaded.loginState);
        assertEquals(3, reloaded.app_start);
        assertEquals(1700000000000L, reloaded.firstDateTime);
        assertNull(reloaded.notSaved);

        // Committing a null must remove the stored cookie rather than leave the earlier "sid=42"
        // in place.
        reloaded.cookie = null;
        reloaded.commit();
        assertNull(new Settings(context).cookie);
    }

    @Test
    public void clearEmptiesFieldsAndStore() {
        Settings settings = new Settings(context);
        settings.cookie = "sid=42";
        settings.app_start = 3;
        settings.commit();
        // clear() runs after a commit, so it must undo stored values as well as reset this
        // instance's fields to their defaults.
        settings.clear();
        assertNull(settings.cookie);
        assertEquals(0, settings.app_start);

        Settings reloaded = new Settings(context);
        assertNull(reloaded.cookie);
        assertEquals(0, reloaded.app_start);
        // loginState was never set in this test, so false is both the field default and what a
        // missing value must load as.
        assertFalse(reloaded.loginState);
    }
}
