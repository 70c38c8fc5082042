/*
 * Gives every grid tile the same margin on all four sides, so neighbouring tiles end up twice that
 * space apart.
 */
package com.app.gkquiz;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given number of pixels of space around each tile of MainGridActivity's grid.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration
{
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours. With a space of 30, the first tile sits 30 px in and
        // the next one 60 px to its right.
        outRect.set(space, space, space, space);
    }
}
