package com.caltatec.skinsgirls;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher activity: every screen is put into its R.id.frame, the skins grid first.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On re-creation the fragment manager restores the screen that was shown.
        if (savedInstanceState == null) {
            // The grid is added only on first creation; adding it after a restore would put a
            // second grid over the restored screen.
            getSupportFragmentManager().beginTransaction().add(R.id.frame, new gr_layout()).commit();
        }
    }
}
