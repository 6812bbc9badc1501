/*
 * Declares three status codes and the show methods of a voice note dialog; the @Impl annotation
 * names VoiceNoteDialog as its class.
 */
package com.elralix.kemai.view.session.voice;

import j2w.team.core.Impl;

@Impl(VoiceNoteDialog.class)
interface IVoiceNoteDialog {

    int STATUSPREPARE = 0;               // 平常状态
    int STATUSSECOND = 1;
    int STATUSTIMEERR = 2;               // 时间长短错误

    void showRecordingStatus(int level, int second);

    void showPrepareStatus();

    void showMoveUpStatus();

    void showTooLong();

    void showTooShort();
}
