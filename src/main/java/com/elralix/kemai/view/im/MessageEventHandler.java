/*
 * Reacts to conversation membership changes from the AVIM SDK by updating the local IMDB store and
 * writing a system message that describes each change. onMemberLeft and onMemberJoined ignore
 * conversations whose "type" attribute is 0 and do their database work on the shared J2WHelper
 * work executor. onMemberJoined first fetches the conversation again, trying the network and then
 * the cache, and reads its attributes from that result. Each path that writes a message ends by
 * posting IMEvent events, including RefreshUnReadMessageEvent, so that views reload. Display names
 * prefer a user's remark and fall back to the real name, except in onKicked, which uses the real
 * name only.
 */
package com.elralix.kemai.view.im;

import android.text.TextUtils;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationEventHandler;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.db.impl.IMDB;
import com.elralix.kemai.event.IMEvent;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.view.im.model.AVIMSysMessage;
import com.elralix.kemai.view.im.model.ModelFirend;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kmt.sqlite.kemai.IMUser;

/**
 * 只处理群聊天相关的事件
 */
public class MessageEventHandler extends AVIMConversationEventHandler {

    @Override
    public void onMemberLeft(AVIMClient avimClient, final AVIMConversation conversation, final List<String> list, final String operatorId) {
        // Precondition: the conversation carries a numeric "type" attribute, which is read in its
        // string form and parsed with Integer.valueOf.
        final int type = Integer.valueOf(conversation.getAttribute("type").toString());
        if(type != 0){//多人聊天

            // Database lookups and message building run off the SDK callback thread on the shared
            // work executor, using the captured final conversation, list and operatorId.
            J2WHelper.threadPoolHelper().getWorkExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    if (list != null ) {
                        IMDB imdb = new IMDB();
                        // Only ids that already have a local member record are handled. An unknown
                        // id gets no reference deletion and no message, and if no id is known the
                        // task returns before any event is posted.
                        List<IMUser> removeUsers = imdb.getMembersInfoByUIds(list);
                        if(removeUsers == null || removeUsers.size() == 0) return;
                        for(IMUser removeUser : removeUsers){
                        // Each removed user gets its own reference deletion and its own system
                        // message, so removing three members at once stores three messages.
                        ArrayList<String> userIds = new ArrayList<String>();
                        userIds.add(removeUser.getId()+"");
                        // The reference is deleted before the self-leave check below, so even the
                        // skipped case still drops the local membership row.
                        imdb.delCURef(conversation.getConversationId(),userIds);
                        IMUser groupCreator = imdb.getMembersInfoByUId(operatorId);
                        StringBuilder sb = new StringBuilder();
                        // There are four cases, depending on who acted and who left; the local
                        // user is identified by the AppConfig userId. If the local user left on
                        // their own, no message is written. If someone else left on their own, the
                        // text is "<name>退出该群". If the local user removed someone, it is
                        // "你将<name>移除了群聊". If another member removed someone, it is
                        // "<operator>将<name>移除了群聊". For example, operator 7 removing user 9 while
                        // the local user is 3 takes the last case.
                        if(Long.valueOf(operatorId).equals(removeUser.getUserId()) && operatorId.equals(AppConfig.getInstance().userId)){
                            continue;
                        }else if(removeUser.getUserId().equals(Long.valueOf(operatorId)) && !operatorId.equals(AppConfig.getInstance().userId)){
                            sb.append( (TextUtils.isEmpty(groupCreator.getRemark())?groupCreator.getRealName():groupCreator.getRemark())+ "退出该群");
                        }else if(operatorId.equals(AppConfig.getInstance().userId)  && !removeUser.getUserId().equals(Long.valueOf(operatorId))){
                            sb.append("你"+"将"+(TextUtils.isEmpty(removeUser.getRemark())?removeUser.getRealName():removeUser.getRemark())+"移除了群聊");
                        }else if(!operatorId.equals(AppConfig.getInstance().userId)  && !removeUser.getUserId().equals(Long.valueOf(operatorId))){
                            sb.append((TextUtils.isEmpty(groupCreator.getRemark())?groupCreator.getRealName():groupCreator.getRemark())+"将"+(TextUtils.isEmpty(removeUser.getRemark())?removeUser.getRealName():removeUser.getRemark())+"移除了群聊");
                        }

                        // The message is built locally as an AVIMSysMessage, stamped with the
                        // device clock and attributed to the operator as sender.
                        List<AVIMMessage> messages = new ArrayList<AVIMMessage>();
                        AVIMSysMessage msg = new AVIMSysMessage();
                        msg.setText(sb.toString());
                        msg.setTimestamp(System.currentTimeMillis());
                        msg.setFrom(operatorId);
                        msg.setConversationId(conversation.getConversationId());
                        messages.add(msg);
                        imdb.addMessages(messages, false);
                        }
                        // These events are posted once after the loop, not once per removed user.
                        J2WHelper.eventPost(new IMEvent.MemberLeftEvent());
                        J2WHelper.eventPost(new IMEvent.NewsComeEvent());
                        J2WHelper.eventPost(new IMEvent.RefreshUnReadMessageEvent());
                    }
                }
            });
        }
    }

    @Override
    public void onMemberJoined(final AVIMClient avimClient, final AVIMConversation avimConversation, final List<String> list, final String operatorId) {
        // The conversation is fetched again by objectId instead of using the passed-in object's
        // attributes. The query prefers the network and falls back to the cache, and a query error
        // or an empty result drops the event without any local change.
        AVIMConversationQuery query = avimClient.getQuery();
        query.whereEqualTo("objectId", avimConversation.getConversationId());
        query.setQueryPolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> conversations, AVIMException e) {
                if (null == e && null != conversations && !conversations.isEmpty()) {
                    final AVIMConversation conversation = conversations.get(0);
                    final int type = Integer.valueOf(conversation.getAttribute("type").toString());
                    if(type == 0) return;
                    J2WHelper.threadPoolHelper().getWorkExecutorService().submit(new Runnable() {
                        @Override
                        public void run() {
                            IMDB imdb = new IMDB();
                            ModelIMConversation newConversation = new ModelIMConversation();
                            newConversation.conversationId = conversation.getConversationId();
                            // Missing server timestamps fall back to the current time, so the
                            // stored conversation always has ctime and update set.
                            newConversation.ctime = conversation.getCreatedAt()==null?new Date(): conversation.getCreatedAt();
                            newConversation.update = conversation.getUpdatedAt()==null?new Date():conversation.getUpdatedAt();
                            newConversation.type = type;
                            ModelFirend.Firend creator = new ModelFirend.Firend();
                            // The creator id must be numeric, and only the creator's user_id is
                            // filled in.
                            creator.user_id = Long.valueOf(conversation.getCreator());
                            newConversation.creator = creator;
                            //添加成员信息
                            Map<String, Map<String, String>> memebers = (Map<String, Map<String, String>>) conversation.getAttribute("memberInfos");
                            Set<String> ids = memebers.keySet();
                            // joinedIds keeps only the newly joined ids. After that, list is
                            // extended in place with every id from memberInfos, so it ends up
                            // holding the full membership. For example, joined [5] with
                            // memberInfos keys {1,5,8} gives joinedIds [5], and list becomes 5
                            // followed by 1 and 8 in keySet order.
                            List<String> joinedIds = new ArrayList<String>(list);
                            for(String id : ids){
                                if(!list.contains(id)){
                                    list.add(id);
                                }
                            }
                            List<ModelFirend.Firend> friendsTem = new ArrayList<>();
                            for(String id : list){
                                ModelFirend.Firend friend = new ModelFirend.Firend();
                                Map<String , String> member = memebers.get(id);
                                friend.user_id = Long.valueOf(id);
                                friend.user_portrail = member.get("user_portrail");
                                friend.real_name = member.get("real_name");
                                friendsTem.add(friend);
                            }
                            // All members, not only the joiners, are written as friend records
                            // before the name lookups below read them.
                            imdb.addFriend2LocalDB(friendsTem);//添加成员
                            List<IMUser> joinUsers = imdb.getMembersInfoByUIds(joinedIds);
                            // The conversation is added first because the local id it returns is
                            // what addCURef needs to link every id in list.
                            long cid = imdb.addConversation(newConversation);
                            imdb.addCURef(cid, list);
                            StringBuilder sb = new StringBuilder();
                            // The text has the form "<operator or 你>邀请<joiners>加入群聊", where the
                            // local user is written as "你" and the operator is left out of the
                            // joiner names.
                            IMUser operateUser = imdb.getMembersInfoByUId(operatorId);
                            if(operatorId.equals(AppConfig.getInstance().userId)){
                                sb.append("你");
                            }else{
                                sb.append( (TextUtils.isEmpty(operateUser.getRemark())?operateUser.getRealName():operateUser.getRemark()));
                            }
                            sb.append("邀请");
                            // The first user returned for joinedIds is taken, or the next one if
                            // the first is the operator. The loop below skips the operator again
                            // and puts a comma before each further name. For example, with
                            // operator 7 (not the local user) and joiners returned as [7, 9, local
                            // user], the text is "<7>邀请<9>,你加入群聊", in the order the lookup
                            // returns.
                            IMUser tmpUser =joinUsers.remove(0) ;
                            //如果第一个是邀请人自己,就先跳过
                            if(!tmpUser.getUserId().equals(Long.valueOf(operatorId))){
                                if(tmpUser.getUserId().equals(Long.valueOf(AppConfig.getInstance().userId))){
                                    sb.append("你");
                                }else{
                                    sb.append((TextUtils.isEmpty(tmpUser.getRemark())?tmpUser.getRealName():tmpUser.getRemark()));
                                }
                            }else{
                                tmpUser = joinUsers.remove(0);
                                if(tmpUser.getUserId().equals(Long.valueOf(AppConfig.getInstance().userId))){
                                    sb.append("你");
                                }else{
                                    sb.append((TextUtils.isEmpty(tmpUser.getRemark())?tmpUser.getRealName():tmpUser.getRemark()));
                                }
                            }
                            for(IMUser user : joinUsers){
                                if(user.getUserId().equals(Long.valueOf(operatorId)))
                                    continue;
                                if(user.getUserId().equals(Long.valueOf(AppConfig.getInstance().userId))){
                                    sb.append(","+"你");
                                }else{
                                    sb.append(","+(TextUtils.isEmpty(user.getRemark())?user.getRealName():user.getRemark()));
                                }
                            }
                            sb.append("加入群聊");
                            List<AVIMMessage> messages = new ArrayList<AVIMMessage>();
                            AVIMSysMessage msg = new AVIMSysMessage();
                            msg.setText(sb.toString());
                            msg.setTimestamp(System.currentTimeMillis());
                            msg.setFrom(operatorId);
                            msg.setConversationId(conversation.getConversationId());
                            messages.add(msg);
                            imdb.addMessages(messages, false);

                            J2WHelper.eventPost(new IMEvent.NewsComeEvent());
                            J2WHelper.eventPost(new IMEvent.MemberJoinedEvent());
                            J2WHelper.eventPost(new IMEvent.RefreshUnReadMessageEvent());
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs directly on the SDK callback thread, unlike the two handlers above. The local user's
     * own record supplies the _id whose reference to this conversation is deleted, and then a
     * "你被<name>移除了群聊" message is stored, naming the operator.
     */
    @Override
    public void onKicked(AVIMClient avimClient, AVIMConversation avimConversation, String operatorId) {
        L.i(operatorId + ":被人踢了");
        IMDB imdb = new IMDB();
        ModelFirend.Firend myselfInfo = imdb.getUserInfo(AppConfig.getInstance().userId);
        ArrayList<String> userIds = new ArrayList<String>();
        // The reference is removed by the local user's stored _id, not by the AppConfig userId
        // string.
        userIds.add(myselfInfo._id+"");
        imdb.delCURef(avimConversation.getConversationId(),userIds);

        ModelFirend.Firend groupCreator = imdb.getUserInfo(operatorId);
        StringBuilder sb = new StringBuilder();
        // Only real_name is used here, not the remark that the other handlers prefer.
        sb.append("你"+"被"+ groupCreator.real_name + "移除了群聊");

        List<AVIMMessage> messages = new ArrayList<AVIMMessage>();
        AVIMSysMessage msg = new AVIMSysMessage();
        msg.setText(sb.toString());
        msg.setTimestamp(System.currentTimeMillis());
        msg.setFrom(operatorId);
        msg.setConversationId(avimConversation.getConversationId());
        messages.add(msg);
        imdb.addMessages(messages, false);
        J2WHelper.eventPost(new IMEvent.MemberKickedEvent());
        J2WHelper.eventPost(new IMEvent.RefreshUnReadMessageEvent());
    }

    /**
     * Only asks the client for the conversation by id; nothing is stored or posted for an
     * invitation.
     */
    @Override
    public void onInvited(AVIMClient avimClient, AVIMConversation avimConversation, String operatorId) {
        String conversationId = avimConversation.getConversationId();
        avimClient.getConversation(conversationId);
    }
}
