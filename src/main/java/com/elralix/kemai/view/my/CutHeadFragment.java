/*
 * Lets the user crop an image from a file path and sends the result back as JPEG bytes.
 * getInstance records the path and the name of the screen to return to. initData passes the path
 * to the ClipImageView. The toolbar menu item clips the image, encodes it, posts a CutHeadEvent
 * through J2WHelper and then pops the back stack, so a subscriber to CutHeadEvent receives the
 * cropped picture.
 */
package com.elralix.kemai.view.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.imageview.ClipImageView;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CutHeadEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.ByteArrayOutputStream;

public class CutHeadFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.civ_clipview)
    ClipImageView civ_clipview;

    public static final String INTENT_CUT_HEAD = "head_path";

    /**
     * fromClass names the back-stack entry to return to; a null or empty value means only this
     * screen is popped.
     */
    public static CutHeadFragment getInstance(String path,String fromClass){
        CutHeadFragment cutHeadFragment = new CutHeadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_CUT_HEAD,path);
        bundle.putString("intent_from_class",fromClass);
        cutHeadFragment.setArguments(bundle);
        return cutHeadFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_userinfo_cut_head);
        builder.toolbarMenuId(R.menu.menu_pic_cut);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The bundle is read without a null check, so the fragment relies on being created through
        // getInstance.
        String head_path = bundle.getString(INTENT_CUT_HEAD);
        civ_clipview.setFilePath(head_path);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()){
            case R.id.menu_pic:
                Bitmap bitmap = civ_clipview.clip();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 50 out of 100 gives a smaller byte array to carry in the event, at the
                // cost of detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] bitmapByte = baos.toByteArray();
                CutHeadEvent cutHeadEvent = new CutHeadEvent();
                cutHeadEvent.bitmapByte = bitmapByte;
                J2WHelper.eventPost(cutHeadEvent);
                // The bytes are already in the array, so the bitmap can be recycled right after
                // posting.
                bitmap.recycle();
                String fromClassName = getArguments().getString("intent_from_class");

                // Popping back to the named entry closes this screen together with any others
                // opened after that entry.
                if (!TextUtils.isEmpty(fromClassName)) {
                    display().popBackStack(fromClassName);
                } else {
                    display().popBackStack();
                }
                // Returning true marks the click as handled; any other item falls through to
                // false.
                return  true;
        }


        return false;
    }
}
