/*
 * Runs the home menu: a grid of category tiles, a background-music toggle, a banner ad and an
 * upgrade button. Tapping a category tile highlights it, stops the theme, saves the category index
 * through Utils and opens either QuestionScreen or SecondActivity depending on a stored flag;
 * other tiles open settings, web pages or a purchase dialog. The eMediaPlayer field is swapped for
 * a new instance on every play and stop, so callers always check isPlaying on the current one.
 * onCreate also registers the activity in Utils.act and starts MyService, which later calls
 * setText and hides txt to report video downloads.
 */
package com.quaneRel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pack.util.IabHelper;
import com.pack.util.IabResult;
import com.pack.util.Inventory;
import com.pack.util.Purchase;

/**
 * One listener serves every tile; onClick branches on the clicked view's id.
 */
public class HomeScreen extends Activity implements View.OnClickListener {
	/**
	 * Tile views looked up in onCreate; setbackgroundimage clears the background of all of them
	 * except upgrade.
	 */
	ImageView animals, fruits, review, upgrade, eflash, verical, alphabet,
			shape, cloths, body, items, instrument, object, number, color,
			setting;
	AdView mAdView;
	/**
	 * Background-music player; playMusic and StopMusic both release it and assign a new object, so
	 * a reference taken before those calls becomes stale.
	 */
	MediaPlayer eMediaPlayer;
	FirebaseAnalytics mFirebaseAnalytics;

	ToggleButton BackgroundMusic;
	/**
	 * Billing key read from Utils; it is read again in onCreate just before IabHelper is built.
	 */
	String base64EncodedPublicKey = Utils.base64EncodedPublicKey;

	// In-app billing helper
	IabHelper mHelper;

	/**
	 * Product id handed to launchPurchaseFlow from the upgrade dialog.
	 */
	static String ITEM_SKU = "eflash_upgrade";
	String TAG = "In App Purchase == ==";
	public boolean mIsPremium = false;
	/**
	 * Download status line, hidden at start and then shown or hidden by MyService through setText
	 * and direct visibility changes.
	 */
	public TextView txt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		txt=(TextView)findViewById(R.id.txt);
		txt.setVisibility(View.GONE);
		// Registers this activity so MyService can report progress; the service only touches it
		// while Utils.act is a HomeScreen.
		Utils.act=this;
		// Starting the service only when it is not running avoids a second onStartCommand, which
		// would send the catalogue request again.
		if (!Utils.isMyServiceRunning(this, MyService.class)) {
			startService(new Intent(this, MyService.class));
		}

		base64EncodedPublicKey = Utils.base64EncodedPublicKey;

		// Results of the purchase flow come back through onActivityResult, which hands them to
		// this helper first.
		mHelper = new IabHelper(HomeScreen.this, base64EncodedPublicKey);

