/*
 * Holds the splash screen on a background wait, then opens home, shows the guide and closes the
 * splash. With a logged-in user it loads the splash images valid now, picks one by weighted
 * probability, shows it and waits 3000 ms; with no images it waits 1000 ms, and with no user 2000
 * ms.
 */
package com.elralix.kemai.view;

import android.os.Bundle;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ISplashScreenDB;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.J2WBiz;

import java.util.List;
import java.util.Random;

import kmt.sqlite.kemai.KMSplashScreen;

import org.joda.time.LocalDateTime;

class SplashBiz extends J2WBiz<ISplashActivity> implements  ISplashBiz{

    @Override
    public void delayedIntent(Bundle savedInstanceState) {
        try {
            if(StringUtils.isNotBlank(KMHelper.config().userId)){
                LocalDateTime now =  LocalDateTime.now();
                List<KMSplashScreen>  splashScreensList = impl( ISplashScreenDB.class ).getSplashScreen(now.toString(TimeUtils.FORMAT_YMDHMS));
                if(splashScreensList != null && splashScreensList.size() >= 1){
                    int sumProbability = 0;
                    for(KMSplashScreen splashScreen : splashScreensList) {
                        sumProbability += splashScreen.getProbability();
                    }
                    KMSplashScreen KMSplashScreen = null;
                    Random random = new Random();
                    // Draws a number from 0 to sumProbability - 1 that falls into exactly one
                    // screen's band.
                    Integer randomNumber = random.nextInt(sumProbability);
                    Integer sumPlus = 0;
                    //根据概率找出该显示的对象
                    for(KMSplashScreen splashScreen : splashScreensList) {
                        // With weights 2, 3, 5 the bands are [0,2), [2,5) and [5,10); a draw of 6
                        // misses the first two and picks the third.
                        if(sumPlus<= randomNumber && randomNumber < sumPlus + splashScreen.getProbability()){
                            KMSplashScreen = splashScreen;
                            break;
                        }
                        sumPlus += splashScreen.getProbability();
                    }

                    ui().loadStartImg(KMSplashScreen.getUrl());
                    Thread.sleep(3000);
                }else {
                    Thread.sleep(1000);
                }
            }else{
                Thread.sleep(2000);
            }
        } catch (InterruptedException e) {
        }
        // Reached after any of the three waits, including one cut short by an interrupt, since the
        // catch falls through.
        HomeActivity.intent();
        // 第一次启动时引导页盖在上面
        KMHelper.common(ICommon.class).showGuide();
        ui().close();
    }
}
