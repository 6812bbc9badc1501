/*
 * Logic contract for relation details: init takes the launch Bundle, loadDetails is tagged WORK,
 * and four argumentless check methods return nothing.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(RelationDetailsBiz.class)
public interface IRelationDetailsBiz extends J2WIBiz {

    void init(Bundle bundle);

    @Background(BackgroundType.WORK)
    void loadDetails();

    void checkLeftCustomer();

    void checkRightCustomer();

    void checkRelationEdit();

    void checkRelationAdd();
}
