/*
 * Inflates the fragment_import layout as this fragment's view and holds no state or behaviour of
 * its own.
 */
package com.evvelor.ng.noorpropperty.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvelor.ng.noorpropperty.R;

public class ImportFragment extends Fragment {




    public ImportFragment() {
        // Required empty public constructor
    }



    /**
     * The inflated view is not attached to container here (false), because the fragment manager
     * attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_import, container, false);
    }








}
