/*
 * Lists the festival greeting templates of one category through the shared template screen. The
 * launcher puts the category id and title in the bundle, and initData gives it to the biz before
 * the parent's setup runs so both are set first. The empty-state text is then replaced with the
 * festival one.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

public class FestivalTemplateActivity extends CommonTemplateActivity<IFestivalTemplateBiz> implements IFestivalTemplateActivity {
    /**
     * 节日问候
     */
    public static void intent(long categoryId, String categoryName) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_category", categoryId);
        bundle.putString("key_title", categoryName);
        KMHelper.display(AndroidIDisplay.class).intent(FestivalTemplateActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        biz(IFestivalTemplateBiz.class).initBundle(bundle);
        super.initData(bundle);
        tvEmpty.setText(R.string.s_festival_empty);
    }
}
