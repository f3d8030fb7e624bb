package com.app.masicess.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectionUtil {

	/**
	 * method to check if the device has active network connectivity
	 * @param context
	 * @return true if network is available
	 */
	public static  boolean isNetworkAvailable(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// This is null when there is no default network, so the null check must come first. A link
		// that is still connecting also counts as available.
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}
}
