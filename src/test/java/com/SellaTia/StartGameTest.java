/*
 * Checks the launch path: the manifest's launcher intent names StartGame, and StartGame's start
 * button opens the game screen with the stored personal best, which that screen shows as its high
 * score.
 */
package com.SellaTia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

	@Rule
	public QuestionServerRule m_Server = new QuestionServerRule();

	@Test
	public void launcherStartsTheGameWithThePersonalBest()
	{
		Context app = RuntimeEnvironment.getApplication();
		// Seeds 700 so the value must pass through preferences, then the string extra, then the
		// game screen's text.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(StartGame.PERSONAL_HIGH_SCORE, 700).commit();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartGame.class.getName(), launch.getComponent().getClassName());

		StartGame start = Robolectric.buildActivity(StartGame.class, launch).setup().get();
		start.findViewById(R.id.StartNewGameButton).performClick();
		Intent game = shadowOf(start).getNextStartedActivity();
		assertEquals(IsraelTrivia1Activity.class.getName(), game.getComponent().getClassName());
		// Building the game screen from the recorded intent runs its setup, with the server rule's
		// questions available.
		IsraelTrivia1Activity screen = Robolectric.buildActivity(IsraelTrivia1Activity.class, game).setup().get();
		assertEquals("700", Play.text(screen, R.id.high_score_num));
	}
}
