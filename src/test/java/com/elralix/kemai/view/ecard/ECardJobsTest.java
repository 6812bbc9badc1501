/*
 * Drives the app under Robolectric through four flows: making an e-card from the form, editing,
 * retemplating and deleting one, scanning customers' cards into the scan queue, and making one's
 * own card from a scan. Each test first signs in a different account through NoteJobsTest.home,
 * then clicks views and menu items and picks up the screens that open with started or next.
 * Results are checked through the app's HTTP API, its OCR card database, toasts, dialogs and the
 * card pages that page() fetches from the server. Card uploads run only because the tests build
 * ScanCardService themselves for the service intents that the camera screen starts.
 */
package com.elralix.kemai.view.ecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.GridView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupForEcard;
import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.http.postBody.ECardIdPostModel;
import com.elralix.kemai.http.returnModel.ECardListModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.ScanCardService;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.camera.MyCameraActivity;
import com.elralix.kemai.view.home.dialog.HomeDialog;
import com.elralix.kemai.view.scancard.ScanCardActivity;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;
import com.elralix.kemai.view.ecard.dialog.DisplayECardQRCodeDialog;
import com.elralix.kemai.view.my.CutHeadActivity;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.note.NoteJobsTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E-cards from the home screen's "me" tab: made by form with a template, background and photo chosen, labels, its page, the list, the QR code saved; business cards scanned. */
public class ECardJobsTest extends JobTestBase {

    /** the "me" tab's "my e-cards" */
    static void myCards(HomeActivity home) throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(4).performClick();
        // The fifth entry of the bottom navigation is the "me" tab; its my_namecard row appears
        // only once the tab is shown.
        waitFor(() -> home.findViewById(R.id.my_namecard) != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // what the tab opened
        home.findViewById(R.id.my_namecard).performClick();
        waitFor(() -> true);
    }

    /** the screen that the app's background work starts next, set up */
    static <A extends Activity> A started(Class<A> screen) throws InterruptedException {
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so it
        // is still there when next picks it up.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(screen);
    }

