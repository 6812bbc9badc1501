/*
 * Business contract for choosing tags: it loads labels and tag ids, tracks selection and deletion,
 * and finishes back to the caller.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;

import com.elralix.kemai.view.tags.model.ModelLabel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.KMTag;

@Impl(AddLabelBiz.class)
public interface IAddLabelBiz extends J2WIBiz {
    /**
     * Interface fields are implicitly public static final, so both keys act as shared bundle extra
     * names.
     */
    String key_tag_ids = "key_tag_ids";
    String key_from = "key_from";

    /**
     * The methods marked BackgroundType.WORK run off the caller's thread, so any results reach the
     * screen later through callbacks.
     */
    @Background(BackgroundType.WORK)
    void getLabels(int position);

    @Background(BackgroundType.WORK)
    void getTagsList();

    List<KMTag> setTagsList(List<ModelLabel> list);

    void onBack();

    void onTagClickListener(List<String> tagsList);

    @Background(BackgroundType.WORK)
    void getTagIds();

    void setSelected(List<String> tagsList);

    void onTagDeleteListener(String ids, String[] arrayId, String[] arryName);

    void setBundle(Bundle bundle,int position);

    void clickFinish(String from, int position);

    List<String> getCurrentTags();
}
