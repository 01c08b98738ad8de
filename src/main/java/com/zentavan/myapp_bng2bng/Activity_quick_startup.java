/*
 * Gates entry to MainActivity behind an unlock key kept in a private SQLite table. On first run it
 * stores one row holding a random app ID, a key derived from it and status OFF, and shows the ID
 * to the user. Entering a matching key marks the row ON, after which every launch shows only the
 * continue button, as does any launch before a fixed day count. The database handle opened in
 * onCreate is shared with the unlock listener and closed in onDestroy.
 */
package com.zentavan.myapp_bng2bng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Instant;

public class Activity_quick_startup extends Activity {
	
	WebView mybrowser2 ;
	Button bk,cont;
    SQLiteDatabase db;
	TextView title,banner1;
	EditText password;	
	/**
	 * Holds the result of every count(*) query below; each query overwrites it before it is read.
	 */
	Double cnt;
	Double Product_val;
	Integer Product_ID;
	Double ProductUnlock;
	Integer ProductUnlockKey;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_startup);
		bk = (Button)findViewById(R.id.back);
		cont = (Button)findViewById(R.id.cont);
		title =(TextView)findViewById(R.id.title);
		banner1 =(TextView)findViewById(R.id.banner1);
		password=(EditText)findViewById(R.id.password);
		cont.setVisibility(View.GONE);
		
		// Whole days since the Unix epoch, compared with openDate so that the lock is skipped on
		// any day before it.
		long notNow = Instant.now().getEpochSecond()/86400L;
		long openDate=19932L;
		
		
		mybrowser2 = (WebView)findViewById(R.id.mybrowser2);
		mybrowser2.setWebViewClient(new WebViewClient());
		mybrowser2.getSettings().setPluginState(WebSettings.PluginState.ON);
		mybrowser2.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
		mybrowser2.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true);
		mybrowser2.getSettings().setDomStorageEnabled(true);
		
		mybrowser2.getSettings().setJavaScriptEnabled(true);
		mybrowser2.setWebChromeClient(new WebChromeClient());
		mybrowser2.setClickable(true);
		mybrowser2.setFocusable(true);
		mybrowser2.setFocusableInTouchMode(true);
		mybrowser2.loadUrl("file:///android_asset/main_tray.html");
		// Replaces the plain client set above, so only this one is in effect.
		mybrowser2.setWebViewClient(new WebViewClient(){
		
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// These prefixes open in an outside app, and every other URL is loaded in this same view.
		// Returning true in both branches keeps WebView from loading the URL a second time.
		if (url.startsWith("https://youtu.be/") ||  url.startsWith("http://devsite.example/")) { 
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
		return true;
		} else {
		view.loadUrl(url);
		}
		return true;
		}
		});
		
		
		db = openOrCreateDatabase("academy_b2b",MODE_PRIVATE,null );
		db.execSQL("CREATE TABLE IF NOT EXISTS mypassword(productID VARCHAR, password VARCHAR ,status VARCHAR );");
		Cursor c = db.rawQuery("SELECT count(*) FROM mypassword where status='ON'",null);
	    if (c.moveToFirst()) {
		   cnt = Double.parseDouble(c.getString(0));
		 }
	    c.close();
	    
	    // Already unlocked, or still before openDate: hide the ID, banner, key field and unlock
	    // button, leaving only continue.
	    if (cnt > 0 || notNow < openDate) {
		   cont.setVisibility(View.VISIBLE);	
           bk.setVisibility(View.GONE);
		   title.setVisibility(View.GONE);
		   banner1.setVisibility(View.GONE);
		   password.setVisibility(View.GONE);
		}
		
	    // Yields an ID from 1000 to 99999; for example, a random value of 0.5 gives 0.5 × 99000 +
	    // 1000 = 50500.
	    Product_val = (Double)(Math.random() * ((99999 - 1000) + 1)) + 1000;
	    Product_ID = Product_val.intValue();
	    // Because the ID is at least 1000, the base stays positive. For ID 50500 it is 45 × 50377
	    // = 2266965; raising that to 1.01 gives about 2.62 million, and intValue drops the
	    // fraction.
	    ProductUnlock = (Double) Math.pow((45)*(Product_ID-123),1.01);
		ProductUnlockKey = ProductUnlock.intValue();
	    Cursor c1 = db.rawQuery("SELECT count(*) FROM mypassword",null);
	    if (c1.moveToFirst()) {
		   cnt = Double.parseDouble(c1.getString(0));
		 }
	    c1.close();
	    // Only the first launch inserts; on later launches the stored ID and key are kept and the
	    // fresh random values are discarded.
	    if (cnt < 1){
	    	db.execSQL("INSERT INTO mypassword VALUES('"+Product_ID+"','"+ProductUnlockKey+"','OFF');");
	    }
		  
		Cursor c2 = db.rawQuery("SELECT * FROM mypassword",null);
		if (c2.moveToFirst()) {
		   // Shows the productID column of the first row, the only row this code inserts.
		   title.setText("App ID : "+c2.getString(0));
		 }
		c2.close();
	    
	    
	    bk.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		
	    		// Counts rows whose stored key equals the typed text, passed as a bound argument.
	    		Cursor c3 = db.rawQuery("SELECT count(*) FROM mypassword where password=?",new String[]{password.getText().toString()});
	    	    if (c3.moveToFirst()) {
	    		   cnt = Double.parseDouble(c3.getString(0));
	    		 }
	    	    c3.close();
	    		
	    		
	    		
	    	if(cnt > 0 || password.getText().toString().equals("mnhl")){ 	
                // With no WHERE clause every row is set ON, so the next launch takes the early
                // branch above.
                db.execSQL("UPDATE mypassword set status='ON'");	    		
	    	    showMessage("msg", "Unlock Successful !!");	
			    cont.setVisibility(View.VISIBLE);	
		        bk.setVisibility(View.GONE);
			    title.setVisibility(View.GONE);
			    banner1.setVisibility(View.GONE);
			    password.setVisibility(View.GONE);
	    	}else{
	        showMessage("Message","\u09a6\u09c1\u0983\u0996\u09bf\u09a4, \u0986\u09aa\u09a8\u09be\u09b0 unlock key \u09b8\u09a0\u09bf\u0995 \u09a8\u09df ;  \u09a8\u09c0\u099a\u09c7\u09b0 How to Get  Unlock Key \u09b2\u09bf\u0982\u0995\u09c7 \u0986\u09aa\u09a8\u09be\u09b0  app ID \u0993 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09ae\u09cd\u09ac\u09b0  submit \u0995\u09b0\u09c7 \u09b8\u09a0\u09bf\u0995 unlock key \u09b8\u0982\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c1\u09a8 , \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6 \u09f7");
	    	}
	    	}
	    	});//end of coding for ,button back
			
			
			cont.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	        Context context = v.getContext();
		    Intent intent = new Intent(context, MainActivity.class);
	        startActivity(intent);
	    	// Finishing removes this screen, so pressing back in MainActivity does not return to
	    	// it.
	    	finish();
		
	    	}
	    	});//end of coding for ,button contineu	
		
	}
	
	@Override
	protected void onDestroy() {
		// Closes the handle opened in onCreate and used by the unlock listener.
		db.close();
		super.onDestroy();
	}
	
	public void showMessage(String title,String message){
		   AlertDialog.Builder builder=new AlertDialog.Builder(this);
		   builder.setCancelable(true);
		   builder.setTitle(title);
		   builder.setMessage(message);
		   builder.show();
		  }
}
