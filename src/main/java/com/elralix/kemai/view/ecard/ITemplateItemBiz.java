/*
 * Declares the business contract for one template page, covering its saved state and its
 * background URL.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(TemplateItemBiz.class)
public interface ITemplateItemBiz extends J2WIBiz {
    void checkBgUrl(String bgUrl);

    void checkBundle(Bundle savedInstanceState);
}
