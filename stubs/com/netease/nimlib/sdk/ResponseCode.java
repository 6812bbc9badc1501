/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EXCEPTION = 1000;
    /** wrong account or token */
    int RES_EUIDPASS = 302;
    int RES_ENONEXIST = 404;
    /** receiver has put the sender on its black list */
    int RES_IN_BLACK_LIST = 7101;
}
