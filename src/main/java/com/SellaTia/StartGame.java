/*
 * Launcher screen: its start button opens the game screen and passes the personal best from
 * default shared preferences as a string extra. A static helper shows the no-network dialog for
 * any screen, and its one button finishes the activity that screen passes in.
 */
package com.SellaTia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

public class StartGame extends Activity {

	// the personal best, kept by GameOverActivity
	static final String PERSONAL_HIGH_SCORE = "PersonalHighScore";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_game);

		Button startButton = (Button)findViewById(R.id.StartNewGameButton);
		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(StartGame.this, IsraelTrivia1Activity.class);
				// Read on every click rather than in onCreate, so a best saved while this screen
				// stayed open is picked up; 0 when none is stored yet.
				int highScore = PreferenceManager.getDefaultSharedPreferences(StartGame.this).getInt(PERSONAL_HIGH_SCORE, 0);
				i.putExtra("PersonalHighScore", String.valueOf(highScore));
				startActivity(i);
			}
		});
	}

	/**
	 * context builds the dialog and its strings; activity is what the neutral button finishes, so
	 * passing the game screen ends the game.
	 */
	public static void CommunicationErrorDialogShow(Context context, final Activity activity)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(context.getString(R.string.NoNetTitle));
		alertDialog.setMessage(context.getString(R.string.NoNetMessage));
		alertDialog.setIcon(R.drawable.trivia114);
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.NoNetExit), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});

		alertDialog.show();
	}
}
