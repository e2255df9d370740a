/*
 * Static helpers that keep the app's settings in the default SharedPreferences, one key per
 * setting. Each setting has a setter that commits and a getter that supplies a default when the
 * key is absent. Setting reads and writes most of these. Besides them, the class opens the upgrade
 * store page and checks whether a given service is running.
 */
package com.quaneRel;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class Utils {
	
	public static Activity	 act = null;
	
	public static void setBackColor(Context c,int value)
	{
		// commit writes synchronously before returning; every setter in this class follows the
		// same pattern.
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putInt("BackColor",value);
		e.commit();
	}
	
	public static int  getBackColor(Context c) {
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getInt("BackColor",0);
	}
	
	public static void setBackGroundMusic(Context c,boolean value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("BackGround",value);
		e.commit();
	}
	
	public static boolean  isBackGroundMusic(Context c) {
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		// Defaults to true, so music is on until the user turns it off; voice, sound, English text
		// and video also default to true, while question, order, swipe, premium and display
		// default to false.
		return p.getBoolean("BackGround",true);
	}
	
	public static void setQuestionMode(Context c,boolean value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("question",value);
		e.commit();
	}
	
	public static boolean  isQuestion(Context c) {
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("question",false);
	}
	
	public static void setVoiceMode(Context c,boolean value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("voice",value);
		e.commit();
	}
	
	public static boolean  isVoice(Context c) 
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("voice",true);
	}
	
	public static void setSoundMode(Context c,boolean value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("sound",value);
		e.commit();
	}
	
	public static boolean  isSound(Context c)
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("sound",true);
	}
	
	public static void setRandomOrderMode(Context c,boolean value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("order",value);
		e.commit();
	}
	
	public static boolean  isRandomOrderMode(Context c)
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("order",false);
	}
	
	public static void setSwipeMode(Context c,boolean value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("swipe",value);
		e.commit();
	}
	
	public static boolean  isSwipeMode(Context c) 
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("swipe",false);
	}
	
	public static void setPremium(Context c,boolean value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("premium",value);
		e.commit();
	}
	
	public static boolean  isPremium(Context c)
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("premium",false);
	}
	
	public static void setEnglishText(Context c,boolean value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("englishtext",value);
		e.commit();
	}
	
	public static boolean  isEnglishText(Context c) 
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("englishtext",true);
	}
	public static void setCategory(Context c,int value)
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putInt("category",value);
		e.commit();
	}
	
	public static int  getCategory(Context c) 
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		// -1 means no category has been stored; Setting treats it as the cue to go to HomeScreen.
		return p.getInt("category",-1);
	}
	
	public static boolean  isVideo(Context c) 
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("video",true);
	}
	
	public static boolean  getDisplayVideo(Context c) 
	{
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("display",false);
	}
	
	public static void  setVideo(Context c,boolean value) 
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("video",value);
		e.commit();
	}
	
	public static void  setDisplayVideo(Context c,boolean value) 
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putBoolean("display",value);
		e.commit();
	}
	
	public static void callUpgradeUrl(Context c) 
	{
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.quaneRelPlus&hl=en"));
		// The flag is needed because c may be a non-Activity context, which cannot start an
		// activity outside a new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}
	
	public static void  setCount(Context c,int value) 
	{
		SharedPreferences.Editor e=PreferenceManager.getDefaultSharedPreferences(c).edit();
		e.putInt("count",value);
		e.commit();
	}
	
	public static int getCount(Context c) {
		SharedPreferences p=PreferenceManager.getDefaultSharedPreferences(c);
		// Defaults to 0 when no count has been stored.
		return p.getInt("count",0);
	}
	
	/** InApp Purchase Stuff Base 64 Encoded Public Key */
	
	public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";


	public  static boolean isMyServiceRunning(Activity act , Class<?> serviceClass)
	{
			ActivityManager manager = (ActivityManager)act.getSystemService(Context.ACTIVITY_SERVICE);
			// Integer.MAX_VALUE asks for the whole list; services are matched by fully qualified
			// class name, and false is returned when none matches.
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
			{
				if (serviceClass.getName().equals(service.service.getClassName()))
				{
					return true;
				}
			}
			return false;
	}

	
}
