/*
 * Hosts the app's main screen: a toolbar, a fragment container and a side drawer. Each drawer
 * entry either swaps the fragment shown or starts an outside action: opening the store page,
 * sharing text or writing a feedback mail. onCreate shows the preparation fragment first, then
 * builds the account header before the drawer, because the drawer is given headerResult when it is
 * built. Every screen change goes through gotoFragment, which also refreshes the static fm field
 * that other classes read. Drawer and header state are written to the saved bundle and fed back
 * through withSavedInstance when the activity is re-created, and onActivityResult picks the
 * fragment to show when a started activity returns.
 */
package com.app.gkquiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.fragment.CategoriesFragment;
import com.fragment.MoreDataFragment;
import com.fragment.PreparationFragment;
import com.fragment.StartQuizFragment;
import com.fragment.TabFragment2New;
import com.fragment.TabFragment3;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileSettingDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Random;

public class MainActivity extends AppCompatActivity
{
    private static final int PROFILE_SETTING = 1;
    /**
     * Built by buildHeader and handed to the drawer, so it stays null until onCreate has run that
     * step; onSaveInstanceState uses it without a null check.
     */
    private AccountHeader headerResult = null;
    /**
     * The drawer built at the end of onCreate; onBackPressed checks it for null, while
     * onSaveInstanceState uses it directly.
     */
    protected Drawer result = null;
    /**
     * profile is assigned in onCreate and must be set before buildHeader runs, since the header
     * places it first among its profiles.
     */
    private IProfile profile, profile2, profile3, profile4, profile5;
    /**
     * Static and overwritten on each gotoFragment call, so it holds the fragment manager of the
     * activity instance that last switched fragments, and is null before the first call.
     */
    public static FragmentManager fm;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sample);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("General Knowledge");

        // Font loaded from assets once here and applied to the header profile and to every drawer
        // item.
        Typeface monst = Typeface.createFromAsset(getAssets(), "MontserratRegular.ttf");

        // Puts the first screen in place before the drawer exists, which also sets fm early in
        // onCreate.
        gotoFragment(new PreparationFragment());

        // The header profile shows an empty name with the app title on its e-mail line.
        profile = new ProfileDrawerItem().withName("").withEmail("General Knowledge").withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000)).withIcon(R.drawable.userimg1);


        // Passing false selects the non-compact header style; the header has to exist before the
        // drawer below, which takes headerResult.
        buildHeader(false, savedInstanceState);

        // Create the Drawer and initialize it
        result = new DrawerBuilder().withActivity(this).withToolbar(toolbar).
                withSliderBackgroundColor(this.getResources().getColor(R.color.md_white_1000)).
                withAccountHeader(headerResult).
                addDrawerItems(

                        new PrimaryDrawerItem().withName(R.string.preparation).withIcon(R.drawable.preparation).withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000)),
                        new PrimaryDrawerItem().withName(R.string.level).withIcon(R.drawable.helpimg).withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000)),
                        new PrimaryDrawerItem().withName(R.string.test).withIcon(R.drawable.testt).withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000)),
                        new PrimaryDrawerItem().withName(R.string.histry).withIcon(R.drawable.historyimg).withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000)),
                        new PrimaryDrawerItem().withName("Notes").withIcon(R.drawable.notesimg).withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000)),
                        new PrimaryDrawerItem().withName(R.string.rateus).withIcon(R.drawable.rateimg).withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000)),
                        new PrimaryDrawerItem().withName(R.string.share).withIcon(R.drawable.shareimg).withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000)),
                        new PrimaryDrawerItem().withName(R.string.feedback).withIcon(R.drawable.feedbackimg).withTypeface(monst).withTextColor(this.getResources().getColor(R.color.colorAccent)).withSelectedColor(this.getResources().getColor(R.color.md_white_1000))
                ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

                        // Positions 1 to 8 match the eight drawer items in the order they are
                        // added above, so reordering or inserting items means renumbering these
                        // checks. Positions 1 to 5 set the toolbar title and swap the fragment,
                        // while 6 to 8 start other apps and leave the current fragment in place.
                        // The checks are separate ifs, but each compares against a different
                        // number, so at most one branch runs per click.
                        if (position == 1) {
                            getSupportActionBar().setTitle("Preparation");
                            gotoFragment(new PreparationFragment());
                        }

                        if (position == 2) {
                            getSupportActionBar().setTitle("Level");
                            gotoFragment(new TabFragment2New());
                        }

                        if (position == 3) {
                            getSupportActionBar().setTitle("Test");
                            gotoFragment(new StartQuizFragment());
                        }
                        if (position == 4) {
                            getSupportActionBar().setTitle("History");
                            gotoFragment(new TabFragment3());
                        }
                        if (position == 5) {
                            getSupportActionBar().setTitle("Notes");
                            gotoFragment(new MoreDataFragment());
                        }
                        if (position == 16) {
                            gotoFragment(new CategoriesFragment());
                        }
                        if (position == 6) {
                            // Opens the app's store page in whatever app handles a view of that
                            // web address.
                            Intent intentn = new Intent(Intent.ACTION_VIEW);
                            intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.gkquiz"));
                            startActivity(intentn);
                        }
                        if (position == 7) {
                            // Plain-text share offered through a chooser, so the user picks the
                            // target app each time.
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            i.putExtra(Intent.EXTRA_SUBJECT, "General Knowledge Preparation");
                            String sAux = "Hi I have downloaded General Knowledge Preparation app \nIt is a best app for General Knowledge Preparation.\nYou should also try\n https://play.google.com/store/apps/details?id=com.app.gkquiz";
                            i.putExtra(Intent.EXTRA_TEXT, sAux);
                            startActivity(Intent.createChooser(i, "Share via"));
                        }
                        if (position == 8) {
                            // Builds a feedback mail to one fixed recipient with a preset subject
                            // and an empty body.
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            email.putExtra(Intent.EXTRA_SUBJECT, "General Knowledge Report");
                            email.putExtra(Intent.EXTRA_TEXT, "");
                            //need this to prompts email client only
                            email.setType("message/rfc822");
                            startActivity(Intent.createChooser(email, "Choose an Email client :"));
                        }

                        // Returning false leaves the click unconsumed, so the drawer library keeps
                        // its default handling for it.
                        return false;
                    }
                }).withOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
                    @Override
                    public boolean onNavigationClickListener(View clickedView) {
                        //this method is only called if the Arrow icon is shown. The hamburger is automatically managed by the MaterialDrawer

                        //if the back arrow is shown. close the activity
                        finish();
                        //return true if we have consumed the event
                        return true;
                    }
                }).withSavedInstance(savedInstanceState).build();


    }


    /**
     * Builds headerResult from the profile field, so profile must already be set. Selecting any
     * profile, including the setting items, opens the store listing.
     */
    private void buildHeader(boolean compact, Bundle savedInstanceState) {

        // withSavedInstance restores the header from the bundle that onSaveInstanceState filled,
        // and withCompactStyle takes the flag passed in from onCreate.
        headerResult = new AccountHeaderBuilder().withActivity(this).withHeaderBackground(R.color.colorPrimary).
                withCompactStyle(compact).
                addProfiles(
                        profile, new ProfileSettingDrawerItem().withName("").withDescription("Add new GitHub Account").withIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_access_alarm).actionBar().paddingDp(5).colorRes(R.color.material_drawer_dark_primary_text)).withIdentifier(PROFILE_SETTING),
                        new ProfileSettingDrawerItem().withName("Manage Account").withIcon(GoogleMaterial.Icon.gmd_settings)).
                withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean current) {

                        // Any selection, current or not, ends here; neither the profile nor the
                        // current argument is read.
                        Intent intentn = new Intent(Intent.ACTION_VIEW);
                        intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.gkquiz"));
                        startActivity(intentn);

                        // Returning false leaves the event unconsumed, so the header library keeps
                        // its own handling of the selection.
                        return false;

                    }
                }).withSavedInstance(savedInstanceState).build();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }


    /**
     * Drawer state goes into outState first, then the header adds its own to the returned bundle,
     * and only that combined bundle goes to super. Both fields must be non-null here, which
     * onCreate ensures before any save can happen.
     */
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        Bundle bundle = result.saveInstanceState(outState);
        //add the values which need to be saved from the accountHeader to the bundle
        bundle = headerResult.saveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onBackPressed() {
        //handle the back press :D close the drawer first and if the drawer is closed close the activity
        if (result != null && result.isDrawerOpen()) {

            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }


    public void gotoFragment(Fragment f) {
        fm = getSupportFragmentManager();//for other classes call like "MainActivity.fm"
        // replace removes whatever fragment sits in frame_container and puts f there; the
        // transaction is not added to the back stack, so the back button does not return to the
        // earlier fragment.
        fm.beginTransaction().replace(R.id.frame_container, f).commit();
    }


    /**
     * Copies the app database to the external storage root, then opens an email chooser with that
     * file attached. No chooser opens when the storage can't be written or the copy fails; a copy
     * error is printed.
     */
    public static void exportDatabse(Context ctx) {
        // Stays null unless external storage is writable; the check after the try relies on that
        // to skip the mail step.
        File backupDB = null;

        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                // The database path is built under the data directory; for package com.app.gkquiz,
                // File collapses the doubled slashes to
                // /data/data/com.app.gkquiz/databases/quizgk.sqlite.
                String currentDBPath = "//data//" + ctx.getPackageName() + "//databases//quizgk.sqlite";
                File currentDB = new File(data, currentDBPath);
                // Set before the existence check, so when the database file is missing nothing is
                // copied, yet the chooser below still opens with this path attached.
                backupDB = new File(sd, "quizgk.sqlite");

                if (currentDB.exists()) {
                    @SuppressWarnings("resource")
                    FileChannel src = new FileInputStream(currentDB)
                            .getChannel();
                    @SuppressWarnings("resource")
                    FileChannel dst = new FileOutputStream(backupDB)
                            .getChannel();
                    try {
                        // Copies the whole source file into the destination starting at offset 0;
                        // the finally block closes both channels even if the transfer throws.
                        dst.transferFrom(src, 0, src.size());
                    } finally {
                        src.close();
                        dst.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including opening either stream, is printed here and ends the method
            // before a mail is started.
            e.printStackTrace();
            return;
        }
        if (backupDB == null) {
            return;
        }
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // A wildcard type lets any app that accepts a sent attachment appear in the chooser.
        emailIntent.setType("*/*");

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"feedback@mail.example"});
        Random r = new Random();
        // A random int makes each subject differ, for example "Local db -1734502"; negative values
        // are possible.
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Local db " + r.nextInt());
        // Attached as a file URI pointing at the copy on external storage.
        emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(backupDB));

        // Started from ctx, so the caller must pass a context that can start activities.
        ctx.startActivity(Intent.createChooser(emailIntent, "Export database"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("ResultttId", "" + requestCode);
        // Request codes 42, 63 and 501 all return to the notes screen. Any other code, including
        // codes from activities started elsewhere, lands on the level screen with its title.
        if (requestCode == 42) {
            getSupportActionBar().setTitle("Notes");
            gotoFragment(new MoreDataFragment());

        } else if (requestCode == 63) {
            getSupportActionBar().setTitle("Notes");
            gotoFragment(new MoreDataFragment());

        } else if (requestCode == 501) {
            getSupportActionBar().setTitle("Notes");
            gotoFragment(new MoreDataFragment());
        } else {
            getSupportActionBar().setTitle("Level");
            gotoFragment(new TabFragment2New());
        }

    }
}
