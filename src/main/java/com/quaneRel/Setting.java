/*
 * Settings screen that mirrors the stored preferences in toggle buttons and lets the user edit
 * them. Save persists the edits and routes to the next screen, while cancel discards them.
 * onCreate binds the views, wires the touch and check listeners, loads the stored state and starts
 * billing setup. playMusic and StopMusic share the single eMediaPlayer field across the lifecycle
 * callbacks. While the question toggle is checked, the other mode toggles are cleared and their
 * touches are swallowed with a notice. The upgrade image starts a purchase through mHelper; its
 * result arrives via onActivityResult and mPurchaseFinishedListener, which marks the user premium
 * and hides the ad.
 */
package com.quaneRel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pack.util.IabHelper;
import com.pack.util.IabResult;
import com.pack.util.Purchase;

public class Setting extends Activity
{
	/**
	 * Mode toggles mirrored from Utils preferences; only BackgroundMusic writes its preference as
	 * soon as it changes, and the others are written by the save handler.
	 */
	ToggleButton Video,sound,question,voice,order,swipe,BackgroundMusic,EnglishText,videotoggler;
	/**
	 * Single player shared by playMusic, StopMusic and the lifecycle callbacks; those methods
	 * replace the object, so read it through this field rather than keeping a reference.
	 */
	MediaPlayer eMediaPlayer;
	ImageView save,cancel,upgrade;
	
	
	/** In App Purchase Stuff */	
	String TAG="In App Purchase == ==";
	
	/**
	 * Billing helper created in onCreate; launchPurchaseFlow uses it, and onActivityResult
	 * forwards results to it.
	 */
	IabHelper mHelper;
	/**
	 * Copied from Utils when the activity object is constructed, before onCreate passes it to
	 * IabHelper.
	 */
	String base64EncodedPublicKey=Utils.base64EncodedPublicKey;	
	
	/** AdView Stuff **/
	AdView mAdView;
	
	/**
	 * Set by the save handler when the stored random order differs from the toggle, so that an
	 * open SecondActivity is restarted rather than reused.
	 */
	boolean isOrderChanged = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		/** AdMob Stuff */
		mAdView=(AdView)findViewById(R.id.adView3);
		
		/** Audio Stuff */	
		
