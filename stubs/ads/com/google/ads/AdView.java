// A plain stand-in for the ad service's SDK (not the real one): an empty banner-sized View that loads no ads.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.m_Width * density), (int) (adSize.m_Height * density)));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
