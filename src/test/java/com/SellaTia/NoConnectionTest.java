/*
 * Starts the game screen with no question server listening, so the first fetch fails; the test
 * expects the "No connection" dialog, whose neutral button finishes the game.
 */
package com.SellaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// no question server runs here
@RunWith(RobolectricTestRunner.class)
public class NoConnectionTest {

	@Test
	public void unreachableServerShowsTheNoNetworkDialogThatClosesTheGame()
	{
		IsraelTrivia1Activity game = Play.startGame();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No connection", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs the tasks posted to the main looper so the click's finish() has happened before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
