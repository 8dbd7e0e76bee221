package com.pelnero.sushisquish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.util.Random;

/**
 * One activity runs the logo, splash, board and About screens by swapping the content view. The
 * board and its overlays all live in fl.
 */
public class start extends Activity {

	// Vibration variables
	private long vibrationLength;
	private String vibratorService;
    private Vibrator vibrator;
	
	// Sushi Squish Elements
	ImageButton clockBtn;
	ImageButton btnCloseAboutUs;
	ImageButton btnLinkAboutUs;
	ImageButton btnDoOver;
	ImageButton btnBeginning;
	ImageButton startBtn;
	SushiButton[] bubbles;
	
	SushiButton youWin;
	ImageView comingSoon;
	ImageView ladyScore;
	ImageView ivLeft;
	ImageView ivRight;
	int bubblesPerRow;
	int bubbleCount;
	int bubbleTableTopPadding;
	int bubblePadding;
	LinearLayout splash;
	LinearLayout aboutWrapperLayout;
	LinearLayout logoLayout;
	LinearLayout restartLayout;
	TableLayout mainLayoutInner;
	TableLayout aboutLayout;
	TextView tvScore;	
	TextView tvTime;
	TextView tvBlank;
	TextView tvHighScore;
	int score;
	int seconds;
	int timer;
	/**
	 * pinkCount counts squished pieces and blankCount counts cleared ones. Both are reset and
	 * seeded with cookies by inflateLevel.
	 */
	int pinkCount;
	int blankCount;
	int soundState;
	int restartPaddingTop;
	int restartPaddingRight;
	int highScorePaddingTop;
	int highScorePaddingLeft;
	Animation slideLeft;
	Animation slideRight;
	/**
	 * While pause is true, piece clicks do nothing.
	 */
	boolean pause;
	boolean pauseAll;
	String rememberView;
	FrameLayout fl;
	public static String MY_PREFS = "MY_PREFS";
	
	// Sushi resource numbers
	int goldBubbleResourceId;
	int pinkBubbleResourceId;
	int geishaOnResourceId;
	int geishaOffResourceId;
	int cookieOnResourceId;
	int cookieOffResourceId;
	int level;
	boolean randomLady;
	boolean randomCookie;
	
	// Random numbers lady
	int randLadyNum1;
	int randLadyNum2;
	int randLadyNum3;
	int randLadyNum4;
	int numOfRandLady;
	
	// Random numbers cookie
	int randCookieNum1;
	int randCookieNum2;
	int randCookieNum3;
	int randCookieNum4;
	int numOfRandCookie;
	
	// Random generator
	Random generator;
	
	// Ad
	AdView adView;
	
	// Sounds
	int sushiSoundId;
	SoundManager mSoundManager;

	// MENU ITEMS
	private static final int RESTART = Menu.FIRST; 
    private static final int TOGGLE_SOUND = Menu.FIRST + 1; 
    private static final int ABOUT = Menu.FIRST + 2; 

	
	// Timers
	private CountDownTimer gTimer;
	private CountDownTimer mTimer;

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// main must be the content view while startBtn and splash are looked up. The content is
		// replaced twice further down, and the views found here stay usable.
		setContentView(R.layout.main);

		// create the start screen
		detectScreenDimensions();
        
        // set all variables
        initializeStartupVariables();
		
		// start a timer (gTimer) to replace seconds.
		initializeTimer();
	        
        // initialize ads
        AdManager.setTestDevices( new String[] {
            "emulator",
         } );
	         