		// In-app billing setup

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			// The setup outcome is only logged; nothing else in this activity reads it.
			public void onIabSetupFinished(IabResult result) {

				if (!result.isSuccess()) {

					// Oh noes, there was a problem.

					Log.d(TAG, "In-app Billing setup failed: " + result);

				} else {

					Log.d(TAG, "In-app Billing is set up OK");

				}

			}

		});

		// An idle player exists from the start so the isPlaying checks in onClick and onPause have
		// an object before any music has played.
		eMediaPlayer = new MediaPlayer();

		mAdView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		BackgroundMusic = (ToggleButton) findViewById(R.id.toggleBackgroundMusic1);
		BackgroundMusic
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The new state is saved first and then read back through Utils, so
						// playback follows the stored preference rather than the view.
						Utils.setBackGroundMusic(getApplicationContext(),
								BackgroundMusic.isChecked());

						if (Utils.isBackGroundMusic(getApplicationContext())) {
							playMusic();
						} else {
							StopMusic();
						}

					}
				});

		setting = (ImageView) findViewById(R.id.setting);

		fruits = (ImageView) findViewById(R.id.fruits);

		animals = (ImageView) findViewById(R.id.animals);

		alphabet = (ImageView) findViewById(R.id.alphabets);

		verical = (ImageView) findViewById(R.id.verical);

		number = (ImageView) findViewById(R.id.number);

		color = (ImageView) findViewById(R.id.color);

		shape = (ImageView) findViewById(R.id.shape);

		items = (ImageView) findViewById(R.id.items);

		body = (ImageView) findViewById(R.id.body);

		object = (ImageView) findViewById(R.id.objects);

		instrument = (ImageView) findViewById(R.id.instrument);

		cloths = (ImageView) findViewById(R.id.cloths);

		eflash = (ImageView) findViewById(R.id.eflash);

		review = (ImageView) findViewById(R.id.review);
		upgrade = (ImageView) findViewById(R.id.upgradeAd);

		setting.setOnClickListener(this);

		fruits.setOnClickListener(this);

		animals.setOnClickListener(this);

		alphabet.setOnClickListener(this);

		verical.setOnClickListener(this);

		number.setOnClickListener(this);

		color.setOnClickListener(this);

		shape.setOnClickListener(this);

		items.setOnClickListener(this);

		body.setOnClickListener(this);

		object.setOnClickListener(this);

		instrument.setOnClickListener(this);

		cloths.setOnClickListener(this);

		eflash.setOnClickListener(this);

		review.setOnClickListener(this);

		upgrade.setOnClickListener(this);
		// Hides or shows the ad and upgrade button from the stored premium flag; for non-premium
		// users this issues a second ad load.
		setAdview();

	}

	@Override
	public void onClick(View v) {
		// Category tiles map to indexes 0 (fruits) through 11 (cloths); e.g. tapping number stops
		// playing music, saves 4, and opens QuestionScreen if Utils.isQuestion is true, else
		// SecondActivity.
		switch (v.getId()) {
		case R.id.setting:

			// -1 marks no category; this tile is not highlighted, unlike the category tiles.
			Utils.setCategory(getApplicationContext(), -1);

			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			startActivity(new Intent(HomeScreen.this, Setting.class));
			break;

		case R.id.fruits:

			// Highlight the tapped tile before leaving so it stays marked on return.
			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 0);

			// Same screen choice as in every category case below; only the saved index differs.
			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}

			break;

		case R.id.animals:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 1);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.alphabets:
			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 2);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}

			break;

		case R.id.verical:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 3);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.number:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 4);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.color:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 5);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.shape:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 6);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.items:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 7);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.body:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 8);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.objects:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 9);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.instrument:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 10);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.cloths:

			setbackgroundimage(v.getId());
			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Utils.setCategory(getApplicationContext(), 11);

			if (Utils.isQuestion(getApplicationContext())) {
				startActivity(new Intent(HomeScreen.this, QuestionScreen.class));

			} else {
				startActivity(new Intent(HomeScreen.this,
						SecondActivity.class));
			}
			break;

		case R.id.eflash:

			// Link tiles highlight and stop music but leave the saved category unchanged, then
			// hand the URI to whatever app handles ACTION_VIEW.
			setbackgroundimage(v.getId());

			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Intent i = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(i);
			break;

		case R.id.review:

			setbackgroundimage(v.getId());

			if (eMediaPlayer.isPlaying()) {
				StopMusic();
			}

			Intent j = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.quaneRel&hl=en"));
			startActivity(j);
			break;

		case R.id.upgradeAd:

			// A new dialog is built on each tap of the upgrade button.
			Dialog dialog = new Dialog(HomeScreen.this);
			dialog.setContentView(R.layout.app_purchase);

			Button yes = (Button) dialog.findViewById(R.id.YES);
			yes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Starts buying ITEM_SKU; the outcome arrives in mPurchaseFinishedListener
					// once onActivityResult passes the result to mHelper.
					mHelper.launchPurchaseFlow(HomeScreen.this, ITEM_SKU, 10001,
							mPurchaseFinishedListener, "");
					dialog.hide();
				}
			});
			Button no = (Button) dialog.findViewById(R.id.NO);
			no.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					dialog.dismiss();
				}
			});

			dialog.show();

			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Sync the toggle to the stored preference each time the screen returns; a change of its
		// checked state also runs the listener set in onCreate.
		if (Utils.isBackGroundMusic(getApplicationContext())) {
			BackgroundMusic.setChecked(true);
		} else {
			BackgroundMusic.setChecked(false);
		}

		// When music is on, a playing instance is stopped first so playMusic always starts the
		// theme from the beginning on a fresh player.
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

		// Music stops whenever the activity leaves the foreground; onResume restarts it if the
		// preference is on.
		if (eMediaPlayer.isPlaying()) {
			StopMusic();
		}

	}

	/**
	 * Releases the current player and replaces it with one created from the raw theme resource,
	 * played at half volume on both channels.
	 */
	public void playMusic() {
		eMediaPlayer.release();
		eMediaPlayer = MediaPlayer.create(this, R.raw.babyflashtheme);
		eMediaPlayer.setVolume(0.5f, 0.5f);
		eMediaPlayer.start();
	}

	/**
	 * Stops and releases the current player, then installs a new idle one so later isPlaying calls
	 * have a live object.
	 */
	public void StopMusic() {

		eMediaPlayer.stop();
		eMediaPlayer.release();
		eMediaPlayer = new MediaPlayer();
	}

	/**
	 * Receives the billing outcome; response 0 or 7 stores the premium flag and refreshes the ad
	 * area, and any other response is only logged.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			Log.d("onIabPurchaseFinished", "Purchase finished: " + result
					+ ", purchase: " + purchase);

			// 0 = purchased, 7 = item already owned
			if (result.getResponse() == 0) {
				Utils.setPremium(getApplicationContext(), true);
				setAdview();
			} else if (result.getResponse() == 7) {
				Utils.setPremium(getApplicationContext(), true);
				setAdview();
			}
		}

	};

	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (result.isFailure()) {
				return;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing results go to mHelper first; only those it does not handle are logged and passed
		// to the default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

			System.out.println("this is the result code comming from ======================"
					+ requestCode);

			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * Clears the background of every tile except upgrade, then gives the view with id val the
	 * rounded highlight; val must be the id of a view in this layout, or findViewById returns
	 * null.
	 */
	void setbackgroundimage(int val) {
		setting.setBackgroundResource(android.R.color.transparent);
		fruits.setBackgroundResource(android.R.color.transparent);
		animals.setBackgroundResource(android.R.color.transparent);
		alphabet.setBackgroundResource(android.R.color.transparent);
		verical.setBackgroundResource(android.R.color.transparent);
		number.setBackgroundResource(android.R.color.transparent);
		color.setBackgroundResource(android.R.color.transparent);
		shape.setBackgroundResource(android.R.color.transparent);
		items.setBackgroundResource(android.R.color.transparent);
		body.setBackgroundResource(android.R.color.transparent);
		object.setBackgroundResource(android.R.color.transparent);
		instrument.setBackgroundResource(android.R.color.transparent);
		cloths.setBackgroundResource(android.R.color.transparent);
		eflash.setBackgroundResource(android.R.color.transparent);
		review.setBackgroundResource(android.R.color.transparent);
		findViewById(val).setBackgroundResource(R.drawable.roundedcorner_layout);
	}

	/**
	 * Called from onCreate and after a purchase; each non-premium call builds and loads a new ad
	 * request.
	 */
	void setAdview() {
		if (Utils.isPremium(getApplicationContext())) {
			mAdView.setVisibility(View.GONE);
			upgrade.setVisibility(View.GONE);
		} else {
			upgrade.setVisibility(View.VISIBLE);
			mAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
	}

	/**
	 * E.g. val "2/5" shows "Downloading Video Flash Cards 2/5"; the line becomes visible even if
	 * it had been hidden.
	 */
	public void setText(String val) {
		txt.setText("Downloading Video Flash Cards "+val);
		txt.setVisibility(View.VISIBLE);
	}
}
