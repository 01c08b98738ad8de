/*
 * Shows a bundled developer page in a WebView and offers three buttons: close the screen, send the
 * typed text as an SMS to the typed number, or start a phone call to a fixed number. All the work
 * happens in click listeners that are set up once in onCreate and read the two text fields at
 * click time.
 */
package com.zentavan.myapp_bng2bng;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Activity2 extends Activity {
	Button sendsms,sendcall;
	EditText mobileno,message;
	WebView mybrowser2 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.layout2);
    mybrowser2 = (WebView)findViewById(R.id.mybrowser2);
    mybrowser2.loadUrl("file:///android_asset/developer.html");
	mobileno=(EditText)findViewById(R.id.editText1);
	message=(EditText)findViewById(R.id.editText2);
	sendsms=(Button)findViewById(R.id.button1);
	sendcall=(Button)findViewById(R.id.button2);
	Button bk = (Button)findViewById(R.id.back);
	bk.setOnClickListener(new View.OnClickListener() {      
        public void onClick(View v) {
          finish();
        }
      });
	
	sendsms.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		String no = mobileno.getText().toString();
		String msg = message.getText().toString();
		Intent in = new Intent(getApplicationContext(), MainActivity.class);
		// Passed below as the sent-status intent; because it is an activity PendingIntent, firing
		// it starts MainActivity.
		PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, in, 0);
		SmsManager sms = SmsManager.getDefault();
		try {
		sms.sendTextMessage(no, null,msg, pi,null);
		// Shown as soon as sendTextMessage returns without throwing; an empty number or message
		// goes to the catch below instead.
		Toast.makeText(getApplicationContext(), "Message Sent successfully!\n\nSMS Text :\n"+message.getText().toString(),Toast.LENGTH_LONG).show(); 
		} catch (IllegalArgumentException | SecurityException e) {
		Toast.makeText(getApplicationContext(), "Message not sent: "+e.getMessage(),Toast.LENGTH_LONG).show();
		}
		}
		
		
		});

sendcall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// ACTION_CALL starts the call directly instead of only opening the dialer with the
			// number filled in.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:01000000000"));
            startActivity(callIntent);
			}
			
			
			});


}
	

	
	
	
	}
