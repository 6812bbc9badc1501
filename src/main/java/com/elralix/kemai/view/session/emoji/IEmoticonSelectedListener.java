package com.elralix.kemai.view.session.emoji;

/**
 * 表情面板的选择回调
 */
public interface IEmoticonSelectedListener {

    /**
     * 选了一个表情，key 形如 "[微笑]"；删除键是 "/DEL"
     */
    void onEmojiSelected(String key);

    /**
     * 选了一个贴图
     */
    void onStickerSelected(String categoryName, String stickerName);
}
