/*
 * Turns the three error codes below into localized messages taken from string resources.
 */
package com.app.masicess.classes;

import android.content.Context;

import com.app.masicess.R;

public class ErrorUtil {

	public static final int CONNECTION_ERROR=122;
	public static final int SYSTEM_ERROR=123;
	public static final int SERVER_ERROR=124;
	

	/**
	 * System and server errors share one message; any other code yields an empty string.
	 */
	public static  String getMessage(Context context,final int errorCode) {

		String message="";
		
		switch (errorCode) {
		
		case CONNECTION_ERROR:
			message=context.getString(R.string.check_internet_conection);
			break;
		case SYSTEM_ERROR:
		case SERVER_ERROR:
			message=context.getString(R.string.server_not_avaliable);
			break;
			
		}		
		
		return message;
		
	}

}
