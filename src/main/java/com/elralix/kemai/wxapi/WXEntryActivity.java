/*
 * Receives WeChat's callbacks. onCreate and onNewIntent hand the launching intent to the shared
 * WeChat API, which calls onReq or onResp on this activity. onResp reads the share type back from
 * the transaction string and posts a GiftSetShareEvent for four types when sharing succeeded. It
 * then toasts a message for the error code and closes. onReq just closes.
 */
package com.elralix.kemai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.event.KemaiEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import j2w.team.J2WHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static and shared: whatever value it holds when a callback arrives is copied into posted
     * events as their way. It starts empty.
     */
    public static String WAY = "";

    private void initWXShare() {
        KMHelper.weixin().getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        //onReq是微信向APP发的消息, 不是回调
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // transaction must be a decimal string, as WXShare sets it from the type; anything else
        // makes Integer.valueOf throw NumberFormatException.
        int type = Integer.valueOf(baseResp.transaction);
        switch (type) {
            // Gift-set success posts a bare event with no type, way or status set.
            case WXConstants.TYPE_GIFT_SET:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    J2WHelper.eventPost(new KemaiEvent.GiftSetShareEvent());
                }
                break;
            case WXConstants.TYPE_INVITE_FRIEND:
                // Events post only on ERR_OK, so status always carries ERR_OK.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    KemaiEvent.GiftSetShareEvent event = new KemaiEvent.GiftSetShareEvent();
                    event.type = WXConstants.TYPE_INVITE_FRIEND;
                    event.way = WAY;
                    event.status = baseResp.errCode;
                    J2WHelper.eventPost(event);
                }
                break;
            case WXConstants.TYPE_INVITE_FRIEND_h5:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    KemaiEvent.GiftSetShareEvent event1 = new KemaiEvent.GiftSetShareEvent();
                    event1.type = WXConstants.TYPE_INVITE_FRIEND_h5;
                    event1.status = baseResp.errCode;
                    event1.way = WAY;
                    J2WHelper.eventPost(event1);
                }
                break;

            case WXConstants.TYPE_INVITE_HEKA:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    KemaiEvent.GiftSetShareEvent event2 = new KemaiEvent.GiftSetShareEvent();
                    event2.type = WXConstants.TYPE_INVITE_HEKA;
                    event2.status = baseResp.errCode;
                    event2.way = WAY;
                    J2WHelper.eventPost(event2);
                }
                break;
        }


        int result;
        // Each errCode picks a message, e.g. ERR_USER_CANCEL shows errcode_cancel. Codes not
        // listed fall to errcode_unknown.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }


        String option = getString(result);
        J2WHelper.toast().show(option);
        // Closes after every response so the activity does not stay on top once WeChat returns.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWXShare();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getIntent, read by initWXShare, would otherwise still return
        // the first intent.
        setIntent(intent);
        initWXShare();
    }

}
