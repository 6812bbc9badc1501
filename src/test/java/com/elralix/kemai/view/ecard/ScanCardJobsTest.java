/*
 * End-to-end Robolectric jobs that draw a business card into an album photo, pick it through the
 * camera and image-picker screens, and run the resulting ScanCardService upload on the test
 * thread. The tests then follow the card into the customer list and form, the server's pulled
 * data, and the e-card editor. Album backs the media provider with a one-row cursor whose PNG
 * holds CARD as a QR code. scanFromTheAlbum ties the screens together, and each test passes it its
 * own way of opening the camera. Each test signs in with its own phone number and leans on the
 * waitFor, next and screen helpers shared by the other job tests.
 */
package com.elralix.kemai.view.ecard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.ScanCardService;
import com.elralix.kemai.service.model.PullPostModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.PhoneBook.LinkmanListActivity;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.background.BackgroundJobsTest;
import com.elralix.kemai.view.camera.MyCameraActivity;
import com.elralix.kemai.view.client.CustomerJobsTest;
import com.elralix.kemai.view.home.ManagerClientFragment;
import com.elralix.kemai.view.home.dialog.HomeDialog;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.note.NoteJobsTest;
import com.elralix.kemai.view.scancard.ScanCardActivity;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import kmt.sqlite.kemai.KMCustomer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Business cards scanned from the album, read by the OCR stand-in from the code printed on them. */
public class ScanCardJobsTest extends JobTestBase {

    /**
     * Four newline-separated lines, and the tests check them: the first as the e-card name, the
     * second as the customer's post, the third as the company, and the digits of the last as the
     * default phone.
     */
    static final String CARD = "王小明\n销售经理\n客脉科技有限公司\n手机：13912345678";

    /** the album: one photo of a business card that carries CARD in its QR code */
    public static class Album extends NoteJobsTest.Album {
        /**
         * The selection, arguments and order are ignored: every query gets the same single photo,
         * and card.png is rewritten on each call.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor album = new MatrixCursor(columns);
            File shot = new File(getContext().getFilesDir(), "card.png");
            try {
                // A UTF-8 hint so the Chinese text of CARD is encoded as such; the matrix is 300
                // by 300.
                BitMatrix code = new QRCodeWriter().encode(CARD, BarcodeFormat.QR_CODE, 300, 300, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
                // A 540 by 320 white card with black code modules; the code is drawn from column
                // 220 and from row 10 to row 309, which is its 300 rows.
                BufferedImage card = new BufferedImage(540, 320, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < card.getWidth(); x++)
                    for (int y = 0; y < card.getHeight(); y++) card.setRGB(x, y, x >= 220 && y >= 10 && y < 310 && code.get(x - 220, y - 10) ? 0 : 0xffffff);
                // The file goes to the app's files directory, and the cursor row below points at
                // it.
                ImageIO.write(card, "png", shot);
            } catch (Exception e) {
                // query cannot throw checked exceptions, so any failure to draw or write the card
                // fails the test unchecked.
                throw new RuntimeException(e);
            }
            // Two values, the file path then the bucket name, so this row fits only a query that
            // asks for exactly two columns in that order.
            album.addRow(new Object[]{shot.getPath(), "Camera"});
            return album;
        }
    }

    /** opens the camera screen (start) and picks the card in the album; the device runs the upload the screen starts */
    static void scanFromTheAlbum(Runnable start) throws Exception {
        // Granted up front so the camera and album screens pass their permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers Album under MediaStore's authority, so the picker's media queries reach it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        start.run();
        CustomerJobsTest.started(MyCameraActivity.class).findViewById(R.id.tv_album).performClick();
        KemaiMultiImageSelectorActivity picker = CustomerJobsTest.started(KemaiMultiImageSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.grid);
        // The grid shows two cells, with the one photo at position 1, which is the cell clicked
        // next.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        // The title bar's right button confirms the picked photo.
        NoteJobsTest.menu(picker, R.id.title_right);
        Intent upload;
        // Other services may start before the upload; each pass waits for one, takes it off the
        // queue, and stops at the first ScanCardService intent.
        do {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!upload.getComponent().getClassName().equals(ScanCardService.class.getName()));
        // Runs the service on the test thread: created, then one start command with flags 0 and
        // start id 1.
        Robolectric.buildService(ScanCardService.class, upload).create().startCommand(0, 1);
    }

