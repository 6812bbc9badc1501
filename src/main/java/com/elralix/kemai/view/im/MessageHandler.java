/*
 * Receives typed IM messages for the current client and forwards each one sent by another user to
 * the chat view over EventBus. When notifications are enabled for the message's conversation, it
 * also stores the message locally and broadcasts a notification request to GetuiReceiver.
 * onMessage gates all of this on the client id held by AVImClientManager. sendEvent and
 * sendNotification both turn text messages tagged with messageType 2 into AVIMSysMessage before
 * passing them on. Storage and the broadcast run as two separate tasks on the J2WHelper work
 * executor, and the broadcast is sent from the Context given to the constructor.
 */
package com.elralix.kemai.view.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.elralix.kemai.db.impl.IMDB;
import com.elralix.kemai.event.IMEvent;
import com.elralix.kemai.event.ImTypeMessageEvent;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.receiver.GetuiReceiver;
import com.elralix.kemai.view.im.model.AVIMSysMessage;
import com.elralix.kemai.view.im.model.ModelFirend;

import de.greenrobot.event.EventBus;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {

    /**
     * Used from a worker thread to build and send the notification broadcast.
     */
    private Context context;

    public MessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {

        // A message delivered to a client whose id differs from the managed one closes that
        // client, and an IllegalStateException during handling does the same. Messages whose
        // sender is the local client id are ignored entirely, with no event, storage or
        // notification.
        try {
            String clientID = AVImClientManager.getInstance().getClientId();
            if (client.getClientId().equals(clientID)) {
                if (message.getFrom().equals(clientID) == false) {
                    sendEvent(message, conversation);
                    //根据会话id判断是否推送
                    if (NotificationUtils.isShowNotification(conversation.getConversationId())) {
                        // Local storage of the message happens only inside sendNotification, so
                        // when isShowNotification is false this handler posts the view event but
                        // writes nothing to IMDB.
                        sendNotification(message, conversation);
                    }
                }
            } else {
                client.close(null);
            }
        } catch (IllegalStateException e) {
            client.close(null);
        }
    }

    /**
     * 发送event事件，更新聊天页面
     *
     * @param message
     * @param conversation
     */
    private void sendEvent(AVIMTypedMessage message, AVIMConversation conversation) {
        ImTypeMessageEvent event = new ImTypeMessageEvent();
        // Text messages whose attrs carry messageType 2 are rebuilt as AVIMSysMessage, copying
        // text, sender, conversation id, message id and timestamp, so subscribers receive the
        // system type. Other messages are posted unchanged.
        if (message instanceof AVIMTextMessage) {
            if(isSysMessageType(((AVIMTextMessage) message).getAttrs())){
                AVIMSysMessage msg = new AVIMSysMessage();
                msg.setText(((AVIMTextMessage) message).getText());
                msg.setFrom(message.getFrom());
                msg.setConversationId(message.getConversationId());
                msg.setMessageId(message.getMessageId());
                msg.setTimestamp(message.getTimestamp());
                message = msg;
            }
        }
        event.message = message;
        event.conversation = conversation;
        EventBus.getDefault().post(event);
    }

    /**
     * 发送推送,刷新消息列表
     *
     * @param newMessage
     * @param conversation
     */
    private void sendNotification(AVIMTypedMessage newMessage, final AVIMConversation conversation) {
        AVIMTypedMessage message = newMessage;
        if (conversation != null) {
            // The conversation's "type" attribute must parse as an int, and its value is stored as
            // the conversation type.
            int imType = Integer.valueOf(conversation.getAttribute("type").toString());
            StringBuilder sb = new StringBuilder();
            String fromName;
            // The preview text is "<user_name>:<body>", where user_name comes from the message
            // attrs and is empty when absent. Audio shows [语音] and images show [图片], while any
            // other message type leaves the preview empty. The system-message conversion happens
            // after the preview is built, so the preview still uses the original text.
            if (message instanceof AVIMTextMessage) {
                fromName = attrText(((AVIMTextMessage) message).getAttrs(), "user_name");
                String content = ((AVIMTextMessage) message).getText();
                sb.append(fromName);
                sb.append(":" + content);
                if(isSysMessageType(((AVIMTextMessage) message).getAttrs())){
                    AVIMSysMessage msg = new AVIMSysMessage();
                    msg.setText(((AVIMTextMessage) message).getText());
                    msg.setFrom(message.getFrom());
                    msg.setConversationId(message.getConversationId());
                    msg.setMessageId(message.getMessageId());
                    msg.setTimestamp(message.getTimestamp());
                    message = msg;
                }
            } else if (message instanceof AVIMAudioMessage) {
                fromName = attrText(((AVIMAudioMessage) message).getAttrs(), "user_name");
                ((AVIMAudioMessage) message).getText();
                sb.append(fromName);
                sb.append(":[语音]");
            } else if (message instanceof AVIMImageMessage) {
                fromName = attrText(((AVIMImageMessage) message).getAttrs(), "user_name");
                ((AVIMImageMessage) message).getText();
                sb.append(fromName);
                sb.append(":[图片]");
            }
            final ModelIMConversation newConversation = new ModelIMConversation();
            newConversation.conversationId = conversation.getConversationId();
            newConversation.name = conversation.getName();
            newConversation.ctime = conversation.getCreatedAt();
            newConversation.update = conversation.getUpdatedAt();
            newConversation.type = imType;
            ModelFirend.Firend creator = new ModelFirend.Firend();
            // A conversation without a creator is dropped here, before either task is submitted,
            // so its message is neither stored nor broadcast.
            if (TextUtils.isEmpty(conversation.getCreator())) return;
            creator.user_id = Long.valueOf(conversation.getCreator());
            newConversation.creator = creator;
            // The member ids and the possibly converted message are captured as finals for the
            // worker tasks.
            final List<String> memebers = conversation.getMembers();
            final AVIMTypedMessage finalMessage = message;

            J2WHelper.threadPoolHelper().getWorkExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    IMDB imdb = new IMDB();
                    // Adding the conversation yields the local id needed to link the current
                    // members, and the message is stored after that.
                    long cid = imdb.addConversation(newConversation);
                    imdb.addCURef(cid, memebers);
                    List<AVIMMessage> messages = new ArrayList<AVIMMessage>();
                    messages.add(finalMessage);
                    imdb.addMessages(messages, false);
                    J2WHelper.eventPost(new IMEvent.NewsComeEvent());
                    J2WHelper.eventPost(new IMEvent.RefreshUnReadMessageEvent());
                }
            });
            final StringBuilder finalSb = sb;
            J2WHelper.threadPoolHelper().getWorkExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    String conversationId = finalMessage.getConversationId();
                    IMDB imdb = new IMDB();
                    // A result of 1 marks the conversation as muted, and muted conversations get
                    // no broadcast, while the other task still stores the message.
                    if(imdb.isConversationMute(conversationId) == 1){
                        return;
                    }else{
                        ModelFirend.Firend friendInfo = new ModelFirend.Firend();
                        friendInfo.user_id = Long.valueOf(finalMessage.getFrom());
                        // The broadcast carries action 3001, the sender and conversation ids, the
                        // creator, a fixed title and the preview text for GetuiReceiver to handle.
                        Intent intent = new Intent(context, GetuiReceiver.class);
                        intent.putExtra(Constants.MEMBER_ID, finalMessage.getFrom());
                        intent.putExtra("action", 3001);
                        intent.putExtra(Constants.CONVERSATION_ID, finalMessage.getConversationId());
                        intent.putExtra("creator",conversation.getCreator());
                        intent.putExtra("title", "客脉");
                        intent.putExtra("content", finalSb.toString());
                        context.sendBroadcast(intent);
                    }
                }
            });

        }
    }

    /**
     * Reads an attribute as a string, returning "" when attrs is null or the key is absent or maps
     * to null.
     */
    private static String attrText(Map<String, Object> attrs, String key) {
        if (attrs == null) return "";
        Object value = attrs.get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * Returns true only when messageType reads as the integer 2. A missing value yields "", and it
     * or any other non-numeric text throws NumberFormatException, which is caught and reported as
     * false.
     */
    private static boolean isSysMessageType(Map<String, Object> attrs) {
        try {
            return Integer.parseInt(attrText(attrs, "messageType")) == 2;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Adds nothing to the base class behaviour.
     */
    @Override
    public void onMessageReceipt(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        super.onMessageReceipt(message, conversation, client);
    }
}
