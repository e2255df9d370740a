/*
 * Shows the items of one category from the tbl_items table as pages of a ViewPager and plays each
 * page's audio from the app's assets. onCreate picks the category name using the index from Utils
 * and loads its rows into the category list. The adapter, the buttons and the page listener all
 * read that list by pager position, and onCreate then plays the first item. Page changes come from
 * the Next and Previous buttons or from the swipe detector set up in onResume, and they reach
 * mListener, which updates the title and restarts the sound. player2 plays the ActualSound asset
 * and, when voice is on, hands off to player1 for the Sound asset. Moving past the last page opens
 * FinalScreen and finishes this screen, while onPause and onResume stop the audio and rebuild the
 * adapter at the same position.
 */
package com.quaneRel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pack.database.DataBaseHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class SecondActivity extends Activity {
    DataBaseHelper mydb;
    /**
     * Items of the chosen category in pager order: index i is page i for the adapter, the title
     * text and both sound players.
     */
    ArrayList<Details> category;
    ImageAdapter mAdapter;
    /**
     * False on first creation; onPause sets it true, so every later onResume rebuilds the adapter
     * and replays the current item, while the first onResume does neither.
     */
    boolean isCreated = false;
    FirebaseAnalytics mFirebaseAnalytics;
    private GoogleApiClient client;
    TextView itemname;
    RelativeLayout relative;
    ArrayList<String> categoryindexValue;
    AdView mAdView;
    View view;
    /**
     * player2 plays an item's ActualSound asset and player1 its Sound asset; before each new file,
     * the old player is released and a new MediaPlayer takes its place.
     */
    MediaPlayer player1,player2;
    /**
     * Shared by every method that opens a sound asset; each use closes it right after passing it
     * to setDataSource.
     */
    AssetFileDescriptor afd;
    ImageView Previous,HomeBtn,SettingBtn,Next,repeatBtn;
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.mainpage);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Static reference to the most recently created screen, reassigned on every onCreate.
        instance = this;
        isCreated = false;
        categoryindexValue = new ArrayList<>();
        repeatBtn = (ImageView) findViewById(R.id.Speaker1);
        // List positions are category indexes: if Utils.getCategory returns 3, for example, only
        // rows whose Category is Transport are loaded.
        categoryindexValue.add(0, "Food");
        categoryindexValue.add(1, "Animal");
        categoryindexValue.add(2, "Alphabet");
        categoryindexValue.add(3, "Transport");
        categoryindexValue.add(4, "Numbers");
        categoryindexValue.add(5, "Colors");
        categoryindexValue.add(6, "Shapes");
        categoryindexValue.add(7, "HomeItems");
        categoryindexValue.add(8,"BodyParts");
        categoryindexValue.add(9,"OutdoorItems");
        categoryindexValue.add(10, "ArtMusic");
        categoryindexValue.add(11,"Clothing");



        // Both players exist before any sound method runs, so their first isPlaying and release
        // calls have an object to work on.
        player1= new MediaPlayer();
        player2 = new MediaPlayer();
        itemname = (TextView) findViewById(R.id.TitleName);
        itemname.setBackgroundResource(R.drawable.txtheaderdrawable);
        // Hidden until onResume reads the English-text setting and decides its visibility.
        itemname.setVisibility(View.GONE);

        mAdView = (AdView) findViewById(R.id.adView2);
        relative = (RelativeLayout)findViewById(R.id.Footer);
        // Runs after mAdView and relative are looked up, because setAdview uses both.
        setAdview();


        HomeBtn = (ImageView)findViewById(R.id.homeBtn2);
        HomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SecondActivity.this,HomeScreen.class));
                finish();
            }
        });

        SettingBtn = (ImageView)findViewById(R.id.settingBtn2);
        SettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings opens on top without finishing this screen, so coming back runs
                // onResume, which rereads the swipe, text and sound settings.
                startActivity(new Intent(SecondActivity.this,Setting.class));
            }
        });

        /////////////////////////////////   Next Button ///////////////////////////////////////
        Next = (ImageView)findViewById(R.id.btnnext);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager clamps targets past the end, so the last page takes two presses to
                // leave: with 3 items, a press on page 1 moves to page 2 and sets islast; the next
                // press stays on 2, sees islast and opens FinalScreen.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, false);

                if(islast)
                {
                    Intent intent = new Intent(SecondActivity.this, FinalScreen.class);
                    startActivity(intent);
                    finish();
                    islast = false;
                }
                // With a single item, page 0 is already the last, so the first press sets islast
                // and the second opens FinalScreen.
                if(mViewPager.getCurrentItem() == category.size()-1)
                {
                    islast = true;
                }
                // The pager keeps one such listener, so this re-registers mListener instead of
                // adding a second copy.
                mViewPager.setOnPageChangeListener(mListener);
            }
        });

        /////////////////////////////////   Previous Button ///////////////////////////////////////
        Previous = (ImageView)findViewById(R.id.btnprevious);
        Previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // On page 0 the target -1 is clamped to 0, so nothing moves; clearing islast means
                // Next must reach the last page again before FinalScreen can open.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, false);
                islast = false;
            }
        });

        // Starts hidden because the pager opens on page 0; onPageSelected and onResume show it
        // once another page is current.
        Previous.setVisibility(View.GONE);

        /////////////////////////////////   Item Name ///////////////////////////////////////
        itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Tapping the title replays the spoken Sound asset of the current page on player1.
                getSoundFromAssets();
            }
        });

        //////////////////  DataBaseHelper  ////////////////////////////
        try {
            mydb = new DataBaseHelper(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
//////////////////  Array List For ViewPager  ////////////////////////////
        category = new ArrayList<Details>();

        SQLiteDatabase db = mydb.getWritableDatabase();

        // Only rows whose Category equals the name at the index returned by Utils.getCategory are
        // loaded, so that index must fall in 0..11 or get throws IndexOutOfBoundsException. Rows
        // come back sorted by Title.
        Cursor cursor = db.query("tbl_items", new String[]{"Id", "Title", "Category", "Image", "Sound", "ActualSound", "VideoName"}, "Category=?", new String[]{categoryindexValue.get(Utils.getCategory(getApplicationContext()))}, null, null, "Title ASC");
        // A null cursor or an empty result skips the loop and leaves category empty.
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Details d = new Details();
                d.setID(cursor.getInt(cursor.getColumnIndex("ID")));
                d.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                d.setCategory(cursor.getString(cursor.getColumnIndex(("Category"))));
                d.setImage(cursor.getString(cursor.getColumnIndex("Image")));
                d.setSound(cursor.getString(cursor.getColumnIndex("Sound")));
                d.setActualSound(cursor.getString(cursor.getColumnIndex("ActualSound")));
                d.setVideo_file(cursor.getString(cursor.getColumnIndex("VideoName")));
                category.add(d);
                cursor.moveToNext();
                // In random-order mode the whole list is reshuffled after each added row, so the
                // final order is random instead of by title.
                if (Utils.isRandomOrderMode(getApplicationContext())) {
                    Collections.shuffle(category);
                }
            }
        }
        cursor.close();
        //////////////////  ViewPager  ////////////////////////////
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the same list object, so page i of the pager is always category.get(i).
        mAdapter = new ImageAdapter(SecondActivity.this,category);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setClipChildren(true);
        mViewPager.setOffscreenPageLimit(0);

        mViewPager.setCurrentItem(0, false);
        // The listener is attached after moving to page 0, so no onPageSelected call plays the
        // first item; the code below does that by hand.
        mViewPager.setOnPageChangeListener(mListener);

        // Needs at least one loaded row, or get throws IndexOutOfBoundsException. A single leading
        // zero is dropped from the shown title: "07" becomes "7", while "00" becomes "0".
        String title = category.get(mViewPager.getCurrentItem()).getTitle();
        title=title.startsWith("0")? title.substring(1) : title;
        itemname.setText(title);
        // An empty ActualSound means the item has only a spoken Sound, which plays only when voice
        // is enabled.
        if(!category.get(0).getActualSound().equals(""))
        {
            Log.d("sound file ==     ", category.get(0).getSound());
            try {
                // Whether or not the old player was playing, it ends up released and replaced by a
                // new, idle MediaPlayer before the new file is loaded.
                if (player2 .isPlaying()) {
                    player2.stop();
                    player2.release();
                    player2 = new MediaPlayer();
                }
                player2.release();
                player2= new MediaPlayer();

                afd = getAssets().openFd(category.get(0).getActualSound());
                player2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player2.setVolume(100, 100);
                player2.prepare();
                // Sound on: the ActualSound plays first and the voice follows from the completion
                // listener. Sound off but voice on: the voice plays at once. Both off: nothing
                // plays.
                if (Utils.isSound(getApplicationContext())) {
                    player2.start();
                }
                else if(Utils.isVoice(getApplicationContext()))
                {
                    getSoundFromAssets();
                }
                // Fires only if player2 was started, which chains the spoken Sound after the
                // ActualSound when voice is on.
                player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        if(Utils.isVoice(getApplicationContext()))
                        {
                            getSoundFromAssets();
                        }
                    }
                });
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else if(Utils.isVoice(getApplicationContext()))
        {
            getSoundFromAssets();
        }
        // The speaker button plays the same Sound asset as tapping the title.
        repeatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSoundFromAssets();
            }
        });


        super.onCreate(savedInstanceState);
        // onStart runs after onCreate, so client already exists when onStart connects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    ViewPager mViewPager;

    /////////////////////   OnResume  /////////////////////////////////
    protected void onResume()
    {
        super.onResume();

        // Title visibility follows the English-text setting each time the screen returns, for
        // example from Setting.
        if (Utils.isEnglishText(getApplicationContext())) {
            itemname.setVisibility(View.VISIBLE);
        } else {
            itemname.setVisibility(View.GONE);
        }
        // In swipe mode the buttons are hidden and the touch listener below turns finger movements
        // into page steps.
        if (Utils.isSwipeMode(getApplicationContext()))
        {

            Next.setVisibility(View.GONE);
            Previous.setVisibility(View.GONE);
            // Returning true from this listener keeps the touch events from the pager's own
            // onTouchEvent, so pages change only through the calls below.
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                /////////////////////////////////  Swipe Enable ///////////////////////////////////
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            downX = event.getX();
                            downY = event.getY();
                            // Consuming ACTION_DOWN keeps the rest of the gesture, including
                            // ACTION_UP, coming to this listener.
                            return true;
                        }
                        case MotionEvent.ACTION_UP: {
                            upX = event.getX();
                            upY = event.getY();

                            // Positive deltaX means the finger moved left: down at x=400 and up at
                            // x=250 gives deltaX=150, which passes the 100 limit and moves to the
                            // next page.
                            float deltaX = downX - upX;
                            float deltaY = downY - upY;

                            // swipe horizontal?
                            if(Math.abs(deltaX) > Math.abs(deltaY))
                            {
                                if(Math.abs(deltaX) > min_distance) {
                                    // left or right
                                    if(deltaX < 0) { this.onLeftToRightSwipe(); return true; }
                                    if(deltaX > 0) { this.onRightToLeftSwipe(); return true; }
                                }
                                else {
                                    return false; // We don't consume the event
                                }
                            }
                            // swipe vertical?
                            else {
                                // Vertical swipes longer than min_distance are consumed, and their
                                // handlers do nothing.
                                if(Math.abs(deltaY) > min_distance) {
                                    // top or down
                                    if(deltaY < 0) { this.onTopToBottomSwipe(); return true; }
                                    if(deltaY > 0) { this.onBottomToTopSwipe(); return true; }
                                }
                                else {
                                    return true;
                                }
                            }
                            return true;
                        }

                    }
                    return true;
                }
                // Moves back one page; on page 0 the pager clamps the target, so nothing happens.
                public void onLeftToRightSwipe()
                {
                    //Detect left to right swipe event here
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, false);
                }
                // Moves forward one page; on the last page the target is clamped and the page
                // stays the same.
                public void onRightToLeftSwipe() {
                    //Detect right to left swipe event here
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, false);
                }
                public void onTopToBottomSwipe()
                {
                }
                public void onBottomToTopSwipe()
                {
                }
            });
        }
        else
        {
            // swipe disabled: consume all touches on the pager
            mViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // In button mode Previous is shown only when the current page is not the first.
            Next.setVisibility(View.VISIBLE);
            if (mViewPager.getCurrentItem() == 0)
            {
                Previous.setVisibility(View.GONE);
            } else {
                Previous.setVisibility(View.VISIBLE);
            }
        }
        if (isCreated) {
            // The position is read before setAdapter, because a new adapter can reset the pager,
            // and it is restored afterward without animation.
            int position = mViewPager.getCurrentItem();
            mAdapter = new ImageAdapter(SecondActivity.this,category);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setClipChildren(true);
            mViewPager.setCurrentItem(position, false);
            // Replays the current item's sounds, since onPause stopped any playback.
            callCurrentItem();
        }

    }

