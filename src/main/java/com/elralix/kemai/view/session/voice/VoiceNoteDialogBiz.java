/*
 * Empty logic counterpart of the voice note dialog, typed to its view interface.
 */
package com.elralix.kemai.view.session.voice;

import j2w.team.core.J2WBiz;

class VoiceNoteDialogBiz extends J2WBiz<IVoiceNoteDialog> implements IVoiceNoteDialogBiz {
}
