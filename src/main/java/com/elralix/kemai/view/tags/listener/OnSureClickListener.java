/*
 * Callback that receives the text confirmed in a label dialog.
 */
package com.elralix.kemai.view.tags.listener;

public interface OnSureClickListener {
    public void onSureClick(String str);
}
