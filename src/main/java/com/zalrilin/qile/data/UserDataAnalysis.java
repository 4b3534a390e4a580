/*
 * Builds one form of event fields on the caller's thread and then POSTs it on the shared cached
 * pool, so the caller never waits on the network. The channel comes from the loaded settings
 * through SDKTxtBean, and the device fields come from a new DeviceBean. The server's answer is
 * only logged.
 */
package com.zalrilin.qile.data;

import android.content.Context;

import com.zalrilin.qile.bean.DeviceBean;
import com.zalrilin.qile.bean.SDKTxtBean;
import com.zalrilin.qile.http.HttpManager;
import com.zalrilin.qile.http.HttpURL;
import com.zalrilin.qile.util.LogUtil;
import com.zalrilin.qile.util.ThreadPoolUtil;

import java.util.HashMap;

/**
 * Sends the game's events, with this build's channel and the device's identity, to the game's server.
 */
public class UserDataAnalysis {
	private static final String TAG = "UserDataAnalysis";
	public static String dataLink = HttpURL.BASE_URL + "/qile/server/user_data.php";
	private static UserDataAnalysis instance = new UserDataAnalysis();
	/**
	 * Replaced by every getInstance call, so sendUserData uses the context passed last.
	 */
	private Context mContext;

	public static UserDataAnalysis getInstance(Context context) {
		instance.mContext = context;
		return instance;
	}

	public void sendUserData(int dataType, String version, String entityId) {
		// Held in a final local so the task keeps this context even if a later getInstance call
		// swaps mContext before the task runs.
		final Context context = mContext;
		DeviceBean device = new DeviceBean(context);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "" + dataType);
		map.put("version", version);
		map.put("entity_id", entityId);
		map.put("channel_key", SDKTxtBean.getInstance().getChannel());
		map.put("only_build", device.getOnly_build());
		map.put("device_id", device.getDevice_id());
		map.put("phone_model", device.getPhone_model());
		map.put("device_version", device.getDevice_version());
		map.put("sdk_version", "" + device.getSdk_version());
		// Encoded before the hand-off, so the worker gets a finished string; a null value such as
		// an unloaded channel is sent empty.
		final String params = HttpManager.getParams(map);
		ThreadPoolUtil.threadCachedPool().execute(new Runnable() {
			@Override
			public void run() {
				// The empty type selects the form-encoded content type; result is "" on any
				// failure.
				String result = new HttpManager(context).httpPost(dataLink, params, "");
				LogUtil.i(TAG, "上报结果 " + params + " : " + result);
			}
		});
	}
}
