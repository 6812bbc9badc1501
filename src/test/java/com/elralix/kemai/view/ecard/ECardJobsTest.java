package com.elralix.kemai.view.ecard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupForEcard;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.ecard.dialog.DisplayECardQRCodeDialog;
import com.elralix.kemai.view.note.NoteJobsTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E-cards from the home screen's "me" tab: made by form, its template, labels, the list, the QR code; business cards scanned. */
public class ECardJobsTest extends JobTestBase {

    /** the "me" tab's "my e-cards" */
    static void myCards(HomeActivity home) throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(4).performClick();
        waitFor(() -> home.findViewById(R.id.my_namecard) != null);
        home.findViewById(R.id.my_namecard).performClick();
        waitFor(() -> true);
    }

    /** the screen that the app's background work starts next, set up */
    static <A extends Activity> A started(Class<A> screen) throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(screen);
    }

    @Test
    public void makeMyECardByForm() throws Exception {
        HomeActivity home = NoteJobsTest.home("13850000021");
        myCards(home);
        NamecardsListActivity cards = started(NamecardsListActivity.class);
        waitFor(() -> ((ViewAnimator) cards.findViewById(R.id.viewAnimCardList)).getDisplayedChild() == 1);
        cards.findViewById(R.id.create_card).performClick();
        GalleryTemplateActivity gallery = started(GalleryTemplateActivity.class);
        waitFor(() -> ((RecyclerView) gallery.findViewById(R.id.recycleBackgroup)).getAdapter().getItemCount() > 0);
        NoteJobsTest.menu(gallery, R.id.title_right);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(0), 0, 0);
        MakeMyCardActivity make = next(MakeMyCardActivity.class);
        NoteJobsTest.menu(make, R.id.title_right);
        waitFor(() -> ShadowToast.showedToast("请填写必填项信息"));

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

        // the list of my cards, and a card's QR code
        myCards(home);
        NamecardsListActivity list = started(NamecardsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.namecard_list);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.qrcode).performClick();
        waitFor(() -> list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DisplayECardQRCodeDialog));
    }
}
