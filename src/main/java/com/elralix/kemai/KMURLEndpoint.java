/*
 * Maps each HTTP interface class, by simple name, to a base URL, with two tables chosen by the
 * KMHelper log switch, and maps image kinds to an image host. In both tables CompanyHttp and
 * KMActionHttp share one data host and GiftHttp takes apiUrl from the current config. A set
 * kemai.server system property overrides every result.
 */
package com.elralix.kemai;

import com.elralix.kemai.http.CompanyHttp;
import com.elralix.kemai.http.GiftHttp;
import com.elralix.kemai.http.KMActionHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.modules.http.J2WEndpoint;
import j2w.team.modules.log.L;

public class KMURLEndpoint extends J2WEndpoint {

    /**
     * Written on each url() call, so it only holds the address of the latest lookup.
     */
    String url;

    /**
     * Used for UserHttp and every unmatched class when logging is open.
     */
    String IP="http://203.0.113.10:8080/";

    /**
     * Image kinds passed to getImageomainName.
     */
    public static final int IMAGE_USER = 0;

    public static final int IMAGE_BIZ = 1;

    public static final int IMAGE_THUMB = 2;

    @Override
    public String url(String className) {
        L.i(className);
        // Example: with logging open "UserHttp" gets IP, and with logging closed it gets the user
        // host.
        if(KMHelper.getInstance().isLogOpen()){
            if(className.equals(UserHttp.class.getSimpleName())){
                url=IP;
            }else
            if(className.equals(CompanyHttp.class.getSimpleName()) || className.equals(KMActionHttp.class.getSimpleName())){
                url="http://data.app.example/";
            }else
            if(className.equals(GiftHttp.class.getSimpleName())){
                // Read from config on every call, so a config reload changes the gift address
                // without rebuilding the endpoint.
                url=KMHelper.config().apiUrl;
            }else
                url=IP;
        }else{
            if(className.equals(UserHttp.class.getSimpleName())){
                url="http://user.app.example/";
            }else
                if(className.equals(CompanyHttp.class.getSimpleName()) || className.equals(KMActionHttp.class.getSimpleName())){
                    url="http://data.app.example/";
                }else
                    if(className.equals(GiftHttp.class.getSimpleName())){
                        url=KMHelper.config().apiUrl;
                    }else
                        url="http://biz.app.example/";
        }
        // -Dkemai.server=http://127.0.0.1:<port>/ points every address at a server on this machine
        return System.getProperty("kemai.server", url);
    }

    /**
     * 获取图片主域名
     *
     * @param type
     * @return
     */
    public static String getImageomainName(int type) {
        // A type other than the three constants keeps this initial value.
        String mainName = "";
        switch (type) {
            case IMAGE_USER:
                mainName = "http://img.biz.app.example/";
                break;
            case IMAGE_BIZ:
                mainName = "http://img.biz.app.example/";
                break;
            case IMAGE_THUMB:
                mainName = KMHelper.config().thumbUrl;
                break;
        }
        // The same kemai.server property as url(), so one setting redirects both API and image
        // hosts.
        return System.getProperty("kemai.server", mainName);
    }

}
