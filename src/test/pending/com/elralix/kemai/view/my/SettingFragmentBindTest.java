package com.elralix.kemai.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.common.config.AppConfig;

import butterknife.ButterKnife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * SettingFragment's binder (of the 7.x form, with numeric ids) finds its views in layout_setting and
 * wires its clicks. Pending: moves to src/test/java once SettingFragment compiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingFragmentBindTest {
    @Test
    public void viewsBoundAndSwitchClickSavesTheSyncSetting() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_setting, null);
        SettingFragment fragment = new SettingFragment();
        ButterKnife.bind(fragment, root);
        assertSame(root.findViewById(R.integer.kemai_bbs), fragment.relativeLayout);
        assertSame(root.findViewById(R.integer.toggle), fragment.toggle);

        fragment.toggle.setChecked(false);
        fragment.toggle.performClick();
        assertEquals(0, AppConfig.getInstance().isContactSync);
    }
}