		eMediaPlayer = new MediaPlayer();
		/** In App purchase Stuff */
		
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Setup runs asynchronously and its result is only logged; the upgrade button below does
		// not check whether setup succeeded.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			public void onIabSetupFinished(IabResult result)
			{
				if (!result.isSuccess())
				{
					Log.d(TAG, "In-app Billing setup failed: " +result);
				}
				else
				{
					Log.d(TAG, "In-app Billing is set up OK");
				}
			}
		});
		
		/** Get access to View elements */
		
		BackgroundMusic=(ToggleButton)findViewById(R.id.toggleBackgroundMusic);
		voice=(ToggleButton)findViewById(R.id.togglevoice);
		sound=(ToggleButton)findViewById(R.id.togglesound);
		order=(ToggleButton)findViewById(R.id.toggleorder);
		question=(ToggleButton)findViewById(R.id.togglequestion);
		swipe=(ToggleButton)findViewById(R.id.toggleswipe);
		EnglishText=(ToggleButton)findViewById(R.id.toggleEnglishText);
		Video=(ToggleButton)findViewById(R.id.toggleVideo);
		videotoggler=(ToggleButton)findViewById(R.id.toggleVideoStyle);
		upgrade=(ImageView)findViewById(R.id.upgradeAd1);
		
	  // Hidden first; setAdview just below decides the final visibility from the premium flag, so
	  // it must run after upgrade and mAdView are looked up.
	  upgrade.setVisibility(View.GONE);	
		setAdview();
		// Each touch listener below uses the same guard: onTouch runs before the toggle handles
		// the event, so returning true on ACTION_UP consumes it and the button does not flip while
		// question mode is checked, whereas returning false lets the normal toggle happen.
		voice.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					if(question.isChecked())
					{
						okAlert();

						return true;
					}
				}
				return false;
			}
		});
		
		videotoggler.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					if(question.isChecked())
					{
						okAlert();

						return true;
						
					}
				}
				return false;
			}
		});
		// Asks for confirmation in a dialog; YES starts the purchase flow with request code 10001,
		// whose result comes back through onActivityResult.
		upgrade.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				final Dialog dialog=new Dialog(Setting.this);
				dialog.setContentView(R.layout.app_purchase);
				Button YES=(Button)dialog.findViewById(R.id.YES);
				YES.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						mHelper.launchPurchaseFlow(Setting.this, ITEM_SKU, 10001, mPurchaseFinishedListener, "");
						dialog.hide();
					}
				});
				Button NO=(Button)dialog.findViewById(R.id.NO);
				NO.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						dialog.dismiss();
					}
				});
				
				dialog.show();
			}
		});
		
		
		sound.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					if(question.isChecked())
					{
						okAlert();

						return true;
					}
				}
				return false;
			}
		});
		
		order.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					if(question.isChecked())
					{
						okAlert();

						return true;
					}
				}
				return false;
			}
		});
		
		Video.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					if(question.isChecked())
					{
						okAlert();

						return true;
					}else
					{
						// The toggle has not flipped yet here, so a currently checked Video is
						// about to turn off: checked hides the display-style toggle and unchecked
						// shows it, matching the state after the click.
						if(Video.isChecked())
						{
							videotoggler.setVisibility(View.GONE);
						}
						else
						{
							videotoggler.setVisibility(View.VISIBLE);
						}
						
						
					}
				}
				return false;
			}
		});
		EnglishText.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					if(question.isChecked())
					{
						okAlert();

						return true;
					}
				}
				return false;
			}
		});
		
		swipe.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					if(question.isChecked())
					{
						okAlert();

						return true;
					}
				}
				return false;
			}
		});
		
		// The question toggle is set before its listener is attached, so this initial load neither
		// clears nor reloads the other toggles.
		if(Utils.isQuestion(getApplicationContext())==true)
		{
			question.setChecked(true);
		}
		else
		{
			question.setChecked(false);
		}
		
		question.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Only the on-screen toggles are cleared; their stored values survive because save
				// skips them while question mode is on.
				if(isChecked)
				{
					voice.setChecked(false);
					sound.setChecked(false);
					order.setChecked(false);
					swipe.setChecked(false);
					Video.setChecked(false);
					EnglishText.setChecked(false);
					videotoggler.setChecked(false);
					
				}
				else
				{
					// Turning question mode off reloads the stored values via setToggleStatus, so
					// unsaved edits made before enabling it are lost.
					Video.setClickable(true);
					voice.setClickable(true);
					sound.setClickable(true);
					order.setClickable(true);
					swipe.setClickable(true);
					EnglishText.setClickable(true);
					videotoggler.setClickable(true);
					setToggleStatus();
				}
				
			}
		});
		
		// Same split as the listener: in question mode the toggles show off, otherwise they
		// reflect the stored preferences.
		if(Utils.isQuestion(getApplicationContext())==true)
		{
			voice.setChecked(false);
			sound.setChecked(false);
			order.setChecked(false);
			swipe.setChecked(false);
			EnglishText.setChecked(false);
			Video.setChecked(false);
			videotoggler.setChecked(false);
			
		}
		else
		{
			setToggleStatus();
			voice.setClickable(true);
			sound.setClickable(true);
			order.setClickable(true);
			swipe.setClickable(true);
			videotoggler.setClickable(true);
			EnglishText.setClickable(true);
			Video.setClickable(true);
		}
		// Background music is persisted on every change, unlike the other toggles, so cancel does
		// not undo it.
		BackgroundMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				Utils.setBackGroundMusic(getApplicationContext(), BackgroundMusic.isChecked());
				if(isChecked==true)
				{
					playMusic();
				}
				else
				{
					StopMusic();
				}
				
			}
		});
		
		save=(ImageView)findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				StopMusic();

				// Compared before anything is written, because afterwards the stored value would
				// equal the toggle.
				if(Utils.isRandomOrderMode(getApplicationContext())!=order.isChecked())
				{
					isOrderChanged	= true;
				}
				// Question mode is always saved, but the other modes only when it is off, so
				// switching it on keeps the earlier stored values.
				Utils.setQuestionMode(getApplicationContext(), question.isChecked());
				if(question.isChecked()==false)
				{
				Utils.setRandomOrderMode(getApplicationContext(), order.isChecked());
				Utils.setSwipeMode(getApplicationContext(), swipe.isChecked());
				Utils.setVoiceMode(getApplicationContext(), voice.isChecked());
				Utils.setSoundMode(getApplicationContext(), sound.isChecked());
				Utils.setEnglishText(getApplicationContext(), EnglishText.isChecked());
				Utils.setVideo(getApplicationContext(), Video.isChecked());
				Utils.setDisplayVideo(getApplicationContext(), videotoggler.isChecked());
				}
				// A category of -1 (the Utils default) sends the user to HomeScreen. Otherwise the
				// mode just saved picks the target: QuestionScreen for question mode, closing any
				// open SecondActivity, or else SecondActivity.
				if(Utils.getCategory(getApplicationContext())==-1)
				{
						startActivity(new Intent(Setting.this,HomeScreen.class));
						finish();
				}
				else
				{
					if(Utils.isQuestion(getApplicationContext())==true)
					{
						startActivity(new Intent(Setting.this,QuestionScreen.class));
						if(SecondActivity.instance != null)
						{
						SecondActivity.instance.finish();
						}
						finish();
					}
					else
					{
						if(QuestionScreen.instance!=null)
						{
							startActivity(new Intent(Setting.this,SecondActivity.class));
							finish();
						}
						else
						{
							if(SecondActivity.instance == null)
							{
								startActivity(new Intent(Setting.this,SecondActivity.class));
								finish();
							}
							else
							{
								// An order change finishes the open SecondActivity and starts a
								// new one; without a change, finishing this screen simply returns
								// to the existing instance.
								if(isOrderChanged)
								{
									if(SecondActivity.instance != null)
									{
									SecondActivity.instance.finish();
									}
								startActivity(new Intent(Setting.this,SecondActivity.class));
								finish();	
								}
								else
								{
								finish();	
								}
							}
						}
						
					}
				}
				
		}});
	
		
		cancel =(ImageView)findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				StopMusic();
				// Nothing is written here, so toggle edits are dropped; routing for the -1
				// category matches save.
				if(Utils.getCategory(getApplicationContext())==-1)
				{
					startActivity(new Intent(Setting.this,HomeScreen.class));
					finish();
				}
				else
				{
					finish();
				}
			}});
		
		// The listener above is already attached, so if this changes the checked state it rewrites
		// the same preference and starts or stops playback.
		if(Utils.isBackGroundMusic(getApplicationContext())==true)
		{
			BackgroundMusic.setChecked(true);
		}
		else
		{
			BackgroundMusic.setChecked(false);
		}
			
	
		
		
	}
	
	void showAdds()
	{
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Any running playback is stopped first, then playMusic restarts the theme from the
		// beginning.
		if(Utils.isBackGroundMusic(getApplicationContext())==true)
		{
				if(eMediaPlayer.isPlaying()==true)
				{
					StopMusic();
				}
			playMusic();	
		}
		
	}
	@Override
	protected void onPause()
	{
	
		super.onPause();
		// Stops playback whenever the screen leaves the foreground; onResume restarts it if the
		// preference is on.
		StopMusic();
	}

	@Override
	protected void onDestroy()
	{
		// Released before the superclass teardown; the field must not be used after this.
		eMediaPlayer.release();
		super.onDestroy();
	}
	//Mark - User defined Methods
	public void playMusic()
	{
		// A playing player is stopped, released and replaced; the release just below then frees
		// whichever object the field holds before create loads the theme.
		if(eMediaPlayer.isPlaying()==true)
		{
			eMediaPlayer.stop();
			eMediaPlayer.release();
			
			eMediaPlayer=new MediaPlayer();
		}
		eMediaPlayer.release();
		// create returns a prepared player, so start can follow without prepare; volume is set to
		// half on both channels.
		eMediaPlayer=MediaPlayer.create(this, R.raw.babyflashtheme);
		try {
			eMediaPlayer.setVolume(0.5f, 0.5f);
			eMediaPlayer.start();
		} catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}	
	}
	
	public void StopMusic() {
		
		// Acts only while playing; a fresh MediaPlayer replaces the released one so later
		// isPlaying and release calls have a live object.
		if(eMediaPlayer.isPlaying() == true)
		{
			eMediaPlayer.stop();
			eMediaPlayer.release();
			
			eMediaPlayer=new MediaPlayer();
		}
	}
	
	/** Tells the user that this setting is locked while Questions mode is on */
	void okAlert()
	{
		AlertDialog.Builder b=new AlertDialog.Builder(this);
		b.setTitle("Setting Message");
		b.setMessage("The setting is disabled when Questions mode is On.");
		b.setPositiveButton("OK", null);
		b.show();
	}
	
	/**
	 * Copies each stored mode into its toggle and shows the display-style toggle only when video
	 * is on; it is called only while question mode is off.
	 */
	public void setToggleStatus()
	{
		
		if(Utils.getDisplayVideo(getApplicationContext())==true)
		{
			videotoggler.setChecked(true);
		}
		else
		{
			videotoggler.setChecked(false);
		}
		
		if(Utils.isVideo(getApplicationContext())==true)
		{
			Video.setChecked(true);
			videotoggler.setVisibility(View.VISIBLE);
		}
		else
		{
			Video.setChecked(false);
			videotoggler.setVisibility(View.GONE);
		
		}
		if(Utils.isVoice(getApplicationContext())==true)
		{
			voice.setChecked(true);
		}else
		{
			voice.setChecked(false);
		}
		if(Utils.isRandomOrderMode(getApplicationContext())==true)
		{
			order.setChecked(true);
		}
		else
		{
			order.setChecked(false);
		}
		if(Utils.isSwipeMode(getApplicationContext())==true)
		{
			swipe.setChecked(true);
		}
		else
		{
			swipe.setChecked(false);
		}
		if(Utils.isSound(getApplicationContext())==true)
		{
			sound.setChecked(true);
		}
		else
		{
			sound.setChecked(false);
		}
		
		if(Utils.isEnglishText(getApplicationContext())==true)
		{
			EnglishText.setChecked(true);
		}
		else
		{
			EnglishText.setChecked(false);
		}
			
	}
	
	//Mark - In app of Stuff Starts here
	
	//InAppBilling StuffStarts here
		static String ITEM_SKU ="eflash_upgrade";
		
		/**
		 * Both handled responses mark the user premium and refresh the ad area; any other response
		 * leaves the state unchanged.
		 */
		IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
		{
			public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			{
				Log.d("onIabPurchaseFinished", "Purchase finished: " + result + ", purchase: "+ purchase);
				// 0: purchase succeeded, 7: item already owned
				if (result.getResponse() == 0)
				{
					Utils.setPremium(getApplicationContext(), true);
					setAdview();
					
				}
				else if (result.getResponse() == 7)
				{
					Utils.setPremium(getApplicationContext(), true);
					setAdview();
					
				}
			}
		};
		public boolean mIsPremium = false;
		
		/**
		 * Reads the stored premium flag: premium hides the banner and upgrade image, otherwise
		 * both are shown and a new ad request is loaded on each call.
		 */
		void setAdview()
		{
			if(Utils.isPremium(getApplicationContext())==true)
			{
				mAdView.setVisibility(View.GONE);
				upgrade.setVisibility(View.GONE);
			}
			else
			{
			    upgrade.setVisibility(View.VISIBLE);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest1 = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest1);
			}
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			// handleActivityResult returns true when the result belongs to the purchase flow it
			// started; anything else goes to the default handling.
			if (!mHelper.handleActivityResult(requestCode, resultCode, data))
			{
				System.out.println("this is the result code comming from ======================"+requestCode);
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		
}
