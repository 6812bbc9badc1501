/*
 * Empty J2WIBiz extension; its @Impl annotation names VoiceNoteDialogBiz.
 */
package com.elralix.kemai.view.session.voice;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(VoiceNoteDialogBiz.class)
public interface IVoiceNoteDialogBiz extends J2WIBiz {
}
