// Stand-in for Fresco's SimpleDraweeView: Fresco needs its image pipeline (native code) set up first,
// which nothing here does, so this is an ImageView whose URIs (http, file, content, res) load through
// Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        Glide.with(getContext().getApplicationContext()).load(uri).into(this);
    }

    @Override
    public void setImageResource(int resId) {
        Glide.clear(this);
        super.setImageResource(resId);
    }
}
