package com.SellaTia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start (README): opens the manifest's launcher activity from its launcher intent, as a phone
// does, and prints the texts that its screen shows. Not one of the tests: run it with -Dtest=LaunchApp.
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view)
	{
		if (view instanceof TextView && view.isShown())
		{
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
