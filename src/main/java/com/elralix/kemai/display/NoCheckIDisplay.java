/*
 * Declares the contact copy, scan-card camera, read, upload and stop, and birthday and schedule
 * reminder operations; @Impl names NoCheckDisplay as the class behind them.
 */
package com.elralix.kemai.display;

import j2w.team.core.Impl;
import j2w.team.display.J2WIDisplay;

@Impl(NoCheckDisplay.class)
public interface NoCheckIDisplay extends J2WIDisplay {

    public void startRegisterContactCopy();

    void startScanCardCamera(boolean isNeedAddCustomer);

    void startScanCardRead();

    void stopScanCard();

    void startScanCardUploadImage(String lastUUID, boolean isRetake);

    void startAllBirthday();

    void stopBirthday();

    void startAllSchedule();

    void startSingleBirthday();
}
