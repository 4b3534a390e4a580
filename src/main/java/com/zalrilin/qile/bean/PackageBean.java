/*
 * Reads this app's version code from the package manager through one shared instance, whose
 * context each getInstance call replaces; an unknown package name gives 0.
 */
package com.zalrilin.qile.bean;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageBean {
	private static PackageBean instance = new PackageBean();
	private Context mContext;

	public static PackageBean getInstance(Context context) {
		instance.mContext = context;
		return instance;
	}

	public int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
