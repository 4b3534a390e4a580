package com.zalrilin.qile.sdkbase;

import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.listener.InitListener;
import com.zalrilin.qile.util.LogUtil;
import com.zalrilin.qile.util.MakeText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every store's SDK glue shares. The game reads the login and fills the role and server
 * fields before it calls uploadGameData.
 */
public abstract class AbsPlatformSDK {
	private static final String TAG = "AbsPlatformSDK";
	/**
	 * Empty rather than null until saveLoginInfo runs.
	 */
	public String sdkOpenid = "";
	public String sdkToken = "";
	public String sdkTimeStamp = "";
	/**
	 * Null until recharge or the game sets them.
	 */
	public String m_serverId;
	public String m_channel;
	public String m_storePrice;
	public String m_storeName;
	public String m_order;
	public String m_extra;
	public String m_roleName;
	public String m_roleLevel;

	/**
	 * Empty defaults; a store's subclass overrides the ones it needs.
	 */
	public void init(InitListener initListener) {
	}

	public void login(boolean isLogin) {
	}

	public void saveLoginInfo(String openid, String token, String timeStamp) {
		sdkOpenid = openid;
		sdkToken = token;
		sdkTimeStamp = timeStamp;
	}

	/** tradeInfo is the game's JSON object with serverId, channel, storePrice and storeName. */
	public void recharge(String tradeInfo) {
		// getString throws at the first missing key, so earlier fields keep their new values and
		// later ones the last call's: with storePrice missing, serverId and channel change,
		// storePrice and storeName don't.
		try {
			JSONObject json = new JSONObject(tradeInfo);
			m_serverId = json.getString("serverId");
			m_channel = json.getString("channel");
			m_storePrice = json.getString("storePrice");
			m_storeName = json.getString("storeName");
		} catch (JSONException e) {
			LogUtil.i(TAG, "支付参数错误 " + tradeInfo);
		}
	}

	/** The game's server credits the purchase through the notify URL; the player is told here. */
	public void paySuccess() {
		// Needs GameActivity.onCreate to have run, else gameActivity is null.
		MakeText.toast(GameActivity.gameActivity, "支付成功");
	}

	/**
	 * Default false, so the back key gets the activity's usual handling.
	 */
	public boolean showPlatformExit() {
		return false;
	}

	public void showPlatformExitView() {
	}

	public void uploadGameData(int dataType) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void sendUserData(int dataType, String entityId) {
	}
}
