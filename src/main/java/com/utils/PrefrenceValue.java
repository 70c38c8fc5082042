/*
 * Persists a few app settings in the private "SoundSettings" SharedPreferences file, each under
 * its own key, with one save/get pair per value. Every save writes synchronously with commit, so a
 * later getter on any Context of the same app sees the new value. The start-time and interval
 * pairs are static, and their getters accept any Context, so they can be read without an Activity
 * or an instance.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefrenceValue {

	
	/**
	 * Overwrites any earlier string stored under "soundv".
	 */
	public void savesoundvalue(Activity active,String s)
	{
		
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		SharedPreferences.Editor editor=pref.edit();
		editor.putString("soundv", s);
		editor.commit();
		
		
		
	}
	
	public String getsoundvalue(Activity active)
	{
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		// Returns "1" until savesoundvalue has run.
		return pref.getString("soundv", "1");
		
		
		
		
	}

	public void savelevel2(Activity active,int s)
	{
		
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		SharedPreferences.Editor editor=pref.edit();
		editor.putInt("levels", s);
		editor.commit();
		
		
		
	}

	public int getlevel2(Activity active)
	{
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		// Reads 0 when no level has been saved.
		return pref.getInt("levels", 0);
		
		
	}
	
	public void saveEndExamValue(Activity active,int end)
	{
		
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		SharedPreferences.Editor editor=pref.edit();
		editor.putInt("endexam", end);
		editor.commit();
		
		
		
	}

	public int getEndExamValue(Activity active)
	{
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		// Reads 0 until saveEndExamValue has stored a value.
		return pref.getInt("endexam", 0);
		
		
	}
	
	
	public static void saveStartTime(Activity active,long values)
	{
		
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		SharedPreferences.Editor editor=pref.edit();
		editor.putLong("starttime", values);
		editor.commit();
		
		
		
	}

	
	public static long getStartTime(Context active)
	{
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		// A result of 0 means no start time has been stored.
		return pref.getLong("starttime", 0);
		
		
	}
	
	
	public static void saveInterval(Activity active,long values)
	{
		
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		SharedPreferences.Editor editor=pref.edit();
		editor.putLong("interval", values);
		editor.commit();
		
		
		
	}

	
	public static long getInterval(Context active)
	{
		
		SharedPreferences pref=active.getSharedPreferences("SoundSettings",active.MODE_PRIVATE);
		
		// A result of 0 means no interval has been stored.
		return pref.getLong("interval", 0);
		
		
	}
	
	
	
	
}
