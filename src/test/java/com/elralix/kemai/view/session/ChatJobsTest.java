/*
 * Runs the chat features end to end under Robolectric. Each test sets up accounts, friendships and
 * requests on the server through IMHttp calls made as a chosen session cookie, logs an account in
 * on the device, then clicks through the screens, waits on background work and checks adapters,
 * text views and chat SDK state. The helpers share static state: `chats` gathers every
 * SessionActivity that `next` sets up, and `leaveChats` destroys them after each test. `as`
 * changes the one global cookie, so every later HTTP call acts as that account until the cookie is
 * set again.
 */
package com.elralix.kemai.view.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.elralix.kemai.view.cooperation.CooperationJobsTest.shown;
import static com.elralix.kemai.view.my.MyJobsTest.showsThePicture;
import static com.elralix.kemai.view.client.CustomerJobsTest.rowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.common.threepart.yunxin.YunxinManage;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.common.threepart.yunxin.core.KHMPAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.UserAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.YHMPAttachment;
import com.elralix.kemai.common.threepart.yunxin.model.YXUserModel;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.ChangeRealName;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.background.BackgroundJobsTest;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.CooperationSendFriendRequestActivity;
import com.elralix.kemai.view.ecard.ECardJobsTest;
import com.elralix.kemai.view.home.SessionListFragment;
import com.elralix.kemai.view.home.model.SessionListNewFModel;
import com.elralix.kemai.view.my.MyJobsTest;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;
import com.elralix.kemai.view.userinfoshare.RecentContactListActivity;
import com.elralix.kemai.view.userinfoshare.SelectFriendListActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.view.J2WActivity;

import kmt.sqlite.kemai.KMCustomer;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat part's jobs, from the login screen on, against the stand-in backend and NIM server. */
public class ChatJobsTest extends JobTestBase {

