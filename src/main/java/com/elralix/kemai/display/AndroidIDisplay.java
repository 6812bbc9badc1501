/*
 * Declares the sync start and stop, scan-card upload and sync-dialog operations; @Impl names
 * AndroidDisplay as the class behind them.
 */
package com.elralix.kemai.display;

import j2w.team.core.Impl;
import j2w.team.display.J2WIDisplay;

@Impl(AndroidDisplay.class)
public interface AndroidIDisplay extends J2WIDisplay {

    public void startSync();

    void startManualSync();

    public void stopSync();

    public void uploadScanCardImg(String lastUUID);

    void showSyncDialog();

    void showSyncDialog(String text);

    void resetSyncDialog();
}
