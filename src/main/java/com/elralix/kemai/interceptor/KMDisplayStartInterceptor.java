/*
 * Gates every display call on login: returning true lets the call go ahead, and false blocks it.
 * Calls on NoCheckIDisplay and DialogIDisplay always pass, while other displays pass only when
 * ICommon reports a logged-in user.
 */
package com.elralix.kemai.interceptor;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.login.LoginActivity;

import j2w.team.core.plugin.DisplayStartInterceptor;

import java.lang.reflect.Method;

public class KMDisplayStartInterceptor implements DisplayStartInterceptor {
    @Override
    public <T> boolean interceptStart(String s, Class<T> tClass, Method method, int i, String s1, Object[] objects) {
        boolean isLogin;

        if(tClass.equals(NoCheckIDisplay.class) || tClass.equals(DialogIDisplay.class)){
            isLogin = true;
        }else if(!KMHelper.common(ICommon.class).isLogin()){
         // When the user is logged out, a blocked startSync is dropped silently, while any other
         // blocked method also opens LoginActivity.
         switch (method.getName()){
             case "startSync"://拦截同步的启动 不进入登录界面

                 isLogin = false;
                 break;
             default:

                 LoginActivity.intent();
                 isLogin = false;
                 break;

         }

        }else{
            isLogin = true;
        }

        return isLogin;
    }
}
