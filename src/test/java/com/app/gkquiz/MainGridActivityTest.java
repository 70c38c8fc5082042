/*
 * Robolectric tests of the grid home screen. They check each tile's label, colour, icon and
 * spacing, then click tiles and inspect the launched intent. Tiles 0 to 4 must start Main2Activity
 * with a "pos" extra. The test then builds that activity from the very same intent and reuses
 * MainActivityTest.assertSection, so the whole hop from tile to fragment is covered. Tiles 5 to 7
 * are checked against MainActivityTest's store address and chooser helper.
 */
package com.app.gkquiz;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grid home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainGridActivityTest
{
    private MainGridActivity activity;
    private RecyclerView grid;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainGridActivity.class);
        grid = activity.findViewById(R.id.card_recycler_view);
    }

    private void clickTile(int position) {
        // getChildAt counts laid-out children. It matches the adapter position only because all
        // eight tiles fit at the configured screen size.
        grid.getChildAt(position).performClick();
    }

    @Test
    public void showsEightTilesInTwoColumns() {
        // The three arrays run in tile order, index 0 to 7, and must stay aligned with one
        // another.
        String[] names = {"Preparation", "Level", "Test", "History", "Notes", "rate Us", "Share", "Feedback"};
        int[] colours = {R.color.Light_Orange, R.color.yellows, R.color.green_2, R.color.pink, R.color.dark_Blue,
                R.color.Light_green5, R.color.primary_dark, R.color.Yellownew5};
        int[] icons = {R.drawable.preparation, R.drawable.question, R.drawable.testt, R.drawable.historyimg,
                R.drawable.notesimg, R.drawable.likes5, R.drawable.share6, R.drawable.mail6};
        // Two spans put the tiles in pairs, so tile 2 starts the second row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(8, grid.getChildCount());
        for (int i = 0; i < 8; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.result_item_answer)).getText().toString());
            // Each tile's colour must be a plain ColorDrawable background. Any other background
            // type makes the cast throw.
            assertEquals(activity.getResources().getColor(colours[i]), ((ColorDrawable) tile.getBackground()).getColor());
            ImageView icon = tile.findViewById(R.id.result_item_number);
            // getCreatedFromResId tells which drawable resource the icon's background was loaded
            // from.
            assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
        }
        View first = grid.getChildAt(0), second = grid.getChildAt(1), third = grid.getChildAt(2);
        // A space of 30 px on every side puts the first tile 30 px from the left and top edges.
        assertEquals(30, first.getLeft());
        assertEquals(30, first.getTop());
        assertEquals(first.getTop(), second.getTop());
        // Neighbours are 60 px apart, because each tile adds its own 30 px offset, both across and
        // down.
        assertEquals(first.getRight() + 60, second.getLeft());
        assertEquals(first.getBottom() + 60, third.getTop());
    }

    @Test
    public void firstFiveTilesOpenTheirSections() {
        Class<?>[] fragments = {PreparationFragment.class, TabFragment2New.class, StartQuizFragment.class,
                TabFragment3.class, MoreDataFragment.class};
        String[] titles = {"Preparation", "Level", "Test", "History", "Notes"};
        for (int pos = 0; pos < 5; pos++) {
            clickTile(pos);
            // Each click queues one intent, and taking it here leaves the queue empty for the next
            // tile.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pos, intent.getIntExtra("pos", -1));
            // Building Main2Activity from the captured intent replays what Android would do with
            // it, including the "pos" extra.
            MainActivity section = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
            // asSubclass is needed because the array holds Class<?>. It throws if an entry were
            // not a Fragment.
            MainActivityTest.assertSection(section, fragments[pos].asSubclass(Fragment.class), titles[pos]);
        }
    }

    @Test
    public void lastThreeTilesOpenTheirIntents() {
        clickTile(5);
        // The rate tile opens the store page directly, without a chooser.
        assertEquals(Uri.parse(MainActivityTest.STORE), shadowOf(activity).getNextStartedActivity().getData());
        clickTile(6);
        Intent share = MainActivityTest.nextChooser(activity, "Share via");
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(MainActivityTest.STORE));
        // Feedback must reach the same address as the drawer's feedback row.
        clickTile(7);
        Intent email = MainActivityTest.nextChooser(activity, "Choose an Email client :");
        assertArrayEquals(new String[]{"feedback@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
