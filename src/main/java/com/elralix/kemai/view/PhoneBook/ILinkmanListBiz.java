/*
 * Defines the business contract behind the contact list screen: loading clients, the batch delete,
 * flag and tag edits, the batch-mode flag, the dialogs, search navigation and scrolling to a
 * letter. @Impl binds it to LinkmanListBiz.
 */
package com.elralix.kemai.view.PhoneBook;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

@Impl(LinkmanListBiz.class)
public interface ILinkmanListBiz extends J2WIBiz {
    /**
     * Request code passed to AddLabelActivity; onActivityResult reads tag ids from the result
     * under this code.
     */
    int requestCode = 100;
    /**
     * Request code whose result carries a client id selection under "key_clientIds" that replaces
     * the adapter's selection.
     */
    int requestCodeSearchBatch = 101;

    void setTitleCount(int size);

    /**
     * The three batch edits are marked with the SINGLEWORK background type, while the load, phone
     * lookup and letter scroll below are marked WORK.
     */
    @Background(BackgroundType.SINGLEWORK)
    void batchDeleteClient(List<Long> clientIds);

    @Background(BackgroundType.SINGLEWORK)
    void batchFlag(List<Long> ids, int flag);

    @Background(BackgroundType.SINGLEWORK)
    void batchTag(List<Long> tagIds);

    void hideBatchMenu();

    void setNotBatchState();

    boolean getIsBatch();

    void showNoClientDialog();

    void setBatchState();

    @Background(BackgroundType.WORK)
    void getClient();

    void intentSearch();

    void showBatchDeleteClientDialog();

    void showFlagDialog();

    @Background(BackgroundType.WORK)
    void getClientPhoneNum(long id, String phoneNum);

    @Background(BackgroundType.WORK)
    void scrollList(String s, J2WRVAdapter recyclerAdapter);

}
