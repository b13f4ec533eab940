/*
 * Shows one skin chosen by an "imageIndex" argument and offers five actions: share a fixed app
 * link as plain text, save the skin's full image as a PNG in a folder on external storage, record
 * the index in a Favourites table, return to the gr_layout grid, or pass through an interstitial
 * ad on the way back. onCreateView reads the index once into imageIndex, and the click handlers
 * read it later; the three parallel arrays are all looked up by that same index. A banner ad loads
 * when the view is built. Write-storage permission is requested at creation and checked again on
 * each download tap, and a denial is reported through onRequestPermissionsResult.
 */
package com.caltatec.skinsgirls;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * The fragment must be given an arguments Bundle before its view is created, holding an int
 * "imageIndex" between 0 and 149 so that every array lookup stays in range.
 */
public class vi_skin_fragment extends Fragment {
	/**
	 * Replaced by a new instance on each back tap and in goToNextLevel, and read by
	 * showInterstitial to decide whether an ad is ready to show.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * Both permission requests in onCreateView use this code, and onRequestPermissionsResult
	 * matches on it to pick out their answers.
	 */
	private static final int REQUEST_WRITE_STORAGE = 112;
	
	/**
	 * Starts at 0 for each fragment instance and goes up by one on every insert call.
	 */
	int id=0;
	
	/**
	 * Preview images shown on screen, where index i maps to resource skin(i+1) and name "Skin
	 * i+1"; for example, index 0 gives skin1 and "Skin 1".
	 */
	final int imageId[] = {R.drawable.skin1, R.drawable.skin2, R.drawable.skin3, R.drawable.skin4,
			R.drawable.skin5, R.drawable.skin6, R.drawable.skin7, R.drawable.skin8, R.drawable.skin9, R.drawable.skin10,
			R.drawable.skin11, R.drawable.skin12, R.drawable.skin13, R.drawable.skin14, R.drawable.skin15,
			R.drawable.skin16, R.drawable.skin17, R.drawable.skin18, R.drawable.skin19, R.drawable.skin20,
			R.drawable.skin21, R.drawable.skin22, R.drawable.skin23, R.drawable.skin24, R.drawable.skin25,
			R.drawable.skin26, R.drawable.skin27, R.drawable.skin28, R.drawable.skin29, R.drawable.skin30,
			R.drawable.skin31, R.drawable.skin32, R.drawable.skin33, R.drawable.skin34, R.drawable.skin35,
			R.drawable.skin36, R.drawable.skin37, R.drawable.skin38, R.drawable.skin39, R.drawable.skin40,
			R.drawable.skin41, R.drawable.skin42, R.drawable.skin43, R.drawable.skin44, R.drawable.skin45,
			R.drawable.skin46, R.drawable.skin47, R.drawable.skin48, R.drawable.skin49, R.drawable.skin50,
			R.drawable.skin51, R.drawable.skin52, R.drawable.skin53, R.drawable.skin54, R.drawable.skin55,
			R.drawable.skin56, R.drawable.skin57, R.drawable.skin58, R.drawable.skin59, R.drawable.skin60,
			R.drawable.skin61, R.drawable.skin62, R.drawable.skin63, R.drawable.skin64, R.drawable.skin65,
			R.drawable.skin66, R.drawable.skin67, R.drawable.skin68, R.drawable.skin69, R.drawable.skin70,
			R.drawable.skin71, R.drawable.skin72, R.drawable.skin73, R.drawable.skin74, R.drawable.skin75,
			R.drawable.skin76, R.drawable.skin77, R.drawable.skin78, R.drawable.skin79, R.drawable.skin80,
			R.drawable.skin81, R.drawable.skin82, R.drawable.skin83, R.drawable.skin84, R.drawable.skin85,
			R.drawable.skin86, R.drawable.skin87, R.drawable.skin88, R.drawable.skin89, R.drawable.skin90,
			R.drawable.skin91, R.drawable.skin92, R.drawable.skin93, R.drawable.skin94, R.drawable.skin95,
			R.drawable.skin96, R.drawable.skin97, R.drawable.skin98, R.drawable.skin99, R.drawable.skin100,
			R.drawable.skin101, R.drawable.skin102, R.drawable.skin103, R.drawable.skin104, R.drawable.skin105,
			R.drawable.skin106, R.drawable.skin107, R.drawable.skin108, R.drawable.skin109, R.drawable.skin110,
			R.drawable.skin111, R.drawable.skin112, R.drawable.skin113, R.drawable.skin114, R.drawable.skin115,
			R.drawable.skin116, R.drawable.skin117, R.drawable.skin118, R.drawable.skin119, R.drawable.skin120,
			R.drawable.skin121, R.drawable.skin122, R.drawable.skin123, R.drawable.skin124, R.drawable.skin125,
			R.drawable.skin126, R.drawable.skin127, R.drawable.skin128, R.drawable.skin129, R.drawable.skin130,
			R.drawable.skin131, R.drawable.skin132, R.drawable.skin133, R.drawable.skin134, R.drawable.skin135,
			R.drawable.skin136, R.drawable.skin137, R.drawable.skin138, R.drawable.skin139, R.drawable.skin140,
			R.drawable.skin141, R.drawable.skin142, R.drawable.skin143, R.drawable.skin144, R.drawable.skin145,
			R.drawable.skin146, R.drawable.skin147, R.drawable.skin148, R.drawable.skin149, R.drawable.skin150};


