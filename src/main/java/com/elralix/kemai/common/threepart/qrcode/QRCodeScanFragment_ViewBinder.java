package com.elralix.kemai.common.threepart.qrcode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the layout views to the fragment fields and sends clicks on the result text to onClick.
 */
public class QRCodeScanFragment_ViewBinder<T extends QRCodeScanFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.capture_preview, "field 'scanPreview'");
        target.scanPreview = finder.castView(view, R.id.capture_preview, "field 'scanPreview'");
        view = finder.findRequiredView(source, R.id.capture_container, "field 'scanContainer'");
        target.scanContainer = finder.castView(view, R.id.capture_container, "field 'scanContainer'");
        view = finder.findRequiredView(source, R.id.capture_crop_view, "field 'scanCropView'");
        target.scanCropView = finder.castView(view, R.id.capture_crop_view, "field 'scanCropView'");
        view = finder.findRequiredView(source, R.id.capture_scan_line, "field 'scanLine'");
        target.scanLine = finder.castView(view, R.id.capture_scan_line, "field 'scanLine'");
        // The result text needs both a field binding and a click listener; a debouncing listener
        // ignores rapid repeated taps.
        view = finder.findRequiredView(source, R.id.tv_recognize_result, "field 'tvRecognizeResult' and method 'onClick'");
        target.tvRecognizeResult = finder.castView(view, R.id.tv_recognize_result, "field 'tvRecognizeResult'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return new Unbinder() {
            @Override public void unbind() {
                // Clears the view references so the fragment does not keep the old view tree after
                // unbinding.
                target.scanPreview = null;
                target.scanContainer = null;
                target.scanCropView = null;
                target.scanLine = null;
                target.tvRecognizeResult = null;
            }
        };
    }
}
