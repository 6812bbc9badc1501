/*
 * Fills six view fields of the scan activity from its layout and clears them again. The
 * constructor keeps the target and fetches each view by id and expected class through the Finder.
 * unbind nulls those same six fields and then drops the target, so each binding can be unbound
 * only once.
 */
package com.elralix.kemai.common.threepart.zxing.activity;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public final class CaptureActivityZXing_ViewBinding implements Unbinder {
    private CaptureActivityZXing target;

    public CaptureActivityZXing_ViewBinding(CaptureActivityZXing target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is marked required; the quoted text names the field the Finder was filling,
        // for its message when the view can't be supplied.
        target.scanPreview = finder.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
        target.scanLine = finder.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
        target.scanCropView = finder.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
        target.scanContainer = finder.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
        target.tvRecognizeResult = finder.findRequiredViewAsType(source, R.id.tv_recognize_result, "field 'tvRecognizeResult'", TextView.class);
        target.captureTips = finder.findRequiredViewAsType(source, R.id.capture_tips, "field 'captureTips'", TextView.class);
    }

    @Override
    public void unbind() {
        CaptureActivityZXing target = this.target;
        // A second unbind finds target already cleared and throws rather than quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.scanPreview = null;
        target.scanLine = null;
        target.scanCropView = null;
        target.scanContainer = null;
        target.tvRecognizeResult = null;
        target.captureTips = null;
        this.target = null;
    }
}
