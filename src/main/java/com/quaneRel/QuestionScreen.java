/*
 * Runs one listening quiz over a single category. onCreate reads that category's rows from
 * tbl_items into category. selectIndex picks four distinct rows for the tiles and one of them as
 * the target, whose sound is played. Each tile's click handler compares the tapped row's Sound
 * with mainSound, and a correct tap leads, 800 ms later, to getViewFromDatabase drawing a new
 * round with a target not yet in askedSounds, which generateNewView then displays. index1..index4
 * and mainSound must be set before bitmaps load or sounds play, and every clip replaces the one
 * shared MediaPlayer field.
 */
package com.quaneRel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pack.database.DataBaseHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class QuestionScreen extends Activity {

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Position in category of the first round's target; later rounds keep the target only as the
     * path in mainSound.
     */
    int indexSound;
    /**
     * Decoded bitmaps for the four tiles, reloaded from assets every round.
     */
    Bitmap pic1 = null, pic2 = null, pic3 = null, pic4 = null;
    ImageView img1, img2, img3, img4;
    /**
     * Positions in category of the rows shown on tiles 1 to 4, set by selectIndex and
     * getViewFromDatabase and read by the click handlers and generateNewView.
     */
    int index1, index2, index3, index4;
    /**
     * Single player shared by every clip; each playback method releases it and stores a new
     * instance, so no other code should hold its own reference to it.
     */
    MediaPlayer player;
    /**
     * Sound asset path of the current target, always read from a Details in category, which the
     * reference comparison in the click handlers relies on.
     */
    String mainSound;
    /**
     * All rows of the chosen category; every index field and every value from selectIndex is a
     * position in this list.
     */
    ArrayList<Details> category;
    LayoutInflater inflater;
    LinearLayout QuestionView;
    AdView mAdView;
    /**
     * Counts rounds shown after the first; generateNewView raises it and getViewFromDatabase
     * compares it with category.size() - 1 to end the quiz.
     */
    int rounds = 0;
    View view;
    /**
     * Positions 0..n-1 into category in shuffled order; its first four entries are the current
     * tiles.
     */
    ArrayList<Integer> indexValue;
    ArrayList<Integer> Soundlist;
    /**
     * Set to the running activity in onCreate so other classes can reach it statically.
     */
    public static QuestionScreen instance;
    DataBaseHelper mydb;
    /**
     * Overlays above tiles 1 to 4 showing the red or wrong_selection marks; generateNewView hides
     * them at the start of each round.
     */
    ImageView wimg1, wimg2, wimg3, wimg4;
    int[] songs;
    int[] songs1;
    ArrayList<Details> categorytemp;
    ArrayList<String> categoryindexValue;
    /**
     * Sound paths already used as targets in this quiz; getViewFromDatabase keeps redrawing until
     * its target is not in this set.
     */
    Set<String> askedSounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

                setContentView(R.layout.questioncategory);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        instance = this;

        player = new MediaPlayer();
        mAdView = (AdView) findViewById(R.id.adView5);
        setAdview();
        askedSounds = new HashSet<String>();
        categorytemp = new ArrayList<Details>();
        categoryindexValue = new ArrayList<String>();
        categoryindexValue.add(0, "Food");
        categoryindexValue.add(1, "Animal");
        categoryindexValue.add(2, "Alphabet");
        categoryindexValue.add(3, "Transport");
        categoryindexValue.add(4, "Numbers");
        categoryindexValue.add(5, "Colors");
        categoryindexValue.add(6, "Shapes");
        categoryindexValue.add(7, "HomeItems");
        categoryindexValue.add(8, "BodyParts");
        categoryindexValue.add(9, "OutdoorItems");
        categoryindexValue.add(10, "ArtMusic");
        categoryindexValue.add(11, "Clothing");

        try {
            mydb = new DataBaseHelper(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        SQLiteDatabase db1 = mydb.getWritableDatabase();
        // Utils.getCategory returns a position into categoryindexValue, so its range must stay
        // within 0..11 and match the order of the names added above.
        String categoryName = categoryindexValue.get(Utils.getCategory(getApplicationContext()));
        // The category name is the single argument bound to the Category=? selection.
        String[] where = new String[1];
        where[0] = categoryName;

        String[] columns = {"Id", "Title", "Category", "Image", "Sound", "ActualSound"};
        category = new ArrayList<Details>();

        // Fetches every row of the chosen category; no ordering is given, so the rows come in
        // whatever order SQLite returns.
        Cursor cursor1 = db1.query("tbl_items", columns, "Category" + "=?", where, null, null, null);

        // looping through all rows and adding to list
        if (cursor1 != null && cursor1.moveToFirst()) {
            do {
                Details details = new Details();

                details.setID(cursor1.getInt(cursor1.getColumnIndex("ID")));
                details.setTitle(cursor1.getString(cursor1.getColumnIndex("Title")));
                details.setCategory(cursor1.getString(cursor1.getColumnIndex("Category")));
                details.setImage(cursor1.getString(cursor1.getColumnIndex("Image")));
                details.setSound(cursor1.getString(cursor1.getColumnIndex("Sound")));
                details.setActualSound(cursor1.getString(cursor1.getColumnIndex("ActualSound")));
                // Adding item to list
                category.add(details);
                // Advancing before the loop test makes isAfterLast true right after the last row
                // is read, which ends the loop.
                cursor1.moveToNext();
                // The whole list is reshuffled after each row is added, so in question mode or
                // random-order mode the final list is a shuffled copy of all rows; in any other
                // mode it keeps query order.
                if (Utils.isQuestion(getApplicationContext())) {
                    Collections.shuffle(category);
                } else {
                    if(Utils.isRandomOrderMode(getApplicationContext())){
                        Collections.shuffle(category);
                    }
                }
            } while (!cursor1.isAfterLast());
        }
        cursor1.close();

        categorytemp.addAll(category);
        Collections.shuffle(categorytemp);

        // Indexes of all items, used for shuffling
        indexValue = new ArrayList<Integer>();
        for (int i = 0; i < category.size(); i++) {// in short it fills in 0,1,2,...n-1
            indexValue.add(i);
        }

        // selectIndex also sets index1..index4, which the bitmap loads below depend on, so it has
        // to run before them.
        indexSound = selectIndex();
        mainSound = category.get(indexSound).getSound();
        // Records the first target so getViewFromDatabase never asks for the same sound again in
        // this session.
        askedSounds.add(mainSound);

        // The first clip starts 500 ms after onCreate, so the screen can appear before the click
        // sound and the item sound play.
        final Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSoundFromAssets(mainSound);

            }
        }, 500);


        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        QuestionView = (LinearLayout) findViewById(R.id.QuestionAdapter);

        // Inflates the four-tile layout straight into QuestionView; the tile and overlay
        // ImageViews are then looked up inside it.
        view = getLayoutInflater().inflate(R.layout.viewpager2, QuestionView);
        img1 = (ImageView) view.findViewById(R.id.picture1);
        img2 = (ImageView) view.findViewById(R.id.picture2);
        img3 = (ImageView) view.findViewById(R.id.picture3);
        img4 = (ImageView) view.findViewById(R.id.picture4);

        wimg1 = (ImageView) view.findViewById(R.id.pictureImg);
        wimg2 = (ImageView) view.findViewById(R.id.pictureImg2);
        wimg3 = (ImageView) view.findViewById(R.id.pictureImg3);
        wimg4 = (ImageView) view.findViewById(R.id.pictureImg4);

        // Each tile shows the Image asset of the row at its index; an asset that cannot be opened
        // gives a null bitmap and an empty tile.
        pic1 = getBitmapFromAssets1(category.get(index1).getImage());
        pic2 = getBitmapFromAssets2(category.get(index2).getImage());
        pic3 = getBitmapFromAssets3(category.get(index3).getImage());
        pic4 = getBitmapFromAssets4(category.get(index4).getImage());

        img1.setImageBitmap(pic1);
        img2.setImageBitmap(pic2);
        img3.setImageBitmap(pic3);
        img4.setImageBitmap(pic4);
        // The constructor takes fromXDelta, toXDelta, fromYDelta and toYDelta, here read from the
        // tiles' positions at this point in onCreate; setFillAfter keeps tile 4 at the end
        // position after the 500 ms run.
        TranslateAnimation animation = new TranslateAnimation(0, img1.getX(), img2.getY(), img3.getY());
        animation.setDuration(500);
        animation.setFillAfter(true);
        img4.startAnimation(animation);


        // Correct tap plays praise, puts wrong_selection on the other three overlays, hides this
        // tile's overlay and builds the next round after 800 ms, so the praise and the marks are
        // seen first. Wrong tap shows the red overlay at once, then after 300 ms plays an
        // encouragement clip and switches the overlay to wrong_selection.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares String references, not contents; it matches because mainSound was read
                // from the same Details object that the tapped item holds, so sounds must keep
                // coming from the category list for this to hold.
                if (mainSound == category.get(index1).getSound()) {
                    getCorrectSound();
                    wimg2.setImageResource(R.drawable.wrong_selection);
                    wimg2.setVisibility(View.VISIBLE);
                    wimg3.setImageResource(R.drawable.wrong_selection);
                    wimg3.setVisibility(View.VISIBLE);
                    wimg4.setImageResource(R.drawable.wrong_selection);
                    wimg4.setVisibility(View.VISIBLE);
                    wimg1.setVisibility(View.GONE);
                    final Handler handler5 = new Handler();
                    handler5.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuestionView.removeView(view);
                            getViewFromDatabase();
                        }
                    }, 800);


                } else {
                    wimg1.setImageResource(R.drawable.image_back_red);
                    wimg1.setVisibility(View.VISIBLE);
                    final Handler handler7 = new Handler();
                    handler7.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getIncorrectSound();
                            wimg1.setImageResource(R.drawable.wrong_selection);
                            wimg1.setVisibility(View.VISIBLE);
                        }
                    }, 300);

                }
            }
        });
        // Same logic as tile 1, checked against index2; in the wrong branch the mark is set before
        // the sound starts rather than after.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainSound == category.get(index2).getSound()) {
                    getCorrectSound();
                    wimg1.setImageResource(R.drawable.wrong_selection);
                    wimg1.setVisibility(View.VISIBLE);
                    wimg3.setImageResource(R.drawable.wrong_selection);
                    wimg3.setVisibility(View.VISIBLE);
                    wimg4.setImageResource(R.drawable.wrong_selection);
                    wimg4.setVisibility(View.VISIBLE);
                    wimg2.setVisibility(View.GONE);
                    final Handler handler5 = new Handler();
                    handler5.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuestionView.removeView(view);
                            getViewFromDatabase();
                        }
                    }, 800);

                } else {
                    wimg2.setImageResource(R.drawable.image_back_red);
                    wimg2.setVisibility(View.VISIBLE);
                    final Handler handler7 = new Handler();
                    handler7.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wimg2.setImageResource(R.drawable.wrong_selection);
                            wimg2.setVisibility(View.VISIBLE);

                            getIncorrectSound();

                        }
                    }, 300);

                }
            }
        });
        // Same logic as tile 2, checked against index3.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainSound == category.get(index3).getSound()) {
                    getCorrectSound();
                    wimg2.setImageResource(R.drawable.wrong_selection);
                    wimg2.setVisibility(View.VISIBLE);
                    wimg1.setImageResource(R.drawable.wrong_selection);
                    wimg1.setVisibility(View.VISIBLE);
                    wimg4.setImageResource(R.drawable.wrong_selection);
                    wimg4.setVisibility(View.VISIBLE);
                    wimg3.setVisibility(View.GONE);
                    final Handler handler5 = new Handler();
                    handler5.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuestionView.removeView(view);
                            getViewFromDatabase();
                        }
                    }, 800);


                } else {
                    wimg3.setImageResource(R.drawable.image_back_red);
                    wimg3.setVisibility(View.VISIBLE);
                    final Handler handler7 = new Handler();
                    handler7.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wimg3.setImageResource(R.drawable.wrong_selection);
                            wimg3.setVisibility(View.VISIBLE);
                            getIncorrectSound();
                        }
                    }, 300);

                }
            }
        });
        // Same logic as tile 2, checked against index4.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainSound == category.get(index4).getSound()) {
                    getCorrectSound();
                    wimg3.setImageResource(R.drawable.wrong_selection);
                    wimg3.setVisibility(View.VISIBLE);
                    wimg2.setImageResource(R.drawable.wrong_selection);
                    wimg2.setVisibility(View.VISIBLE);
                    wimg1.setImageResource(R.drawable.wrong_selection);
                    wimg1.setVisibility(View.VISIBLE);
                    wimg4.setVisibility(View.GONE);
                    final Handler handler5 = new Handler();
                    handler5.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuestionView.removeView(view);
                            getViewFromDatabase();
                        }
                    }, 800);


                } else {
                    wimg4.setImageResource(R.drawable.image_back_red);
                    wimg4.setVisibility(View.VISIBLE);
                    final Handler handler7 = new Handler();
                    handler7.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            wimg4.setImageResource(R.drawable.wrong_selection);
                            wimg4.setVisibility(View.VISIBLE);
                            getIncorrectSound();
                        }
                    }, 300);

                }
            }
        });
        // Replays the current target 500 ms after a tap.
        ImageView Repeat = (ImageView) findViewById(R.id.btnRept121);
        Repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A clip that is still playing is stopped and its player replaced so the repeat
                // does not overlap it; an idle player is left for getRepeatSoundFromAssets, which
                // releases it.
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = new MediaPlayer();

                }
                final Handler handler5 = new Handler();
                handler5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike getSoundFromAssets, the repeat skips the click sound and plays
                        // the item sound directly.
                        getRepeatSoundFromAssets(mainSound);

                    }
                }, 500);

            }
        });
        ImageView home = (ImageView) findViewById(R.id.homeBtn121);

        // Home and settings both start their screen, stop playback and finish this activity, so
        // coming back needs a new QuestionScreen and starts a new quiz.
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent home = new Intent(QuestionScreen.this, HomeScreen.class);
                startActivity(home);
                player.stop();
                finish();
            }
        });

        ImageView setting = (ImageView) findViewById(R.id.settingBtn121);

        setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(QuestionScreen.this, Setting.class);
                startActivity(i);
                player.stop();
                finish();

            }
        });

    }

    /**
     * Fills indexValue with 0..n-1 for n rows, shuffles it and takes the first four entries as the
     * tile positions, so the four rows shown are always distinct. The category needs at least four
     * rows, or indexValue.get(3) throws IndexOutOfBoundsException. Example: n = 6 and shuffled
     * indexValue [4, 0, 5, 2, 1, 3] give tiles 4, 0, 5 and 2, and the returned target is one of
     * those four chosen at random.
     */
    public int selectIndex() {
        indexValue = new ArrayList<Integer>();
        for (int i = 0; i < category.size(); i++) {// in short it fills in 0,1,2,...n-1
            indexValue.add(i);
        }
        Collections.shuffle(indexValue);
        index1 = indexValue.get(0);
        index2 = indexValue.get(1);
        index3 = indexValue.get(2);
        index4 = indexValue.get(3);

        Soundlist = new ArrayList<Integer>();
        Soundlist.add(index1);
        Soundlist.add(index2);
        Soundlist.add(index3);
        Soundlist.add(index4);
        Collections.shuffle(Soundlist);
        Random randGen = new Random();
        // The target is one of the four shown items, so exactly one tile can match mainSound
        // unless two rows share the same Sound value.
        int number = randGen.nextInt(Soundlist.size());
        int randNum = Soundlist.get(number);

        return randNum;
    }

    /**
     * Picks one of eleven praise clips by shuffling 0..10 and taking the first entry; indexValue5
     * must hold exactly as many values as songs has entries, or the pick runs out of range or
     * never reaches the last clips.
     */
    public void getCorrectSound() {
        ArrayList<Integer> indexValue5;
        indexValue5 = new ArrayList<Integer>();
        indexValue5.add(0);
        indexValue5.add(1);
        indexValue5.add(2);
        indexValue5.add(3);
        indexValue5.add(4);
        indexValue5.add(5);
        indexValue5.add(6);
        indexValue5.add(7);
        indexValue5.add(8);
        indexValue5.add(9);
        indexValue5.add(10);
        Collections.shuffle(indexValue5);
        int index12 = indexValue5.get(0);
        songs = new int[] {R.raw.beautiful, R.raw.bravo, R.raw.excellent, R.raw.fantastic, R.raw.goodanswer,R.raw.goodjob, R.raw.marvelous,R.raw.sensational, R.raw.great, R.raw.spectacular,R.raw.youareawesome};
        // The current player is released before a new one is created for the chosen raw resource
        // and started at full volume.
        if (player.isPlaying()) {
            player.stop();
            player.release();

        }
        player.release();
        player = MediaPlayer.create(QuestionScreen.this, songs[index12]);
        player.setVolume(1f, 1f);
        player.start();
    }

    /**
     * Same scheme as getCorrectSound with four encouragement clips, so indexValue5 holds 0..3 to
     * match the length of songs1.
     */
    public void getIncorrectSound() {
        ArrayList<Integer> indexValue5;
        indexValue5 = new ArrayList<Integer>();
        indexValue5.add(0);
        indexValue5.add(1);
        indexValue5.add(2);
        indexValue5.add(3);
        Collections.shuffle(indexValue5);
        int index12 = indexValue5.get(0);
        songs1 = new int[]{R.raw.youcandoit, R.raw.uhoh,R.raw.tryagain, R.raw.oopsie};
        if (player.isPlaying()) {
            player.stop();
            player.release();
        }
        player.release();
        player = MediaPlayer.create(QuestionScreen.this, songs1[index12]);
        player.setVolume(1f, 1f);
        player.start();
    }


    /**
     * Each attempt draws four tiles and a target the same way selectIndex does, then calls itself
     * again while that target is already in askedSounds. When sounds are distinct, a given unasked
     * row becomes the target with chance 4/n times 1/4, that is 1/n, so with n = 10 and one row
     * left about ten attempts are needed on average, each a nested call.
     */
    public void getViewFromDatabase() {
        Log.d("Item Count", category.size() + "------------------" + rounds);
        // The quiz ends when rounds reaches category.size() - 1, so with 10 items the tenth correct
        // answer opens FinalScreen; rounds counts the rounds after the first, which onCreate shows
        // without calling generateNewView.
        if (category.size() - 1 == rounds) {

            // FinalScreen receives bool=true, and finish removes the quiz from the back stack.
            Intent home = new Intent(QuestionScreen.this, FinalScreen.class);
            home.putExtra("bool", true);
            startActivity(home);
            finish();

        } else {

            // Reuses indexValue built by selectIndex, so it still holds 0..n-1 for the current
            // category.
            Collections.shuffle(indexValue);
            index1 = indexValue.get(0);
            index2 = indexValue.get(1);
            index3 = indexValue.get(2);
            index4 = indexValue.get(3);
            Soundlist = new ArrayList<Integer>();
            Soundlist.add(index1);
            Soundlist.add(index2);
            Soundlist.add(index3);
            Soundlist.add(index4);
            Collections.shuffle(Soundlist);
            Random randGen = new Random();
            int number = randGen.nextInt(Soundlist.size());
            int randNum = Soundlist.get(number);
            // Only the target's sound is kept, not its position, because the click handlers
            // compare sounds tile by tile.
            mainSound = category.get(randNum).getSound();
            // A repeated target throws away the whole draw, tiles included, and draws again.
            if(askedSounds.contains(mainSound)){
                getViewFromDatabase();
            }else{
                askedSounds.add(mainSound);
                generateNewView();
            }

        }

    }

    /**
     * Builds the next round from index1..index4 and mainSound, which getViewFromDatabase must
     * already have set; the counter is raised first so that the end check in the next call counts
     * this round.
     */
    public void generateNewView() {
        rounds++;
        // Clears the marks left by the previous round before the new tiles appear.
        wimg1.setVisibility(View.GONE);
        wimg2.setVisibility(View.GONE);
        wimg3.setVisibility(View.GONE);
        wimg4.setVisibility(View.GONE);
        final Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                getSoundFromAssets(mainSound);

            }
        }, 500);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        QuestionView = (LinearLayout) findViewById(R.id.QuestionAdapter);

        // Inflates a fresh four-tile layout into QuestionView and rebinds img1..img4 to its
        // ImageViews.
        view = getLayoutInflater().inflate(R.layout.viewpager2, QuestionView);
        img1 = (ImageView) view.findViewById(R.id.picture1);
        img2 = (ImageView) view.findViewById(R.id.picture2);
        img3 = (ImageView) view.findViewById(R.id.picture3);
        img4 = (ImageView) view.findViewById(R.id.picture4);

        pic1 = getBitmapFromAssets1(category.get(index1).getImage());
        pic2 = getBitmapFromAssets2(category.get(index2).getImage());
        pic3 = getBitmapFromAssets3(category.get(index3).getImage());
        pic4 = getBitmapFromAssets4(category.get(index4).getImage());

        img1.setImageBitmap(pic1);
        img2.setImageBitmap(pic2);
        img3.setImageBitmap(pic3);
        img4.setImageBitmap(pic4);

    }


    /**
     * Returns null if the asset cannot be opened, and the ImageView then shows nothing.
     */
    public Bitmap getBitmapFromAssets1(String Image) {
        // Opens the asset by its path under the assets folder and decodes it with BitmapFactory,
        // which returns null for data it cannot decode.
        AssetManager am = getAssets();
        Bitmap bitmap = null;
        Log.d("get bitmap*********", Image);
        try {
            InputStream is = new BufferedInputStream(am.open(Image));
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same code as getBitmapFromAssets1, so it can load the image for any tile.
     */
    public Bitmap getBitmapFromAssets2(String Image) {
        AssetManager am = getAssets();
        Bitmap bitmap = null;
        Log.d("get bitmap*********", Image);
        try {
            InputStream is = new BufferedInputStream(am.open(Image));
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same code as getBitmapFromAssets1.
     */
    public Bitmap getBitmapFromAssets3(String Image) {
        AssetManager am = getAssets();
        Bitmap bitmap = null;
        Log.d("get bitmap*********", Image);
        try {
            InputStream is = new BufferedInputStream(am.open(Image));
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same code as getBitmapFromAssets1.
     */
    public Bitmap getBitmapFromAssets4(String Image) {
        AssetManager am = getAssets();
        Bitmap bitmap = null;
        Log.d("get bitmap*********", Image);
        try {
            InputStream is = new BufferedInputStream(am.open(Image));
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Plays the click sound from raw resources at full volume, and in its completion callback
     * loads the asset at fileName into a new player at 0.75 volume. openFd works only for assets
     * stored uncompressed in the package; an IOException there is printed and the item sound is
     * skipped.
     */
    public void getSoundFromAssets(final String fileName) {
        if (player.isPlaying()) {
            player.stop();
            player.release();
        }
        player.release();

        player = MediaPlayer.create(getApplicationContext(), R.raw.clickon);
        player.setVolume(1f, 1f);
        player.start();
        // After the click sound, play the item's sound from the assets
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    // The finished click player is released and the field replaced; the isPlaying
                    // check below is always false on a new player.
                    mediaPlayer.release();
                    player = new MediaPlayer();
                    if (player.isPlaying()) {
                        player.stop();
                        player.release();

                    }
                    Log.d("#####", fileName);
                    // setDataSource lets the caller close the descriptor once it returns, so it is
                    // closed before prepare.
                    AssetFileDescriptor descriptor = getAssets().openFd(fileName);
                    player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    player.setVolume(0.75f, 0.75f);

                    // prepare blocks the main thread until the clip is ready, and it has to finish
                    // before start.
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Plays the target again without the click sound: the current player is released, and a new
     * one is loaded from the asset, prepared synchronously and started at 0.75 volume.
     */
    public void getRepeatSoundFromAssets(final String fileName) {

        try {

            Log.d("#####", fileName);
            player.release();
            player = new MediaPlayer();
        AssetFileDescriptor descriptor = getAssets().openFd(fileName);
        player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        descriptor.close();
            player.setVolume(0.75f, 0.75f);

            player.prepare();
        player.start();
    } catch (IOException e) {
        e.printStackTrace();
    }


    }
    /**
     * Shows the wrong_selection mark on tile 4 only.
     */
    public void getWrongImage(){
        wimg4.setImageResource(R.drawable.wrong_selection);
        wimg4.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onPause() {
        // Stops and replaces the player only when a clip is playing as the activity pauses; an
        // idle or finished player is left as it is.
        if (player.isPlaying()) {
            player.stop();
            player.release();
            player = new MediaPlayer();
        }
        super.onPause();
    }

    void setAdview() {

        // Premium users get the banner hidden and no ad request; all other users see the banner
        // and get a new ad loaded each time this runs, which onCreate does once.
        if (Utils.isPremium(getApplicationContext())) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

    }

}
