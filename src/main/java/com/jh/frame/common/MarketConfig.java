/*
 * Wraps the market_config SharedPreferences as a process-wide singleton; every save and remove is
 * written synchronously with commit.
 */
package com.jh.frame.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.frame.di.scope.ContextLife;

public class MarketConfig {

	private static final String TAG = MarketConfig.class.getSimpleName();
	
	/**
	 * Static and reassigned by every construction; the constructor also overwrites instance, so
	 * the most recently constructed object wins.
	 */
	private static SharedPreferences prefs = null;
	private static volatile MarketConfig instance;
	
	public MarketConfig(@ContextLife("Application") Context context) {
		prefs = context.getSharedPreferences("market_config", Context.MODE_PRIVATE);
		instance = this;
	}
	
	public static MarketConfig getInstance(Context context){
		if (instance == null) {
			synchronized (MarketConfig.class) {
				if (instance == null) {
					// The application context is used so that the singleton never holds on to the
					// caller's activity.
					instance = new MarketConfig(context.getApplicationContext());
	            }
			}
		}
		return instance;
	}

	public void remove(String key){
		prefs.edit().remove(key).commit();
	}
	
	public void saveBoolean(String key, Boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void saveString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public Boolean getBoolean(String key, Boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public String getString(String key, String value) {
		return prefs.getString(key, value);
	}
}