/////////////////////   Pause  /////////////////////////////////
    protected void onPause()
    {

        // A player is released and replaced only while it is playing. An idle player is kept until
        // the next sound replaces it or the screen is destroyed.
        if(player1.isPlaying())
        {
            player1.stop();
            player1.release();
            player1 = new MediaPlayer();
        }
        if(player2.isPlaying())
        {
            player2.stop();
            player2.release();
            player2 = new MediaPlayer();
        }
        // Marks that the screen has been shown once, so the next onResume rebuilds the adapter.
        isCreated = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both players are released whether or not they were playing.
        player1.release();
        player2.release();
        super.onDestroy();
    }

    void resetAdapter()
    {
        // Reattaches the existing adapter, which rebinds the pages over the current category list.
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * Plays the spoken Sound asset of the current pager page on player1 from the start, cutting
     * off any voice already playing; it is called by taps, by the repeat button and by player2's
     * completion.
     */
    public void getSoundFromAssets()
    {
        try
        {
            if (player1 .isPlaying()) {
                player1.stop();
                player1.release();
                player1 = new MediaPlayer();
            }
            // Runs even after the swap above, so player1 always ends up as a new MediaPlayer
            // before setDataSource.
            player1.release();
            player1= new MediaPlayer();
            afd = getAssets().openFd(category.get(mViewPager.getCurrentItem()).getSound());
            player1.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player1.setVolume(100, 100);
            // prepare runs synchronously, so start can be called right after.
            player1.prepare();
            player1.start();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same ActualSound-then-voice logic as onCreate and onPageSelected, but for whichever page is
     * current; onResume uses it after rebuilding the adapter.
     */
    void  callCurrentItem()
    {
        if(!category.get(mViewPager.getCurrentItem()).getActualSound().equals(""))
        {
            Log.d("sound file ==     ", category.get(mViewPager.getCurrentItem()).getSound());

            try {
                if (player2 .isPlaying()) {
                    player2.stop();
                    player2.release();
                    player2 = new MediaPlayer();
                }
                player2.release();
                player2= new MediaPlayer();

                afd = getAssets().openFd(category.get(mViewPager.getCurrentItem()).getActualSound());
                player2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player2.setVolume(100, 100);
                player2.prepare();
                if (Utils.isSound(getApplicationContext())) {
                    player2.start();
                }
                else if(Utils.isVoice(getApplicationContext()))
                {
                    getSoundFromAssets();
                }
                player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        if(Utils.isVoice(getApplicationContext()))
                        {
                            getSoundFromAssets();
                        }
                    }
                });
            }catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else if(Utils.isVoice(getApplicationContext()))
        {
            getSoundFromAssets();
        }
    }

    /**
     * Shared by onCreate and the Next button; it handles sound and Previous visibility for each
     * page change and detects overscroll past the last page.
     */
    private ViewPager.OnPageChangeListener  mListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1)
        {
            // An offset of 0 on the last page means the pager is resting there, so repeated calls
            // are counted as drag attempts.
            if (v == 0 && mViewPager.getCurrentItem() == mAdapter.getCount() - 1)
            {
                // After more than 3 such calls, FinalScreen opens once. canOpenFinal stops a repeat
                // launch until onPageSelected sets it to true again.
                if (drag > 3 && canOpenFinal) // overscroll past the last page
                {
                    canOpenFinal = false;
                    Log.d("Positions", v + "---------" + mViewPager.getCurrentItem());

                    Intent intent = new Intent(SecondActivity.this, FinalScreen.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Trace: calls 1 to 4 raise drag from 0 to 4; on call 5 drag is 4, which is
                    // above 3, so FinalScreen opens.
                    drag++;
                }
            }

            else {
                // Any scroll away from the last page, or a partial offset, restarts the count.
                drag = 0;
            }
        }

        @Override
        public void onPageSelected(int i) {

            // In swipe mode Previous stays hidden on every page; otherwise it is hidden only on
            // page 0.
            if (!Utils.isSwipeMode(getApplicationContext())) {
                if (i == 0) {
                    Previous.setVisibility(View.GONE);
                } else {
                    Previous.setVisibility(View.VISIBLE);
                }
            } else {
                Previous.setVisibility(View.GONE);
            }

            // Stops the previous page's sounds before the new page's sounds load.
            if (player1 .isPlaying()) {
                player1.stop();
                player1.release();
                player1 = new MediaPlayer();
            }
            if (player2 .isPlaying()) {
                player2.stop();
                player2.release();
                player2 = new MediaPlayer();
            }
            // A new page restarts overscroll counting and allows FinalScreen to open again.
            drag = 0;
            canOpenFinal = true;
            // Normally i equals the current item here, so the title and the sound refer to the
            // same row.
            String title = category.get(mViewPager.getCurrentItem()).getTitle();
            title=title.startsWith("0")? title.substring(1) : title;
            itemname.setText(title);
            Log.d(" Actual Sound File == ", category.get(i).getActualSound());
            // An empty ActualSound skips player2 and plays only the voice, if voice is enabled.
            if(!category.get(i).getActualSound().equals(""))
            {
                Log.d("sound file ==     ", category.get(i).getSound());

                try {
                    if (player2 .isPlaying()) {
                        player2.stop();
                        player2.release();
                        player2 = new MediaPlayer();
                    }
                    player2.release();
                    player2= new MediaPlayer();
                    afd = getAssets().openFd(category.get(i).getActualSound());
                    player2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    player2.setVolume(100, 100);
                    player2.prepare();
                    if (Utils.isSound(getApplicationContext())) {
                        player2.start();
                    }
                    else if(Utils.isVoice(getApplicationContext()))
                    {
                        getSoundFromAssets();
                    }
                    player2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp)
                        {
                            if(Utils.isVoice(getApplicationContext()))
                            {
                                getSoundFromAssets();
                            }
                        }
                    });
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else if(Utils.isVoice(getApplicationContext()))
            {
                getSoundFromAssets();
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };


    /**
     * Counts consecutive onPageScrolled calls that rest on the last page; any other call resets it
     * to 0.
     */
    int drag = 0;

    /**
     * Cleared when FinalScreen is launched, so later scroll callbacks cannot start it twice before
     * a new page is selected.
     */
    boolean canOpenFinal = true;


    /**
     * Screen coordinates in pixels, recorded at ACTION_DOWN and ACTION_UP by the swipe listener in
     * onResume.
     */
    private float downX, downY, upX, upY;
    /**
     * Minimum travel in pixels along the main axis for a movement to count as a swipe.
     */
    private int min_distance = 100;

    /**
     * Current page index, which is also the index of the shown item in category.
     */
    public int getPosition() {
        return mViewPager.getCurrentItem();
    }

    ///// ************* Visible or invisible Ad ***************///////////////////
    void setAdview() {
        // Premium users get neither the ad nor its footer layout; other users get the banner with
        // a new ad request.
        if (Utils.isPremium(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
            relative.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client must be connected before the view action starts; onStop ends the same action
        // and only then disconnects.
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Second Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.quaneRel/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Built with the same values as in onStart, so end refers to the action that start began.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Second Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.quaneRel/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    boolean islast = false;
    boolean flag = false;
    boolean status = false;
    public static SecondActivity instance;
    /**
     * Returns null when the asset cannot be opened or decoded, so callers must handle null.
     */
    public Bitmap getBitmapFromAssets(String fileName) {
        AssetManager assetManager = getAssets();
        Log.d("get bitmap*********",fileName);
        InputStream istr;
        Bitmap bitmap = null;
        try {
            // fileName is a path relative to the assets root.
            istr = new BufferedInputStream(assetManager.open(fileName));

            // decodeStream gives null when the bytes are not an image it can decode, which also
            // leads to a null return.
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