	// Ảnh tải về, tên có hậu tố b phía sau

	final int downloadImageId[] = {R.drawable.skin1b, R.drawable.skin2b, R.drawable.skin3b, R.drawable.skin4b,
			R.drawable.skin5b, R.drawable.skin6b, R.drawable.skin7b, R.drawable.skin8b, R.drawable.skin9b, R.drawable.skin10b,
			R.drawable.skin11b, R.drawable.skin12b, R.drawable.skin13b, R.drawable.skin14b, R.drawable.skin15b,
			R.drawable.skin16b, R.drawable.skin17b, R.drawable.skin18b, R.drawable.skin19b, R.drawable.skin20b,
			R.drawable.skin21b, R.drawable.skin22b, R.drawable.skin23b, R.drawable.skin24b, R.drawable.skin25b,
			R.drawable.skin26b, R.drawable.skin27b, R.drawable.skin28b, R.drawable.skin29b, R.drawable.skin30b,
			R.drawable.skin31b, R.drawable.skin32b, R.drawable.skin33b, R.drawable.skin34b, R.drawable.skin35b,
			R.drawable.skin36b, R.drawable.skin37b, R.drawable.skin38b, R.drawable.skin39b, R.drawable.skin40b,
			R.drawable.skin41b, R.drawable.skin42b, R.drawable.skin43b, R.drawable.skin44b, R.drawable.skin45b,
			R.drawable.skin46b, R.drawable.skin47b, R.drawable.skin48b, R.drawable.skin49b, R.drawable.skin50b,
			R.drawable.skin51b, R.drawable.skin52b, R.drawable.skin53b, R.drawable.skin54b, R.drawable.skin55b,
			R.drawable.skin56b, R.drawable.skin57b, R.drawable.skin58b, R.drawable.skin59b, R.drawable.skin60b,
			R.drawable.skin61b, R.drawable.skin62b, R.drawable.skin63b, R.drawable.skin64b, R.drawable.skin65b,
			R.drawable.skin66b, R.drawable.skin67b, R.drawable.skin68b, R.drawable.skin69b, R.drawable.skin70b,
			R.drawable.skin71b, R.drawable.skin72b, R.drawable.skin73b, R.drawable.skin74b, R.drawable.skin75b,
			R.drawable.skin76b, R.drawable.skin77b, R.drawable.skin78b, R.drawable.skin79b, R.drawable.skin80b,
			R.drawable.skin81b, R.drawable.skin82b, R.drawable.skin83b, R.drawable.skin84b, R.drawable.skin85b,
			R.drawable.skin86b, R.drawable.skin87b, R.drawable.skin88b, R.drawable.skin89b, R.drawable.skin90b,
			R.drawable.skin91b, R.drawable.skin92b, R.drawable.skin93b, R.drawable.skin94b, R.drawable.skin95b,
			R.drawable.skin96b, R.drawable.skin97b, R.drawable.skin98b, R.drawable.skin99b, R.drawable.skin100b,
			R.drawable.skin101b, R.drawable.skin102b, R.drawable.skin103b, R.drawable.skin104b, R.drawable.skin105b,
			R.drawable.skin106b, R.drawable.skin107b, R.drawable.skin108b, R.drawable.skin109b, R.drawable.skin110b,
			R.drawable.skin111b, R.drawable.skin112b, R.drawable.skin113b, R.drawable.skin114b, R.drawable.skin115b,
			R.drawable.skin116b, R.drawable.skin117b, R.drawable.skin118b, R.drawable.skin119b, R.drawable.skin120b,
			R.drawable.skin121b, R.drawable.skin122b, R.drawable.skin123b, R.drawable.skin124b, R.drawable.skin125b,
			R.drawable.skin126b, R.drawable.skin127b, R.drawable.skin128b, R.drawable.skin129b, R.drawable.skin130b,
			R.drawable.skin131b, R.drawable.skin132b, R.drawable.skin133b, R.drawable.skin134b, R.drawable.skin135b,
			R.drawable.skin136b, R.drawable.skin137b, R.drawable.skin138b, R.drawable.skin139b, R.drawable.skin140b,
			R.drawable.skin141b, R.drawable.skin142b, R.drawable.skin143b, R.drawable.skin144b, R.drawable.skin145b,
			R.drawable.skin146b, R.drawable.skin147b, R.drawable.skin148b, R.drawable.skin149b, R.drawable.skin150b};
	