    @Test
    public void aScannedCardBecomesACustomer() throws Exception {
        // Opens the home screen for this test's own account number.
        HomeActivity home = NoteJobsTest.home("13850000031");
        home.findViewById(R.id.rl_plus).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()) != null);
        // The method reference looks the button up right here, which is why the line above waits
        // for HomeDialog to be shown.
        scanFromTheAlbum(home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()).getView().findViewById(R.id.add_scancard_btn)::performClick);
        ScanCardActivity queue = CustomerJobsTest.started(ScanCardActivity.class);
        RecyclerView cards = queue.findViewById(R.id.recyclerScanCardList);
        // Waits until the queue holds the one card and its status text shows the finished reading.
        waitFor(() -> cards.getChildCount() == 1 && "识别完成".equals(((TextView) cards.getChildAt(0).findViewById(R.id.cardStatus)).getText().toString()));
        ImageView thumb = cards.getChildAt(0).findViewById(R.id.cardThumb);
        waitFor(() -> ECardJobsTest.shown(thumb) != null); // the card's own picture, not the default card

        // the server has made a customer of the card: the customers tab's sync brings it down
        ManagerClientFragment tab = (ManagerClientFragment) home.getSupportFragmentManager().findFragmentByTag(ManagerClientFragment.class.getName());
        // Cleared so the started service that runStartedSync finds is the sync this click starts,
        // not the earlier upload.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        tab.getView().findViewById(R.id.rl_sync).performClick();
        BackgroundJobsTest.runStartedSync();
        // One card scanned, so exactly one customer appears after the pull.
        waitFor(() -> KMHelper.impl(ICustomerReadDB.class).getCustomerAllCount() == 1);
        // the card renamed in its form (the company's row below the card, not drawn): the customer keeps his company
        cards.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        NewCustomerActivity form = next(NewCustomerActivity.class);
        waitFor(() -> form.findViewById(R.id.customer_name) != null);
        ((TextView) form.findViewById(R.id.customer_name)).setText("王大明");
        NoteJobsTest.menu(form, R.id.title_right);
        // The form finishes only once its save has gone through.
        waitFor(form::isFinishing);
        LinkmanListActivity customers = CustomerJobsTest.open(tab.getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recyclerClient);
        waitFor(() -> CustomerJobsTest.rowOf(rows, R.id.clientName, "王大明") != null);
        assertEquals("客脉科技有限公司", ((TextView) CustomerJobsTest.rowOf(rows, R.id.clientName, "王大明").findViewById(R.id.company)).getText().toString());
        // Looks up the customer by the UUID of the first stored OCR card, the only one this test
        // scans.
        KMCustomer made = KMHelper.impl(ICustomerReadDB.class).getCustomerFromCardUUID(KMHelper.impl(IOcrCardDB.class).getAllOcrCard().get(0).getUUID());
        assertEquals("13912345678", KMHelper.impl(ICustomerReadDB.class).getCustomerDefaultPhone(made.getId()).getContent());
        assertEquals("销售经理", made.getPost()); // the card's title is the customer's 职位, as the card's form shows it
        // synced, the rename updates the card's customer on the server: the account's other phones list the card once
        tab.getView().findViewById(R.id.rl_sync).performClick();
        BackgroundJobsTest.runStartedSync();
        // Pulls the server's updates with an empty model until the renamed customer shows up; the
        // next line's count of 1 shows the rename updated the customer rather than adding one.
        waitFor(() -> KMHelper.http(SyncHttp.class).pullUpdate(new PullPostModel()).reinfo.data.km_customer.stream().anyMatch(c -> c.getFullName().equals("王大明")));
        assertEquals(1, KMHelper.http(SyncHttp.class).pullUpdate(new PullPostModel()).reinfo.data.km_customer.size());
    }

    @Test
    public void theCardScannedForMyECardKeepsItsPicture() throws Exception {
        // A separate account, so this test's scan queue starts empty.
        HomeActivity home = NoteJobsTest.home("13850000032");
        ECardJobsTest.myCards(home);
        NamecardsListActivity list = CustomerJobsTest.started(NamecardsListActivity.class);
        // The list's animator switched to its second child.
        waitFor(() -> ((ViewAnimator) list.findViewById(R.id.viewAnimCardList)).getDisplayedChild() == 1);
        list.findViewById(R.id.create_card).performClick();
        GalleryTemplateActivity gallery = CustomerJobsTest.started(GalleryTemplateActivity.class);
        // Waits for the templates to load before confirming the gallery.
        waitFor(() -> ((RecyclerView) gallery.findViewById(R.id.recycleBackgroup)).getAdapter().getItemCount() > 0);
        NoteJobsTest.menu(gallery, R.id.title_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        scanFromTheAlbum(() -> ways.performItemClick(ways.getChildAt(1), 1, 1)); // scan my card
        MakeMyCardByScanActivity make = CustomerJobsTest.started(MakeMyCardByScanActivity.class);
        // recoFinish is read straight off the screen until the reading is done.
        waitFor(() -> make.recoFinish); // read, and the screen has taken the card's picture for my e-card
        make.findViewById(R.id.tv_submit).performClick(); // 完成, no label given: the card's page, then 编辑
        CustomerJobsTest.started(WebViewActivityNew.class).findViewById(R.id.webview_menu).performClick();
        MakeMyCardActivity edit = next(MakeMyCardActivity.class);
        // The name field is filled from the card's first line.
        waitFor(() -> ((EditText) edit.findViewById(R.id.et_name)).getText().toString().equals("王小明"));
        // No label was given before submitting, so the label stays empty.
        assertEquals("", ((TextView) edit.findViewById(R.id.label_value)).getText().toString());

        // the scanned cards, from the customers tab: the card's picture is still there
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        ManagerClientFragment tab = (ManagerClientFragment) home.getSupportFragmentManager().findFragmentByTag(ManagerClientFragment.class.getName());
        ScanCardActivity queue = CustomerJobsTest.open(tab.getView().findViewById(R.id.recyclerNearest), R.id.scardCount, ScanCardActivity.class);
        RecyclerView cards = queue.findViewById(R.id.recyclerScanCardList);
        // The scan queue holds the one card scanned for the e-card.
        waitFor(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        ImageView picture = next(NewCustomerActivity.class).findViewById(R.id.cardImg);
        // Passes once the customer form has loaded a picture for the card.
        waitFor(() -> picture.getDrawable() != null);
    }
}
