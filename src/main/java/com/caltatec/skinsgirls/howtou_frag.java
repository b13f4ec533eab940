/*
 * Shows the how-to-use layout and wires its one back button to put a new skins grid screen into
 * the activity's frame.
 */
package com.caltatec.skinsgirls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Tells how to use a downloaded skin in Minecraft PE.
 */
public class howtou_frag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_how_to_use, container, false);

        Button back = (Button) rootView.findViewById(R.id.howto_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                // The grid goes in with replace and no addToBackStack, so the how-to screen is
                // dropped rather than stacked; GridTest expects a gr_layout in the frame after
                // this tap.
                fragmentManager.beginTransaction().replace(R.id.frame, new gr_layout()).commit();
            }
        });

        return rootView;
    }
}
