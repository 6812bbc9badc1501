/*
 * Assigns the five VoiceNoteDialog view fields from the layout source and sets them back to null
 * on unbind. The held target reference marks whether the binding is still live.
 */
package com.elralix.kemai.view.session.voice;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class VoiceNoteDialog_ViewBinding<T extends VoiceNoteDialog> implements Unbinder {
    protected T target;

    public VoiceNoteDialog_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required and cast to the field's type; the quoted string names the field
        // in the failure message.
        target.second = finder.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
        target.viewAnim = finder.findRequiredViewAsType(source, R.id.viewAnimVoice, "field 'viewAnim'", ViewAnimator.class);
        target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.lastSecondLayout = finder.findRequiredViewAsType(source, R.id.lastSecondLayout, "field 'lastSecondLayout'", LinearLayout.class);
        target.lastSecond = finder.findRequiredViewAsType(source, R.id.lastSecond, "field 'lastSecond'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.second = null;
        target.viewAnim = null;
        target.text = null;
        target.lastSecondLayout = null;
        target.lastSecond = null;
        // Dropping the reference is what makes the check above fire on a repeated call.
        this.target = null;
    }
}
