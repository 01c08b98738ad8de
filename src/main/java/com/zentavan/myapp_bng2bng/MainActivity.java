/*
 * Main reading screen: a portrait WebView showing bundled HTML pages, with buttons to reload the
 * start page, open the credits page, exit, or open Activity2. A custom WebViewClient hands mail,
 * SMS, phone and a few listed web links to outside apps and keeps everything else in the view. Its
 * callbacks share the cnt field to show one wait toast per page load, and the hardware back key
 * walks the WebView history before closing the screen.
 */
package com.zentavan.myapp_bng2bng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity {
	/**
	 * Number of resources started since the last finished page; onLoadResource increments it and
	 * onPageFinished resets it to 0.
	 */
	Integer cnt = 0;
	EditText label;
	WebView mybrowser,minicover,mycover;
	MediaPlayer mp1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ;
		label = (EditText)findViewById(R.id.label);
		label.setVisibility(View.GONE);
		minicover = (WebView)findViewById(R.id.minicover);
		mycover = (WebView)findViewById(R.id.mycover);
		mybrowser = (WebView)findViewById(R.id.mybrowser);
		mybrowser.setWebViewClient(new WebViewClient());
		mybrowser.setBackgroundColor(Color.TRANSPARENT);
		mybrowser.getSettings().setJavaScriptEnabled(true);
		mybrowser.setWebChromeClient(new WebChromeClient());
		mybrowser.setClickable(true);
		mybrowser.setFocusable(true);
		mybrowser.setFocusableInTouchMode(true);
		mybrowser.loadUrl("file:///android_asset/zz_bn_to_bn.html");
		minicover.setBackgroundColor(Color.TRANSPARENT);
		mycover.setBackgroundColor(Color.TRANSPARENT);

	    // Replaces the plain client set earlier, so only these overrides apply.
	    mybrowser.setWebViewClient(new WebViewClient(){
	 
	    	@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Matching URLs go to whichever app handles ACTION_VIEW for them; returning false
				// for the rest lets the WebView load them itself.
				if (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("http://devsite.example/") || url.startsWith("https://youtu.be") || url.startsWith("https://www.google.com")  ) {
				Context context = view.getContext();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(intent);
				return true;
				} else {
				return false;
				}
				}
	 
	 
	 		@Override
	 		public void onLoadResource(WebView view, String url) {
 						// cnt is 0 only before the first resource of a page, so a page with many
 						// images still shows a single toast.
 						if (cnt < 1) {//show toast message only when the first resource of a page begins loading
                         
                        Toast toast = Toast.makeText(getApplicationContext(), "Please wait....",Toast.LENGTH_SHORT);
                        // Margins are given as fractions of the container size.
                        toast.setMargin(0.25f/*float horizontalMargin*/,0.25f/*float verticalMargin*/);

	 			        toast.show();
	 			}
	 			cnt++;
	 		}
	 		
	 		
	 	// Resetting cnt here re-arms the toast for the next page.
	 	public void onPageFinished(WebView view, String url) {
	 			//This method will be executed once the page is finished loading	
	 			cnt = 0;
	 	}
	 	
        public void onReceivedError(WebView view, int errorCode, String description, String  failingUrl)
        {
        }
	    });
	    
		Button	bk = (Button)findViewById(R.id.back);
	    Button frwd = (Button)findViewById(R.id.forward);      
		Button ext = (Button)findViewById(R.id.ext);      
		Button dev = (Button)findViewById(R.id.dev);
         
	    bk.setOnClickListener(new View.OnClickListener() {      
            public void onClick(View v) {
	 			// Reloads the start page rather than stepping back in history, which the hardware
	 			// back key does instead.
	 			mybrowser.loadUrl("file:///android_asset/zz_bn_to_bn.html");
	 				}
            });
            
        frwd.setOnClickListener(new View.OnClickListener() {      
            public void onClick(View v) {
	 			mybrowser.loadUrl("file:///android_asset/credits.html");
	 			}
            });
            
	  
	ext.setOnClickListener(new View.OnClickListener() {      
		public void onClick(View v) {
	    finish();
	    }
		});

	dev.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
	    Context context = v.getContext();
        Intent intent = new Intent(context, Activity2.class);
        startActivity(intent);
		}
		});

        		 
	    }
	    
	    
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
		        // While there is WebView history, back is consumed and goes one page back; with
		        // none left, back closes the activity. All other keys get the default handling.
		        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
		            if (mybrowser.canGoBack()) {
		                mybrowser.goBack();
		            }else{
		                finish();
		            }
		      return true;
		    } return super.onKeyDown(keyCode, event);
		    }
		    
    
	    public void showMessage(String title,String message){
		           AlertDialog.Builder builder=new AlertDialog.Builder(this);
		           builder.setCancelable(true);
		           builder.setTitle(title);
		           builder.setMessage(message);
		           builder.show();
		           }
}
