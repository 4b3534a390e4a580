/*
 * Runs at application start: loads twzw_public.properties through ConfigPublic, copies four of its
 * parameters into static fields for the rest of the app, then initialises GameCenterSDK with
 * app_Secret.
 */
package com.zalrilin.qile.sdk;

import android.app.Application;

import com.nearme.game.sdk.GameCenterSDK;
import com.zalrilin.qile.model.ConfigPublic;

public class PlatformApplication extends Application {
	private static final String TAG = "PlatformApplication"; 
	public static String app_gameID; 
	public static String app_Key;  
	public static String app_Secret;
	public static String app_adid;
    @Override
    public void onCreate() {
        super.onCreate();
       	// Must run before the getParam calls below, which read from the configuration it loads.
       	ConfigPublic.getInstance(this).getSDKconfig("twzw_public.properties");				
        app_gameID = ConfigPublic.getParam("app_gameID"); 
        app_Key = ConfigPublic.getParam("app_Key");
        app_Secret = ConfigPublic.getParam("app_Secret");		
        app_adid = ConfigPublic.getParam("app_adid");		
        GameCenterSDK.init(app_Secret, this);
    }
}
