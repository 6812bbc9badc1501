/*
 * Creates the binding object for the scan screen: bind passes target, finder and source straight
 * to a new CaptureActivityZXing_ViewBinding, which does every view lookup.
 */
package com.elralix.kemai.common.threepart.zxing.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

final public class CaptureActivityZXing_ViewBinder implements ViewBinder<CaptureActivityZXing> {
    @Override
    public Unbinder bind(Finder finder, CaptureActivityZXing target, Object source) {
        return new CaptureActivityZXing_ViewBinding(target, finder, source);
    }
}
