/*
 * Registers the device for GCM push messages off the UI thread. doInBackground gets a registration
 * ID from GoogleCloudMessaging for the sender ID, hands it with the caller's source tag to
 * RegisterIdDatabase for upload, and then saves it with the app version in private preferences.
 * The static hasRegistered flag is shared by every instance in the process. Once one task
 * succeeds, later tasks skip all of this and return an empty message for onPostExecute to log.
 */
package com.game.push.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.game.junglerunner.JungleRunner;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class RegisterApp extends AsyncTask<Void, Void, String> 
{
	Context ctx;
	private String from;
	GoogleCloudMessaging gcm;
	String SENDER_ID = "YOUR_SENDER_ID";
	String regid=null;
	public static boolean hasRegistered = false;
	private static final String TAG = "hackyhack_gcm_register";
	private int appVersion;

	public RegisterApp(Context m_ctx, GoogleCloudMessaging m_gcm, int version, String from){
		Log.i(TAG, "RegisterApp instance is created");
		this.ctx = m_ctx;
		this.gcm = m_gcm;
		this.from = from;
		this.appVersion = version;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		String msg = "";
		if(hasRegistered){
			Log.i(TAG, "****GCM RegisterID has been Registered!");
		}else{
			try{
				Log.i(TAG, "Registering ID doing in background");
			           // If the constructor was given a null client, the singleton obtained from
			           // the context is used instead.
			           if (gcm == null)
			           {
			        	   Log.i(TAG, "gcm == null");
			        	   gcm = GoogleCloudMessaging.getInstance(ctx);
			           }
			           Log.i(TAG, "gcm == !null");
			           // register blocks until an ID arrives or throws IOException. Every later
			           // step is in the same try, so a failure skips upload and storage and leaves
			           // hasRegistered false, and a later task tries again.
			           regid = gcm.register(SENDER_ID);
			           Log.i(TAG, "regid initiated");
			           msg = "Device registered, registration ID=" + regid;
			           Log.i(TAG, "send to backend");
			           sendRegistrationIdToBackend();
				    	Log.i(TAG, "store registration id");
				    	storeRegistrationId(ctx, regid);
				    	// Set only after the upload has been handed off and the preferences write
				    	// has run.
				    	hasRegistered = true;
	            }catch (IOException ex) {
	            	msg = "Error :" + ex.getMessage();
	            	Log.i(TAG, "RegisterApp - Error IOException");
	            }
			}
		return msg;
	}
	
	/**
	 * Stores the ID under "registration_id" and the version under "appVersion". The synchronous
	 * commit is acceptable because this runs on the background thread.
	 */
	private void storeRegistrationId(Context ctx, String regid_registered) {
    	final SharedPreferences prefs = ctx.getSharedPreferences(
    	JungleRunner.class.getSimpleName(),Context.MODE_PRIVATE);
	    Log.i(TAG, "RegisterApp initiated!");
	    Log.i(TAG, "AppVersion: " + appVersion);
	    Log.i(TAG, "regId: " + regid_registered);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString("registration_id", regid_registered);
    	editor.putInt("appVersion", appVersion);
    	editor.commit();
		
	}

	private void sendRegistrationIdToBackend(){
	    	RegisterIdDatabase.getInstance().sendRegIdToDatabase(regid, from);
	    }
		
		@Override
	    protected void onPostExecute(String msg) {
	        super.onPostExecute(msg);
	        Log.v(TAG,msg);
	    }
	}
