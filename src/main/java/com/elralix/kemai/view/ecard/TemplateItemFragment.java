/*
 * Fragment showing one card-template preview as a foreground image over a background image.
 * getInstance stores the template index in the arguments. initData passes them through the biz,
 * which calls doBundle to choose the two images. setBackgroundUrl also goes through the biz, and
 * doCheckUrl then replaces the background with an image loaded by Glide.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class TemplateItemFragment extends J2WFragment<ITemplateItemBiz> implements ITemplateItemFragment {

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.image_bg)
    ImageView bgImageView;

    private String bgUrl = "";

    /**
     * 模板图片索引
     */
    private int index;

    public static final int INDEX_1 = 0;
    public static final int INDEX_2 = 1;
    public static final int INDEX_3 = 2;
    public static final String INDEX = "index";

    /**
     * index should be INDEX_1, INDEX_2 or INDEX_3; any other value leaves the layout's own images
     * in place.
     */
    public static TemplateItemFragment getInstance(int index){
        TemplateItemFragment itemFragment = new TemplateItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TemplateItemFragment.INDEX, index);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }


    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.item_coverflow);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().checkBundle(bundle);
    }

    public void setBackgroundUrl(String url) {
        biz().checkBgUrl(url);
    }

    @Override
    public void doBundle(Bundle bundle) {
        index = bundle.getInt(INDEX);
        // The mapping is reversed: INDEX_1 (0) shows the third template images and INDEX_3 (2)
        // shows the first.
        switch (index) {
            case INDEX_1:
                imageView.setImageResource(R.mipmap.icon_template_3);
                bgImageView.setImageResource(R.mipmap.icon_template_bg_3);
                break;
            case INDEX_2:
                imageView.setImageResource(R.mipmap.icon_template_2);
                bgImageView.setImageResource(R.mipmap.icon_template_bg_2);
                break;
            case INDEX_3:
                imageView.setImageResource(R.mipmap.icon_template_1);
                bgImageView.setImageResource(R.mipmap.icon_template_bg_1);
                break;
            default:
                break;
        }
    }

    @Override
    public void doCheckUrl(String url) {
        // Remembers the URL, then loads it center-cropped at 200x300 into the background view,
        // replacing the image set in doBundle.
        bgUrl = url;
        Glide.with(this).load(ImageUtils.getImageUri(bgUrl, 1, -1))
                .centerCrop()
                .crossFade()
                .override(200, 300)
                .into(bgImageView);
    }

}
