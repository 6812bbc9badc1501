package com.elralix.kemai.view.session.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * SDK向上层提供的接口
 */
public interface ModuleProxy {
    /**
     * 发送消息
     *
     * @param msg 待发送的消息
     * @return true 继续向下分发 false 终止向下分发
     */
    public boolean sendMessage(IMMessage msg);

    /**
     * 是否允许消息长按
     */
    public boolean isLongClickEnabled();

    /**
     * Called when the input panel opens.
     */
    public void onInputPanelExpand();

    /**
     * Asks the host to collapse the input panel.
     */
    public void shouldCollapseInputPanel();
}
