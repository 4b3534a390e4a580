package com.zalrilin.qile.bean;

import com.zalrilin.qile.model.ConfigPublic;

public class SDKTxtBean {
	private static SDKTxtBean instance = new SDKTxtBean();

	public static SDKTxtBean getInstance() {
		return instance;
	}

	/** This build's channel key, from the settings that ConfigPublic loads. */
	public String getChannel() {
		// Null when no loaded settings file has channel_key.
		return ConfigPublic.getParam("channel_key");
	}
}
