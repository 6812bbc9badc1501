/*
 * Declares the template page view, which receives a background URL check and its saved-state
 * bundle.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;

import j2w.team.core.Impl;

@Impl(TemplateItemFragment.class)
interface ITemplateItemFragment {
    void doCheckUrl(String bgUrl);

    void doBundle(Bundle savedInstanceState);
}
