/*
 * Does the form encoding and the blocking POST that event reporting uses: getParams turns a map
 * into a body, and httpPost sends it and returns the answer's text. httpPost opens a new
 * connection per call and blocks up to its timeouts, so callers run it on a worker thread, as
 * UserDataAnalysis does.
 */
package com.zalrilin.qile.http;

import android.content.Context;

import com.zalrilin.qile.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpManager {
	private static final String TAG = "HttpManager";
	private Context mContext;

	public HttpManager(Context context) {
		mContext = context;
	}

	/** URL-encoded key=value pairs joined by &, a null value sent empty. */
	public static String getParams(Map<String, String> map) {
		StringBuilder params = new StringBuilder();
		// Pairs follow the map's iteration order, which for a HashMap is not insertion order;
		// URLEncoder turns a space into +, so {"a":"x y"} gives "a=x+y".
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (params.length() > 0) {
				params.append('&');
			}
			String value = entry.getValue() == null ? "" : entry.getValue();
			params.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		return params.toString();
	}

	/**
	 * POSTs params as the body, JSON when type is "json", form-encoded otherwise. Returns the
	 * answer's body, or "" when the request fails.
	 */
	public String httpPost(String url, String params, String type) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are in milliseconds: a connect or read stalled past 10 seconds throws
			// an IOException, and the call returns "".
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			// Without this, getOutputStream would not accept a request body.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "json".equals(type) ? "application/json;charset=UTF-8"
					: "application/x-www-form-urlencoded;charset=UTF-8");
			// The body is written and closed before getResponseCode, which sends the request and
			// waits for the status.
			try (OutputStream out = conn.getOutputStream()) {
				out.write(params.getBytes(StandardCharsets.UTF_8));
			}
			// Any status but 200, other 2xx codes included, counts as failure, and the body is not
			// read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.i(TAG, url + " 返回 " + conn.getResponseCode());
				return "";
			}
			try (InputStream in = conn.getInputStream()) {
				// Decodes the whole body as UTF-8, whatever charset the server names.
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			LogUtil.i(TAG, url + " 请求失败 " + e);
			return "";
		} finally {
			// conn is still null when new URL or openConnection threw, for example on a malformed
			// URL, which is an IOException caught above.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
