/*
 * Shows the end of a game: it reads the final score and the correct answer from the intent's
 * string extras and shows both. It also raises the personal best in default shared preferences
 * when the new score beats it, and StartGame reads that value when the next game starts.
 */
package com.SellaTia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class GameOverActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_over);

		Intent topIntent = getIntent();
		String totalScore = topIntent.getStringExtra("totalScore");

		TextView scoreText = (TextView)findViewById(R.id.UserScoreText);
		scoreText.setText(getString(R.string.YourScore) + " " + totalScore);
		TextView answerText = (TextView)findViewById(R.id.correctAnswer);
		answerText.setText(getString(R.string.CorrectAnswerIs) + "\n" + topIntent.getStringExtra("correctAnswer"));

		// keep the score as the personal best when it beats the one kept
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// parseInt throws NumberFormatException when the totalScore extra is missing or not
		// digits, so the caller must send it as a number string such as "100".
		int score = Integer.parseInt(totalScore);
		if (score > prefs.getInt(StartGame.PERSONAL_HIGH_SCORE, 0))
		{
			// commit() writes synchronously, so a StartGame opened right after this already reads
			// the new best.
			prefs.edit().putInt(StartGame.PERSONAL_HIGH_SCORE, score).commit();
		}

		Button backButton = (Button)findViewById(R.id.GoBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
