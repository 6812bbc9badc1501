/*
 * Business contract for group choice: initBundle reads the launch Bundle, getTeanList fetches the
 * list, and selectTeam acts on the chosen key.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(ChoiceGroupBiz.class)
public interface IChoiceGroupBiz extends J2WIBiz {

    void getTeanList();

    void selectTeam(String key);

    void initBundle(Bundle bundle);
}
