/*
 * Lets ButterKnife bind a VoiceNoteDialog by creating a VoiceNoteDialog_ViewBinding, whose
 * constructor does the view lookups and which is returned as the Unbinder.
 */
package com.elralix.kemai.view.session.voice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoiceNoteDialog_ViewBinder implements ViewBinder<VoiceNoteDialog> {
    @Override
    public Unbinder bind(Finder finder, VoiceNoteDialog target, Object source) {
        return new VoiceNoteDialog_ViewBinding<>(target, finder, source);
    }
}
