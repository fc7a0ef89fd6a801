package com.renvetra.cleandep.goome;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.renvetra.cleandep.goome.ads.AdManager;
import com.renvetra.cleandep.goome.ads.InterstitialAds;

/**
 * Launcher screen: preloads the six ad caches, then shows a banner and a native ad from them.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The loads answer later on the main thread, so the first onResume can find every cache
        // still empty.
        AdManager.getInstance().loadAll(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen takes new ads from the caches.
        AdManager.getInstance().showBanner(this, (RelativeLayout) findViewById(R.id.rl_banner));
        // Index 0 is the start of the native order.
        InterstitialAds.getInstance().showNative(this, (RelativeLayout) findViewById(R.id.rl_native), 0);
    }
}
