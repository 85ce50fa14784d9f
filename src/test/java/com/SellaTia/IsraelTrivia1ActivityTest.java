/*
 * Robolectric tests of the game screen. Each test starts a fresh question server, so questions
 * arrive in data-file order and answer texts such as "Ofra Haza" pin which question is showing.
 * The Play helpers tap answers and Next as a player would. idle() moves the main looper's clock to
 * step the answer timer, and the shadow SensorManager delivers accelerometer readings that stand
 * for shakes.
 */
package com.SellaTia;

import static com.SellaTia.Play.answer;
import static com.SellaTia.Play.next;
import static com.SellaTia.Play.startGame;
import static com.SellaTia.Play.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class IsraelTrivia1ActivityTest {

	@Rule
	public QuestionServerRule m_Server = new QuestionServerRule();

	/**
	 * Robolectric records the resource id a drawable was made from, so this tells which image
	 * resource the view shows; it only works for images set from resources.
	 */
	private static int drawableOf(Activity activity, int id)
	{
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Runs the main-looper tasks that fall due within the given time and advances the clock, so
	 * timer steps happen with no real waiting.
	 */
	private static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void showsServedQuestionsWithTheirPictureOrQm() throws Exception
	{
		IsraelTrivia1Activity game = startGame();

		// The first question has a picture, so the view holds a decoded BitmapDrawable; the second
		// has none and falls back to the qm resource.
		assertTrue(((ImageView) game.findViewById(R.id.imageView1)).getDrawable() instanceof BitmapDrawable);
		assertEquals("Who am I?", text(game, R.id.textView1));
		assertEquals("Yehoram Ga'on", text(game, R.id.button1));
		assertEquals("Golda Meir", text(game, R.id.button2));
		assertEquals("Esther & Abi Ofarim", text(game, R.id.button3));
		assertEquals("Moshe Dayan", text(game, R.id.button4));

		answer(game, true);
		next();
		assertEquals(R.drawable.qm, drawableOf(game, R.id.imageView1));
		assertEquals("Ofra Haza", text(game, R.id.button1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureThatDoesNotDecodeStillBringsItsAnswers() throws Exception
	{
		IsraelTrivia1Activity game = startGame();
		// Six right answers reach the question whose picture does not decode; NATIVE graphics mode
		// decodes for real, so those bytes give a null bitmap.
		for (int i = 0; i < 6; i++)
		{
			answer(game, true);
			next();
		}

		assertEquals("Yitzhak Shamir", text(game, R.id.button1));
		// The answer is still judged right, so the entry arrived intact even though its bitmap is
		// null.
		assertEquals("Correct!", shadowOf(answer(game, true)).getTitle());
	}

	@Test
	public void rightAnswerScoresAndWrongAnswerCostsAHeart() throws Exception
	{
		IsraelTrivia1Activity game = startGame();

		// A right answer opens a "Correct!" dialog and adds 100 points.
		Dialog dialog = answer(game, true);
		assertEquals("Correct!", shadowOf(dialog).getTitle());
		assertEquals("100", text(game, R.id.score_num));
		next();

		// A wrong answer keeps the score at 100, turns off the first heart only, and shows the
		// correct answer in opaque red (ARGB 0xFFFF0000).
		dialog = answer(game, false);
		assertEquals("Wrong!", shadowOf(dialog).getTitle());
		TextView correct = (TextView) dialog.findViewById(R.id.correctAnswer);
		assertEquals("The correct answer is:\nDavid Ben-Gurion", correct.getText().toString());
		assertEquals(0xFFFF0000, correct.getCurrentTextColor());
		assertEquals(R.drawable.heart_off, drawableOf(game, R.id.heart1));
		assertEquals(R.drawable.smlheartred, drawableOf(game, R.id.heart2));
		assertEquals("100", text(game, R.id.score_num));

		next();
		assertEquals("Theodor Herzl", text(game, R.id.button1));
	}

	@Test
	public void snailMovesAndTenSecondsCountAsAWrongAnswer()
	{
		IsraelTrivia1Activity game = startGame();
		ImageView snail = (ImageView) game.findViewById(R.id.imageView2);

		// After 500 ms the snail has a positive right margin, so the timer has started moving it.
		idle(500);
		assertTrue(((LinearLayout.LayoutParams) snail.getLayoutParams()).rightMargin > 0);
		// At 9.75 s no answer dialog exists; at 10.25 s the timeout has opened "Wrong!" and cost a
		// heart, so the limit lies between the two.
		idle(9250);
		assertNull(game.m_AnswerDialog);

		idle(500);
		assertEquals("Wrong!", shadowOf(game.m_AnswerDialog).getTitle());
		assertEquals(R.drawable.heart_off, drawableOf(game, R.id.heart1));
	}

	@Test
	public void oneShakeAGameSkipsTheQuestion()
	{
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		IsraelTrivia1Activity game = startGame();

		// A reading of 30 on x counts as a shake: the next question shows, the shake icon turns to
		// shake2, and neither hearts nor score change.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 0, 0 }).build());
		idle(250);
		assertEquals("Ofra Haza", text(game, R.id.button1));
		assertEquals(R.drawable.shake2, drawableOf(game, R.id.shakeImae));
		assertEquals(R.drawable.smlheartred, drawableOf(game, R.id.heart1));
		assertEquals("0", text(game, R.id.score_num));

		// A resting reading (9.8 on z) comes between, so the second 30 is a new shake; the
		// question stays, because only one skip is allowed per game.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.8f }).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 0, 0 }).build());
		idle(250);
		assertEquals("Ofra Haza", text(game, R.id.button1));
	}

	@Test
	public void tenthQuestionCallOpensTheAdBreak() throws Exception
	{
		IsraelTrivia1Activity game = startGame();
		// After nine answers the tenth question call starts AdActivity for a result in place of
		// the question; the test expects 950 points by then.
		for (int i = 0; i < 9; i++)
		{
			answer(game, true);
			next();
		}

		ShadowActivity.IntentForResult ad = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(AdActivity.class.getName(), ad.intent.getComponent().getClassName());
		assertEquals("950", text(game, R.id.score_num));

		// Building the ad screen from the recorded intent checks that its banner slot holds an
		// AdView and that its back button finishes it.
		AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad.intent).setup().get();
		assertTrue(((LinearLayout) adActivity.findViewById(R.id.adMobLayout)).getChildAt(0) instanceof AdView);
		adActivity.findViewById(R.id.button10).performClick();
		assertTrue(adActivity.isFinishing());

		// A cancelled result sent back makes the game show the next question and keeps the score.
		shadowOf(game).receiveResult(ad.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Theodor Herzl", text(game, R.id.button1));
		assertEquals("950", text(game, R.id.score_num));
	}

	@Test
	public void shakeIntoTheAdBreakStopsTheTimer() throws Exception
	{
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		IsraelTrivia1Activity game = startGame();
		// Eight answers and then a shake also reach the ad break; the test expects 850 points,
		// since the skip scores nothing.
		for (int i = 0; i < 8; i++)
		{
			answer(game, true);
			next();
		}

		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 0, 0 }).build());
		idle(250);
		ShadowActivity.IntentForResult ad = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(AdActivity.class.getName(), ad.intent.getComponent().getClassName());
		// 10.5 s is past the 10 s limit, yet no heart is lost and the answer dialog is not
		// showing, so opening the ad stopped the timer.
		idle(10500);
		assertEquals(R.drawable.smlheartred, drawableOf(game, R.id.heart1));
		assertFalse(game.m_AnswerDialog.isShowing());

		shadowOf(game).receiveResult(ad.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Theodor Herzl", text(game, R.id.button1));
		assertEquals("850", text(game, R.id.score_num));
	}

	@Test
	public void backKeyAsksBeforeLeaving()
	{
		IsraelTrivia1Activity game = startGame();

		// Back down and up bring up a confirm dialog; its negative button keeps the game, and
		// idle(0) runs the posted click handling before the check.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(game.isFinishing());

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The second time the positive button is pressed, which finishes the game.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(game.isFinishing());
	}

	@Test
	public void bannerSitsAtTheTop()
	{
		IsraelTrivia1Activity game = startGame();

		LinearLayout top = (LinearLayout) game.findViewById(R.id.linearLayout1);
		// The game screen's top layout must hold the banner as its first child.
		assertTrue(top.getChildAt(0) instanceof AdView);
	}
}
