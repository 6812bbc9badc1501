/*
 * View contract for the profile tab. KemaiBiz pushes the header image, user fields, feature
 * switches and visitor counts through it, and KemaiFragment implements it, as its @Impl annotation
 * names.
 */
package com.elralix.kemai.view.home;

import android.net.Uri;

import j2w.team.core.Impl;

@Impl(KemaiFragment.class)
interface IKemaiFragment {
    void setTvMName(String realName);

    void setTvmTradeInfo(String col_trade);

    void setViewConfig(int vip, int feed_list, int show_web_menu, int show_card, int show_card_fire, boolean showVip,int userType);

    void setFireVisible(int visible);

    void setUserData(String user_name, String user_post, String user_company);

    void loadHeader(Uri userImage);

    void gitSetNew(int visible);

    void greetingCardNew(int count);

    void logoutState();

    void setNewVisitor(int newVisitSize);

    KemaiFragment getKemaiFragment();

    void setNewVisitorInvisible();
}
