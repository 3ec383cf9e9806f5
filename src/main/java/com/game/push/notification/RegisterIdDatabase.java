/*
 * Sends a push registration ID to a remote endpoint as a signed GET request. sendRegIdToDatabase
 * stores the ID and source tag on the process-wide singleton and starts an AsyncTask. The task's
 * doInBackground passes those fields, as they are at that moment, to postData. postData then
 * starts a separate Thread that builds the query, adds an MD5 signature of the values plus a
 * shared key, and reads the reply. md5 and readStream are helpers for that thread.
 */
package com.game.push.notification;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Patterns;

import com.loopj.android.http.RequestParams;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;
import java.util.regex.Pattern;

public class RegisterIdDatabase{

	
	private String regId;
	private String from;
	private static final String SECRET_KEY = "YOUR_SECRET_KEY";
	private static RegisterIdDatabase instance;
	private static final String DB_URL = "http://www.push-server.example/server/gcm-TurtleDragonRunJump/gcm_reg_id_database.php";
	private static final String TAG = "hackyhack_gcm_database";
	
	/**
	 * Creates the instance on the first call, and every later call returns that same object.
	 */
	public static RegisterIdDatabase getInstance(){
		if(instance == null){
			instance = new RegisterIdDatabase();
		}
		return instance;
	}
	
	private RegisterIdDatabase(){
		
	}
	
	public void sendRegIdToDatabase(String m_regId, String m_from) {
		this.regId = m_regId;
		this.from = m_from;
		new SendRegIdAsyncTask().execute();
	}

	/**
	 * The urls argument is not read; the task takes its values from the enclosing instance's
	 * fields.
	 */
	private class SendRegIdAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			postData(regId, from);
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
		}
	}

	/**
	 * Keeps only the device account names that match the platform's email-address pattern. If none
	 * match, the vector is empty.
	 */
	private Vector<String> getMyEmail(Activity activity){
		 Vector<String> emailArray=new Vector<String>();
		 Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		 Account[] accounts = AccountManager.get(activity).getAccounts();
		 for (Account account : accounts) {
		    if (emailPattern.matcher(account.name).matches()) {
		            emailArray.add(account.name);
		    }
		 }
		 return emailArray;
	}
		
	private void postData(String regId, String from) {
		Thread thread = new Thread(){
			@Override
			public void run(){
				try
				{
					Log.i(TAG, "====Post Data to Database");
					RequestParams requestParams = new RequestParams();
					requestParams.put("reg_id", regId);
					requestParams.put("from", from);
					// request signature: query string followed by the shared key
					String md5String = "reg_id="+regId+"&from="+from+SECRET_KEY;
					String md5 = md5(md5String);
					requestParams.put("md5_string", md5);
					Log.i(TAG, "====" + md5);
					URL url = new URL(DB_URL+"?"+requestParams.toString());
					 HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
					 urlConnection.setUseCaches(false);
					 // Only the connect timeout is set to 30 seconds; the read timeout stays at
					 // its default.
					 urlConnection.setConnectTimeout(30000);
					 urlConnection.setDoOutput(false);
					 InputStream in = new BufferedInputStream(urlConnection.getInputStream());
					 String response=readStream(in);
					 urlConnection.disconnect();
					 // The response body is logged only when the status is 200.
					 if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){							
						 Log.i(TAG, "onSuccess");
						 Log.i(TAG, response);
					 }
				}
				catch(Exception ex)
				{
					
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Copies the stream one byte at a time until read returns -1, then decodes it with the
	 * platform default charset. It returns null if a read throws.
	 */
	private String readStream(InputStream is) {
		  String s=null;
		  try {
		    ByteArrayOutputStream bo = new ByteArrayOutputStream();
		    int i = is.read();
		    while(i != -1) {
		      bo.write(i);
		      i = is.read();
		    }
		    s= bo.toString();
		  } catch (IOException e) {
		  }    
		  return s;
		}
	
	public static final String md5(final String s) {
	    String result = "";
	    try {
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        // getBytes uses the platform default charset, so the digest depends on that encoding.
	        digest.update(s.getBytes());
	        byte[] messageDigest = digest.digest();

	        // Create Hex String
	        StringBuilder hexString = new StringBuilder();
	        for (byte aMessageDigest : messageDigest) {
	            // Masking with 0xFF turns a negative byte into 0–255, so -1 becomes "ff". Padding
	            // makes 10 become "0a", so each of the 16 bytes gives exactly two hex digits.
	            String h = Integer.toHexString(0xFF & aMessageDigest);
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        result = hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return result;
	}
}
