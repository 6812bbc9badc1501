/*
 * Decides whether the template screen shows its new badge by comparing smsVersion with
 * localSmsVersion in the config.
 */
package com.elralix.kemai.view.sms;

import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.J2WBiz;

class SelectTemplateBiz extends J2WBiz<ISelectTemplateActivity> implements ISelectTemplateBiz{

    @Override
    public void check() {
        boolean isNew =  KMHelper.config().smsVersion>KMHelper.config().localSmsVersion;
        if(isNew){
            // With smsVersion 5: local 3 shows the badge, local 0 leaves it unchanged, and local 5
            // hides it.
            if(KMHelper.config().localSmsVersion != 0){
                ui().showNew();
            }
        }else{
            ui().hideNew();
        }
    }

}
