/*
 * Shows the app's home menu as a two-column grid of eight colored tiles, each with an icon and a
 * label. onCreate builds the label list and hands it to the inner adapter, whose bind step picks a
 * color and icon by position and attaches a click handler. Tiles 5 to 7 open the store page, a
 * share chooser or a feedback mail directly; every other tile starts Main2Activity with its
 * position in the "pos" extra. The label order in onCreate, the color and icon cases and the click
 * cases all rely on the same positions, so they must change together.
 */
package com.app.gkquiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MainGridActivity extends AppCompatActivity
{

    public static FragmentManager fm;
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_grid);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        RecyclerView recyclerView = findViewById(R.id.card_recycler_view);

        // Tells the RecyclerView that item changes don't alter its own size, so it can skip a
        // relayout of itself.
        recyclerView.setHasFixedSize(true);

        SpacesItemDecoration decoration = new SpacesItemDecoration(30);//setGRID space size to recyclerview
        recyclerView.addItemDecoration(decoration);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(),2);//layout with 2 grid columns
        recyclerView.setLayoutManager(layoutManager);

        // The index in this list is the tile position used by both of the adapter's switch
        // statements, from 0 for Preparation to 7 for Feedback.
        ArrayList<String> list_name = new ArrayList<String>();
        list_name.add("Preparation");
        list_name.add("Level");

        list_name.add("Test");
        list_name.add("History");
        list_name.add("Notes");
        list_name.add("rate Us");
        list_name.add("Share");
        list_name.add("Feedback");


        MainGridAdapter adapter = new MainGridAdapter(this, list_name);
        recyclerView.setAdapter(adapter);
    }


    /**
     * An inner class, so the bind and click code can call the activity's getResources and
     * startActivity, and the view holder can read monst.
     */
    public class MainGridAdapter extends RecyclerView.Adapter<MainGridAdapter.ViewHolder> {

        private ArrayList<String> names;
        private Activity context;
        Typeface monst;
        private int lastPosition = -1;


        public MainGridAdapter(Activity context, ArrayList<String> names) {

            this.names = names;
            this.context = context;
            // Loaded once per adapter and applied in each ViewHolder constructor, so it must be
            // set before any holder is created.
            monst = Typeface.createFromAsset(context.getAssets(), "MontserratRegular.ttf");
        }




        @Override
        public MainGridAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {//define view and set
            // attachToRoot is false because the RecyclerView adds the item view itself.
            View view = LayoutInflater.
                    from(viewGroup.getContext()).inflate(R.layout.main_grid_item, viewGroup, false);//reference to the view

            return new MainGridAdapter.ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(MainGridAdapter.ViewHolder viewHolder, int i) {//giving value to the views

            // Position picks a background color and icon; a position above 7 matches no case, so
            // the tile keeps whatever the view already had.
            switch (i)
            {
                case 0:viewHolder.lnCover.setBackgroundResource(R.color.Light_Orange);
                    viewHolder.ivIcon.setBackgroundDrawable(MainGridActivity.this.getResources().getDrawable(R.drawable.preparation));
                    break;

                case 1:viewHolder.lnCover.setBackgroundResource(R.color.yellows);
                    viewHolder.ivIcon.setBackgroundDrawable(MainGridActivity.this.getResources().getDrawable(R.drawable.question));
                    break;


                case 2:viewHolder.lnCover.setBackgroundResource(R.color.green_2);
                    viewHolder.ivIcon.setBackgroundDrawable(MainGridActivity.this.getResources().getDrawable(R.drawable.testt));
                    break;

                case 3:viewHolder.lnCover.setBackgroundResource(R.color.pink);
                    viewHolder.ivIcon.setBackgroundDrawable(MainGridActivity.this.getResources().getDrawable(R.drawable.historyimg));
                    break;

                case 4:viewHolder.lnCover.setBackgroundResource(R.color.dark_Blue);
                    viewHolder.ivIcon.setBackgroundDrawable(MainGridActivity.this.getResources().getDrawable(R.drawable.notesimg));
                    break;

                case 5:viewHolder.lnCover.setBackgroundResource(R.color.Light_green5);
                    viewHolder.ivIcon.setBackgroundDrawable(MainGridActivity.this.getResources().getDrawable(R.drawable.likes5));
                    break;

                case 6:viewHolder.lnCover.setBackgroundResource(R.color.primary_dark);
                    viewHolder.ivIcon.setBackgroundDrawable(MainGridActivity.this.getResources().getDrawable(R.drawable.share6));
                    break;

                case 7:viewHolder.lnCover.setBackgroundResource(R.color.Yellownew5);
                    viewHolder.ivIcon.setBackgroundDrawable(MainGridActivity.this.getResources().getDrawable(R.drawable.mail6));
                    break;


            }



            // Concatenating with an empty string turns the entry into text, so a null entry would
            // show as "null".
            viewHolder.tvName.setText("" + names.get(i));

            // The listener is replaced on every bind and captures this copy, so a recycled tile
            // reacts with its new position rather than the one it was first bound to.
            final int index = i;
            viewHolder.lnCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // For example, tapping Notes (index 4) falls to default and starts
                    // Main2Activity with pos 4; in the eight-item list only indices 0 to 4 take
                    // that path.
                    switch (index) {
                        case 5:
                            Intent intentn = new Intent(Intent.ACTION_VIEW);
                            intentn.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.gkquiz"));
                            startActivity(intentn);
                            break;

                        case 6:
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            i.putExtra(Intent.EXTRA_SUBJECT, "General Knowledge Preparation");
                            String sAux = "Hi I have downloaded General Knowledge Preparation app \nIt is a best app for General Knowledge Preparation.\nYou should also try\n https://play.google.com/store/apps/details?id=com.app.gkquiz";
                            i.putExtra(Intent.EXTRA_TEXT, sAux);
                            startActivity(Intent.createChooser(i, "Share via"));
                            break;

                        case 7:
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                            email.putExtra(Intent.EXTRA_SUBJECT, "General Knowledge Report");
                            email.putExtra(Intent.EXTRA_TEXT, "");
                            //need this to prompts email client only
                            email.setType("message/rfc822");
                            startActivity(Intent.createChooser(email, "Choose an Email client :"));
                            break;



                        default:
                            // The application context only names the target class; the start
                            // itself goes through the activity's startActivity.
                            Intent in = new Intent(getApplicationContext(), Main2Activity.class);
                            in.putExtra("pos", index);
                            startActivity(in);

                    }

                }
            });





        }

        @Override
        public int getItemCount() {
            // The count comes from the label list, so there is one tile per label passed in.
            return names.size();
        }


        /**
         * Looks up the three views once per inflated item and sets the font at that point, so
         * binding only changes text, colors, icons and the listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivIcon;
            public TextView tvName;
            public RelativeLayout lnCover;


            public ViewHolder(View view) {
                super(view);
                ivIcon = view.findViewById(R.id.result_item_number);
                tvName = view.findViewById(R.id.result_item_answer);
                tvName.setTypeface(monst);
                lnCover = view.findViewById(R.id.result_item_ln_cover2);

            }
        }


    }
}
