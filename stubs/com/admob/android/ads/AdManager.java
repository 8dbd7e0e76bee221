// Stand-in for the ad SDK's AdManager: the ad service is not rebuilt here. It only keeps the test
// devices that the app names.
package com.admob.android.ads;

public class AdManager {

	static String[] testDevices;

	public static void setTestDevices(String[] devices) {
		testDevices = devices;
	}
}
