/*
 * Extends ICooperationPurposeBiz with calls to add and remove purpose names.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUserPurpose;

@Impl(CooperationFilterPurposeBiz.class)
public interface ICooperationFilterPurposeBiz extends ICooperationPurposeBiz {
    /**
     * Interface fields are implicitly static final, so every implementation shares this one list.
     */
    List<KMUserPurpose> purposeList = new ArrayList<>();

    /**当点击选中时，保存数据 到内存*/
    void addNames(String purposeName);

    /**当点击未选中时，从内存中去除掉保存保存数据*/
    void removeNames(String purposeName);
}