    /**
     * Sends a text of two spaces, which must add no row, then a real text. The receiver also has a
     * friend request waiting from a third account. The receiver sees the sender's session row with
     * one unread message and opens it. Afterwards the chat tab's badge still reads 1, which is the
     * request alone.
     */
    @Test
    public void chatBetweenTwoAccounts() throws Exception {
        // ids[0] is the first mobile's user id and ids[1] the second's; the two are friends both
        // ways.
        long[] ids = befriend("13860000001", "13860000002");
        // Only the sender gets a picture, so the avatar that the receiver's row shows can only
        // come from the sender.
        uploadsAPicture("13860000001");
        logIn("13860000001", "secret");
        SessionActivity chat = chatWithFriend();
        ((TextView) chat.findViewById(R.id.chatting_input_edit)).setText("  ");
        chat.findViewById(R.id.chatting_input_send).performClick();
        // Runs whatever the send click posted to the main thread, so the zero count is checked
        // after the blank text has been handled, not before.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat.recyclerAdapter().getItemCount());
        ((TextView) chat.findViewById(R.id.chatting_input_edit)).setText("你好");
        chat.findViewById(R.id.chatting_input_send).performClick();
        waitFor(() -> chat.recyclerAdapter().getItemCount() == 1);

        // `as` switches the global cookie to the third account, which asks ids[1] to be its
        // friend; that gives the receiver one pending request besides the message.
        as(account("13860000032", "secret")).applyFriend(user(ids[1])); // a request waiting too
        logIn("13860000002", "secret");
        HomeActivity home = home();
        SessionListFragment list = (SessionListFragment) home.getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        BackgroundJobsTest.runStartedSync(); // the login's sync, after which the home asks for the requests
        // Waits for both rows: the sender's session, and the new-friends row whose count shows the
        // single waiting request.
        waitFor(() -> row(list.recyclerAdapter(), String.valueOf(ids[0])) >= 0 && "1".equals(((TextView) sessionRow(list, SessionListNewFModel.CONTACT_ID).findViewById(R.id.tv_count)).getText().toString()));
        // Position 0 is the sender's session row; the id 0 clicks the whole row, and the row view
        // comes back for the checks below.
        View row = click(list.recyclerView(), row(list.recyclerAdapter(), String.valueOf(ids[0])), 0);
        assertEquals("你好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The row was laid out before the click opened the chat, so it still shows the unread
        // count from before the message was read.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        showsThePicture(row.findViewById(R.id.iv_avatar)); // the friend's
        // `next` sets up the chat that the click started and records it in `chats`, so it is
        // destroyed after the test.
        SessionActivity other = next(SessionActivity.class);
        waitFor(() -> other.recyclerAdapter().getItemCount() == 1);
        // `ll_other` is the incoming side of a message row, which holds the received text.
        View message = click(other.recyclerView(), 0, R.id.ll_other);
        assertEquals("你好", ((TextView) message.findViewById(R.id.emoji_edit)).getText().toString());
        // the friend's row shows the friend's picture, from the address that the chat service holds
        showsThePicture(message.findViewById(R.id.chatting_left_user_head));
        // Child 2 of the bottom navigation is the chat tab, the same one that `home()` clicks.
        TextView badge = ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(2).findViewById(R.id.tv_tab_count);
        waitFor(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE); // the message read, the request still counts
    }

    @Test
    public void sendAPicture() throws Exception {
        // The picture is uploaded for the receiver here, so the sender's session row can only show
        // the friend's avatar.
        long[] ids = befriend("13860000014", "13860000015");
        uploadsAPicture("13860000015");
        logIn("13860000014", "secret");
        SessionActivity chat = chatWithFriend();
        chat.findViewById(R.id.chatting_input_add).performClick();
        // Lets the add panel open before its photo entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.chatting_input_menu_photo).performClick();
        // `getNextStartedActivity` takes the picker's intent off the queue, so the picker is never
        // set up; its result is handed over directly below.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KemaiMultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File photo = MyJobsTest.picture(chat.getCacheDir(), MyJobsTest.PICTURE);
        // Delivers the picker's answer to the chat as if the picker had returned: RESULT_OK, with
        // one path in the "select_result" list.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        waitFor(() -> chat.recyclerAdapter().getItemCount() == 1);
        // The status is success only once the picture message has gone out through the chat SDK.
        assertEquals(MsgStatusEnum.success, ((IMMessage) chat.recyclerAdapter().getItem(0)).getStatus());
        // The home screen is still under the chat, and `screenHelper` finds its running instance.
        SessionListFragment list = (SessionListFragment) ((HomeActivity) KMHelper.screenHelper().getActivityOf(HomeActivity.class))
                .getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        // The session row for the friend (ids[1]) appears once the sent message updates the recent
        // contacts.
        waitFor(() -> row(list.recyclerAdapter(), String.valueOf(ids[1])) >= 0);
        View row = sessionRow(list, String.valueOf(ids[1]));
        showsThePicture(row.findViewById(R.id.iv_avatar)); // the friend's (the sender has none)
        assertEquals("[图片]", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // Logs the receiver in and opens the chat from its session list, keyed by the sender's id.
        SessionActivity other = chatFrom("13860000015", ids[0]);
        waitFor(() -> other.recyclerAdapter().getItemCount() == 1);
        showsThePicture(click(other.recyclerView(), 0, R.id.ll_other).findViewById(R.id.chatting_left_img));
    }

    /** the recording itself needs the phone's microphone: the chat gets it as the voice button hands it over */
    @Test
    public void sendAVoiceNote() throws Exception {
        long[] ids = befriend("13860000020", "13860000021");
        logIn("13860000020", "secret");
        SessionActivity chat = chatWithFriend();
        // Writes a few bytes, so that the path handed to the chat names an existing file with
        // content.
        File voice = new File(chat.getCacheDir(), "voice.amr");
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0});
        // Passes the recording as the voice button would: 3 is the length and the file's path and
        // name follow. The check further down expects 3000 in the attachment, so 3 becomes 3000
        // milliseconds.
        chat.recordOk(3, voice.getPath(), voice.getName());
        waitFor(() -> chat.recyclerAdapter().getItemCount() == 1);
        for (int i = 0; i < 20; i++) // then a page of words: the friend drags the chat up to the note, the page before
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(ids[1]), SessionTypeEnum.P2P, "第" + i), false);

        SessionActivity other = chatFrom("13860000021", ids[0]);
        // 21 rows: the 20 texts, which make up the newest page, plus the load-more row on top; the
        // voice note is still on the older page.
        waitFor(() -> other.recyclerAdapter().getItemCount() == 21); // the row that loads more over the 20 newest
        layOut(other.recyclerView());
        // The long downward drag reaches the top of the list and triggers the load-more row.
        dragToTop(other.recyclerView());
        // Still 21 rows, but the load-more row has been replaced. The one older message, the voice
        // note, now stands first: 20 texts plus 1 note.
        waitFor(() -> other.recyclerAdapter().getItemCount() == 21 && !(other.recyclerAdapter().getItem(0) instanceof com.elralix.kemai.view.session.model.SessionLoadMore));
        IMMessage got = (IMMessage) other.recyclerAdapter().getItem(0);
        // Both accounts run on the same emulated file system, so the received note's path ends up
        // equal to the file that was recorded.
        waitFor(() -> voice.getPath().equals(((AudioAttachment) got.getAttachment()).getPath()));
        assertEquals(3000, ((AudioAttachment) got.getAttachment()).getDuration());
        layOut(other.recyclerView()); // the older page tells its time too
        assertEquals(View.VISIBLE, other.recyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_other).getVisibility());
        View bubble = other.recyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chatting_left_voice_layout);
        assertEquals(bubble.getHeight(), bubble.getMeasuredHeightAndState()); // measured as its height, not as the spec it was given
        // The friend's 5-second answer makes 22 rows; the drag that follows scrolls its row out
        // and back, so that a view holder gets reused.
        other.recordOk(5, voice.getPath(), voice.getName()); // the friend answers, drags the chat up and answers longer
        waitFor(() -> other.recyclerAdapter().getItemCount() == 22);
        layOut(other.recyclerView());
        dragToTop(other.recyclerView());
        other.recordOk(10, voice.getPath(), voice.getName()); // its row is the first answer's, bound anew
        waitFor(() -> other.recyclerAdapter().getItemCount() == 23);
        layOut(other.recyclerView());
        // Positions 21 and 22 are the friend's 5-second and 10-second answers. The longer note's
        // bubble must be wider.
        View shorter = other.recyclerView().findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.chatting_right_voice_layout);
        assertTrue(other.recyclerView().findViewHolderForAdapterPosition(22).itemView.findViewById(R.id.chatting_right_voice_layout).getWidth() > shorter.getWidth());
    }

    /** drags the list down as far as it goes, towards its top */
    static void dragToTop(RecyclerView list) {
        // Each triple is {action, milliseconds after t, y}. The finger goes down at y 100 and then
        // moves to y 100000 within 500 ms. It lifts at 1500 ms, a drag long enough to scroll any
        // list to its start.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{android.view.MotionEvent.ACTION_DOWN, 0, 100}, {android.view.MotionEvent.ACTION_MOVE, 500, 100000}, {android.view.MotionEvent.ACTION_UP, 1500, 100000}})
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + e[1], e[0], 10, e[2], 0));
    }

    @Test
    public void sendACustomersCard() throws Exception {
        long[] ids = befriend("13860000016", "13860000017");
        logIn("13860000016", "secret");
        // The first customer, status 1, gets a phone row; the second customer below gets none.
        // That lets the second card's page be checked for the first one's number.
        KMCustomer customer = new KMCustomer();
        customer.setFullName("赵六");
        customer.setCompany("六合公司");
        customer.setStatus(1);
        kmt.sqlite.kemai.KMCustomerPhone phone = new kmt.sqlite.kemai.KMCustomerPhone();
        // `addCustomer` returns the new customer's id, which the phone row takes as its `cid` to
        // belong to that customer.
        phone.setCid(KMHelper.impl(ICustomerDB.class).addCustomer(customer));
        phone.setLabel("手机");
        phone.setContent("13900000006");
        phone.setStatus(1);
        KMHelper.kmDBSession().getKMCustomerPhoneDao().insert(phone);
        KMCustomer second = new KMCustomer(); // and one with no phone, sent after 赵六
        second.setFullName("周八");
        KMHelper.impl(ICustomerDB.class).addCustomer(second);
        SessionActivity chat = chatWithFriend();
        chat.findViewById(R.id.chatting_input_add).performClick();
        // Lets the add panel open before the customer-card entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.chatting_input_menu_customer_card).performClick();
        MultiSelectClientActivity pick = started(MultiSelectClientActivity.class);
        // Waits for the second customer's row, which means the picker's list has loaded.
        waitFor(() -> rowOf(pick.recyclerView(), R.id.clientName, "周八") != null);
        for (String name : new String[] {"赵六", "周八"}) { // ticked in this order (there is no select-all here)
            rowOf(pick.recyclerView(), R.id.clientName, name).findViewById(R.id.itemLayout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Imports the two ticked customers, and `confirm` accepts the send dialog; each card goes
        // out as its own message, so the chat counts 2.
        pick.findViewById(R.id.importContact).performClick();
        confirm();
        waitFor(() -> chat.recyclerAdapter().getItemCount() == 2);

        SessionActivity other = chatFrom("13860000017", ids[0]);
        waitFor(() -> other.recyclerAdapter().getItemCount() == 2);
        // The receiver may get the two cards in either order, so the first one's index is taken
        // from the name: 0 if row 0 holds it, otherwise 1.
        int first = "赵六".equals(((KHMPAttachment) ((IMMessage) other.recyclerAdapter().getItem(0)).getAttachment()).khmpModel.data.name) ? 0 : 1; // the two go up at once
        KHMPAttachment card = (KHMPAttachment) ((IMMessage) other.recyclerAdapter().getItem(first)).getAttachment();
        assertEquals("赵六", card.khmpModel.data.name);
        assertEquals("六合公司", card.khmpModel.data.company);
        click(other.recyclerView(), first, R.id.card_layout); // the card's page, as the friend reads it
        // `ECardJobsTest.page` fetches what the web view was told to load. The first card's page
        // must show its phone, with no '[' or '{' characters in it.
        String page = ECardJobsTest.page(shadowOf(next(WebViewActivityNew.class).getWebView()).getLastLoadedUrl());
        assertTrue(page, page.contains("13900000006") && !page.contains("[") && !page.contains("{"));
        // 1 - first is the other card's index: 0 becomes 1 and 1 becomes 0.
        click(other.recyclerView(), 1 - first, R.id.card_layout); // 周八's page carries none of 赵六's phone
        page = ECardJobsTest.page(shadowOf(next(WebViewActivityNew.class).getWebView()).getLastLoadedUrl());
        assertTrue(page, page.contains("周八") && !page.contains("13900000006"));
    }

    @Test
    public void sendMyCardWhichTheFriendSavesAsACustomer() throws Exception {
        long[] ids = befriend("13860000018", "13860000019");
        logIn("13860000018", "secret");
        // Creates a card for the logged-in user on the server; the request goes out when its input
        // stream is read.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "user/submitCard?telephone=13860000018&name=" + URLEncoder.encode("钱七", "UTF-8")).openConnection();
        post.setRequestProperty("cookie", KMHelper.config().cookie); // a card made on the e-card screens
        post.getInputStream().close();
        SessionActivity chat = chatWithFriend();
        chat.findViewById(R.id.chatting_input_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.chatting_input_menu_my_card).performClick();
        ChattingSelectCardActivity cards = next(ChattingSelectCardActivity.class);
        // `workDone` waits until the background work that stores the server's list on the device
        // has finished.
        waitFor(() -> cards.recyclerAdapter().getItemCount() == 1 && workDone()); // the server's list, kept on the device
        // Leaves the list and opens it again, so the second opening can fill itself from the copy
        // stored on the device.
        cards.onBackPressed();
        chat.findViewById(R.id.chatting_input_menu_my_card).performClick();
        synchronized (server) { // the server's answer held back: the card is picked from the list kept on the device
            // While the test holds the server's lock, the list must fill and the card must be
            // picked from local data only.
            ChattingSelectCardActivity kept = next(ChattingSelectCardActivity.class);
            waitFor(() -> kept.recyclerAdapter().getItemCount() == 1);
            click(kept.recyclerView(), 0, R.id.namecard_info);
            confirm();
        }
        // After the lock is released the send can reach the server, so the message appears and its
        // status turns to success.
        waitFor(() -> chat.recyclerAdapter().getItemCount() == 1);
        IMMessage sent = (IMMessage) chat.recyclerAdapter().getItem(0);
        assertEquals("钱七", ((YHMPAttachment) sent.getAttachment()).yhmpModel.data.name);
        assertEquals(MsgStatusEnum.success, sent.getStatus());

        // the friend opens the card's page (its address with the app's &flag=3&user_id=...) and taps its save link
        SessionActivity other = chatFrom("13860000019", ids[0]);
        waitFor(() -> other.recyclerAdapter().getItemCount() == 1);
        click(other.recyclerView(), 0, R.id.card_layout);
        WebView page = next(WebViewActivityNew.class).getWebView();
        // `(?s)` lets `.*` cross line breaks, and group 1 captures the whole href that ends in
        // "/callback/save". A page holding href="…/callback/save" yields that address, and a page
        // without one comes back unchanged.
        String save = ECardJobsTest.page(shadowOf(page).getLastLoadedUrl()).replaceAll("(?s).*href=\"([^\"]*/callback/save)\".*", "$1");
        // Hands the address to the page's WebViewClient, as a tap on the link would; the app
        // answers by opening the new-customer screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, save);
        NewCustomerActivity add = next(NewCustomerActivity.class);
        // `title_right` is the save action of the new-customer screen, which finishes it after
        // saving.
        add.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(add::isFinishing);
        // The customer saved from the card is found by the card owner's phone number.
        assertTrue(KMHelper.impl(ICustomerDB.class).checkCustomerIsAlreadySave("13860000018"));
    }

    @Test
    public void chatSettingsPinAndSilenceAFriend() throws Exception {
        long[] ids = befriend("13860000012", "13860000013");
        uploadsAPicture("13860000013");
        logIn("13860000012", "secret");
        // The chat account cached on the device equals the user id once the login has also signed
        // in to the chat service.
        waitFor(() -> String.valueOf(ids[0]).equals(imAccount()));
        SessionActivity chat = chatWithFriend();
        ((TextView) chat.findViewById(R.id.chatting_input_edit)).setText("开会");
        chat.findViewById(R.id.chatting_input_send).performClick();
        SessionListFragment list = (SessionListFragment) ((HomeActivity) KMHelper.screenHelper().getActivityOf(HomeActivity.class))
                .getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        waitFor(() -> row(list.recyclerAdapter(), String.valueOf(ids[1])) >= 0);
        chat.findViewById(R.id.menuLayout).performClick();
        SessionSetActivity set = started(SessionSetActivity.class);
        waitFor(() -> set.recyclerAdapter().getItemCount() > 1);
        // The settings list's last item is the footer with the switches; the id 0 clicks that row
        // as a whole and returns it.
        View footer = click(set.recyclerView(), set.recyclerAdapter().getItemCount() - 1, 0);
        showsThePicture(set.recyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.userHead)); // the friend's
        ((Switch) footer.findViewById(R.id.msg_shield_toggle)).setChecked(true);
        ((Switch) footer.findViewById(R.id.top_chat_toggle)).setChecked(true);
        // Silencing shows up in the chat SDK: the friend no longer asks for message notifications.
        waitFor(() -> !NIMClient.getService(FriendService.class).isNeedMessageNotify(String.valueOf(ids[1])));
        // The pinned session is moved to the top of the session list, with tag 1.
        waitFor(() -> ((RecentContact) list.recyclerAdapter().getItem(0)).getTag() == 1);
        assertEquals(String.valueOf(ids[1]), ((RecentContact) list.recyclerAdapter().getItem(0)).getContactId());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.isMute).getVisibility()); // the chat's bar marks it silenced
        // a remark set on the friend's card draws the settings again: both stay on
        friendsCard().findViewById(R.id.iv_more).performClick();
        // Item 1 of the card's more dialog opens the remark screen.
        choose(1);
        SetRemarkActivity remark = next(SetRemarkActivity.class);
        ((TextView) remark.findViewById(R.id.et_remarks)).setText("老王");
        menu(remark, R.id.menu_save);
        waitFor(remark::isFinishing);
        // Re-lays out the settings list so that its rows bind again after the remark changed; the
        // switches must keep both settings.
        layOut(set.recyclerView());
        waitFor(JobTestBase::workDone);
        assertEquals(false, NIMClient.getService(FriendService.class).isNeedMessageNotify(String.valueOf(ids[1])));
        assertEquals(1, ((RecentContact) list.recyclerAdapter().getItem(0)).getTag());
    }

    @Test
    public void removeAMemberAndAddHerBack() throws Exception {
        // The first account befriends the other two; the two others are not friends with each
        // other.
        long[] ids = befriend("13860000026", "13860000027", "13860000028");
        logIn("13860000026", "secret");
        waitFor(() -> String.valueOf(ids[0]).equals(imAccount()));
        groupOfAllFriends();
        SessionActivity team = started(SessionActivity.class);
        team.findViewById(R.id.menuLayout).performClick();
        SessionSetActivity set = started(SessionSetActivity.class);
        // 6 items, as the comment counts them: positions 0–2 are members, position 4 is the delete
        // control and position 5 the settings.
        waitFor(() -> set.recyclerAdapter().getItemCount() == 6); // three members, add, delete and the settings
        click(set.recyclerView(), 4, R.id.dele);
        // Position 2 holds the member who joined last, ids[2]; the display name is read before the
        // member is gone.
        click(set.recyclerView(), 2, R.id.delete); // the last to join
        String name = NimUserInfoCache.getInstance().getUserDisplayName(String.valueOf(ids[2]));
        // the open chat tells it at once and counts the two left
        waitFor(() -> workDone() && (name + "被你移出了群聊").equals(lastNotice(team))); // and the team updates, on their own threads
        // "(2人)" is the chat's member count after one of three has been removed.
        assertEquals("(2人)", ((TextView) team.findViewById(R.id.count)).getText().toString());

        // One member fewer gives 5 items, so position 2 is now the add control: 2 members, add,
        // delete, settings.
        waitFor(() -> set.recyclerAdapter().getItemCount() == 5);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the chat screen's permission requests
        click(set.recyclerView(), 2, R.id.add);
        MultiSelectClientActivity add = started(MultiSelectClientActivity.class);
        // The picker lists 2 entries: the removed friend and the member who is still in.
        waitFor(() -> add.recyclerAdapter().getItemCount() == 2);
        add.findViewById(R.id.checkAllContact).performClick(); // the member still in too, as the picker sends the members along
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.importContact).performClick();
        // After the invite, the notice names the returned member and the count goes back to three.
        waitFor(() -> workDone() && ("你邀请" + name + "加入了群聊").equals(lastNotice(team)));
        assertEquals("(3人)", ((TextView) team.findViewById(R.id.count)).getText().toString());
    }

    /** 删除并退出: the group leaves one's 消息; a member, logging in after, finds it there as 群聊, telling it */
    @Test
    public void quitAGroup() throws Exception {
        long[] ids = befriend("13860000029", "13860000030", "13860000031");
        logIn("13860000029", "secret");
        // The group can only be created once the device has signed in to the chat service as this
        // account.
        waitFor(() -> String.valueOf(ids[0]).equals(imAccount()));
        groupOfAllFriends();
        SessionActivity team = started(SessionActivity.class);
        // The group chat's session id is read from the chat's intent, under the key spelled
        // "key_seesion_id".
        String tid = team.getIntent().getExtras().getString("key_seesion_id");
        team.findViewById(R.id.menuLayout).performClick();
        SessionSetActivity set = started(SessionSetActivity.class);
        waitFor(() -> set.recyclerAdapter().getItemCount() == 6);
        // Position 5 is the settings row; its delete-and-quit control closes both the settings and
        // the chat.
        click(set.recyclerView(), 5, R.id.group_delete);
        waitFor(() -> team.isFinishing() && set.isFinishing());
        SessionListFragment mine = (SessionListFragment) ((HomeActivity) KMHelper.screenHelper().getActivityOf(HomeActivity.class))
                .getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        // `row` returns -1 once the group is gone from the quitter's session list.
        waitFor(() -> row(mine.recyclerAdapter(), tid) < 0);

        logIn("13860000030", "secret");
        SessionListFragment list = (SessionListFragment) home().getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        // A second member logs in and finds the group's session, named by the default "群聊" because
        // it was never renamed.
        waitFor(() -> row(list.recyclerAdapter(), tid) >= 0);
        View row = sessionRow(list, tid);
        assertEquals("群聊", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(NimUserInfoCache.getInstance().getUserDisplayName(String.valueOf(ids[0])) + "退出了群聊", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    /** a group's avatar given other members while it still loads the pictures of the earlier ones: drawn for the new ones, the app running on */
    @Test
    public void groupAvatarChangedWhileItsPicturesLoad() throws Exception {
        // Keeps the current default handler, so the finally block can put it back whatever the
        // test does.
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        // Collects uncaught exceptions from any thread, so a crash in the avatar's loading fails
        // the test here instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e)); // the app's would end the process
        try {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
            CircularImageView avatar = new CircularImageView(screen);
            // A fixed 100 by 100 box makes the drawn bitmap line up with the view, so pixel (50,
            // 50) is the avatar's centre.
            screen.setContentView(avatar, new ViewGroup.LayoutParams(100, 100));
            shadowOf(Looper.getMainLooper()).idle();
            String picture = "file://" + MyJobsTest.picture(screen.getFilesDir(), MyJobsTest.PICTURE).getPath();
            // Two members' pictures from the same file; the "?2" suffix makes the second address
            // differ from the first.
            avatar.setImageUrl(new ArrayList<>(Arrays.asList(picture, picture + "?2")));
            while (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(5); // its layout waiting on the first picture, which loads from the main thread
            avatar.setImageUrl(new ArrayList<>(Arrays.asList(""))); // one member without a picture: a plain square
            waitFor(JobTestBase::workDone);
            Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            avatar.draw(new Canvas(drawn));
            // The centre pixel must be the plain square's colour, so the avatar was drawn for the
            // one new member without a picture.
            assertEquals(screen.getResources().getColor(R.color.color_e8e8e8), drawn.getPixel(50, 50));
            // No exception may have reached the temporary handler.
            assertEquals(Arrays.asList(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
        }
    }

    /** the words of the chat's last row, a group's notice */
    static String lastNotice(SessionActivity chat) {
        // Lays the list out first, since the last row's view holder exists only after a layout.
        layOut(chat.recyclerView());
        // The last adapter position holds the newest message, the group's notice.
        View row = chat.recyclerView().findViewHolderForAdapterPosition(chat.recyclerAdapter().getItemCount() - 1).itemView;
        return ((TextView) row.findViewById(R.id.chatting_other_text)).getText().toString();
    }

    @Test
    public void searchAndAddFriendThenAcceptTheRequest() throws Exception {
        as(account("13860000004", "secret"));
        // Sets the second account's real name while the cookie is still that account's; the chat
        // title later shows it.
        ChangeRealName name = new ChangeRealName(); // as the profile's name screen sends it
        name.real_name = "孙八";
        KMHelper.http(UserHttp.class).changeRealName(name);
        account("13860000003", "secret");
        logIn("13860000003", "secret");
        home().findViewById(R.id.fListLayout).performClick();
        FriendListActivity friends = next(FriendListActivity.class);
        friends.findViewById(R.id.add_friend).performClick();
        next(AddFriendsActivity.class).findViewById(R.id.please_input_number).performClick();
        SearchFriendsActivity search = next(SearchFriendsActivity.class);
        // Searching an empty field must only show the `no_empty` toast.
        search.onEditorAction(search.inputSearchFriends, EditorInfo.IME_ACTION_SEARCH, null);
        waitFor(() -> search.getString(R.string.no_empty).equals(ShadowToast.getTextOfLatestToast()));
        search.inputSearchFriends.setText("13860000004");
        search.onEditorAction(search.inputSearchFriends, EditorInfo.IME_ACTION_SEARCH, null);
        // Searching the number opens the found user's card once the lookup returns.
        CooperationAddFriendActivity card = started(CooperationAddFriendActivity.class);
        waitFor(() -> loaded(card));
        card.findViewById(R.id.btn_add_friend).performClick();
        CooperationSendFriendRequestActivity request = started(CooperationSendFriendRequestActivity.class);
        ((TextView) request.findViewById(R.id.et_editText)).setText("想加你为好友");
        menu(request, R.id.menu_finish);
        // The menu action sends the friend request with the typed words, then closes the request
        // screen.
        waitFor(() -> request.isFinishing());

        logIn("13860000004", "secret");
        SessionListFragment list = (SessionListFragment) home().getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        RecyclerView asked = newFriends(list);
        // The first new-friends row is the one request, from the asker.
        asked.getChildAt(0).findViewById(R.id.item_layout).performClick(); // the asker's card shows the request's words (验证信息)
        CooperationAddFriendActivity asker = next(CooperationAddFriendActivity.class);
        waitFor(() -> loaded(asker));
        layOut(asker.findViewById(R.id.recyclerView), 1600);
        TextView words = asker.findViewById(R.id.tv_verify_content);
        // A null view means the words row was never laid out; the assert then fails, comparing
        // null with the expected text.
        assertEquals("想加你为好友", words == null ? null : words.getText().toString());
        asker.finish();
        shown(asked, "接受").performClick();
        waitFor(() -> shown(asked, "已添加") != null);
        ((NewFriendsListActivity) asked.getContext()).onKeyBack(); // back on the chat tab: the row counts the friends, its badge the requests left
        waitFor(() -> "1人".equals(((TextView) sessionRow(list, SessionListNewFModel.CONTACT_ID).findViewById(R.id.tv_content)).getText().toString()));
        assertEquals(View.GONE, sessionRow(list, SessionListNewFModel.CONTACT_ID).findViewById(R.id.tv_count).getVisibility());
        // `friendsCard` only returns once the first friend's card offers to begin a chat, which
        // proves the friendship.
        friendsCard();

        logIn("13860000003", "secret");
        // The asker sees the request as accepted.
        assertTrue(shown(newFriends(), "已添加") != null);
        SessionActivity chat = chatWithFriend();
        // The chat title shows the real name that the other account set at the start.
        waitFor(() -> "孙八".equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
    }

    /** more friend requests than a page (50): the new-friends list, dragged to its end, adds the older one, each once */
    @Test
    public void moreFriendRequestsThanAPage() throws Exception {
        // `me` is this account's user id, which all 51 requests are addressed to.
        long me = as(account("13860000099", "secret")).getMobileInfo(mobile("13860000099")).reinfo.user_id;
        // i runs from 0 to 50: i = 0 asks from 13860000100 and i = 50 from 13860000150.
        for (int i = 0; i < 51; i++) {
            // Waiting over a second after the first request makes it older than the other 50, so
            // it falls on the second page.
            if (i == 1) Thread.sleep(1100); // the first a second before the 50 of the first page
            as(account("13860000" + (100 + i), "secret")).applyFriend(user(me));
        }
        logIn("13860000099", "secret");
        RecyclerView rows = newFriends();
        layOut(rows);
        // The finger moves from y 500 to y -100000, dragging the list up past its last row.
        long t = android.os.SystemClock.uptimeMillis(); // a person's drag up to the list's end, let go
        for (int[] e : new int[][] {{android.view.MotionEvent.ACTION_DOWN, 0, 500}, {android.view.MotionEvent.ACTION_MOVE, 500, -100000}, {android.view.MotionEvent.ACTION_UP, 1500, -100000}})
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + e[1], e[0], 10, e[2], 0));
        // 51 rows with no loading row left means the second page added the oldest request exactly
        // once.
        waitFor(() -> rows.getAdapter().getItemCount() == 51 && shown(rows, "加载中") == null && workDone());
    }

    /** the new-friends list, opened from its row in the session list, with its rows */
    static RecyclerView newFriends() throws InterruptedException {
        // Starts from a fresh home screen on the chat tab.
        return newFriends((SessionListFragment) home().getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName()));
    }

    static RecyclerView newFriends(SessionListFragment list) throws InterruptedException {
        // The new-friends row is the session list entry with `SessionListNewFModel.CONTACT_ID`.
        waitFor(() -> row(list.recyclerAdapter(), SessionListNewFModel.CONTACT_ID) >= 0);
        click(list.recyclerView(), row(list.recyclerAdapter(), SessionListNewFModel.CONTACT_ID), 0);
        NewFriendsListActivity newFriends = next(NewFriendsListActivity.class);
        // Waits until the list has at least one row, since callers read rows right away.
        waitFor(() -> newFriends.recyclerAdapter().getItemCount() > 0);
        return newFriends.recyclerView();
    }

    /** the session list's row of contact (SessionListNewFModel.CONTACT_ID: 新的好友), laid out */
    static View sessionRow(SessionListFragment list, String contact) {
        // Lays out first, so that the view holder at the found position exists; if the contact is
        // missing, the position is -1.
        layOut(list.recyclerView());
        return list.recyclerView().findViewHolderForAdapterPosition(row(list.recyclerAdapter(), contact)).itemView;
    }

    @Test
    public void setARemarkOnAFriend() throws Exception {
        long[] ids = befriend("13860000005", "13860000006");
        // The card opened below is for ids[1], the only friend.
        logIn("13860000005", "secret");
        CooperationAddFriendActivity card = friendsCard();
        card.findViewById(R.id.iv_more).performClick();
        // Item 1 of the card's more dialog opens the remark screen.
        choose(1);
        SetRemarkActivity remark = next(SetRemarkActivity.class);
        ((TextView) remark.findViewById(R.id.et_remarks)).setText(" 老王 ");
        menu(remark, R.id.menu_save);
        waitFor(() -> remark.isFinishing());
        // The remark typed with spaces around it is stored trimmed, both in the local database and
        // as the friend's alias in the chat SDK.
        assertEquals("老王", KMHelper.impl(IIMDBNew.class).getIMUserFromSId(ids[1]).getRemark());
        assertEquals("老王", NIMClient.getService(FriendService.class).getFriendByAccount(String.valueOf(ids[1])).getAlias());
    }

    @Test
    public void shareAFriendsCardToARecentContact() throws Exception {
        long[] ids = befriend("13860000007", "13860000008");
        // A third account, not a friend, whose user id becomes a recent contact once a message is
        // sent to it.
        String other = String.valueOf(as(account("13860000009", "secret")).getMobileInfo(mobile("13860000009")).reinfo.user_id);
        logIn("13860000007", "secret");
        waitFor(() -> String.valueOf(ids[0]).equals(imAccount()));
        // Sending one text creates the recent session with the third account, which the share list
        // then offers.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(other, SessionTypeEnum.P2P, "在吗"), false);
        friendsCard().findViewById(R.id.iv_more).performClick();
        // Item 0 of the card's more dialog shares the card.
        choose(0);
        RecentContactListActivity share = next(RecentContactListActivity.class);
        // The row must be above 0 because position 0 of the share list is its new-chat row.
        waitFor(() -> row(share.recyclerAdapter(), other) > 0);
        click(share.recyclerView(), row(share.recyclerAdapter(), other), 0);
        SessionActivity chat = next(SessionActivity.class);
        confirm();
        // The chat holds the earlier text and the shared card, 2 rows; the card is row 1.
        waitFor(() -> chat.recyclerAdapter().getItemCount() == 2);
        IMMessage sent = (IMMessage) chat.recyclerAdapter().getItem(1);
        // The card sent carries the shared friend's user id, ids[1].
        assertEquals(String.valueOf(ids[1]), ((UserAttachment) sent.getAttachment()).shareUserModel.data.userID);
        assertEquals(MsgStatusEnum.success, sent.getStatus());
    }

    @Test
    public void shareAFriendsCardToANewGroup() throws Exception {
        long[] ids = befriend("13860000023", "13860000024", "13860000025");
        logIn("13860000023", "secret");
        friendsCard().findViewById(R.id.iv_more).performClick();
        choose(0);
        RecentContactListActivity share = next(RecentContactListActivity.class);
        waitFor(() -> share.recyclerAdapter().getItemCount() > 0);
        // Position 0 of the share list is the new-chat row, which opens the friend picker.
        click(share.recyclerView(), 0, 0); // the new chat row on top
        SelectFriendListActivity pick = next(SelectFriendListActivity.class);
        waitFor(() -> pick.recyclerAdapter().getItemCount() == 3); // the group chats' row, then the two friends
        // Positions 1 and 2 are the two friends; ticking both and finishing creates a group chat.
        click(pick.recyclerView(), 1, R.id.itemLayout);
        click(pick.recyclerView(), 2, R.id.itemLayout);
        menu(pick, R.id.menu_finish);
        SessionActivity team = started(SessionActivity.class);
        // Confirms sending the card into the group that was just created.
        confirm();
        waitFor(() -> team.recyclerAdapter().getItems().stream().anyMatch(m -> ((IMMessage) m).getAttachment() instanceof UserAttachment));
        // The chat that opened is a group session, not a one-to-one one.
        assertEquals(SessionTypeEnum.Team, team.getIntent().getExtras().getSerializable("key_type"));
    }

    @Test
    public void startAGroupRenameItAndChooseIt() throws Exception {
        long[] ids = befriend("13860000010", "13860000011");
        logIn("13860000010", "secret");
        waitFor(() -> String.valueOf(ids[0]).equals(imAccount()));
        // The picker stays under the new group's chat and is used again below to open the group
        // list.
        MultiSelectClientActivity pick = groupOfAllFriends();
        SessionActivity team = started(SessionActivity.class);
        String tid = team.getIntent().getExtras().getString("key_seesion_id");
        // still unnamed: its row on 消息 says 群聊, as the chat's title does
        SessionListFragment sessions = (SessionListFragment) ((HomeActivity) KMHelper.screenHelper().getActivityOf(HomeActivity.class))
                .getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        waitFor(() -> row(sessions.recyclerAdapter(), tid) >= 0);
        // An unnamed group's session row shows the default "群聊".
        assertEquals("群聊", ((TextView) sessionRow(sessions, tid).findViewById(R.id.tv_name)).getText().toString());

        team.findViewById(R.id.menuLayout).performClick();
        SessionSetActivity set = started(SessionSetActivity.class);
        waitFor(() -> set.recyclerAdapter().getItemCount() > 2);
        // The settings list's last item holds the group-name entry.
        click(set.recyclerView(), set.recyclerAdapter().getItemCount() - 1, R.id.group_name_layout);
        SetGroupConversionNameActivity name = next(SetGroupConversionNameActivity.class);
        menu(name, R.id.menu_save);
        // Saving an empty name must only show this toast and keep the screen open.
        waitFor(() -> "名字不能为空".equals(ShadowToast.getTextOfLatestToast()));
        name.imputGName.setText("销售组");
        menu(name, R.id.menu_save);
        waitFor(() -> name.isFinishing());
        // The new name reaches the chat SDK's team cache under the group's id.
        assertEquals("销售组", TeamDataCache.getInstance().getTeamName(tid));
        // the notice is the group's last message: its row on 消息 tells it
        waitFor(() -> "你修改群名称为“销售组”".equals(((TextView) sessionRow(sessions, tid).findViewById(R.id.tv_content)).getText().toString()));

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the chat screen's permission requests
        // The picker's group choice lists the groups this account belongs to.
        pick.findViewById(R.id.choice_group).performClick();
        ChoiceGroupActivity groups = next(ChoiceGroupActivity.class);
        // `row` works here because this list's items are RecentContact objects as well.
        waitFor(() -> row(groups.recyclerAdapter(), tid) >= 0);
        click(groups.recyclerView(), row(groups.recyclerAdapter(), tid), R.id.itemLayout);
        // Choosing the group opens its chat with the same session id.
        SessionActivity chosen = started(SessionActivity.class);
        assertEquals(tid, chosen.getIntent().getExtras().getString("key_seesion_id"));
        ((TextView) chosen.findViewById(R.id.chatting_input_edit)).setText("大家好");
        chosen.findViewById(R.id.chatting_input_send).performClick();
        waitFor(() -> chosen.recyclerAdapter().getItemCount() > 0);

        logIn("13860000011", "secret");
        SessionListFragment list = (SessionListFragment) home().getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        // Waits for the other member's session row to show the text as the group's newest content.
        waitFor(() -> row(list.recyclerAdapter(), tid) >= 0 && "大家好".equals(((RecentContact) list.recyclerAdapter().getItem(row(list.recyclerAdapter(), tid))).getContent()));
        // The unread count is 1: the text counts and the group's notices do not.
        assertEquals("1", ((TextView) sessionRow(list, tid).findViewById(R.id.tv_count)).getText().toString()); // the message, not the group's notices
        View row = click(list.recyclerView(), row(list.recyclerAdapter(), tid), 0);
        // The opened row carries the group's new name.
        assertEquals("销售组", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    /** the chat account that the app has logged in with */
    static String imAccount() {
        // Reads the user that YunxinManage stored in the file cache; null until a chat login has
        // written it.
        YXUserModel user = KMHelper.fileCacheManage().readObjectFile(YunxinManage.CONFIG_FILE_NAME_USER, YXUserModel.class);
        return user == null ? null : user.account;
    }

    /** the chat with the first friend, opened from the friend's card */
    static SessionActivity chatWithFriend() throws InterruptedException {
        // On a friend's card, `btn_add_friend` reads as beginning a chat, and clicking it opens
        // the chat with that friend.
        friendsCard().findViewById(R.id.btn_add_friend).performClick();
        // `started` waits for the chat to be started in the background, then sets it up.
        return started(SessionActivity.class);
    }

    /** logs `mobile` in and opens its chat with `contact` from the session list */
    static SessionActivity chatFrom(String mobile, long contact) throws InterruptedException {
        logIn(mobile, "secret");
        // `home()` reopens the home screen on the chat tab right after the login.
        SessionListFragment list = (SessionListFragment) home().getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        // A contact's session row is keyed by its user id as a string.
        waitFor(() -> row(list.recyclerAdapter(), String.valueOf(contact)) >= 0);
        click(list.recyclerView(), row(list.recyclerAdapter(), String.valueOf(contact)), 0);
        return next(SessionActivity.class);
    }

    /** the first friend's card, opened from the friend list on the chat tab, once it knows the friend */
    public static CooperationAddFriendActivity friendsCard() throws InterruptedException {
        // `fListLayout` opens the friend list from the home screen's chat tab.
        home().findViewById(R.id.fListLayout).performClick();
        FriendListActivity friends = next(FriendListActivity.class);
        // Waits for the friend list to fill before clicking row 0, the first friend.
        waitFor(() -> friends.recyclerAdapter().getItemCount() > 0);
        click(friends.recyclerView(), 0, R.id.itemLayout);
        CooperationAddFriendActivity card = next(CooperationAddFriendActivity.class);
        // The card must have loaded the profile and show the begin-chat label; until the profile
        // arrives the card treats the person as no friend.
        waitFor(() -> loaded(card) && card.getString(R.string.begin_chat).equals(((TextView) card.findViewById(R.id.btn_add_friend)).getText().toString()));
        return card;
    }

    /** the card has the profile from the server (until then it takes the friend for none): its loading dialog has closed */
    static boolean loaded(CooperationAddFriendActivity card) {
        // `getShownDialogs` keeps every dialog that was shown. A dialog owned by the card that is
        // no longer showing means its loading dialog opened and closed again; before that, no
        // dialog matches.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getOwnerActivity() == card && !d.isShowing());
    }

    @Test
    public void searchingAnUnknownNumberOrOneselfOpensNoCard() throws Exception {
        // `signedIn` gives a logged-in account; only this account exists for the searches below.
        signedIn("13860000022");
        home().findViewById(R.id.fListLayout).performClick();
        next(FriendListActivity.class).findViewById(R.id.add_friend).performClick();
        next(AddFriendsActivity.class).findViewById(R.id.please_input_number).performClick();
        SearchFriendsActivity search = next(SearchFriendsActivity.class);
        search.inputSearchFriends.setText("13860000022");
        search.onEditorAction(search.inputSearchFriends, EditorInfo.IME_ACTION_SEARCH, null);
        // Searching one's own number only shows the `add_self_alert` toast.
        waitFor(() -> search.getString(R.string.add_self_alert).equals(ShadowToast.getTextOfLatestToast()));
        search.inputSearchFriends.setText("13869999999");
        search.onEditorAction(search.inputSearchFriends, EditorInfo.IME_ACTION_SEARCH, null);
        // Child 1 of the search's animator is the no-result view.
        waitFor(() -> search.viewAnimSearFriends.getDisplayedChild() == 1);
        assertEquals(search.getString(R.string.no_search_client_result, "13869999999"), search.noResultHint.getText().toString());
        // Neither search started a screen, so no card was opened.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** the chats that the test opened */
    static final List<SessionActivity> chats = new ArrayList<>();

    /** the screen that the last one started, set up; a chat is kept, to be closed at the test's end */
    public static <A extends Activity> A next(Class<A> screen) {
        // Lets JobTestBase take the started intent and set the screen up, then records any chat,
        // so that `leave` can destroy it.
        A opened = JobTestBase.next(screen);
        if (opened instanceof SessionActivity) chats.add((SessionActivity) opened);
        return opened;
    }

    /** closes the test's chats as leaving them does: one left open takes the next test's friend changes and messages into its list */
    @After
    public void leaveChats() throws Exception {
        // Runs after every test, even a failing one, so that no chat stays open into the next
        // test.
        leave();
    }

    public static void leave() throws Exception {
        // Activity's `performDestroy` is not public, so reflection runs the same destroy path that
        // leaving the screen runs.
        Method destroy = Activity.class.getDeclaredMethod("performDestroy");
        destroy.setAccessible(true);
        for (SessionActivity chat : chats) destroy.invoke(chat);
        // Cleared after destroying, so each chat is destroyed once and the next test starts with
        // an empty list.
        chats.clear();
    }

    /** the screen that the background work started, set up */
    static <A extends Activity> A started(Class<A> screen) throws InterruptedException {
        // Peeks without taking the intent off the queue; `next` then takes it and sets the screen
        // up.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(screen);
    }

    /** a and the others on the server, a friend of each: each asks the other, as the add-friend screens do; their ids */
    public static long[] befriend(String a, String... others) {
        // Creates or signs in the first account and keeps its session; `account` returns the
        // session that `as` puts into the cookie.
        String sa = account(a, "secret");
        // One slot per account: befriend(a, b, c) gives 3 ids, with a's id at 0 and b's and c's at
        // 1 and 2.
        long[] ids = new long[others.length + 1];
        ids[0] = as(sa).getMobileInfo(mobile(a)).reinfo.user_id;
        for (int i = 0; i < others.length; i++) {
            String so = account(others[i], "secret");
            ids[i + 1] = as(so).getMobileInfo(mobile(others[i])).reinfo.user_id;
            // Each side asks the other. The other account asks a first, then a asks back, so the
            // friendship holds both ways.
            as(so).addFriend(user(ids[0]));
            as(sa).addFriend(user(ids[i + 1]));
        }
        // The cookie is left as a's session, the last `as` called in the loop; with no others the
        // loop never runs and only a's id is set.
        return ids;
    }

    /** the account's app uploads a picture of its user, as the profile does (MyJobsTest) */
    static void uploadsAPicture(String mobile) throws Exception {
        LoginPostModel login = new LoginPostModel();
        login.account = mobile;
        login.password = "secret";
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "user/uploadavatar").openConnection();
        // Logs in through UserHttp to get a fresh session, which the upload sends in the same
        // "tokenvals=" cookie form that `as` uses.
        post.setRequestProperty("cookie", "tokenvals=" + KMHelper.http(UserHttp.class).login(login).reinfo.session);
        post.setRequestProperty("Content-Type", "image/png");
        // Turning output on makes the connection send a body, so the request goes out as a POST.
        post.setDoOutput(true);
        Files.copy(MyJobsTest.picture(RuntimeEnvironment.getApplication().getCacheDir(), MyJobsTest.PICTURE).toPath(), post.getOutputStream());
        // Reading the reply sends the request and waits until the server has taken the picture.
        post.getInputStream().close();
    }

    static IMHttp as(String session) {
        // Changes the app-wide cookie: every later `KMHelper.http` call, made by tests or by the
        // app, goes as this session until it is set again.
        KMHelper.config().cookie = "tokenvals=" + session;
        return KMHelper.http(IMHttp.class);
    }

    static IMFirendsPost mobile(String mobile) {
        IMFirendsPost post = new IMFirendsPost();
        // Only the mobile is set; the calls that take it look the user up by number.
        post.mobile = mobile;
        return post;
    }

    static IMFirendsPost user(long id) {
        IMFirendsPost post = new IMFirendsPost();
        post.user_id = id;
        // The same request words for every friend request that this helper builds.
        post.request_msg = "hi";
        return post;
    }

    /** the home screen on its chat tab */
    static HomeActivity home() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // what the last screens left
        // Starts the home screen afresh, and `next` sets up the instance that was started.
        HomeActivity.intent();
        HomeActivity home = next(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SessionListFragment list = (SessionListFragment) home.getSupportFragmentManager().findFragmentByTag(SessionListFragment.class.getName());
        // The session list must be the visible tab before callers use it.
        assertTrue(list.isVisible());
        return home;
    }

    /** clicks the view `id` (0: the row) in the row at `position`, as the list shows it; the row */
    static View click(RecyclerView list, int position, int id) {
        // Lays out first, so the view holder at `position` exists; the position must be on screen,
        // or the holder is null.
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 || row.getId() == id ? row : row.findViewById(id)).performClick();
        // Runs what the click posted on the main thread before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** lays the list out in the room that its screen gives it, so that the rows it shows exist */
    static void layOut(RecyclerView list) {
        // Measures at exactly the current width and height, then lays out in the same bounds, so
        // rows added or changed since the last frame get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** the positive button of the dialog on screen */
    static void confirm() throws InterruptedException {
        // Waits for the newest dialog to be a showing AlertDialog, then presses its positive
        // button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** picks item `which` in the list dialog on screen */
    public static void choose(int which) throws InterruptedException {
        // Waits like `confirm`, then clicks list item `which`, passing the index as both the
        // position and the id; no row view is passed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** taps the toolbar menu item `id` */
    static void menu(J2WActivity<?> screen, int id) {
        // Runs the menu item's action as a tap would, then lets the main thread handle what it
        // posted.
        screen.toolbar().getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** where the session with `contact` stands in the session list, -1 if not there */
    static int row(J2WRVAdapter<?, ?> adapter, String contact) {
        // Scans the items in order and returns the first match. Every item must be a
        // RecentContact, or the cast throws.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (contact.equals(((RecentContact) adapter.getItem(i)).getContactId())) return i;
        }
        return -1;
    }

    /** 消息's more menu, 发起群聊 with every friend ticked (the picker, under the new group's chat) */
    static MultiSelectClientActivity groupOfAllFriends() throws InterruptedException {
        // `message_more_layout` opens the chat tab's more dialog, and its group-talk entry opens
        // the friend picker.
        home().findViewById(R.id.message_more_layout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_group_talk).performClick();
        MultiSelectClientActivity pick = next(MultiSelectClientActivity.class);
        // Waits for the friends to load, so that tick-all has rows to tick.
        waitFor(() -> pick.recyclerAdapter().getItemCount() > 0);
        pick.findViewById(R.id.checkAllContact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Importing the ticked friends creates the group and opens its chat, which callers pick up
        // with `started`.
        pick.findViewById(R.id.importContact).performClick();
        return pick;
    }

}