	// 150 tên skin
	final String skinNames[]={"Skin 1", "Skin 2", "Skin 3",
            "Skin 4", "Skin 5", "Skin 6", "Skin 7", "Skin 8", "Skin 9", "Skin 10",
            "Skin 11", "Skin 12", "Skin 13", "Skin 14", "Skin 15",
            "Skin 16", "Skin 17", "Skin 18", "Skin 19", "Skin 20",
            "Skin 21", "Skin 22", "Skin 23", "Skin 24", "Skin 25",
            "Skin 26", "Skin 27", "Skin 28", "Skin 29", "Skin 30",
            "Skin 31", "Skin 32", "Skin 33", "Skin 34", "Skin 35",
            "Skin 36", "Skin 37", "Skin 38", "Skin 39", "Skin 40",
            "Skin 41", "Skin 42", "Skin 43", "Skin 44", "Skin 45",
            "Skin 46", "Skin 47", "Skin 48", "Skin 49", "Skin 50",
            "Skin 51", "Skin 52", "Skin 53", "Skin 54", "Skin 55",
            "Skin 56", "Skin 57", "Skin 58", "Skin 59", "Skin 60",
            "Skin 61", "Skin 62", "Skin 63", "Skin 64", "Skin 65",
            "Skin 66", "Skin 67", "Skin 68", "Skin 69", "Skin 70",
            "Skin 71", "Skin 72", "Skin 73", "Skin 74", "Skin 75",
            "Skin 76", "Skin 77", "Skin 78", "Skin 79", "Skin 80",
            "Skin 81", "Skin 82", "Skin 83", "Skin 84", "Skin 85",
            "Skin 86", "Skin 87", "Skin 88", "Skin 89", "Skin 90",
            "Skin 91", "Skin 92", "Skin 93", "Skin 94", "Skin 95",
            "Skin 96", "Skin 97", "Skin 98", "Skin 99", "Skin 100",
            "Skin 101", "Skin 102", "Skin 103", "Skin 104", "Skin 105",
            "Skin 106", "Skin 107", "Skin 108", "Skin 109", "Skin 110",
            "Skin 111", "Skin 112", "Skin 113", "Skin 114", "Skin 115",
            "Skin 116", "Skin 117", "Skin 118", "Skin 119", "Skin 120",
            "Skin 121", "Skin 122", "Skin 123", "Skin 124", "Skin 125",
            "Skin 126", "Skin 127", "Skin 128", "Skin 129", "Skin 130",
            "Skin 131", "Skin 132", "Skin 133", "Skin 134", "Skin 135",
            "Skin 136", "Skin 137", "Skin 138", "Skin 139", "Skin 140",
            "Skin 141", "Skin 142", "Skin 143", "Skin 144", "Skin 145",
            "Skin 146", "Skin 147", "Skin 148", "Skin 149", "Skin 150"};
	
