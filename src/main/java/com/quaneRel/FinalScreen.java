/*
 * End-of-category screen with four choices: go home, repeat the category, move to the next one, or
 * buy an upgrade that removes ads. onCreate reads an optional "bool" extra, starts in-app billing
 * setup and binds the music toggle and buttons. It then calls setAdview, which shows or hides ads
 * from the premium flag held in Utils. A successful purchase callback sets that flag and calls
 * setAdview again. Background music runs on a MediaPlayer that is rebuilt on every play and stop,
 * and onResume and onPause tie playback to the screen being visible.
 */
package com.quaneRel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pack.util.IabHelper;
import com.pack.util.IabResult;
import com.pack.util.Inventory;
import com.pack.util.Purchase;

public class FinalScreen extends Activity implements View.OnClickListener{
	ImageView home ,nextcatg,repeat;
	AdView mAdView;
	String TAG= "In App Purchase == ==";
	String base64EncodedPublicKey = Utils.base64EncodedPublicKey;
	IabHelper mHelper;
	ImageView upgrade;
	MediaPlayer eMediaPlayer;
	/**
	 * Stays false unless the launching intent carries a "bool" extra.
	 */
	boolean nextbool =false; 
	public boolean mIsPremium = false;
	FirebaseAnalytics mFirebaseAnalytics;
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	    public void onIabPurchaseFinished(IabResult result,Purchase purchase){
	        Log.d("onIabPurchaseFinished", "Purchase finished: " + result+ ", purchase: " + purchase);
	    	// Responses 0 and 7 are handled the same way: premium is stored and the ad and upgrade
	    	// views are hidden. Any other response changes nothing beyond the log line.
	    	if (result.getResponse() == 0) {
	    		Utils.setPremium(getApplicationContext(), true);
	    		setAdview();
	    	}else if (result.getResponse() == 7) {
	    		Utils.setPremium(getApplicationContext(), true);
			    setAdview();
			}
	    }
	 };
	  
	 /**
	  * One product id serves both the purchase flow and the consume step.
	  */
	 static String ITEM_SKU = "eflash_upgrade";
		
		
		

		/**
		 * After a successful inventory query, the purchase for ITEM_SKU is consumed and reported
		 * to mConsumeFinishedListener. That field is declared below, but it is only read when the
		 * callback runs, so it is already set by then.
		 */
		IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			   public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			   if (!result.isFailure()) {
			   	    mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
			   }
			   }
	     };
	     
	     
	     /**
	      * Only success is logged. A failed consume is dropped silently.
	      */
	     IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	         public void onConsumeFinished(Purchase purchase, IabResult result) {
	              if (result.isSuccess()) {
	        	  System.out.println("Response of in app purchase============     "+result);
	              }
	         }
	     };
	    
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalscreen);
		
		eMediaPlayer= new MediaPlayer();
		
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		
		Intent intent=getIntent();
		if (intent.hasExtra("bool")) {
			nextbool=intent.getBooleanExtra("bool", false);
		}
