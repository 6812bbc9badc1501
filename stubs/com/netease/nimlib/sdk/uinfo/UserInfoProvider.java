/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
    interface UserInfo extends java.io.Serializable {
        String getAccount();

        String getName();

        String getAvatar();
    }

    UserInfo getUserInfo(String account);
}
