/*
 * Declares local storage calls for chat users and conversations. They cover lookup by customer
 * sid, search by the nameOrPy string, single add or bulk add-or-update, remarks and the
 * new-friends conversation. Calls are bound through @Impl to IMDBNew, and none carry sync
 * annotations.
 */
package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.IMConversation;
import kmt.sqlite.kemai.IMUser;

@Impl(IMDBNew.class)
public interface IIMDBNew {

    /**
     * Constant with the value 20, implicitly public static final.
     */
    int PAGE_COUNT = 20;

    /**
     * 获取用户
     * @param customer_sid
     * @return
     */
    IMUser getIMUserFromSId(long customer_sid);

    /**
     * 用户列表查询
     *
     * @param nameOrPy
     * @return
     */
    List<IMUser> searchIMUser(String nameOrPy);

    /**
     * Takes the same nameOrPy string as searchIMUser.
     */
    List<IMUser> searchIMUserByName(String nameOrPy);

    /**
     * 获取全部用户列表
     *
     * @return
     */
    List<IMUser> getIMUsers();

    // 新的朋友
    int getNewFCount();

    List<IMConversation> getConversionsGroup();

    /**
     * Returns a boxed Long rather than a long, so by its type the result may be null.
     */
    Long addIMUser(IMUser imUser);

    void addOrUpdateIMUser(List<IMUser> imUsers);

    /**
     * 新的朋友，会话
     *
     * @return
     */
    IMConversation getConversionNF();

    /**
     * Updates the new-friends conversation from chatId, type and sid, and returns it.
     */
    IMConversation updateNFCon(int chatId, int type, long sid);

    void setUserRemark(long customer_sid, String remark);

}