	/**
	 * Set once in onCreateView and read afterwards by the download and favourite handlers, so
	 * every action refers to the skin that was shown.
	 */
	private int imageIndex;
	
	/**
	 * Opened and closed inside each insert call, so between calls it holds either null or a closed
	 * database.
	 */
	SQLiteDatabase db;
	
	/**
	 * Builds the view in this order: banner ad, share button, permission request, reading the
	 * index, filling the name and image, then wiring the back, download and favourite buttons.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_view_skin, container, false);

		//
		// Quang cao la day
		//

		AdView mAdView = (AdView) rootView.findViewById(R.id.adView_sv) ;
		// The same request agent is used for the banner here and for the interstitial in
		// loadInterstitial.
		AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
		mAdView.loadAd(adRequest);

		
		Button share = (Button) rootView.findViewById(R.id.share_vs);
		share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_SEND with type text/plain lets any app that accepts shared text receive
				// the link.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "https://play.google.com/store/apps/details?id=com.caltatec.skinsgirls";
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// The chooser shows the app picker on each share, titled "Share", instead of
				// reusing a saved default app.
				startActivity(Intent.createChooser(sharingIntent, "Share"));
			}
		});

			// The permission is only requested here, not awaited; the download handler below
			// asks again and writes nothing while it is not granted. The fragment's own request
			// hands the answer to onRequestPermissionsResult below.
			boolean permissionGranted = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

			if(!permissionGranted){
				requestPermissions(
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						REQUEST_WRITE_STORAGE);
			}

		
		
		Bundle bundle = this.getArguments();
		// If the key is missing, getInt returns 0, so Skin 1 is shown; the arguments Bundle itself
		// has to be present for this line to run.
		imageIndex = bundle.getInt("imageIndex");

		ImageView img = (ImageView) rootView.findViewById(R.id.imageView);
		TextView skinName = (TextView) rootView.findViewById(R.id.skinname);
		Button back = (Button) rootView.findViewById(R.id.back);
		Button download = (Button) rootView.findViewById(R.id.download);
		// This is the first array lookup, so an out-of-range index throws
		// ArrayIndexOutOfBoundsException here, before any image is loaded.
		skinName.setText(skinNames[imageIndex]);
		
		// Glide loads the preview resource into the ImageView off the main thread, and the load is
		// tied to the activity's lifecycle.
		Glide.with(getActivity())
		.load(imageId[imageIndex])
		.into(img);

		// The interstitial is created and its load started before the transaction runs. Its
		// listener shows the ad once loading finishes, which can happen after gr_layout has
		// already replaced this fragment.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				//
				// Quang cao

				mInterstitialAd = newInterstitialAd();
				loadInterstitial();

				FragmentManager fragmentManager = getFragmentManager();
				// The transaction is not added to the back stack, so the system back button does
				// not return to this skin.
				fragmentManager.beginTransaction().replace(R.id.frame, new gr_layout()).commit();			
			}
		});

		//
		// Download ảnh về máy thì ở đây

		download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The permission is checked at the moment of the tap. If it is missing, the
				// handler asks for it and stops, so the user has to tap again after granting it.
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
					return;
				}

				Bitmap bitmap;
				// downloadImageId, imageId and skinNames are parallel arrays of 150 entries
				// indexed by the same imageIndex, so adding or removing a skin means changing all
				// three in the same position.
				bitmap = BitmapFactory.decodeResource(getResources(),downloadImageId[imageIndex]);

				// The root of shared external storage, which is the reason this write needs
				// WRITE_EXTERNAL_STORAGE.
				String root = Environment.getExternalStorageDirectory().toString();

				// A fixed folder under the storage root that holds every saved skin.
				File myDir = new File(root + "/Minecraft PE");

				// The result of mkdirs is not read. If the folder still does not exist, opening
				// the stream below throws and the catch block reports the failure.
				if (!myDir.exists()) {
					myDir.mkdirs(); }


				// xử lí tên skin

				String n;
				Random generator = new Random(); 
				int bound = 10000;
				// nextInt(10000) yields a value from 0 to 9999. It is appended with no separator,
				// so "Skin 12" with n = 4821 becomes "Skin 124821.png".
				n = String.valueOf(generator.nextInt(bound));
				String fname= skinNames[imageIndex] +n+ ".png";

				// Hết xử lí tên skin

				File file = new File (myDir, "/" + fname);
				// Logs the full target path at info level before the write.
				Log.i("File", " "+file);
				// Two saves that draw the same number produce the same name, and in that case the
				// earlier file is removed before writing.
				if (file.exists ()) file.delete ();
				try (FileOutputStream out = new FileOutputStream(file)) {
					// PNG is lossless, so the quality value 100 has no effect on the output; the
					// stream is closed whether or not the write throws.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					// Pushes any buffered bytes out before try-with-resources closes the stream.
					out.flush();
				} catch (Exception e) {
					// A failed write is printed to the log and told to the user; no scan and no
					// success toast follow.
					e.printStackTrace();
					Toast.makeText(getActivity(), "The skin could not be saved", Toast.LENGTH_LONG).show();
					return;
				}

				// Logged only after a successful write, since the catch block returns early.
				Log.e("path", file.getPath());
				// Asks the media scanner to index the new PNG so that gallery and media apps can
				// find it. The completion callback is empty, so nothing waits for the scan to
				// finish.
				MediaScannerConnection.scanFile(getActivity(),
						new String[] { file.getPath() }, null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path, Uri uri) {
							}
						});

				// Shown right after the scan starts, not when it completes.
				Toast.makeText(getActivity(), R.string.info_downlod_skin,
						Toast.LENGTH_LONG).show();
			}
		});
		// Each tap adds another row through insert, and no check is made here for an existing row
		// with the same index.
		Button fav = (Button) rootView.findViewById(R.id.fav);
		fav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				insert();
			}
		});
		return rootView;
	}
	/**
	 * Opens the database through MySQLiOpenHelper, inserts one row whose only value set is
	 * imageindex = imageIndex, closes the database and shows the item_added toast. Because the
	 * helper is created on each call, the database is opened and closed once per tap.
	 */
	public void insert(){
		id = id+1;
		SQLiteOpenHelper databaseHelper = new MySQLiOpenHelper(getActivity());
		db = databaseHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("imageindex",imageIndex);
		db.insert("Favourites",null,values);
		db.close();
		Toast.makeText(getActivity(), R.string.item_added,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only the result for REQUEST_WRITE_STORAGE is handled, and a grant needs no action
		// because the download handler checks the permission on each tap.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Answers for any other request code fall through untouched after the super call.
		switch (requestCode) {
			case REQUEST_WRITE_STORAGE: {
				// An empty grantResults array means the request was cancelled, and it is treated
				// the same as a denial.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				} else {
					// Shown on every denial, including a denial of the request made automatically
					// at view creation.
					Toast.makeText(getActivity(), "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();

				}
			}
		}

	}

	//
	// Quảng cáo

	private InterstitialAd newInterstitialAd() {
		// Builds an interstitial bound to the activity context with a fixed ad unit id. Its
		// listener is what turns a finished load into a call to showInterstitial.
		InterstitialAd interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Showing the ad as soon as it loads is what makes the back tap display it, since
				// no other path calls show.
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


	private void showInterstitial() {
		// This checks the field, not the ad that fired onAdLoaded. If a later back tap has already
		// stored a newer ad that is not loaded yet, the else branch starts another one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			goToNextLevel();
		}
	}

	/**
	 * Requires mInterstitialAd to be non-null; both callers assign it just before calling this.
	 */
	private void loadInterstitial() {

		AdRequest adRequest = new AdRequest.Builder()
				.setRequestAgent("android_studio:ad_template").build();

		// Loading runs asynchronously, and the result comes back through the listener set in
		// newInterstitialAd.
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Replaces the field with a fresh ad and loads it. When that ad loads, its listener calls
	 * showInterstitial again, so the cycle continues until an ad is shown or a load fails.
	 */
	private void goToNextLevel() {

		mInterstitialAd = newInterstitialAd();
		loadInterstitial();
	}



}
