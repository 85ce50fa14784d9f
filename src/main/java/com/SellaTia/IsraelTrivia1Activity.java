/*
 * Runs a timed, four-choice trivia game screen, where each question's text, answers and optional
 * picture come from a WebGetter as JSON. NewQuestion loads a question through responseDisplay and
 * starts a ticking timer; a button press, a timeout or a shake ends or skips the question.
 * checkUserAnswer shows a result dialog, updates the score or the lives, and its Next button leads
 * to another NewQuestion or to gameOver. Every tenth question opens an ad activity instead, and
 * its result resumes the game. The score, lives, correct answer and timer state are fields shared
 * by these paths, and all of them run on the UI thread.
 */
package com.SellaTia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class IsraelTrivia1Activity extends Activity {

	private static final String TAG = "IsraelTrivia1Activity";
	private final int CORRECT_ANSWER_SCORE = 100; // 100 score
	/**
	 * The correct-answer reward is added in checkUserAnswer; this bonus is added in NewQuestion
	 * each time the ad screen is opened.
	 */
	private final int CONSEQUENT_ANSWERS_BONUS = 50; // 50 score
	
    // constant for timer - progress
	private final static int MAX_TIME_FOR_QUESTION = 10000; // 10 sec
	/**
	 * The timer ticks every 250 ms, so one question lasts 10000 / 250 = 40 ticks.
	 */
	private final static int TIME_BETWEEN_PROGRESS = 250; // reaction

	/**
	 * One life per heart image; when it reaches 0, the Next button ends the game instead of
	 * loading another question.
	 */
	private int m_LifePoints = 3;
	/**
	 * 1-based index of the right button, read from the "corectAns" JSON field; a timeout passes 0,
	 * which cannot equal a valid 1 to 4 index.
	 */
	private int m_CorrectAnswer = -1;
    /**
     * The score is stored as a decimal string, so each addition parses it, adds, and formats it
     * again.
     */
    private String m_TotalScore = "0";
    private int m_Progress = 0;
    private float m_ProgressF = 0.0f;
    private float m_ProgressStep;
	private String m_correctAnswerStr = "";
	private boolean m_gotNewQuestion = false;
	/**
	 * Only one question per game can be skipped by shaking.
	 */
	private int m_shakesLeft = 1;
	private String m_PersonalHighScore = null;

    Dialog m_AnswerDialog;
    ProgressDialog m_ProgressDialog;

    // fetches questions and images from the web
    WebGetter m_WebGetter;
 
    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private TextView m_scoreText;
    private TextView m_highScoreText;
    
  // Variables to measure shake
    private SensorManager mSensorManager;
    private float mAccel = 0.0f;
    private float mAccelCurrent = SensorManager.GRAVITY_EARTH;
    private float mAccelLast = SensorManager.GRAVITY_EARTH;
    private final SensorEventListener mSensorListener = new SensorEventListener() {

      public void onSensorChanged(SensorEvent se) {
        float x = se.values[0];
        float y = se.values[1];
        float z = se.values[2];
        mAccelLast = mAccelCurrent;
        mAccelCurrent = (float) Math.sqrt(x*x + y*y + z*z);
        float delta = mAccelCurrent - mAccelLast;
        // mAccel is a decaying sum of changes in acceleration magnitude. For example, with mAccel
        // at 0 and a jump from 9.8 to 17, delta is 7.2, so mAccel becomes 7.2 and passes the shake
        // threshold of 6. At rest each sample multiplies it by 0.9.
        mAccel = mAccel * 0.9f + delta;
     }

      public void onAccuracyChanged(Sensor sensor, int accuracy) {
      }
    };
    
	// virtual number of last question.
    private int m_QuestionsCounter = 0;
    
	public final static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
    public static AdRequest     m_Request;
    public AdView        m_AdView;
	private Intent        m_AdIntent;

    // update the progress bar
	private void updateProgress()
	{
		if (m_ProgressEnabled == true)
		{
			// The next tick is scheduled before the snail moves, and the handler calls back here,
			// so this line keeps the timer loop running while m_ProgressEnabled is true.
			mRedrawHandler.sleep(TIME_BETWEEN_PROGRESS);
        	ImageView imageSnail = (ImageView)findViewById(R.id.imageView2);
        	LinearLayout.LayoutParams params =
        	                     (LinearLayout.LayoutParams)imageSnail.getLayoutParams();

        	// The right margin grows by m_ProgressStep each tick, moving the snail across the
        	// screen as time runs out.
        	params.rightMargin = m_Progress;
        	imageSnail.setLayoutParams(params);
        	
        	// check if showed more than time of one question
        	if (m_TimePassed >= MAX_TIME_FOR_QUESTION)
        	{
        		// passed the time, so answer (0) is not a correct answer
        		checkUserAnswer(0);
        	}
		}
	}
    
    /**
     * Each message is one timer tick: it redraws and reschedules through updateProgress, then
     * advances the position and the elapsed time.
     */
    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
            // These fields advance after updateProgress has drawn, so each tick draws the previous
            // step. The 10000 ms check is first seen on the 41st tick.
            m_ProgressF += m_ProgressStep;
            m_Progress = (int)m_ProgressF;
        	m_TimePassed += TIME_BETWEEN_PROGRESS;
        	
        	// check if shaken during progress bar on...
            if (mAccel > 6 && m_shakesLeft > 0) {
                m_shakesLeft--;
                PassQuestion();
            }
        }

        public void sleep(long delayMillis) {
        	// Removing any pending tick first keeps at most one tick queued, even when the timer
        	// is restarted.
        	this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    };

    private RefreshHandler mRedrawHandler = new RefreshHandler();
    
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// The screen stays in portrait after any configuration change.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onStop()
	{
		mSensorManager.unregisterListener(mSensorListener);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		mRedrawHandler.removeMessages(0);
      	// Pending ticks are removed first so that no updateProgress runs on a destroyed activity.
      	m_WebGetter.m_Running = false;
		m_AdView.destroy();
		super.onDestroy();
	}
	
    @Override
    public void onBackPressed()
    {
		// Back asks for confirmation. Yes finishes the activity, and No just closes the dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(IsraelTrivia1Activity.this).create();
		alertDialog.setTitle(getString(R.string.ComDialExitBtn));
		alertDialog.setMessage(getString(R.string.ComDialQuestion));
		alertDialog.setIcon(R.drawable.trivia114);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.Yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.No), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	
		alertDialog.show();
    }
	
	@Override

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    	setContentView(R.layout.main);
    	
		m_QuestionsCounter = 0;
		
		Intent topIntent = getIntent();

		// The high score comes from the launching intent and is only displayed, never compared or
		// updated here.
		m_PersonalHighScore = topIntent.getStringExtra("PersonalHighScore");

        // create ad view and set the ID
        m_AdView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

        // add the ad view to the layout
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);

        layout.addView(m_AdView);

        m_Request = new AdRequest();
        m_AdView.loadAd(m_Request);
		
        // TOP PART OF SCREEN - SCORE
	    this.m_scoreText = (TextView)findViewById(R.id.score_num);
	    this.m_highScoreText = (TextView)findViewById(R.id.high_score_num);
        
	    m_scoreText.setText(m_TotalScore);
	    m_highScoreText.setText(m_PersonalHighScore);
	    
        // SHAKE DETECTOR PART
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(mSensorListener,
            mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL);
        mAccel = 0.00f;
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;
      
        // ANSWER BUTTONS
	    button1 = (Button)findViewById(R.id.button1);
	    button2 = (Button)findViewById(R.id.button2);
	    button3 = (Button)findViewById(R.id.button3);
	    button4 = (Button)findViewById(R.id.button4);
	    
	    button1.setOnClickListener(new View.OnClickListener() {
	       public void onClick(View v) {
	     	  checkUserAnswer(1);
	       }
	     });
	    button2.setOnClickListener(new View.OnClickListener() {
	       public void onClick(View v) {
	     	  checkUserAnswer(2);
	       }
	     });
	    button3.setOnClickListener(new View.OnClickListener() {
		       public void onClick(View v) {
		     	  checkUserAnswer(3);
		       }
		     });
	    button4.setOnClickListener(new View.OnClickListener() {
		       public void onClick(View v) {
		     	  checkUserAnswer(4);
		       }
		     });
	    
	   m_WebGetter = new WebGetter(this);
	   m_WebGetter.start();

       // Progress bar stuff
  	   Display display = getWindowManager().getDefaultDisplay();
 	   int screenWidth = display.getWidth();

       // Pixels per tick. For example, a 480 px wide screen gives (480 - 80) / 40 = 10 px, so the
       // snail covers 400 px in 40 ticks.
       m_ProgressStep = (float)(screenWidth-80) / (MAX_TIME_FOR_QUESTION / TIME_BETWEEN_PROGRESS);

	   m_ProgressDialog = new ProgressDialog(this);
	   // The loading dialog stays up until the first NewQuestion dismisses it.
	   m_ProgressDialog.show();
		
	   m_ProgressDialog.setMessage("Loading...");
	   m_ProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
       // Progress bar stuff end

       NewQuestion();
    }
    
    private boolean m_ProgressEnabled = false;
    
    private void PassQuestion()
    {
		ImageView image = (ImageView)findViewById(R.id.shakeImae);
       
		String mDrawableName = "drawable/shake2";
		int resID = getResources().getIdentifier(mDrawableName , null, getPackageName());
		Drawable drawable = getResources().getDrawable(resID);
		image.setImageDrawable(drawable);

		NewQuestion();
    }
    
	private void StopProgressBar() {

		m_ProgressEnabled = false;
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning activity, which here is the ad screen, loads the next question and so
		// resumes the game.
		super.onActivityResult(requestCode, resultCode, data);

		NewQuestion();
	}
	
	private int m_TimePassed;

    private void ShowAdActivity() {

		// Uses the intent built while the previous question loaded, since NewQuestion only creates
		// it when the counter is not a multiple of 10.
		startActivityForResult(m_AdIntent, 0);
	}
    
    Handler progressHandler = new Handler() {
    	  @Override
    	  public void handleMessage(Message msg) {
    		  // Each message sent to this handler advances the loading dialog by one.
    		  m_ProgressDialog.incrementProgressBy(1);
    	  }
    	};

	private void NewQuestion() {
		
		m_QuestionsCounter++;

		// check ad interval
		if (m_QuestionsCounter % 10 == 0) {
			StopProgressBar();
			ShowAdActivity();
		
            // bonus of 50 for the ad; the next question comes in onActivityResult
			m_TotalScore = String.valueOf(Integer.parseInt(m_TotalScore) + CONSEQUENT_ANSWERS_BONUS);
            m_scoreText.setText(m_TotalScore);
		}
		else {
			m_AdIntent = new Intent(this, AdActivity.class);
	   		responseDisplay();
		
			m_ProgressDialog.dismiss();

	        // The timer starts only if fetching the question did not report a failure; otherwise
	        // responseDisplay has already shown the error dialog.
	        if (m_WebGetter.m_CommunicationFailure == false)
	        {
	           StopProgressBar();
	           
				// gotNew question flag
	           while (m_gotNewQuestion == true)
	           {
	        	   m_gotNewQuestion = false;
	           }

	           StartProgress();
	        }
	        else
	        {
	           Log.e(TAG, "Got communication error! no question was recevied!");
	        }
		}
	}

	/**
	 * Shared by the four buttons (1 to 4) and the timeout (0). It stops the timer, so nothing
	 * advances while the dialog is open.
	 */
	private void checkUserAnswer(int userAnswer) {
		
		StopProgressBar();
		
		// open popup dialog according to correct / wrong answe
		if (userAnswer == m_CorrectAnswer) {
			m_AnswerDialog = new Dialog(IsraelTrivia1Activity.this, R.style.CorrectAnswerDialog);
		} else {
			m_AnswerDialog = new Dialog(IsraelTrivia1Activity.this, R.style.WrongAnswerDialog);
		}
		// The dialog cannot be cancelled, so the Next button is the only way on to the next
		// question or to game over.
		m_AnswerDialog.setCancelable(false);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View customDialog = inflater.inflate(R.layout.answer_dialog2, null);
		m_AnswerDialog.addContentView(customDialog, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		
		ImageView image = (ImageView)m_AnswerDialog.findViewById(R.id.image);

        Button NextQuestion = (Button) m_AnswerDialog.findViewById(R.id.nextQuestion);
   
        NextQuestion.setOnClickListener(new View.OnClickListener() {
   			public void onClick(View v) {
   				m_AnswerDialog.dismiss();
   				// Lives were already reduced by MarkWrongAnswer before this dialog was shown, so a
   				// third wrong answer leads to gameOver here.
   				if (m_LifePoints == 0){
   				   gameOver();
   				}
   				else
   				{
   				   NewQuestion();
   			    }
   			}
   		});
        
		if (userAnswer == m_CorrectAnswer) 
		{
			m_AnswerDialog.setTitle(getString(R.string.CorrectAnswer));
			image.setImageResource(R.drawable.correct);

			m_TotalScore = String.valueOf(Integer.parseInt(m_TotalScore) + CORRECT_ANSWER_SCORE);
            m_scoreText.setText(m_TotalScore);
            m_highScoreText.setText(m_PersonalHighScore);
		} 
		else 
		{
			m_AnswerDialog.setTitle(getString(R.string.WrongAnswer));
			image.setImageResource(R.drawable.wrong);
			TextView textView=(TextView)m_AnswerDialog.findViewById(R.id.correctAnswer);
			// A wrong answer or a timeout also shows the right answer text saved by
			// responseDisplay.
			textView.setText(getString(R.string.CorrectAnswerIs) + "\n" + m_correctAnswerStr);
			
			textView.setTextColor(Color.RED);
			
			MarkWrongAnswer();
		}
		
        m_AnswerDialog.show();
	}
	
	public void MarkWrongAnswer(){
		
		// With 3 lives, one wrong answer leaves 2 and turns off heart1. At 1 life heart2 goes off,
		// and any other count turns off heart3.
		if (m_LifePoints >= 0) {
			m_LifePoints--;
		}
		
		ImageView image;
		if (m_LifePoints == 2)
		    image = (ImageView)findViewById(R.id.heart1);
		else if (m_LifePoints == 1)
			image = (ImageView)findViewById(R.id.heart2);
		else
			image = (ImageView)findViewById(R.id.heart3);
		
		String mDrawableName = "drawable/heart_off";
		int resID = getResources().getIdentifier(mDrawableName , null, getPackageName());
		Drawable drawable = getResources().getDrawable(resID);
		image.setImageDrawable(drawable);
	}
	
	public String GetScore() {
		return m_TotalScore;
	}
	
	public void gameOver(){
		Intent i = new Intent(IsraelTrivia1Activity.this, GameOverActivity.class);
		
		i.putExtra("totalScore", m_TotalScore);
		// The last question's correct answer is passed along, so the game-over screen can show it.
		i.putExtra("correctAnswer", m_correctAnswerStr);

		
		startActivity(i);
		finish();
	}
	
	public void responseDisplay() {

		JSONObject jObject = null;

		if (m_WebGetter.m_CommunicationFailure == false)
        {
           jObject = m_WebGetter.getEntry();
        }

		// The flag is read again after getEntry, so a failure reported during the fetch shows the
		// error dialog instead of parsing a missing entry.
		if(m_WebGetter.m_CommunicationFailure == true)
		{
			Log.e(TAG, "After tried taking new question got communication problem!");
			StopProgressBar();
			StartGame.CommunicationErrorDialogShow(IsraelTrivia1Activity.this, IsraelTrivia1Activity.this);
		}
		else
		{
			try {
				TextView textView=(TextView)findViewById(R.id.textView1);

				ImageView image = (ImageView)findViewById(R.id.imageView1);
				try{
                    // An empty "picture" field shows the qm drawable. A failure here is logged
                    // only, and the question still loads without its image.
                    if (jObject.getString("picture").length() != 0)
                    {
						Bitmap bMap = m_WebGetter.getBitMap();
						if (bMap == null) {
						   Log.e(TAG, "Got Null image!");
						}
					    // A null bitmap is still set, which clears the previous question's
					    // picture.
					    image.setImageBitmap(bMap);
                    }
                    else
                    {
						String mDrawableName = "drawable/qm";
						int resID = getResources().getIdentifier(mDrawableName , null, getPackageName());
						Drawable drawable = getResources().getDrawable(resID);
						image.setImageDrawable(drawable);
                    }
				}
				catch(Exception e){
					Log.e("Error reading file",e.toString());
				}

				// A JSON error here or below skips the rest of this block, so the buttons keep the
				// previous question's answers.
				m_CorrectAnswer = Integer.parseInt(jObject.getString("corectAns"));
				
				textView.setText(getString(R.string.MainQuestion));


                String[] answers=new String[4];
				for (int ansInd=0;ansInd<4;ansInd++) 
				{
					// Only these two entities are unescaped. &amp; is replaced last, so
					// "&amp;#39;" ends up as the literal text "&#39;", not an apostrophe.
					answers[ansInd] = jObject.getString("answer"+(ansInd+1)).replace("&#39;", "'").replace("&amp;", "&");
					Log.d(TAG,"Answer"+ansInd+": "+answers[ansInd]);
				}
				// Converts the 1-based index to an array index; for example, "corectAns" of 3
				// saves answers[2], the text on button3.
				m_correctAnswerStr=answers[m_CorrectAnswer-1];
				button1.setText(answers[0]);
				button2.setText(answers[1]);
				button3.setText(answers[2]);
				button4.setText(answers[3]);
				m_gotNewQuestion = true;
			} 
			catch (IllegalStateException iExec) 
			{
				Log.e(TAG, "Http IllegalStateException");
			} 
			catch (JSONException jExec) 
			{
				Log.e(TAG, "JSONException");
			}
		}
	}

	// Start progressbar stuff. 
	private void ClearProgress() {
		
		m_Progress = 0;
		m_ProgressF = 0.0f;
		m_TimePassed = 0;
       	ImageView imageSnail = (ImageView)findViewById(R.id.imageView2);
    	LinearLayout.LayoutParams params =
    	                     (LinearLayout.LayoutParams)imageSnail.getLayoutParams();

    	params.rightMargin = m_Progress;
    	imageSnail.setLayoutParams(params);
	}

	private void StartProgress() {
		
		// The timer state is reset before enabling it, so each question gets the full 40 ticks.
		ClearProgress();
		
		m_ProgressEnabled = true;
		updateProgress();
	}	
}