    @Test
    public void makeMyECardByForm() throws Exception {
        // Each test uses its own phone number, so every test starts with an account that has no
        // cards.
        HomeActivity home = NoteJobsTest.home("13850000021");
        myCards(home);
        NamecardsListActivity cards = started(NamecardsListActivity.class);
        // Child 1 is also what the delete test waits for once its only card is gone, so here the
        // new account's empty list has loaded.
        waitFor(() -> ((ViewAnimator) cards.findViewById(R.id.viewAnimCardList)).getDisplayedChild() == 1);
        cards.findViewById(R.id.create_card).performClick();
        GalleryTemplateActivity gallery = started(GalleryTemplateActivity.class);
        // The template gallery must have loaded its backgrounds before the test switches page.
        waitFor(() -> ((RecyclerView) gallery.findViewById(R.id.recycleBackgroup)).getAdapter().getItemCount() > 0);
        ((ViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(1, false); // the second template
        RecyclerView backgrounds = gallery.findViewById(R.id.recycleBackgroup);
        // The second template has two backgrounds, so its recycler lays out exactly two cells.
        waitFor(() -> backgrounds.getChildCount() == 2);
        ImageView green = backgrounds.getChildAt(0).findViewById(R.id.namecard_bg), pale = backgrounds.getChildAt(1).findViewById(R.id.namecard_bg);
        waitFor(() -> shown(green) != null && shown(pale) != null); // each cell shows its background, not the placeholder
        // Different top-left pixels prove the two cells show different loaded pictures rather than
        // one repeated image.
        assertNotEquals(shown(green).getPixel(0, 0), shown(pale).getPixel(0, 0));
        pale.performClick(); // and its second background
        NoteJobsTest.menu(gallery, R.id.title_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 of this dialog leads to the form; position 1 is scanning, as the last test
        // uses.
        ways.performItemClick(ways.getChildAt(0), 0, 0);
        MakeMyCardActivity make = next(MakeMyCardActivity.class);
        // Saving the empty form must be refused with the required-fields toast.
        NoteJobsTest.menu(make, R.id.title_right);
        waitFor(() -> ShadowToast.showedToast("请填写必填项信息"));
        for (int label : new int[] {R.id.name, R.id.company, R.id.mobile}) assertTrue(((TextView) make.findViewById(label)).getText().toString().endsWith("*")); // which ones are

        make.findViewById(R.id.namecard_head).performClick(); // a photo from the album, cropped
        // The album picker is never really opened; its intent is taken here so its result can be
        // handed back.
        ShadowActivity.IntentForResult pick = shadowOf(make).getNextStartedActivityForResult();
        File photo = new File(make.getCacheDir(), "me.png");
        // A blank 64×64 PNG in the cache directory plays the album photo.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The picker's answer is a list of paths under select_result; one path here.
        shadowOf(make).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getPath()))));
        // Receiving a photo makes the form start the crop screen for a result.
        ShadowActivity.IntentForResult crop = shadowOf(make).getNextStartedActivityForResult();
        // Robolectric does not launch started activities, so the crop screen is built by hand from
        // the intent the form sent.
        CutHeadActivity cut = Robolectric.buildActivity(CutHeadActivity.class, crop.intent).setup().visible().get();
        NoteJobsTest.menu(cut, R.id.menu_pic);
        waitFor(cut::isFinishing);
        // The crop screen's result intent goes back to the form as if the crop screen had returned
        // it.
        shadowOf(make).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());

        make.findViewById(R.id.label_layout).performClick();
        AddCardLabelActivity labels = next(AddCardLabelActivity.class);
        ((TagGroupForEcard) labels.findViewById(R.id.tag_group)).getInputTag().setText("外贸");
        NoteJobsTest.menu(labels, R.id.title_right);
        waitFor(() -> ((TextView) make.findViewById(R.id.label_value)).getText().toString().contains("外贸"));
        ((EditText) make.findViewById(R.id.et_name)).setText("Zhang Wei");
        ((EditText) make.findViewById(R.id.et_phone)).setText("13850000021");
        ((EditText) make.findViewById(R.id.et_company)).setText("Kemai");
        NoteJobsTest.menu(make, R.id.title_right);
        waitFor(() -> make.isFinishing());
        // The saved card is read from the server through the app's own client; the new account has
        // only this one card.
        ECardListModel.ReinfoEntity.CardlistEntity made = KMHelper.http(ECardHttp.class).getUserECardList(new ECardIdPostModel()).getReinfo().getCardlist().get(0);
        // card_type is the gallery page plus one: page 1, the second template, gives "2"; the edit
        // test's page 2 gives "3".
        assertEquals("2", made.getCard_type());
        // The file name ending belongs to the second background, the one clicked.
        assertTrue(made.getBackground().endsWith("a9d18e.png"));
        // The cropped photo was uploaded and stored under the ecard/ prefix.
        assertTrue(made.getPhoto().startsWith("ecard/"));
        WebViewActivityNew mine = next(WebViewActivityNew.class); // the card's page, its address with the app's &flag=1
        // The page is fetched again from the address the web view last loaded, so its HTML can be
        // searched.
        String card = page(shadowOf(mine.getWebView()).getLastLoadedUrl());
        // The rendered card must contain the typed name, the new label and the stored photo and
        // background paths.
        assertTrue(card.contains("Zhang Wei") && card.contains("外贸") && card.contains(made.getPhoto()) && card.contains(made.getBackground()));

        // the list of my cards, and a card's QR code
        myCards(home);
        // Opening the list again gives a fresh NamecardsListActivity, now with the one card.
        NamecardsListActivity list = started(NamecardsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.namecard_list);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.share).performClick(); // to a WeChat friend, with the card's photo as its picture
        // The share sheet's targets sit in the grid_view of the latest dialog's window.
        GridView ways2 = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.grid_view);
        assertEquals("取消", ((TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.cancel)).getText().toString());
        // A view built from the adapter for position 0 is passed as the clicked item; position 0
        // is the WeChat-friend target.
        ways2.performItemClick(ways2.getAdapter().getView(0, null, ways2), 0, 0);
        waitFor(() -> ShadowToast.showedToast("未安装微信"));
        rows.getChildAt(0).findViewById(R.id.qrcode).performClick();
        // The QR dialog is a fragment, so it is looked up in the list's fragment manager rather
        // than through ShadowDialog.
        waitFor(() -> list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DisplayECardQRCodeDialog));
        DisplayECardQRCodeDialog qr = (DisplayECardQRCodeDialog) list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DisplayECardQRCodeDialog).findFirst().get();
        waitFor(() -> qr.qrcode.getDrawable() != null); // the QR picture that the server draws
        // A long press on the QR picture opens a list whose first entry saves it.
        qr.qrcode.performLongClick();
        ListView save = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        save.performItemClick(save.getChildAt(0), 0, 0);
        waitFor(() -> ShadowToast.showedToast("保存成功"));
    }

    @Test
    public void editMyECardChangeItsTemplateAndDeleteIt() throws Exception {
        HomeActivity home = NoteJobsTest.home("13850000023");
        // Creates a card straight on the server with the app's session cookie, skipping the form.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "user/submitUserCard?card_type=2&background=bg/70ad47.png&name=Li&company=Kemai&telephone=13850000123").openConnection();
        post.setRequestProperty("cookie", KMHelper.config().cookie); // a card made on the form
        // Reading the response is what sends the request; closing it releases the connection.
        post.getInputStream().close();
        myCards(home);
        NamecardsListActivity list = started(NamecardsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.namecard_list);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.namecard_info).performClick();
        WebViewActivityNew page = next(WebViewActivityNew.class);
        page.findViewById(R.id.webview_menu).performClick(); // 编辑
        SQLiteDatabase db = KemaiApplication.getKemaiDB().getDatabase();
        db.beginTransaction(); // the account's name and phone can be read from the database only after the card's are shown
        MakeMyCardActivity edit = next(MakeMyCardActivity.class);
        // The company field only fills from the card itself, so once it shows the server's value
        // the transaction can be ended.
        waitFor(() -> ((EditText) edit.findViewById(R.id.et_company)).getText().toString().equals("Kemai"));
        db.endTransaction();
        waitFor(JobTestBase::workDone);
        ((EditText) edit.findViewById(R.id.et_job)).setText("经理");
        ((EditText) edit.findViewById(R.id.et_proclaim)).setText("诚信为本"); // 个人宣言
        NoteJobsTest.menu(edit, R.id.title_right);
        waitFor(edit::isFinishing);
        // (?s) lets . match line breaks, so name, job, phone and declaration must appear in this
        // order anywhere in the reloaded page.
        assertTrue(page(shadowOf(page.getWebView()).getLastLoadedUrl()).matches("(?s).*>Li<.*经理.*13850000123.*诚信为本.*"));
        page.findViewById(R.id.tv_share).performClick(); // 分享 → 微信好友, the photoless card with the app's icon as its picture
        GridView ways = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.grid_view);
        // Position 0 is the same WeChat-friend target as in the first test.
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        waitFor(() -> ShadowToast.showedToast("未安装微信"));

        page.findViewById(R.id.change_bg_model).performClick(); // 换模板: the second template's second background, then the third template
        GalleryTemplateActivity gallery = next(GalleryTemplateActivity.class);
        RecyclerView backgrounds = gallery.findViewById(R.id.recycleBackgroup);
        waitFor(() -> backgrounds.getChildCount() == 2);
        ((ViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The second background of the second template is clicked before moving on, so the test
        // can show that this pick does not carry over to the third template.
        backgrounds.getChildAt(1).findViewById(R.id.namecard_bg).performClick();
        ((ViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        waitFor(() -> backgrounds.getChildAt(0).findViewById(R.id.icon_selected).getVisibility() == View.VISIBLE); // its first background ticked
        NoteJobsTest.menu(gallery, R.id.title_right);
        waitFor(gallery::isFinishing);
        ECardListModel.ReinfoEntity.CardlistEntity changed = KMHelper.http(ECardHttp.class).getUserECardList(new ECardIdPostModel()).getReinfo().getCardlist().get(0);
        // Template page 2 gives card_type "3"; the background is the third template's first, not
        // the one clicked on page 1.
        assertEquals("3 bg/c00000.png", changed.getCard_type() + " " + changed.getBackground());

        page.findViewById(R.id.webview_menu).performClick();
        MakeMyCardActivity again = next(MakeMyCardActivity.class);
        again.findViewById(R.id.btn_delete).performClick();
        // Waiting for a showing AlertDialog keeps the test from clicking a dialog that is not yet
        // up.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确认删除
        waitFor(() -> ((ViewAnimator) list.findViewById(R.id.viewAnimCardList)).getDisplayedChild() == 1); // 还没有名片
        // Deleting closes both the editor and the card page underneath it.
        assertTrue(again.isFinishing() && page.isFinishing());
    }

    /** the picture that Glide loaded into view (over its placeholder when it cross-fades), or null */
    static Bitmap shown(ImageView view) {
        // During a cross-fade the TransitionDrawable's layer 1 is the loaded image and layer 0 the
        // placeholder.
        Drawable d = view.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable();
        // Anything other than a Glide bitmap, such as the placeholder alone, counts as not loaded
        // yet.
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }

    /** the page at url, as the web view gets it (a 404 throws) */
    public static String page(String url) throws IOException {
        // The whole body is read as UTF-8 so Chinese text on the page can be matched.
        try (InputStream in = new URL(url).openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    @Test
    public void scanCustomersCardsIntoTheQueueAndANewCustomer() throws Exception {
        HomeActivity home = NoteJobsTest.home("13850000022");
        // Camera and storage permissions are granted first so the camera screen and the album
        // picker open without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // NoteJobsTest.Album answers MediaStore queries, so the picker's grid is filled from it.
        Robolectric.setupContentProvider(NoteJobsTest.Album.class, MediaStore.AUTHORITY);
        home.findViewById(R.id.rl_plus).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()) != null);
        // The scan-card button sits in the HomeDialog fragment that the plus button opens.
        home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()).getView().findViewById(R.id.add_scancard_btn).performClick();
        MyCameraActivity camera = started(MyCameraActivity.class);
        camera.findViewById(R.id.tv_album).performClick();
        KemaiMultiImageSelectorActivity picker = started(KemaiMultiImageSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.grid);
        // The album gives the grid three entries.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 1, 1);
        // Picking positions 1 and 2 selects two photos, so two uploads follow.
        grid.performItemClick(null, 2, 2);
        NoteJobsTest.menu(picker, R.id.title_right);
        for (int uploads = 0; uploads < 2; ) { // the device runs each upload the camera screen starts
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
            Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // Other started services are taken off the queue and skipped; only ScanCardService
            // intents are run and counted.
            if (upload.getComponent().getClassName().equals(ScanCardService.class.getName())) {
                // Starting the service by hand with start id 1 runs the upload for that intent.
                Robolectric.buildService(ScanCardService.class, upload).create().startCommand(0, 1);
                uploads++;
            }
        }
        ScanCardActivity queue = started(ScanCardActivity.class);
        // Each upload stored one OCR record, so there are two.
        assertEquals(2, KMHelper.impl(IOcrCardDB.class).getAllOcrCard().size());
        RecyclerView cards = queue.findViewById(R.id.recyclerScanCardList);
        waitFor(() -> cards.getChildCount() >= 2 && "无效名片".equals(((TextView) cards.getChildAt(1).findViewById(R.id.cardStatus)).getText().toString()));
        View invalid = cards.getChildAt(1).findViewById(R.id.itemLayout); // a photo with no card on it, held down: its delete asked, no form opened under it
        long t = SystemClock.uptimeMillis();
        // A down event, then the main looper advanced 200 ms past the long-press timeout, then an
        // up at the same point makes a long press rather than a tap.
        invalid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        invalid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The long press must not also open the customer form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete removes the card from both the list and the OCR database.
        waitFor(() -> cards.getAdapter().getItemCount() == 1 && KMHelper.impl(IOcrCardDB.class).getAllOcrCard().size() == 1);
        cards.getChildAt(0).findViewById(R.id.itemLayout).performClick(); // a scanned card into a new customer
        // Tapping the remaining valid card must open NewCustomerActivity.
        next(NewCustomerActivity.class);
    }

    @Test
    public void makeMyECardByScanningMyCard() throws Exception {
        HomeActivity home = NoteJobsTest.home("13850000091");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(NoteJobsTest.Album.class, MediaStore.AUTHORITY);
        myCards(home);
        NamecardsListActivity cards = started(NamecardsListActivity.class);
        waitFor(() -> ((ViewAnimator) cards.findViewById(R.id.viewAnimCardList)).getDisplayedChild() == 1);
        cards.findViewById(R.id.create_card).performClick();
        GalleryTemplateActivity gallery = started(GalleryTemplateActivity.class);
        waitFor(() -> ((RecyclerView) gallery.findViewById(R.id.recycleBackgroup)).getAdapter().getItemCount() > 0);
        NoteJobsTest.menu(gallery, R.id.title_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(1), 1, 1); // scan my card
        MyCameraActivity camera = started(MyCameraActivity.class);
        camera.findViewById(R.id.tv_album).performClick(); // my card's photo from the album
        KemaiMultiImageSelectorActivity picker = started(KemaiMultiImageSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Only one photo is picked this time, so a single upload follows.
        grid.performItemClick(null, 1, 1);
        NoteJobsTest.menu(picker, R.id.title_right);
        Intent upload; // the device runs the upload that the camera screen starts
        do {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!upload.getComponent().getClassName().equals(ScanCardService.class.getName()));
        // Runs the one upload, as in the queue test.
        Robolectric.buildService(ScanCardService.class, upload).create().startCommand(0, 1);
        MakeMyCardByScanActivity make = started(MakeMyCardByScanActivity.class);
        // The scan of one's own card also leaves one OCR record in the database.
        assertEquals(1, KMHelper.impl(IOcrCardDB.class).getAllOcrCard().size());
        waitFor(() -> make.isShowDialog); // a photo holds no text the OCR stand-in reads: the scan fails, make it by hand or rescan
    }
}
