package com.zalrilin.qile;

/**
 * The bridge to the game engine. The engine sets the version of the game it runs.
 */
public class JniHelper {
	/**
	 * Stays 0, Java's default for an int, until the engine sets it.
	 */
	public static int static_runningVersion;
}
