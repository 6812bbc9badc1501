/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);

    void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register);
}
