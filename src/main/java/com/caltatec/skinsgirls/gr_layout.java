/*
 * Main skin grid screen: it loads a banner ad, fills a GridView with the 150 skin drawables
 * through CustGrid, and wires buttons that each either replace the fragment in R.id.frame or
 * launch another app. Tapping a cell passes its position as imageIndex to vi_skin_fragment; the
 * other buttons open howtou_frag, vi_favourite, a share chooser carrying the store link, or the
 * developer's store page. Grid positions line up with the imageId order, so the index sent is the
 * array position of the tapped skin.
 */
package com.caltatec.skinsgirls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("ALL")
public class gr_layout extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_grid_layout, container, false);

        AdView mAdView = (AdView)rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
            .setRequestAgent("android_studio:ad_template").build();
        // The banner is requested on every onCreateView, so each return to this screen through a
        // replace transaction loads a new ad.
        mAdView.loadAd(adRequest);

        //skins
        int[] imageId = {R.drawable.skin1, R.drawable.skin2, R.drawable.skin3, R.drawable.skin4, R.drawable.skin5, R.drawable.skin6, R.drawable.skin7, R.drawable.skin8, R.drawable.skin9, R.drawable.skin10, R.drawable.skin11, R.drawable.skin12, R.drawable.skin13, R.drawable.skin14, R.drawable.skin15, R.drawable.skin16, R.drawable.skin17, R.drawable.skin18, R.drawable.skin19, R.drawable.skin20, R.drawable.skin21, R.drawable.skin22, R.drawable.skin23, R.drawable.skin24, R.drawable.skin25, R.drawable.skin26, R.drawable.skin27, R.drawable.skin28, R.drawable.skin29, R.drawable.skin30, R.drawable.skin31, R.drawable.skin32, R.drawable.skin33, R.drawable.skin34, R.drawable.skin35, R.drawable.skin36, R.drawable.skin37, R.drawable.skin38, R.drawable.skin39, R.drawable.skin40, R.drawable.skin41, R.drawable.skin42, R.drawable.skin43, R.drawable.skin44, R.drawable.skin45, R.drawable.skin46, R.drawable.skin47, R.drawable.skin48, R.drawable.skin49, R.drawable.skin50, R.drawable.skin51, R.drawable.skin52, R.drawable.skin53, R.drawable.skin54, R.drawable.skin55, R.drawable.skin56, R.drawable.skin57, R.drawable.skin58, R.drawable.skin59, R.drawable.skin60, R.drawable.skin61, R.drawable.skin62, R.drawable.skin63, R.drawable.skin64, R.drawable.skin65, R.drawable.skin66, R.drawable.skin67, R.drawable.skin68, R.drawable.skin69, R.drawable.skin70, R.drawable.skin71, R.drawable.skin72, R.drawable.skin73, R.drawable.skin74, R.drawable.skin75, R.drawable.skin76, R.drawable.skin77, R.drawable.skin78, R.drawable.skin79, R.drawable.skin80, R.drawable.skin81, R.drawable.skin82, R.drawable.skin83, R.drawable.skin84, R.drawable.skin85, R.drawable.skin86, R.drawable.skin87, R.drawable.skin88, R.drawable.skin89, R.drawable.skin90, R.drawable.skin91, R.drawable.skin92, R.drawable.skin93, R.drawable.skin94, R.drawable.skin95, R.drawable.skin96, R.drawable.skin97, R.drawable.skin98, R.drawable.skin99, R.drawable.skin100, R.drawable.skin101, R.drawable.skin102, R.drawable.skin103, R.drawable.skin104, R.drawable.skin105, R.drawable.skin106, R.drawable.skin107, R.drawable.skin108, R.drawable.skin109, R.drawable.skin110, R.drawable.skin111, R.drawable.skin112, R.drawable.skin113, R.drawable.skin114, R.drawable.skin115, R.drawable.skin116, R.drawable.skin117, R.drawable.skin118, R.drawable.skin119, R.drawable.skin120, R.drawable.skin121, R.drawable.skin122, R.drawable.skin123, R.drawable.skin124, R.drawable.skin125, R.drawable.skin126, R.drawable.skin127, R.drawable.skin128, R.drawable.skin129, R.drawable.skin130, R.drawable.skin131, R.drawable.skin132, R.drawable.skin133, R.drawable.skin134, R.drawable.skin135, R.drawable.skin136, R.drawable.skin137, R.drawable.skin138, R.drawable.skin139, R.drawable.skin140, R.drawable.skin141, R.drawable.skin142, R.drawable.skin143, R.drawable.skin144, R.drawable.skin145, R.drawable.skin146, R.drawable.skin147, R.drawable.skin148, R.drawable.skin149, R.drawable.skin150};
        // CustGrid gets the 150 ids in order, so grid position p shows skin(p+1); the first cell
        // is skin1 and the last, position 149, is skin150.
        CustGrid adapter = new CustGrid(getActivity(), imageId);
        GridView grid = (GridView) rootView.findViewById(R.id.gridview);
        grid.setAdapter(adapter);
        // The click position i equals the index into imageId, so it is sent unchanged; tapping the
        // third cell sends imageIndex 2, the position of skin3.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() { // Grid view item click listener
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putInt("imageIndex", i);
                vi_skin_fragment fragobj = new vi_skin_fragment();
                // Arguments are set before the fragment is added, as the platform requires them to
                // be in place before attachment.
                fragobj.setArguments(bundle);
                // replace swaps out this grid without adding to the back stack, so the system back
                // button cannot reverse the change.
                FragmentManager fragmentManager = getFragmentManager();

                //Open the selected skin
                fragmentManager.beginTransaction().replace(R.id.frame, fragobj).commit();
            }
        });

        //How to use button
        Button rll = (Button) rootView.findViewById(R.id.howtouse2);
        // Same replace pattern as the grid click, but howtou_frag gets no arguments.
        rll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame, new howtou_frag()).commit();
            }
        });
        //How to use ends

        //Share Button
        Button share = (Button) rootView.findViewById(R.id.share_gl);
        // Sends the store link as plain text; createChooser shows the app picker every time rather
        // than using a remembered default.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.examplegames.skinsgirls"; // Here is the link of your App on PlayStore
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });

        //other apps Button
        Button share2 = (Button) rootView.findViewById(R.id.share_gl2);
        share2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the store app directly; if no activity handles it,
                    // ActivityNotFoundException is caught and the same developer page is opened as
                    // a web address instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=ExampleGames")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=ExampleGames")));
                }

            }
        });

        //Favourite Button
        Button fav = (Button) rootView.findViewById(R.id.favouriteskin);
        // Opens vi_favourite in place of the grid, the same fragment that fvaouri_onclick's back
        // button shows.
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame, new vi_favourite()).commit();
            }
        });


        return rootView;
    }
}