// Instantiate an IabHelper for in app purchase
				mHelper = new IabHelper(this, base64EncodedPublicKey);

				
				
				// Setup runs asynchronously and its result is only logged. No flag is kept, so the
				// upgrade dialog does not check whether setup succeeded.
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				      public void onIabSetupFinished(IabResult result) 
				      {
				         if (!result.isSuccess()) {
				            Log.d(TAG, "In-app Billing setup failed: " + result);
				         } else {
				            Log.d(TAG, "In-app Billing is set up OK");
				         }
				      }
				});
		
		mAdView = (AdView) findViewById(R.id.adView4);
		
		
		final ToggleButton BackgroundMusic=(ToggleButton)findViewById(R.id.toggleBackgroundMusic1);
		// The new state is saved first and then read back from Utils to choose between playing and
		// stopping.
		BackgroundMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Utils.setBackGroundMusic(getApplicationContext(), BackgroundMusic.isChecked());
				if (Utils.isBackGroundMusic(getApplicationContext())) {
					playMusic();
				}else {
					StopMusic();
				}
				
			}
		});
		
		// The listener is already attached, so setChecked fires it whenever the stored state
		// differs from the toggle's current state. That can start music here before onResume
		// restarts it.
		if (Utils.isBackGroundMusic(getApplicationContext())) {
			BackgroundMusic.setChecked(true);
		}else {
			BackgroundMusic.setChecked(false);
		}
		
		
		
		home=(ImageView) findViewById(R.id.Fbtnhome);
		nextcatg=(ImageView) findViewById(R.id.Fbtnnextcatg);
		repeat=(ImageView) findViewById(R.id.Fbtnrepeat);
		upgrade=(ImageView) findViewById(R.id.upgradeAd1);
		
		upgrade.setOnClickListener(this);
		home.setOnClickListener(this);
		nextcatg.setOnClickListener(this);
		repeat.setOnClickListener(this);
		
		
		// This must come after upgrade and mAdView are looked up, because setAdview dereferences
		// both.
		setAdview();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upgradeAd1:	
			final Dialog dialog = new Dialog(FinalScreen.this);
			dialog.setContentView(R.layout.app_purchase);
			Button yes_btn = (Button) dialog.findViewById(R.id.YES);
			yes_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Request code 10001 comes back through onActivityResult, which hands it to
					// mHelper so the purchase listener can run.
					mHelper.launchPurchaseFlow(FinalScreen.this, ITEM_SKU, 10001, mPurchaseFinishedListener, "");
								dialog.dismiss();
							
				}
			});
			
			Button no_btn = (Button) dialog.findViewById(R.id.NO);
			
			no_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					dialog.dismiss();
				}
			});
			
			dialog.show();
					
			break;
			
		case R.id.Fbtnhome:
			startActivity(new Intent(this, HomeScreen.class));
			finish();
			break;
			
		// The next index is stored through Utils before the next screen starts. For example, 5
		// becomes 6 and 11 becomes 0. QuestionScreen or SecondActivity is chosen by
		// Utils.isQuestion.
		case R.id.Fbtnnextcatg:
			// after the last category wrap around to the first one
			if (Utils.getCategory(getApplicationContext()) == 11 ) {
				Utils.setCategory(getApplicationContext(), 0);
				if (Utils.isQuestion(getApplicationContext())) {
					startActivity(new Intent(this, QuestionScreen.class));
				}else {
					startActivity(new Intent(this, SecondActivity.class));
				}
			}else {
				Utils.setCategory(getApplicationContext(), Utils.getCategory(getApplicationContext()) + 1 );
				if (Utils.isQuestion(getApplicationContext())) {
					startActivity(new Intent(this, QuestionScreen.class));
				}else {
					startActivity(new Intent(this, SecondActivity.class));
				}
			}
			
			finish();
			break;
			
		// The category index is left unchanged, so the same category starts again in question or
		// flash mode.
		case R.id.Fbtnrepeat:
			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(this, QuestionScreen.class));
			}else {
				startActivity(new Intent(this, SecondActivity.class));
			}
			finish();
			break;
			
			

		default:
			break;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// An already playing track is stopped first, so the theme restarts from the beginning on
		// every resume.
		if (Utils.isBackGroundMusic(getApplicationContext())) {
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}
			playMusic();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (eMediaPlayer.isPlaying()) {
			StopMusic();
		}
	}
	
	/**
	 * The current player is released before it is replaced. This is valid because StopMusic and
	 * onCreate always leave a MediaPlayer object in eMediaPlayer.
	 */
	public void playMusic(){
		eMediaPlayer.release();
		eMediaPlayer = MediaPlayer.create(this, R.raw.babyflashtheme);
		eMediaPlayer.setVolume(0.5f , 0.5f);
		eMediaPlayer.start();
		
		
		
		
	}
	/**
	 * A fresh idle player replaces the released one, so later isPlaying and release calls never
	 * touch a released object.
	 */
	public void StopMusic(){
		eMediaPlayer.stop();
		eMediaPlayer.release();
		eMediaPlayer=new MediaPlayer();
	}
	
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // handleActivityResult returns true when the result belonged to the billing flow. Only
	        // other results go on to the superclass.
	        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        	 System.out.println("this is the result code comming from ======================"+requestCode);
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	    }
	 /**
	  * The premium flag is re-read from Utils on every call. Non-premium users get a new ad
	  * request on each call.
	  */
	 void setAdview(){
	        
	        if (Utils.isPremium(getApplicationContext()) ) {
				mAdView.setVisibility(View.GONE);
				upgrade.setVisibility(View.GONE);
			}else {
				upgrade.setVisibility(View.VISIBLE);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
	        
	    }
	
}
