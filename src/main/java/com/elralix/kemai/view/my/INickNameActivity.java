/*
 * View contract for the single-field editing screen: it sets the title and hint from string
 * resources, sets the content text and exits. It also has save, success and failure callbacks for
 * company and position.
 */
package com.elralix.kemai.view.my;

import j2w.team.core.Impl;

@Impl(NicknameActivity.class)
interface INickNameActivity {
    void setTitle(int res);
    void setHintTitle(int res);

    void setContentText(String content);

    void exit();
    void onSaveUserComAndPosi();
    void onChangeUserComAdnPosiSuccess(String company, String position);
    void onChangeUserComAdnPosiFaild(String message);
}
