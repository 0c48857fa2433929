/*
 * Wraps one SharedPreferences file with static typed getters and setters, plus two methods that
 * store a MySelection as JSON through Gson. Each call fetches the preferences again from the given
 * Context. Every write finishes with apply(), which returns before the data reaches disk. getLong,
 * getLongValue and getTimestamp read the same kind of long by key, and their setters write it the
 * same way.
 */
package com.weltavia.hindinews.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;

import com.weltavia.hindinews.model.menuselection.MySelection;
import com.weltavia.hindinews.model.menuselection.Sections;

import java.util.ArrayList;

/**
 * All values live in one private preferences file named "WeltaVia". Each getter returns a fixed
 * default (false, 0 or null) when its key is absent, so a stored 0 and a missing key look the
 * same.
 */
public class PreferenceStore {

	/**** Preference Store *****/

	public static boolean getBoolean(String key, Context context) {
		return getPrefs(context).getBoolean(key, false);
	}

	public static int getInt(String key, Context context) {
		return getPrefs(context).getInt(key, 0);
	}

	public static long getLong(String key, Context context) {
		return getPrefs(context).getLong(key, 0);
	}

	public static long getLongValue(String key, Context context) {
		return getPrefs(context).getLong(key, 0);
	}

	public static long getTimestamp(String key, Context context) {
		return getPrefs(context).getLong(key, 0);
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("WeltaVia", Context.MODE_PRIVATE);
	}

	public static String getString(String key, Context context) {
		return getPrefs(context).getString(key, null);
	}

	// Stores the selection, keeping the row selection of previously stored sections with the same title
	public static void saveMergedSelection(String idm , MySelection training , Context context)
	{
		Gson gson = new Gson();

		// getString returns null when the key is absent, and Gson turns a null string into a null
		// object. That is how value ends up null on the first save.
		MySelection value = gson.fromJson(getString(idm, context), MySelection.class);



		ArrayList<Sections> sections = null;

		if(value!=null)
		{
			sections= value.getSections();
		}

		ArrayList<Sections> newSections = training.getSections();

		// Merging happens only when a stored selection with at least one section exists; otherwise
		// training is saved as it is. Example: stored [News rowSelect true, Sports false] and new
		// [news, Weather] give news rowSelect true, because titles match ignoring case. Weather
		// keeps its own flag.
		if(!(sections==null ||sections.size()==0))
		{


			// When a stored selection exists, this requires training.getSections() and each new
			// section's title to be non-null.
			for(int i=0;i<newSections.size();i++)
			{

				for(int j=0;j<sections.size();j++)
				{
					if(newSections.get(i).getTitle().equalsIgnoreCase(sections.get(j).getTitle()))
					{
						newSections.get(i).setRowSelect(sections.get(j).isRowSelect());
						// The first stored section with a matching title wins. Later stored
						// sections with the same title are ignored.
						break;
					}

				}
			}

		}

		training.setSections(newSections);

		// The whole training object is serialized, so every field except the copied rowSelect
		// flags comes from the new selection, not the stored one.
		String json = gson.toJson(training);



		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(idm, json);
		editor.apply();
	}

	public static void setBoolean(String key, boolean value, Context context) {
		Editor editor = getPrefs(context).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public static void setInt(String key, int value, Context context) {
		Editor editor = getPrefs(context).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static void setLong(String key, long value, Context context) {
		Editor editor = getPrefs(context).edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public static void setLongValue(String key, long value, Context context) {
		Editor editor = getPrefs(context).edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public static void setTimestamp(String key, long value, Context context) {
		Editor editor = getPrefs(context).edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * Overwrites the stored JSON without keeping any earlier rowSelect values, unlike
	 * saveMergedSelection.
	 */
	public static void saveSelection(String idm , MySelection training , Context context)
	{

		Gson gson = new Gson();
		String json = gson.toJson(training);

		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(idm, json);
		editor.apply();
	}

	/**
	 * defaultValue is the value written, not a fallback. Passing null removes the key, so
	 * getString returns null either way.
	 */
	public static void setString(String key, String defaultValue, Context context) {
		Editor editor = getPrefs(context).edit();
		editor.putString(key, defaultValue);
		editor.apply();
	}

	public static void setStringValue(String key, String defaultValue, Context context) {
		Editor editor = getPrefs(context).edit();
		editor.putString(key, defaultValue);
		editor.apply();
	}
}
