/*
 * Robolectric tests of the end-of-game screen with the question server running. One test plays a
 * whole game through the Play helpers, checks the score and correct answer shown, and checks that
 * the new best reaches the next game. The other opens the screen directly with a lower score and
 * checks that the stored best is kept.
 */
package com.SellaTia;

import static com.SellaTia.Play.answer;
import static com.SellaTia.Play.next;
import static com.SellaTia.Play.startGame;
import static com.SellaTia.Play.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	@Rule
	public QuestionServerRule m_Server = new QuestionServerRule();

	@Test
	public void thirdWrongAnswerEndsTheGameAndANewBestShowsInTheNextGame() throws Exception
	{
		IsraelTrivia1Activity game = startGame();
		assertEquals("0", text(game, R.id.high_score_num));
		answer(game, true);
		next();
		// One right answer and then three wrong ones: the test expects the third wrong answer to
		// finish the game with 100 points.
		for (int i = 0; i < 3; i++)
		{
			answer(game, false);
			next();
		}
		assertTrue(game.isFinishing());

		// Building GameOverActivity from the intent the game started runs its onCreate, which is
		// where the best gets saved.
		Intent over = shadowOf(game).getNextStartedActivity();
		GameOverActivity screen = Robolectric.buildActivity(GameOverActivity.class, over).setup().get();
		assertEquals("Your score: 100", text(screen, R.id.UserScoreText));
		assertEquals("The correct answer is:\nHannah Szenes", text(screen, R.id.correctAnswer));
		screen.findViewById(R.id.GoBack).performClick();
		assertTrue(screen.isFinishing());

		// A fresh startGame() reads preferences again, so its high score shows the 100 just saved.
		assertEquals("100", text(startGame(), R.id.high_score_num));
	}

	@Test
	public void lowerScoreKeepsTheOldBest()
	{
		// Seeds a best of 500; the score of 100 is lower, so the stored 500 must stay.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(StartGame.PERSONAL_HIGH_SCORE, 500).commit();
		Intent over = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
				.putExtra("totalScore", "100").putExtra("correctAnswer", "Golda Meir");
		Robolectric.buildActivity(GameOverActivity.class, over).setup();

		assertEquals("500", text(startGame(), R.id.high_score_num));
	}
}
