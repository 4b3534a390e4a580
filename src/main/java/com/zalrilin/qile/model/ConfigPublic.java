/*
 * Loads key-value settings from an asset file into one static Properties table that getParam reads
 * without a context. getSDKconfig must run after a getInstance call has set the context, and until
 * it does, getParam returns null. Loading a second file adds to the same table, and its keys
 * replace earlier ones.
 */
package com.zalrilin.qile.model;

import android.content.Context;

import com.zalrilin.qile.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The SDK settings, read from a properties file in assets.
 */
public class ConfigPublic {
	private static final String TAG = "ConfigPublic";
	private static ConfigPublic instance = new ConfigPublic();
	private static Properties properties = new Properties();
	private Context mContext;

	public static ConfigPublic getInstance(Context context) {
		instance.mContext = context;
		return instance;
	}

	public void getSDKconfig(String fileName) {
		try (InputStream in = mContext.getAssets().open(fileName)) {
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			LogUtil.i(TAG, "读取配置失败 " + fileName + " : " + e);
		}
	}

	public static String getParam(String key) {
		return properties.getProperty(key);
	}
}
