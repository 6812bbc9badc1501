/*
 * Guards for the template item fragment: a non-null argument bundle and a non-blank background URL
 * are passed back to the UI, and anything else is ignored.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;

import com.elralix.kemai.common.utils.StringUtils;

import j2w.team.core.J2WBiz;

class TemplateItemBiz extends J2WBiz<ITemplateItemFragment> implements ITemplateItemBiz {

    @Override
    public void checkBundle(Bundle bundle) {
        if (bundle != null) {
            ui().doBundle(bundle);
        }
    }

    @Override
    public void checkBgUrl(String url) {
        if (!StringUtils.isBlank(url)) {
            ui().doCheckUrl(url);
        }
    }
}
