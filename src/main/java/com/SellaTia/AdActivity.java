/*
 * Shows an ad break: builds a banner AdView with the game screen's shared ad unit id, adds it to
 * the adMobLayout container, loads it with the game screen's shared request, and closes on its
 * back button.
 */
package com.SellaTia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_layout);

		AdView adView = new AdView(this, AdSize.BANNER, IsraelTrivia1Activity.MY_AD_UNIT_ID);
		LinearLayout layout = (LinearLayout)findViewById(R.id.adMobLayout);
		layout.addView(adView);
		adView.loadAd(IsraelTrivia1Activity.m_Request);

		Button backButton = (Button)findViewById(R.id.button10);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No result is set, so the game screen that started this for a result gets
				// RESULT_CANCELED.
				finish();
			}
		});
	}
}
