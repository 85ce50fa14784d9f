package com.SellaTia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// Plays the game screen as a player does.
final class Play {

	private Play() {
	}

	// opens the launcher and taps "Start new game"
	static IsraelTrivia1Activity startGame()
	{
		StartGame start = Robolectric.buildActivity(StartGame.class).setup().get();
		start.findViewById(R.id.StartNewGameButton).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		return Robolectric.buildActivity(IsraelTrivia1Activity.class, intent).setup().get();
	}

	static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// taps the right or a wrong answer, as the question server's data file tells
	static Dialog answer(IsraelTrivia1Activity game, boolean right) throws Exception
	{
		String first = text(game, R.id.button1);
		int correct = 0;
		for (String line : Files.readAllLines(Paths.get("stubs/server/questions.txt")))
		{
			JSONObject question = new JSONObject(line);
			if (question.getString("answer1").replace("&#39;", "'").replace("&amp;", "&").equals(first))
			{
				correct = question.getInt("corectAns");
			}
		}
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		game.findViewById(buttons[right ? correct - 1 : correct % 4]).performClick();
		return ShadowDialog.getLatestDialog();
	}

	// taps Next on the answer dialog
	static void next()
	{
		ShadowDialog.getLatestDialog().findViewById(R.id.nextQuestion).performClick();
	}
}
