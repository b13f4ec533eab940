/*
 * Shows the saved favourite skins as a list of names and images read from a local SQLite table,
 * with a banner ad, a share button and a back button that triggers an interstitial ad.
 * onCreateView first calls show(), which fills fav_array and favCount from the database. Those
 * stored indices then pick entries from the parallel skinNames and imageId tables to build the
 * adapter's arrays. Tapping a row passes the same stored index on to vi_skin_fragment, so list
 * position and fav_array position must stay aligned. The back button starts an interstitial load
 * and swaps the container to gr_layout, while the ad callbacks show the ad once it arrives.
 */
package com.caltatec.skinsgirls;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class vi_favourite extends Fragment {

    /**
     * Holds the favourite image indices read by show(), in cursor order. Only the first "favCount"
     * slots are meaningful; show() sizes it to the number of saved rows.
     */
    int[] fav_array = new int[60];
    /**
     * Set and closed inside show(); no other method here reads it.
     */
    SQLiteDatabase db;
    /**
     * Number of valid entries in fav_array; it is 0 until show() runs, and it sizes the adapter
     * arrays in onCreateView.
     */
    int favCount = 0;
    private AdView mAdView;
    /**
     * Replaced with a new instance on each back press and again by goToNextLevel, so
     * showInterstitial always reads whichever instance is current.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Display labels in the same order as imageId, 150 entries each. A stored favourite index is a
     * zero-based position into both tables, so index 0 yields "Skin 1" with skin1 and index 149
     * yields "Skin 150" with skin150.
     */
    final String[] skinNames = {"Skin 1",
            "Skin 2",
            "Skin 3",
            "Skin 4",
            "Skin 5",
            "Skin 6",
            "Skin 7",
            "Skin 8",
            "Skin 9",
            "Skin 10",
            "Skin 11",
            "Skin 12",
            "Skin 13",
            "Skin 14",
            "Skin 15",
            "Skin 16",
            "Skin 17",
            "Skin 18",
            "Skin 19",
            "Skin 20",
            "Skin 21",
            "Skin 22",
            "Skin 23",
            "Skin 24",
            "Skin 25",
            "Skin 26",
            "Skin 27",
            "Skin 28",
            "Skin 29",
            "Skin 30",
            "Skin 31",
            "Skin 32",
            "Skin 33",
            "Skin 34",
            "Skin 35",
            "Skin 36",
            "Skin 37",
            "Skin 38",
            "Skin 39",
            "Skin 40",
            "Skin 41",
            "Skin 42",
            "Skin 43",
            "Skin 44",
            "Skin 45",
            "Skin 46",
            "Skin 47",
            "Skin 48",
            "Skin 49",
            "Skin 50",
            "Skin 51",
            "Skin 52",
            "Skin 53",
            "Skin 54",
            "Skin 55",
            "Skin 56",
            "Skin 57",
            "Skin 58",
            "Skin 59",
            "Skin 60",
            "Skin 61",
            "Skin 62",
            "Skin 63",
            "Skin 64",
            "Skin 65",
            "Skin 66",
            "Skin 67",
            "Skin 68",
            "Skin 69",
            "Skin 70",
            "Skin 71",
            "Skin 72",
            "Skin 73",
            "Skin 74",
            "Skin 75",
            "Skin 76",
            "Skin 77",
            "Skin 78",
            "Skin 79",
            "Skin 80",
            "Skin 81",
            "Skin 82",
            "Skin 83",
            "Skin 84",
            "Skin 85",
            "Skin 86",
            "Skin 87",
            "Skin 88",
            "Skin 89",
            "Skin 90",
            "Skin 91",
            "Skin 92",
            "Skin 93",
            "Skin 94",
            "Skin 95",
            "Skin 96",
            "Skin 97",
            "Skin 98",
            "Skin 99",
            "Skin 100",
            "Skin 101",
            "Skin 102",
            "Skin 103",
            "Skin 104",
            "Skin 105",
            "Skin 106",
            "Skin 107",
            "Skin 108",
            "Skin 109",
            "Skin 110",
            "Skin 111",
            "Skin 112",
            "Skin 113",
            "Skin 114",
            "Skin 115",
            "Skin 116",
            "Skin 117",
            "Skin 118",
            "Skin 119",
            "Skin 120",
            "Skin 121",
            "Skin 122",
            "Skin 123",
            "Skin 124",
            "Skin 125",
            "Skin 126",
            "Skin 127",
            "Skin 128",
            "Skin 129",
            "Skin 130",
            "Skin 131",
            "Skin 132",
            "Skin 133",
            "Skin 134",
            "Skin 135",
            "Skin 136",
            "Skin 137",
            "Skin 138",
            "Skin 139",
            "Skin 140",
            "Skin 141",
            "Skin 142",
            "Skin 143",
            "Skin 144",
            "Skin 145",
            "Skin 146",
            "Skin 147",
            "Skin 148",
            "Skin 149",
            "Skin 150"};

    /**
     * Must stay the same length and order as skinNames, because the loop in onCreateView indexes
     * both with one value; a stored index of 150 or more would throw
     * ArrayIndexOutOfBoundsException there.
     */
    final int[] imageId = {R.drawable.skin1,
            R.drawable.skin2,
            R.drawable.skin3,
            R.drawable.skin4,
            R.drawable.skin5,
            R.drawable.skin6,
            R.drawable.skin7,
            R.drawable.skin8,
            R.drawable.skin9,
            R.drawable.skin10,
            R.drawable.skin11,
            R.drawable.skin12,
            R.drawable.skin13,
            R.drawable.skin14,
            R.drawable.skin15,
            R.drawable.skin16,
            R.drawable.skin17,
            R.drawable.skin18,
            R.drawable.skin19,
            R.drawable.skin20,
            R.drawable.skin21,
            R.drawable.skin22,
            R.drawable.skin23,
            R.drawable.skin24,
            R.drawable.skin25,
            R.drawable.skin26,
            R.drawable.skin27,
            R.drawable.skin28,
            R.drawable.skin29,
            R.drawable.skin30,
            R.drawable.skin31,
            R.drawable.skin32,
            R.drawable.skin33,
            R.drawable.skin34,
            R.drawable.skin35,
            R.drawable.skin36,
            R.drawable.skin37,
            R.drawable.skin38,
            R.drawable.skin39,
            R.drawable.skin40,
            R.drawable.skin41,
            R.drawable.skin42,
            R.drawable.skin43,
            R.drawable.skin44,
            R.drawable.skin45,
            R.drawable.skin46,
            R.drawable.skin47,
            R.drawable.skin48,
            R.drawable.skin49,
            R.drawable.skin50,
            R.drawable.skin51,
            R.drawable.skin52,
            R.drawable.skin53,
            R.drawable.skin54,
            R.drawable.skin55,
            R.drawable.skin56,
            R.drawable.skin57,
            R.drawable.skin58,
            R.drawable.skin59,
            R.drawable.skin60,
            R.drawable.skin61,
            R.drawable.skin62,
            R.drawable.skin63,
            R.drawable.skin64,
            R.drawable.skin65,
            R.drawable.skin66,
            R.drawable.skin67,
            R.drawable.skin68,
            R.drawable.skin69,
            R.drawable.skin70,
            R.drawable.skin71,
            R.drawable.skin72,
            R.drawable.skin73,
            R.drawable.skin74,
            R.drawable.skin75,
            R.drawable.skin76,
            R.drawable.skin77,
            R.drawable.skin78,
            R.drawable.skin79,
            R.drawable.skin80,
            R.drawable.skin81,
            R.drawable.skin82,
            R.drawable.skin83,
            R.drawable.skin84,
            R.drawable.skin85,
            R.drawable.skin86,
            R.drawable.skin87,
            R.drawable.skin88,
            R.drawable.skin89,
            R.drawable.skin90,
            R.drawable.skin91,
            R.drawable.skin92,
            R.drawable.skin93,
            R.drawable.skin94,
            R.drawable.skin95,
            R.drawable.skin96,
            R.drawable.skin97,
            R.drawable.skin98,
            R.drawable.skin99,
            R.drawable.skin100,
            R.drawable.skin101,
            R.drawable.skin102,
            R.drawable.skin103,
            R.drawable.skin104,
            R.drawable.skin105,
            R.drawable.skin106,
            R.drawable.skin107,
            R.drawable.skin108,
            R.drawable.skin109,
            R.drawable.skin110,
            R.drawable.skin111,
            R.drawable.skin112,
            R.drawable.skin113,
            R.drawable.skin114,
            R.drawable.skin115,
            R.drawable.skin116,
            R.drawable.skin117,
            R.drawable.skin118,
            R.drawable.skin119,
            R.drawable.skin120,
            R.drawable.skin121,
            R.drawable.skin122,
            R.drawable.skin123,
            R.drawable.skin124,
            R.drawable.skin125,
            R.drawable.skin126,
            R.drawable.skin127,
            R.drawable.skin128,
            R.drawable.skin129,
            R.drawable.skin130,
            R.drawable.skin131,
            R.drawable.skin132,
            R.drawable.skin133,
            R.drawable.skin134,
            R.drawable.skin135,
            R.drawable.skin136,
            R.drawable.skin137,
            R.drawable.skin138,
            R.drawable.skin139,
            R.drawable.skin140,
            R.drawable.skin141,
            R.drawable.skin142,
            R.drawable.skin143,
            R.drawable.skin144,
            R.drawable.skin145,
            R.drawable.skin146,
            R.drawable.skin147,
            R.drawable.skin148,
            R.drawable.skin149,
            R.drawable.skin150};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_view_favourite, container, false);

        mAdView = (AdView) v.findViewById(R.id.adView_fv);
        // A default request with no targeting; the banner loads asynchronously and does not hold
        // up building the list.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Log.e("a", "1");

        // This must come before the arrays below are allocated, because it fills fav_array and
        // sets favCount. With no saved favourites, favCount stays 0 and the list is empty.
        show();

        Log.e("a", "2");
        // Sized by favCount rather than the skin tables, so the list holds exactly one row per
        // saved favourite.
        String[] itemsNames = new String[favCount];
        final int[] itemsImages = new int[favCount];

        // Example: if show() read the indices 4, 0 and 12, the rows become "Skin 5", "Skin 1" and
        // "Skin 13" with the matching drawables, in that order.
        for (int i = 0; i < favCount; i++) {
            Log.e("a", "3");
            itemsNames[i] = skinNames[fav_array[i]];
            itemsImages[i] = imageId[fav_array[i]];

        }

        Log.e("a", "4");

        // The adapter receives two parallel arrays; row k shows itemsNames[k] next to
        // itemsImages[k].
        CustListView adapter = new CustListView(getActivity(), itemsNames, itemsImages);
        ListView listView = (ListView) v.findViewById(R.id.fav_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();

                // position is the row index, which equals the fav_array index because the adapter
                // arrays were built in fav_array order. In the example above, tapping the second
                // row sends imageIndex 0.
                bundle.putInt("imageIndex", fav_array[position]);
                vi_skin_fragment fragobj = new vi_skin_fragment();
                fragobj.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                // This fragment is replaced in R.id.frame without addToBackStack, so the system
                // back button does not return to this list.
                fragmentManager.beginTransaction().replace(R.id.frame, fragobj).commit();

            }
        });

        Button share = (Button) v.findViewById(R.id.share_vf);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with a text/plain body, wrapped in a chooser so the user picks the
                // target app each time.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.example.app";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share"));

            }
        });

        Button back = (Button) v.findViewById(R.id.vf_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh ad is built and loaded on each press. Loading is asynchronous and the
                // replace below runs at once, so the ad may show after gr_layout is already on
                // screen.
                mInterstitialAd = newInterstitialAd();
                loadInterstitial();



                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame,new gr_layout()).commit();
            }
        });

        return v;

    }

    /**
     * Builds an interstitial with a fixed unit id and a listener whose onAdLoaded routes to
     * showInterstitial. The failure and close callbacks do nothing, so a failed load ends the
     * chain and no retry follows.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

            }
        });
        return interstitialAd;
    }

    /**
     * Shows the current ad only if it has finished loading. Otherwise goToNextLevel replaces and
     * reloads it, and that new ad's onAdLoaded calls back here.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            goToNextLevel();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Performs no navigation; it only discards the current interstitial and requests a new one.
     */
    private void goToNextLevel() {

        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    // Reads the saved favourite image indices into fav_array and sets favCount to their count.
    public void show() {
        // A new helper is created on each call; getReadableDatabase opens the database, creating
        // it if needed.
        MySQLiOpenHelper mySQLiOpenHelper = new MySQLiOpenHelper(getActivity());
        db = mySQLiOpenHelper.getReadableDatabase();

        String table = "Favourites";
        // Only the imageindex column is fetched, so it is column 0 for c.getInt(0) below.
        String[] columns = {
                "imageindex"
        };
        // With every clause null the query returns all rows in no defined order, and that order
        // becomes the list order on screen.
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;

        int i = 0;
        Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

        if (c != null) {
            // Sized to the row count so i can never run past the end; with zero rows this is an
            // empty array.
            fav_array = new int[c.getCount()];
            // moveToFirst returns false when the table has no rows, which leads to the toast and
            // leaves i at 0.
            if (c.moveToFirst()) {
                do {

                    fav_array[i] = c.getInt(0);
                    i = i + 1;

                } while (c.moveToNext());
            } else {
                Toast.makeText(getActivity(), "Nothing Added", Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(getActivity(), "Nothing Added", Toast.LENGTH_SHORT).show();

        }

        // The count is stored after the loop, so favCount always equals the number of slots written
        // in fav_array.
        favCount = i;

        // fav_array holds plain int values read from the cursor, so closing the cursor and the
        // database here leaves it usable.
        c.close();
        db.close();

    }


}
