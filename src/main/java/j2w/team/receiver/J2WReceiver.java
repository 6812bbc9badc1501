/*
 * Abstract BroadcastReceiver whose onReceive does nothing. Subclasses override it and can fetch
 * business objects from J2WHelper by interface class through biz().
 */
package j2w.team.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import j2w.team.J2WHelper;
import j2w.team.display.J2WIDisplay;

/**
 * 广播接收基类: 可以取打开界面的业务.
 */
public abstract class J2WReceiver<D extends J2WIDisplay> extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    protected <B> B biz(Class<B> service) {
        return J2WHelper.biz(service);
    }
}
