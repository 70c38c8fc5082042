/*
 * Supplies the Preparation section's view, which is also the first section MainActivity shows at
 * launch.
 */
package com.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.gkquiz.R;

/**
 * The Preparation section that MainActivity shows in frame_container.
 */
public class PreparationFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot stays false, since the fragment manager adds the returned view to container
        // on its own.
        return inflater.inflate(R.layout.fragment_preparation, container, false);
    }
}
