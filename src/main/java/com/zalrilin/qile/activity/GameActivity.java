/*
 * Keeps the SDK glue alive for the game's life. onCreate publishes this activity in a static
 * field, builds a PlatformSDK and starts its init, whose success callback shows a toast. Pause and
 * resume are passed on to the SDK, and the back key opens the SDK's exit view when the SDK asks
 * for one.
 */
package com.zalrilin.qile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zalrilin.qile.R;
import com.zalrilin.qile.listener.InitListener;
import com.zalrilin.qile.sdk.PlatformSDK;
import com.zalrilin.qile.util.MakeText;

/**
 * The game's activity. The game engine fills it in and calls platformSDK when the player acts.
 */
public class GameActivity extends Activity {
	public static GameActivity gameActivity;
	public PlatformSDK platformSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the SDK is built, so anything that reads gameActivity during init already
		// sees this activity.
		gameActivity = this;
		platformSDK = new PlatformSDK();
		platformSDK.init(new InitListener() {
			@Override
			public void initSuccess() {
				MakeText.toast(GameActivity.this, getString(R.string.init_success));
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		platformSDK.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		platformSDK.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the key as handled, so the default back handling does not run as
		// well.
		if (keyCode == KeyEvent.KEYCODE_BACK && platformSDK.showPlatformExit()) {
			platformSDK.showPlatformExitView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