        // Get the SoundManager
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getBaseContext());

		// Add a sound so we can play it
		mSoundManager.addSound(1, R.raw.bubble_pop1);
		// Ids 1 and 4 are the piece sounds, picked per level through sushiSoundId. Id 2 plays on a
		// cookie and id 3 on a geisha.
		mSoundManager.addSound(2, R.raw.ouch);
		mSoundManager.addSound(3, R.raw.boob);
		mSoundManager.addSound(4, R.raw.sushi);
		
		
		// Create score, time remaining and blank intermediary TextViews
		tvScore  = new TextView(this); 
		tvTime = new TextView(this);
		tvBlank = new TextView(this);
		
		tvScore.setTextColor(Color.WHITE);
		tvScore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tvTime.setTextColor(Color.WHITE);
		tvTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		// Set the text of the scores and times
		tvScore.setText("Score: " + Integer.toString(score));
		tvTime.setText("Time: " + Integer.toString(seconds));
		tvBlank.setText("");	
		tvHighScore = new TextView(this);
		
		tvHighScore.setTextColor(Color.WHITE);
		tvHighScore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		tvHighScore.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); 
        tvHighScore.setPadding(highScorePaddingLeft, highScorePaddingTop, 0, 0);	

		// Create the game over image that shows when the time runs out
		ladyScore = new ImageView(this);
		ladyScore.setImageResource(R.drawable.gameover);
		ladyScore.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); 
		ladyScore.setPadding(0, 55, 0, 0);
		
		// Coming soon image
		comingSoon = new ImageView(this);
		comingSoon.setImageResource(R.drawable.comingsoon);
		comingSoon.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); 
		comingSoon.setPadding(0, 55, 0, 0);

		// Initialize the sushi array with imageButtons
		bubbles = new SushiButton[bubbleCount];

		// Start button, clock and splash screen
		startBtn = (ImageButton) findViewById(R.id.startBtn);
        // The clock appears once the curtains open. Tapping it removes the clock and starts the
        // level timer.
        clockBtn = new ImageButton(this);
        clockBtn.setImageResource(R.drawable.clock);
    	clockBtn.setBackgroundColor(Color.TRANSPARENT);
        createClockClickListener(clockBtn);
        splash = (LinearLayout) findViewById(R.id.splash);

    	// Add click listener to the start button
        createStartClickListener(startBtn);

        // Initialize the "Click here to continue" button to show success
        youWin = new SushiButton(this);
		youWin.setImageResource(R.drawable.lady_win);
    	youWin.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)); 
		youWin.setPadding(0, 55, 0, 0);	
    	youWin.setBackgroundColor(Color.TRANSPARENT);

        // Add click listener to the youWin button
        createWinClickListener(youWin);
        
        // About layout
        aboutLayout = new TableLayout(this);
        
        // Left and top spacing
        aboutLayout.setPadding(20, 120, 0, 0);
		
        // Center the image
        aboutLayout.setGravity(Gravity.CENTER);
        
        // Set the about background
        aboutLayout.setBackgroundResource(R.drawable.about);
        
		// Layout size
        aboutLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); 
		
		// Table row
        TableRow trBtns = new TableRow(this);
        
    	// Website link button
        btnLinkAboutUs = new ImageButton(this);
        btnLinkAboutUs.setImageResource(R.drawable.website_bnt);
        btnLinkAboutUs.setPadding(0, 0, 0, 0);
        btnLinkAboutUs.setBackgroundColor(Color.TRANSPARENT);
        
        // Add click listener to the website link button
        createLinkAboutClickListener(btnLinkAboutUs);
	   	
	    // Add buttons to table row
	    trBtns.addView(btnLinkAboutUs);
		
        // Add rows to layout
        aboutLayout.addView(trBtns);

        // Table row
        TableRow trBtns1 = new TableRow(this);
 
    	// Close about button
        btnCloseAboutUs = new ImageButton(this);
        btnCloseAboutUs.setImageResource(R.drawable.closewindow_bnt);
		
        // Vertical spacing between  buttons
        btnCloseAboutUs.setPadding(0, 20, 0, 0);
        btnCloseAboutUs.setBackgroundColor(Color.TRANSPARENT);
		
        // Add click listener to the close button
        createCloseAboutClickListener(btnCloseAboutUs);
	   	
	    // Add buttons to table row
	    trBtns1.addView(btnCloseAboutUs);
		
        // Add rows to layout
        aboutLayout.addView(trBtns1);
       
        aboutWrapperLayout = new LinearLayout(this);
        
        // No spacing
        aboutWrapperLayout.setPadding(0, 0, 0, 0);
        
        // Center the image
        aboutWrapperLayout.setGravity(Gravity.CENTER);
        
		// Layout size
        aboutWrapperLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));         
		
        aboutWrapperLayout.addView(aboutLayout);
        
        // Layout that will contain all the bubble buttons and the score.
        mainLayoutInner = new TableLayout(this);
        
        // Set the backround as a plate
        mainLayoutInner.setBackgroundResource(R.drawable.plate);

		// Set the padding on left and top. Also, the images will have padding set on themselves.
		mainLayoutInner.setPadding(20, bubbleTableTopPadding, 0, 0);
 
		// Create the table row
        TableRow tr = new TableRow(this);

		// Loop through all bubbles and insert them in the table
        for (int i = 0; i < bubbleCount; i++) {

			// start a new row every bubblesPerRow bubbles
			if (i % (bubblesPerRow) == 0 && i > 0){
				// With 4 pieces per row, a row closes at i = 4, 8 and so on. The last row is added
				// after the loop, so 24 pieces make 6 rows and 28 make 7.
				mainLayoutInner.addView(tr);
				tr = new TableRow(this);
			}

			// Create a new SushiButton Button
			bubbles[i] = new SushiButton(this);
			
			// go transparent
			bubbles[i].setBackgroundColor(Color.TRANSPARENT);

			// Set the image to the golden bubble
			bubbles[i].setImageResource(goldBubbleResourceId);
		
			// Set the padding on each side
			bubbles[i].setPadding(bubblePadding,bubblePadding,bubblePadding,bubblePadding);

			// Set up each bubble's onClick behavior
			createSushiClickListener(bubbles[i]);

			// Now add the bubbles to the table row	
			tr.addView(bubbles[i]);	
		}

		// Add the row to the main layout
        mainLayoutInner.addView(tr);
                
        // Create the score, blank and time left table row
        tr = new TableRow(this);
		
		// Top spacing above the score row
		tr.setPadding(0, 10, 0, 0);

		// Now add the score, blank and time views to table row
		tr.addView(tvScore);		
		tr.addView(tvBlank);		
		tr.addView(tvTime);	
		
		mainLayoutInner.addView(tr);        
        
        logoLayout = new LinearLayout(this);
        
        // No spacing
        logoLayout.setPadding(0, 0, 0, 0);
        
        // Align the image to the left
        logoLayout.setGravity(Gravity.LEFT);
        
		// Layout size
        logoLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));    
        logoLayout.setBackgroundResource(R.drawable.logopage);
        
		ivLeft = new ImageView(this);
		ivLeft.setImageResource(R.drawable.curtains_lt);

		ivRight = new ImageView(this);
		ivRight.setImageResource(R.drawable.curtains_rt);

		// adlayout is made the content only so that fl and the ad can be looked up. fl itself is
		// shown later by inflateLevel.
		setContentView(R.layout.adlayout);
		fl = (FrameLayout) findViewById(R.id.adLayout);
		fl.setForegroundGravity(Gravity.LEFT);
		fl.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)); 
		
		// Remember the ad view so it can be kept on top of the game
		adView = (AdView)findViewById(R.id.ad);
		
		// display logo
		setContentView(logoLayout);
		
		// Shows the logo for 3 seconds, then switches to the splash.
		logoTimer();
		
		// load the slide left and slide right animations
		slideLeft = AnimationUtils.loadAnimation(this, R.anim.slide);
		slideRight = AnimationUtils.loadAnimation(this, R.anim.slideright);	
				
		// Do over button
        btnDoOver = new ImageButton(this);
        btnDoOver.setImageResource(R.drawable.do_over);
		
        // No spacing
        btnDoOver.setPadding(0, 0, 0, 0);
        btnDoOver.setBackgroundColor(Color.TRANSPARENT);
		
        // Add click listener to the do over button
        createDoOverClickListener(btnDoOver);
	   			
		// Beginning button
        btnBeginning = new ImageButton(this);
        btnBeginning.setImageResource(R.drawable.begin);
		
        // Horizontal spacing before the button
        btnBeginning.setPadding(20, 0, 0, 0);
        btnBeginning.setBackgroundColor(Color.TRANSPARENT);
		
        // Add click listener to the beginning button
        createBeginningClickListener(btnBeginning);
	   			

		// Layout to handle returning to beginning and replay
        restartLayout = new LinearLayout(this);
        
        // Top and right spacing
        restartLayout.setPadding(0, restartPaddingTop, restartPaddingRight, 0);
        
        // Center the image
        restartLayout.setGravity(Gravity.CENTER);
        
		// Layout size
        restartLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)); 
        restartLayout.setBackgroundColor(Color.TRANSPARENT);

        restartLayout.addView(btnBeginning);
        restartLayout.addView(btnDoOver);

	}
 
	private void createClockClickListener(final ImageButton myBtn) {
		
	    	myBtn.setOnClickListener(new OnClickListener() {
		    	public void onClick(View v) {	    				    	
		    		fl.removeView(clockBtn);		    		
		    		pause = false;
		    		
					// A CountDownTimer's length is fixed when it is built. The timer is rebuilt
					// here because getLevelDefinition has changed seconds since the last build. On
					// level 2, for example, seconds is 28, so the timer runs 28000 ms.
					mTimer = null;
					gTimer = null;
					
					initializeTimer();
					
					gTimer.start();		    		
		    	}
	     	});
	    }
     	
	
	private void createStartClickListener(final ImageButton myBtn) {
	
    	myBtn.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {	    				    	
	    		// Only the score is reset here. level keeps its value, which is 1 at startup and
	    		// after any reset.
	    		score = 0;
	    		getLevelDefinition(level);

	    		// Set the text of the scores and times
	    		tvScore.setText("Score: " + Integer.toString(score));
	    		tvTime.setText("Time: " + Integer.toString(seconds));

	    		
	    		// Set up the board for the level
	    		inflateLevel();
	    	}
     	});
    }
    
	private void createWinClickListener(final SushiButton myBtn) {
		
    	myBtn.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {		   
	    		// On the last level youWin shows comingsoon and taps do nothing, so this button
	    		// never advances past level 12.
	    		if (myBtn.getResourceId() != R.drawable.comingsoon) {
	    			// Score carries over into the next level. Only level and time change.
	    			level++;
		    		getLevelDefinition(level);
		   		
		    		// Set up the board for the level
		    		inflateLevel();
		   			
		    		// Set the text of the scores and times
		    		tvTime.setText("Time: " + Integer.toString(seconds));
	    		}
	    	}
     	});
    }

	private void createCloseAboutClickListener(final ImageButton myBtn) {
		
    	myBtn.setOnClickListener(new OnClickListener() {
    		
	    	public void onClick(View v) {
	    		
			if (rememberView == "splash") {
				setContentView(splash);
			} else {
				setContentView(fl);
			}
			    		
	    	}
     	});
		
	}    

	
	private void createLinkAboutClickListener(final ImageButton myBtn) {
		
    	myBtn.setOnClickListener(new OnClickListener() {
    		
	    	public void onClick(View v) {	    				    	
	    		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sushi-studio.example"));
			    startActivity(myIntent);
	    	}
     	});
		
	}
	
	private void createBeginningClickListener(final ImageButton myBtn) {
		
    	myBtn.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {	    				    		
	    		score = 0;
	    		// This resets both score and level and stops the timer. The board is rebuilt on
	    		// the next start.
	    		level = 1;
	    		
	    		// Stop gTimer
	    		gTimer.cancel();
	    		
	    		setContentView(splash);
	    		
	    		rememberView = "splash";	    		
	    	}
     	});
		
	}
	
	private void createDoOverClickListener(final ImageButton myBtn) {
		
    	myBtn.setOnClickListener(new OnClickListener() {
	    	public void onClick(View v) {	    				    	
	    		// Do over replays the same level and keeps the score built so far.
	    		getLevelDefinition(level);
	    		
	    		inflateLevel();
	    		
	    		tvTime.setText("Time: " + Integer.toString(seconds));
	    		
	    	}
     	});
		
	}	
    
    private void createSushiClickListener(final SushiButton myBtn) {

    	myBtn.setOnClickListener(new OnClickListener() {

	    	public void onClick(View v) {	    				    		
	    		
	    		// Clicks are ignored while pause is set: while the curtains are moving, until the
	    		// clock is tapped, once the level is won and after time runs out. A visible
	    		// squished piece or used geisha can only be cleared once pinkCount reaches
	    		// bubbleCount, that is, once every piece has been squished. Cookies count toward
	    		// pinkCount and blankCount from the start of the level.
	    		if (pause == false) {
	    			// Once every bubble was squished, squished ones can be cleared
		    		if (myBtn.getVisibility() == View.VISIBLE && (myBtn.getResourceId() == pinkBubbleResourceId || myBtn.getResourceId() == geishaOffResourceId) && pinkCount >= bubbleCount) {
		    			myBtn.setVisibility(View.INVISIBLE);
		    			// Play a sound
		    			if (soundState == 1) {
			    			mSoundManager.playSound(sushiSoundId);		    			
		    			}
		    			blankCount++;
		    			score++;
		    		} else if (myBtn.getVisibility() == View.VISIBLE && myBtn.getResourceId() == cookieOffResourceId) {
		    			// A used cookie does nothing
		    		} else if (myBtn.getVisibility() == View.VISIBLE && (myBtn.getResourceId() == goldBubbleResourceId || myBtn.getResourceId() == geishaOnResourceId || myBtn.getResourceId() == cookieOnResourceId)) {
			    		    						
			    		// On level 9 the regular piece is geisha_on, so every piece on that level
			    		// takes this branch and scores like a geisha.
			    		if (myBtn.getResourceId() == geishaOnResourceId || myBtn.getResourceId() == R.drawable.geisha_on) {
	    	    			// mark the geisha as used
			    			myBtn.setImageResource(geishaOffResourceId);
	    	    			// play the "boob" sound
	    	    			if (soundState == 1) {
	    	    				mSoundManager.playSound(3);
	    	    			}
			    			// A geisha scores here and again from the shared score++ below, so 2
			    			// points in total.
			    			score++;
			    		} 
			    		else if (myBtn.getResourceId() == cookieOnResourceId )
	    	    		{
	    	    			// mark the cookie as used
	    	    			myBtn.setImageResource(cookieOffResourceId);
			    			// Play ouch
			    			if (soundState == 1) {
			    				mSoundManager.playSound(2);
			    			}
			    			// Vibrate for a second
			    			vibrator.vibrate(vibrationLength);
			    			// The shared score++ below also runs, so a cookie costs 50 points
			    			// overall. The score can go negative.
			    			score = score-51;
			    			// inflateLevel already counted the cookie, and the shared pinkCount++
			    			// below runs too.
			    			pinkCount--;
	    	    		} else {
		    				// Otherwise, just show the squished image on myBtn
			    			myBtn.setImageResource(pinkBubbleResourceId);
		    			}
			    		// This checks the image after it was changed. A geisha or cookie now shows
			    		// its off image, so it skips the piece sound because it already played its
			    		// own.
			    		if(myBtn.getResourceId() != cookieOffResourceId &&  myBtn.getResourceId() != geishaOffResourceId && soundState == 1 )
			    		{
			    			mSoundManager.playSound(sushiSoundId);
			    		}
		    			pinkCount++;
		    			score++;
	    		}	

	    		// When all bubbles are cleared the level is won
		    	if (blankCount >= bubbleCount) {
		    		
		    		// Stop gTimer
		    		gTimer.cancel();
		    		
		    		// Blocks further piece clicks once the level is won.
		    		pause = true;
		    		
		    		// Success!!
		    		score = score + seconds;
		    		
		    		// Show "Click here to continue... except at end"
		    		fl.addView(youWin);
			    	
			    	// This block runs once blankCount reaches bubbleCount. The seconds still left
			    	// were just added as a bonus: clearing with 7 seconds left adds 7. Only the
			    	// last level, where youWin shows comingsoon, saves the high score and shows
			    	// the restart buttons. Earlier levels wait for a tap on youWin.
			    	if (youWin.getResourceId() == R.drawable.comingsoon) {
			    		// save the highscore!
			    		if (getMyHighScore() < score) {
				    		updateMyHighScore();
			    		}
			    		
			    		//setup the highscore view
			    		tvHighScore.setText("High Score: " + Integer.toString(getMyHighScore()));
			    		
			    		// addView throws if the view already has a parent. Removing it first also
			    		// moves it to the top of the frame.
			    		fl.removeView(tvHighScore);
			    		fl.addView(tvHighScore);
			    		
			    		fl.removeView(restartLayout);
			    		fl.addView(restartLayout);
			    		
			    	}
			    	
		    	}
	    	
	    	}
	    	
	    	// Set the scores
    		tvScore.setText("Score: " + Integer.toString(score));

	    	}
     	});
    }

    
	private void inflateLevel() {
		
		// Both counts must be zeroed before the cookie loop below adds to them.
		pinkCount = 0;
		blankCount = 0;
		
		// Reinitialize the the board on replays, "next levels"... etc
		for (int i = 0; i < bubbleCount; i++) {
			bubbles[i].setResourceId(goldBubbleResourceId);
			bubbles[i].setVisibility(View.VISIBLE);
		} 
		
		// Generate random number for how lady appears
		numOfRandLady = generator.nextInt(4) + 1;
		
		// Generate random number for how cookie appears
		numOfRandCookie = generator.nextInt(4);
		
		// Values 1 to 4 place that many geishas. The picks may coincide.
		if (randomLady) {
			// Pick random bubbles for the geishas

			switch (numOfRandLady) {
	    		case 1:
	    			randLadyNum1 = generator.nextInt(bubbleCount);
	    			randLadyNum2 = -1;
	    			randLadyNum3 = -1;
	    			randLadyNum4 = -1;
	    			break;
	    		case 2:
	    			randLadyNum1 = generator.nextInt(bubbleCount);
	    			randLadyNum2 = generator.nextInt(bubbleCount);
	    			randLadyNum3 = -1;
	    			randLadyNum4 = -1;
	    			break;
	    		case 3:
	    			randLadyNum1 = generator.nextInt(bubbleCount);
	    			randLadyNum2 = generator.nextInt(bubbleCount);
	    			randLadyNum3 = generator.nextInt(bubbleCount);
	    			randLadyNum4 = -1;
	    			break;
	    		case 4:
	    			randLadyNum1 = generator.nextInt(bubbleCount);
	    			randLadyNum2 = generator.nextInt(bubbleCount);
	    			randLadyNum3 = generator.nextInt(bubbleCount);
	    			randLadyNum4 = generator.nextInt(bubbleCount);
	    			break;
			}			
		}

		// nextInt(4) gives 0 to 3, which places 1 to 4 cookies. The picks may repeat, so there can
		// be fewer distinct cookies.
		if (randomCookie) {
			// Pick random bubbles for the cookies
			switch (numOfRandCookie) {
				case 0:
					randCookieNum1 = generator.nextInt(bubbleCount);
					randCookieNum2 = -1;
					randCookieNum3 = -1;
					randCookieNum4 = -1;
					break;
				case 1:
					randCookieNum1 = generator.nextInt(bubbleCount);
					randCookieNum2 = generator.nextInt(bubbleCount);
					randCookieNum3 = -1;
					randCookieNum4 = -1;
					break;
				case 2:
					randCookieNum1 = generator.nextInt(bubbleCount);
					randCookieNum2 = generator.nextInt(bubbleCount);
					randCookieNum3 = generator.nextInt(bubbleCount);
					randCookieNum4 = -1;
					break;
				case 3:
					randCookieNum1 = generator.nextInt(bubbleCount);
					randCookieNum2 = generator.nextInt(bubbleCount);
					randCookieNum3 = generator.nextInt(bubbleCount);
					randCookieNum4 = generator.nextInt(bubbleCount);
					break;
			}
		}
		
		for (int i = 0; i < bubbleCount; i++) {
			if (randomLady) {
				// The cookie check below runs after this one for the same index, so a cookie
				// replaces a geisha picked at the same piece.
				if (i == randLadyNum1 || i == randLadyNum2 || i == randLadyNum3 || i == randLadyNum4) {
					bubbles[i].setResourceId(geishaOnResourceId);			
				}
			}
			
			if (randomCookie) {
				if (i == randCookieNum1 || i == randCookieNum2 || i == randCookieNum3 || i == randCookieNum4) {
					// Set a random bubble to the cookie
					bubbles[i].setResourceId(cookieOnResourceId);
					// A cookie counts as already done
					pinkCount++;
					// Counting happens once per board index, so a cookie index that was picked
					// twice is counted only once.
					blankCount++;
				}				
			}
		
		}
		
		// The frame is rebuilt in draw order. FrameLayout draws later children on top, so the
		// curtains cover the board until the animation ends.
		fl.removeAllViews();
		
		fl.addView(mainLayoutInner);
		fl.addView(ivLeft);
		fl.addView(ivRight);
		
		setContentView(fl);
		
		// The About close button uses this to return to the board instead of the splash.
		rememberView = "fl";
		
		applyAnimation(slideLeft, slideRight);
		
	}

	/**
	 * This only sets per-level state. inflateLevel applies it to the board, so call this first.
	 * Time drops from 30 seconds on level 1 to 10 on level 12.
	 */
	private void getLevelDefinition(int level) {
		
		// Set different parameters for each level, seconds and resources for next bubble and end bubble.
		// Set the number of seconds, the bubble, the end message and the sound
		switch (level) {
            case 1:
                pinkBubbleResourceId = R.drawable.caliroll_off;
                goldBubbleResourceId = R.drawable.caliroll_on;
                seconds = 30;
                randomLady = false;
                randomCookie = false;
                clockBtn.setImageResource(R.drawable.clock_30);
				youWin.setImageResource(R.drawable.levels_2);
				sushiSoundId = 1;
                break;
            case 2:
                pinkBubbleResourceId = R.drawable.sushi_squish_off;
                goldBubbleResourceId = R.drawable.sushi_squish_on;
                seconds = 28;
                randomLady = false;
                randomCookie = false;
                clockBtn.setImageResource(R.drawable.clock_28);
				youWin.setImageResource(R.drawable.levels_3);
				sushiSoundId = 4;
                break;
            case 3:
                pinkBubbleResourceId = R.drawable.sushi_eggs_off;
                goldBubbleResourceId = R.drawable.sushi_eggs_on;
                seconds = 26;
                randomLady = true;
                randomCookie = false;
                clockBtn.setImageResource(R.drawable.clock_26);
				youWin.setImageResource(R.drawable.levels_4);
				sushiSoundId = 1;
                break;
            case 4:
                pinkBubbleResourceId = R.drawable.sushi_crab_off;
                goldBubbleResourceId = R.drawable.sushi_crab_on;
                seconds = 24;
                randomLady = true;
                randomCookie = false;
                clockBtn.setImageResource(R.drawable.clock_24);
				youWin.setImageResource(R.drawable.levels_5);
				sushiSoundId = 4;
                break;
            case 5:
                pinkBubbleResourceId = R.drawable.caliroll_off;
                goldBubbleResourceId = R.drawable.caliroll_on;
                seconds = 23;
                randomLady = true;
                randomCookie = true;
                clockBtn.setImageResource(R.drawable.clock_23);
				youWin.setImageResource(R.drawable.levels_6);
				sushiSoundId = 1;
                break;
            case 6:
                pinkBubbleResourceId = R.drawable.sushi_squish_off;
                goldBubbleResourceId = R.drawable.sushi_squish_on;
                seconds = 22;
                randomLady = true;
                randomCookie = true;
                clockBtn.setImageResource(R.drawable.clock_22);
				youWin.setImageResource(R.drawable.levels_7);
				sushiSoundId = 4;
                break;
            case 7:
                pinkBubbleResourceId = R.drawable.sushi_eggs_off;
                goldBubbleResourceId = R.drawable.sushi_eggs_on;
                seconds = 20;
                randomLady = true;
                randomCookie = true;
                clockBtn.setImageResource(R.drawable.clock_20);
				youWin.setImageResource(R.drawable.levels_8);
				sushiSoundId = 1;
                break;
            case 8:
                pinkBubbleResourceId = R.drawable.sushi_crab_off;
                goldBubbleResourceId = R.drawable.sushi_crab_on;
                seconds = 18;
                randomLady = true;
                randomCookie = true;
                clockBtn.setImageResource(R.drawable.clock_18);
				youWin.setImageResource(R.drawable.levels_9);
				sushiSoundId = 4;
                break;
            case 9:
                pinkBubbleResourceId = R.drawable.geisha_off;
                goldBubbleResourceId = R.drawable.geisha_on;
                seconds = 16;
                randomLady = false;
                randomCookie = false;
                clockBtn.setImageResource(R.drawable.clock_16);
				youWin.setImageResource(R.drawable.levels_10);
				sushiSoundId = 1;
                break;
            case 10:
                pinkBubbleResourceId = R.drawable.sushi_tuna_off;
                goldBubbleResourceId = R.drawable.sushi_tuna_on;
                seconds = 14;
                randomLady = true;
                randomCookie = false;
                clockBtn.setImageResource(R.drawable.clock_14);
				youWin.setImageResource(R.drawable.levels_11);
				sushiSoundId = 4;
                break;
            case 11:
                pinkBubbleResourceId = R.drawable.sushi_fish_off;
                goldBubbleResourceId = R.drawable.sushi_fish_on;
                seconds = 12;
                randomLady = true;
                randomCookie = false;
                clockBtn.setImageResource(R.drawable.clock_12);
				youWin.setImageResource(R.drawable.levels_12);
				sushiSoundId = 1;
                break;
            case 12:
                pinkBubbleResourceId = R.drawable.fishegg_off;
                goldBubbleResourceId = R.drawable.fishegg_on;
                seconds = 10;
                randomLady = true;
                randomCookie = true;
                clockBtn.setImageResource(R.drawable.clock_10);
				youWin.setImageResource(R.drawable.comingsoon);
				sushiSoundId = 4;
                break;
            case 13:
				fl.addView(comingSoon);
                break;						
		}
		
		// seconds is 0 after the timer runs out. Cases 1 to 12 always overwrite it, so this only
		// applies when level matches none of them.
		if (seconds == 0) {
			seconds = 25;
			randomLady = false;
			randomCookie = true;
		}		
	}	

	// The center key returns to the splash screen
	@Override
	public boolean onKeyDown(int _keyCode, KeyEvent _event) {
		boolean handled = false;
		if (_event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (_keyCode) {
			
			// Center
			case KeyEvent.KEYCODE_DPAD_CENTER:
	    		// This is the same reset as the Beginning button and the Start Over menu item.
	    		score = 0;
	    		level = 1;
	    		
	    		// Stop gTimer
	    		gTimer.cancel();
	    		
	    		setContentView(splash);
	    		
	    		rememberView = "splash";
	    		handled = true;
				break;

			}
		}
		
		
		return handled || super.onKeyDown(_keyCode, _event);
	}

	// The timers would keep firing against this activity's views after it is gone.
	@Override
	protected void onDestroy() {
		gTimer.cancel();
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}
	
	private void applyAnimation(final Animation _left, final Animation _right) {

		// Anim cares not for how long it stays in it's transformed state
		_left.setFillAfter(false);

		// Anim also cares not for how long it stays in it's transformed state
		_right.setFillAfter(false);
		
		// Add a listener to the left
		_left.setAnimationListener(new AnimationListener() {
			public void onAnimationEnd(Animation _animation) { }
			public void onAnimationRepeat(Animation _animation) { }
			public void onAnimationStart(Animation _animation) {
				// Board clicks stay blocked from the moment the curtains start moving. Only the
				// clock tap clears pause.
				pause = true;
			}
		});

		// It's a right one. Sweet, we get a callback when it's done!!
		_right.setAnimationListener(new AnimationListener() {			
			// When the animation ends, we should update the UI
			public void onAnimationEnd(Animation _animation) {
				// When the curtains finish opening they are removed and the clock is shown.
				// Tapping the clock is what starts the level timer.
				fl.removeView(ivLeft);
				fl.removeView(ivRight);
				fl.addView(clockBtn);
				// Removing and re-adding the ad makes it fl's last child, so it is drawn above the
				// board and the clock.
				if (adView != null) {
					fl.removeView(adView);
					fl.addView(adView);
				}
			}
			public void onAnimationRepeat(Animation _animation) {}
			public void onAnimationStart(Animation _animation) {
				ivLeft.setVisibility(View.VISIBLE);
				ivRight.setVisibility(View.VISIBLE);
			}
		});
			
		// Actually starts the animations
		ivLeft.startAnimation(_left);
		ivRight.startAnimation(_right);
		
	}

	private void detectScreenDimensions() {
	
        
		// Detect screen width and set game specific settings:
		// 320 wide screens get a smaller board, all others the larger one
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Only an exact width of 320 gets the 24-piece board. Every other width gets 28 pieces,
		// and the bubbles array is sized from this.
		if (display.getWidth() == 320) {
			bubbleCount = 24;
		    bubblesPerRow = 4;
		    bubblePadding = 0;
		    bubbleTableTopPadding = 45;
	        highScorePaddingTop = 260;
	        highScorePaddingLeft = 145;
	        restartPaddingTop = 130;
	        restartPaddingRight = 7;

		} else {
			bubbleCount = 28;
		    bubblesPerRow = 4;
		    bubblePadding = 0;
		    bubbleTableTopPadding = 60;
	        highScorePaddingTop = 365;
	        highScorePaddingLeft = 200;
	        restartPaddingTop = 0;
	        restartPaddingRight = 0;
		}
		
	}
	
	private void initializeTimer() {
		// The length comes from seconds at build time, ticking once a second. Level 1 with 30
		// seconds gives 30000 ms. Rebuild the timer whenever seconds changes.
		gTimer = new CountDownTimer(seconds*1000, 1000) {

			public void onTick(long millisUntilFinished) {
		    	// Every second take off 1 second
				seconds--;					
		    	// seconds always holds the time left, which is also the bonus added on a win.
		    	tvTime.setText("Time: " + Integer.toString(seconds));
		     }

			// seconds is forced to 0 because the countdown does not tick at zero, which would
			// leave the label one second short.
			public void onFinish() {
		    	seconds = 0;
		    	tvTime.setText("Time: " + Integer.toString(seconds));	
		    	
		    	// Removing before adding avoids the already-has-a-parent error from addView and
		    	// keeps the image on top.
		    	fl.removeView(ladyScore);
		    	fl.addView(ladyScore);	
		    	
	    		// Blocks further piece clicks once time is up.
	    		pause = true;	
	    		
			    // save the highscore!
	    		if (getMyHighScore() < score) {
		    		// The stored score is replaced only when the new score is higher.
		    		updateMyHighScore();
	    		}
	    		
	    		//setup the highscore view
	    		tvHighScore.setText("High Score: " + Integer.toString(getMyHighScore()));
	    		
	    		fl.removeView(tvHighScore);
	    		fl.addView(tvHighScore);
	    		
	    		fl.removeView(restartLayout);
	    		fl.addView(restartLayout);		    		
		     }
		};
	}

	private void logoTimer() {
		// 3000 ms with nothing to do on each tick. Only the finish matters.
		mTimer = new CountDownTimer(3000, 1000) {
	
			public void onTick(long millisUntilFinished) 
			{

		     }
	
			public void onFinish() 
			{
				setContentView(splash);
				rememberView = "splash";
		     }
		};
		mTimer.start();
	}

	private void initializeStartupVariables() {
		pinkCount = 0;
		blankCount = 0;
		// soundState 1 means sound on and 0 means off. The menu toggles between the two.
		soundState = 1;
		level = 1;
		// Geisha and cookie images stay the same on every level. Piece images are set per level.
		geishaOnResourceId = R.drawable.geisha_random_on;
		geishaOffResourceId = R.drawable.geisha_off;
		cookieOnResourceId = R.drawable.fortunecookie_on;
		cookieOffResourceId = R.drawable.fortunecookie_off;		
		score = 0;
		pause = false;
		
		// Initialize the vibration variables
		vibrationLength = 1000;
		vibratorService = Context.VIBRATOR_SERVICE;
        vibrator = (Vibrator) getSystemService(vibratorService);
        
        // Initialize the random generator
        generator = new Random();
        	   
        // Default seconds, replaced by the level definition
        seconds = 30;
		
	}
	
	// Set up menus
	// Add a menu for back to beginning, toggle sound and about
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        String restartString = "Start Over";
        String soundString = "Sound On/Off";
        String aboutString = "About";
        
        // Add it to the menu
        menu.add(0, RESTART, 0, restartString);
        menu.add(0, TOGGLE_SOUND, 0, soundString);        
        menu.add(0, ABOUT, 0, aboutString);        
        return true;
    }

    // The user made a menu selection: Respond appropriately
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Let the base class see the selection first
        super.onOptionsItemSelected(item);
        // Check which item was selected
        switch (item.getItemId()) {
        // This is the same reset as the Beginning button.
        case RESTART:
	    		score = 0;
	    		level = 1;
	    		
	    		// Stop gTimer
	    		gTimer.cancel();
	    		
	    		setContentView(splash);
	    		
	    		rememberView = "splash";
	    		return true;
        case TOGGLE_SOUND:
    		
    		if (soundState == 0) {
				soundState = 1;
			} else {
				soundState = 0;
			}	    		
    		return true;
        case ABOUT:
    		// rememberView is left unchanged, so closing About returns to the screen that was
    		// showing before.
    		setContentView(aboutWrapperLayout);
			return true;	    		
    }
    // Unknown item
    return false;    
 }
    
    private void updateMyHighScore () {
    	
    	SharedPreferences mySharedPreferences = getSharedPreferences(MY_PREFS, MODE_PRIVATE);
    	SharedPreferences.Editor editor = mySharedPreferences.edit();
    	// This writes unconditionally, so callers compare with getMyHighScore first.
    	editor.putInt("myHighScore", score);
    	//commit the edits!
    	editor.commit();
    	
    }
    
    private int getMyHighScore () {

    	SharedPreferences mySharedPreferences = getSharedPreferences(MY_PREFS, MODE_PRIVATE);
    	// This returns 0 when nothing is saved yet, so a negative score is never stored.
    	int myHighScore = mySharedPreferences.getInt("myHighScore", 0);
    	
    	return(myHighScore);
    	
    } 
    
}
