/*
 * Carries the picked KMNoteAttachment list, which is null until the sender sets it.
 */
package com.elralix.kemai.event;

import java.util.List;

import kmt.sqlite.kemai.KMNoteAttachment;

/**
 * 传递图片或视频
 */
public class PicPickerEvent {
    public List<KMNoteAttachment> pics;
}
