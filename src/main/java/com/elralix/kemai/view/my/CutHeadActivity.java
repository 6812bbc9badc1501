/*
 * Lets the user crop an image and returns the result to the caller. intent puts the image path and
 * request code into a bundle and starts this screen for a result. initData hands that bundle to
 * the biz, and the crop menu item is forwarded to the biz too. setImagePath, clip and close are
 * the ICutHeadActivity calls that load the ClipImageView, read the crop back as a Bitmap and end
 * the screen with a result.
 */
package com.elralix.kemai.view.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.imageview.ClipImageView;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * Crops a picked image; the crop is saved to a file whose path goes back to the caller under
 * EXTRA_RESULT, with the request code the caller gave.
 */
public class CutHeadActivity extends J2WActivity<ICutHeadBiz> implements ICutHeadActivity, Toolbar.OnMenuItemClickListener {

    ClipImageView civ_clipview;

    /**
     * requestCode is stored in the bundle and also used as the result request code, so the caller
     * gets the same value back in its result callback.
     */
    public static void intent(String path, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_CUT_HEAD, path);
        bundle.putInt(INTENT_CUT_REQUESTCODE, requestCode);
        KMHelper.display(NoCheckIDisplay.class).intentForResult(CutHeadActivity.class, bundle, requestCode);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_userinfo_cut_head);
        builder.toolbarMenuId(R.menu.menu_pic_cut);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        // Registering this activity as the menu listener sends toolbar menu clicks to
        // onMenuItemClick.
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().initData(bundle);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only menu_pic is handled, and returning true consumes it; any other item returns false,
        // so it goes to default handling.
        if (menuItem.getItemId() == R.id.menu_pic) {
            biz().onMenuClick();
            return true;
        }
        return false;
    }

    @Override
    public void setImagePath(String path) {
        civ_clipview.setFilePath(path);
    }

    @Override
    public void close(Intent intent) {
        // setResult comes before finish so the caller receives RESULT_OK together with this
        // intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public Bitmap clip() {
        return civ_clipview.clip();
    }
}
