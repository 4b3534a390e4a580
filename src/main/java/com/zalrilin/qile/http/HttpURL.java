package com.zalrilin.qile.http;

public class HttpURL {
	/** The game's server: this machine. */
	public static final String BASE_URL = "http://127.0.0.1:18306";
}
