/*
 * Reuses the whole drawer screen and changes only the section it opens on.
 */
package com.app.gkquiz;

import android.os.Bundle;

/**
 * The drawer screen opened at the section MainGridActivity passes as "pos" (0 Preparation to
 * 4 Notes). The account header takes drawer position 0, so the section sits at pos + 1, and
 * selecting it runs MainActivity's drawer click listener.
 */
public class Main2Activity extends MainActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Position 0 is the header, so pos 2 selects row 3, whose click listener shows Test. A
        // missing extra gives row 1, Preparation.
        result.setSelectionAtPosition(getIntent().getIntExtra("pos", 0) + 1);
    }
}
