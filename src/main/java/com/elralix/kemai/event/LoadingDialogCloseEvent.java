/*
 * Marks that the loading dialog should close; it carries no data.
 */
package com.elralix.kemai.event;

/**
 * loding加载对话框关闭事件
 */
public class LoadingDialogCloseEvent {

    public LoadingDialogCloseEvent(){
    }
}
