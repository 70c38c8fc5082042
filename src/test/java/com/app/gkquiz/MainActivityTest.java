/*
 * Robolectric tests of MainActivity's navigation drawer. Each test starts a fresh, fully set-up
 * activity, then drives it by clicking drawer rows, pressing back, recreating it or calling its
 * callbacks directly. Each then checks the fragment in frame_container, the toolbar title or the
 * intent that was launched. The static helpers assertSection and nextChooser are shared with
 * MainGridActivityTest. Fragment commits and drawer work run later on the main looper, so the
 * helpers idle that looper before asserting.
 */
package com.app.gkquiz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.fragment.MoreDataFragment;
import com.fragment.PreparationFragment;
import com.fragment.StartQuizFragment;
import com.fragment.TabFragment2New;
import com.fragment.TabFragment3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest
{
    /**
     * The store page the rate, share and profile actions must point at. MainGridActivityTest
     * reuses it for its tiles.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.app.gkquiz";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, resume and visible, so the drawer and the first fragment
        // exist before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Clicks the drawer item at position as a user would, with the header at position 0. */
    private void clickItem(int position) {
        // Rows that are not laid out have no holder and would throw here. The fixed screen size in
        // @Config keeps the header and all eight rows on screen.
        activity.result.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
        // A fragment transaction committed by the listener runs later on the main looper. Idling
        // runs it before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertSection(MainActivity activity, Class<? extends Fragment> fragment, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        // isInstance is false on null, so an empty container fails the check too.
        assertTrue(fragment.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
        assertEquals(title, activity.getSupportActionBar().getTitle());
    }

    static Intent nextChooser(Activity activity, String title) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch,
        // or null once none is left.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Returns the wrapped intent so callers can check its type and extras.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensAtPreparationWithDrawerAndHeader() {
        // At launch the title is the app title. The Preparation title appears only after row 1 is
        // clicked, as the end of drawerItemsSwitchSections shows.
        assertSection(activity, PreparationFragment.class, "General Knowledge");
        // Eight items: five sections plus the three outside actions at rows 6 to 8. The header is
        // not counted.
        assertEquals(8, activity.result.getDrawerItems().size());
        assertNotNull(activity.result.getHeader());
    }

    @Test
    public void drawerItemsSwitchSections() {
        // Visits the sections out of order and ends on row 1, so the Preparation branch is also
        // reached by a click.
        clickItem(2);
        assertSection(activity, TabFragment2New.class, "Level");
        clickItem(3);
        assertSection(activity, StartQuizFragment.class, "Test");
        clickItem(4);
        assertSection(activity, TabFragment3.class, "History");
        clickItem(5);
        assertSection(activity, MoreDataFragment.class, "Notes");
        clickItem(1);
        assertSection(activity, PreparationFragment.class, "Preparation");
    }

    @Test
    public void outsideItemsAndProfileOpenTheirIntents() {
        // Rows 6 to 8 leave the app instead of swapping fragments: rate opens the store page
        // directly, while share and feedback go through choosers.
        clickItem(6);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(STORE), view.getData());

        clickItem(7);
        Intent share = nextChooser(activity, "Share via");
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        clickItem(8);
        Intent email = nextChooser(activity, "Choose an Email client :");
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Tapping the current-account view in the header also opens the store page.
        activity.result.getHeader().findViewById(R.id.material_drawer_account_header_current).performClick();
        assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
    }

    /** Runs the drawer's slide to its end, as the frames of a screen would. */
    private void slide() {
        // Sixty 16 ms frames make about one second, long enough for the drawer to settle.
        // computeScroll steps the settle animation that a device would advance while drawing.
        for (int frame = 0; frame < 60; frame++) {
            activity.result.getDrawerLayout().computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void backClosesTheDrawerFirst() {
        activity.result.openDrawer();
        slide();
        assertTrue(activity.result.isDrawerOpen());
        // The first back press only closes the open drawer and leaves the activity running. The
        // second press then finishes it.
        activity.onBackPressed();
        slide();
        assertFalse(activity.result.isDrawerOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerAndHeaderSurviveRecreation() {
        clickItem(3);
        // recreate() saves and restores state as a rotation does, so the selected row 3 and the
        // header must come back.
        activity = controller.recreate().get();
        assertEquals(3, activity.result.getCurrentSelectedPosition());
        assertNotNull(activity.result.getHeader());
        // Clicking after recreation shows that the restored drawer's listener still switches
        // sections.
        clickItem(4);
        assertSection(activity, TabFragment3.class, "History");
    }

    @Test
    public void optionsMenuInflates() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // onCreateOptionsMenu must return true for the menu to be shown.
        assertTrue(activity.onCreateOptionsMenu(toolbar.getMenu()));
    }

    @Test
    public void activityResultsShowNotesOrLevel() {
        for (int code : new int[]{42, 63, 501}) {
            // Each round first sends request 0 with result 0 and no data, then 42, 63 or 501 with
            // RESULT_OK. Every round must end on Notes.
            activity.onActivityResult(0, 0, null);
            activity.onActivityResult(code, Activity.RESULT_OK, null);
            assertSection(activity, MoreDataFragment.class, "Notes");
        }
        // Request 7 with RESULT_OK leads to Level instead.
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertSection(activity, TabFragment2New.class, "Level");
    }

    @Test
    public void exportDatabaseCopiesTheFileIntoAnEmail() throws Exception {
        // Where the app's SQLite database is expected under the data directory. It is deleted
        // first so the missing-file case runs before the copy case.
        File db = new File(Environment.getDataDirectory(), "data/com.app.gkquiz/databases/quizgk.sqlite");
        db.delete();
        File backup = new File(Environment.getExternalStorageDirectory(), "quizgk.sqlite");
        MainActivity.exportDatabse(activity);
        // With no database nothing is copied, yet the email chooser still starts with the backup's
        // Uri attached.
        assertFalse(backup.exists());
        assertEquals(Uri.fromFile(backup), nextChooser(activity, "Export database").getParcelableExtra(Intent.EXTRA_STREAM));

        db.getParentFile().mkdirs();
        // Three known bytes let the copy be checked byte for byte.
        Files.write(db.toPath(), new byte[]{1, 2, 3});
        MainActivity.exportDatabse(activity);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(backup.toPath()));
        assertEquals(Uri.fromFile(backup), nextChooser(activity, "Export database").getParcelableExtra(Intent.EXTRA_STREAM));

        // Pointing external storage at a sibling path named missing, which nothing creates, makes
        // the export fail. In that case no chooser may start.
        ShadowEnvironment.setExternalStorageDirectory(backup.toPath().resolveSibling("missing"));
        MainActivity.exportDatabse(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
