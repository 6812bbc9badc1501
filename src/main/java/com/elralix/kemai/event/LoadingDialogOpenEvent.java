/*
 * Asks for the loading dialog to open, with a message string resource.
 */
package com.elralix.kemai.event;

import com.elralix.kemai.R;

/**
 * loading加载对话框打开事件
 */
public class LoadingDialogOpenEvent {
    /**
     * String resource id for the dialog text, defaulting to the sync message.
     */
    public int value = R.string.dialog_sync;//默认同步数据
}
