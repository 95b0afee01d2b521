package com.velvimex.userapp.serfausfissladis.utilities;

import com.velvimex.userapp.serfausfissladis.data.DatabaseInstance;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Posts form requests for the chosen park to the content server and parses its JSON answers.
 */
public class JSONClient {
	public static String SERVER_URL = "http://localhost:8080/";
	
	/**
	 * Posts "park_id=" + PARK_ID + params; returns the answer, or null on any failure.
	 */
	public static JSONObject sendHttpPost(String params) {
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(SERVER_URL).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			
			OutputStream out = connection.getOutputStream();
			out.write(("park_id=" + DatabaseInstance.PARK_ID + params).getBytes("UTF-8"));
			out.close();
			
			InputStream in = connection.getInputStream();
			String response = new String(in.readAllBytes(), "UTF-8");
			in.close();
			
			return new JSONObject(response);
		} catch (Exception ex) {
			Logger.getLogger(JSONClient.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}
}
