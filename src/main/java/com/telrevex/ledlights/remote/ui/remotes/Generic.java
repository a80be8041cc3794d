/*
 * Shows a grid of 44 image buttons that send infrared codes to an LED light controller, with an
 * optional banner area above them. onCreate reads two preference strings to decide whether to fill
 * or hide the banner container, loads the code table from the bundled asset "44_remote.json" into
 * remoteCodes, and registers the activity as click listener for every button. On each press,
 * onClick picks a JSON key by view id, fades the screen image, and hands the code string to
 * sendIrCommand. sendIrCommand turns the hex words into a duration pattern and passes it to the IR
 * emitter.
 */
package com.telrevex.ledlights.remote.ui.remotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.k;

import com.telrevex.ledlights.remote.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Generic extends Activity implements View.OnClickListener{
	/**
	 * Each button field is bound in onCreate to ids i1 through i44 in declaration order. onClick
	 * switches on those ids, not on the fields, so adding a button needs a field binding, a
	 * listener registration and a matching case. screenImage is not a button; only fadeOutScreen
	 * uses it.
	 */
	public ImageView dimUpButton, dimDownButton, offButton, onButton, redButton, greenButton, blueButton, whiteButton,
	a1Button, b1Button, c1Button, d1Button, a2Button, b2Button, c2Button, d2Button,
	a3Button, b3Button, c3Button, d3Button,
	redUpButton, greenUpButton, blueUpButton, redDownButton, greenDownButton, blueDownButton, diy1Button, diy2Button,
	diy3Button, diy4Button, diy5Button, diy6Button, quickButton, slowButton, autoButton, flashButton, fade7Button,
	jump3Button, jump7Button, fade3Button, a4Button, b4Button, c4Button, d4Button, screenImage;
	/**
	 * Read once in onCreate; adShowBool and bannerId fall back to "unknown" when the preference is
	 * absent.
	 */
	public SharedPreferences prefs;
	public String adShowBool, bannerId;

	/**
	 * Checked for null and for hasIrEmitter on every send, so a device without the service or
	 * emitter gets a toast instead of a crash.
	 */
	public ConsumerIrManager mCIR;
	
	public Vibrator vibrator;
	
	/**
	 * Maps key names such as "dimup", "reddw" or "flashs" to space-separated hex code strings. It
	 * stays unset if the asset cannot be parsed.
	 */
	public JSONObject remoteCodes;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The layout must be set before any findViewById call below, which would otherwise return
	    // null.
	    setContentView(R.layout.activity_generic);
	    
	    mCIR = (ConsumerIrManager)
				getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
	    
	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
		adShowBool = prefs.getString("AdShow", "unknown");
		bannerId = prefs.getString("BannerAd", "unknown");
		
		// Looked up before the branch because both paths use it: one adds a view to it, the other
		// hides it.
		LinearLayout layout = findViewById(R.id.adViewHomeBannerContainer);
		
		// A substring test, so "yes" and "yes_always" both enable the banner, while the default
		// "unknown" hides the container.
		if (adShowBool.contains("yes")) {
			k adView = new i(this);
			adView.setAdUnitId(bannerId);
			layout.addView(adView);
			f.a_2 adRequestBuilder = new f.a_2();
			f adRequest = new f(adRequestBuilder);
			
			DisplayMetrics displaymetrics = c.a.a.a.a_2.k(getWindowManager().getDefaultDisplay());
			// Pixel width divided by density gives the width in density-independent units,
			// truncated by the cast. For example, 1080 pixels at density 2.75 gives 392.
			int adWidth = (int) (displaymetrics.widthPixels / displaymetrics.density);
			g adSize = g.a(this, adWidth);
			adView.setAdSize(adSize);
			adView.a(adRequest);
		}
		else
			layout.setVisibility(View.GONE);
		
		// Used by sendIrCommand for a 5 ms pulse on every press.
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		
		try {
		    String jsonString = null;
		    try {
		        InputStream is = getApplicationContext().getAssets().open("44_remote.json");
	
		        // The buffer is sized from available() and filled by readFully. The bytes are
		        // then decoded as UTF-8.
		        int size = is.available();
	
		        byte[] buffer = new byte[size];
	
		        new DataInputStream(is).readFully(buffer);
	
		        is.close();
	
		        jsonString = new String(buffer, "UTF-8");
		    } catch (IOException ex) {
		        ex.printStackTrace();
		    }
			// A JSONException is only logged, so remoteCodes is left unset and later key lookups
			// have nothing to read.
			remoteCodes = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	    
	    
	    // Only fadeOutScreen reads this view.
	    screenImage = findViewById(R.id.imageView);
	    
	    // Every button gets this activity as listener, so all presses go through the single
	    // onClick switch below.
	    dimUpButton = findViewById(R.id.i1);
	    dimUpButton.setOnClickListener(this);
	    
	    dimDownButton = findViewById(R.id.i2);
	    dimDownButton.setOnClickListener(this);
	    
	    offButton = findViewById(R.id.i3);
	    offButton.setOnClickListener(this);
	    
	    onButton = findViewById(R.id.i4);
	    onButton.setOnClickListener(this);
	    
	    redButton = findViewById(R.id.i5);
	    redButton.setOnClickListener(this);
	    
	    greenButton = findViewById(R.id.i6);
	    greenButton.setOnClickListener(this);
	    
	    blueButton = findViewById(R.id.i7);
	    blueButton.setOnClickListener(this);
	    
	    whiteButton = findViewById(R.id.i8);
	    whiteButton.setOnClickListener(this);

	    a1Button = findViewById(R.id.i9);
	    a1Button.setOnClickListener(this);
	    
	    b1Button = findViewById(R.id.i10);
	    b1Button.setOnClickListener(this);
	    
	    c1Button = findViewById(R.id.i11);
	    c1Button.setOnClickListener(this);
	    
	    d1Button = findViewById(R.id.i12);
	    d1Button.setOnClickListener(this);
	    
	    a2Button = findViewById(R.id.i13);
	    a2Button.setOnClickListener(this);
	    
	    b2Button = findViewById(R.id.i14);
	    b2Button.setOnClickListener(this);
	    
	    c2Button = findViewById(R.id.i15);
	    c2Button.setOnClickListener(this);
	    
	    d2Button = findViewById(R.id.i16);
	    d2Button.setOnClickListener(this);
	    
	    a3Button = findViewById(R.id.i17);
	    a3Button.setOnClickListener(this);
	    
	    b3Button = findViewById(R.id.i18);
	    b3Button.setOnClickListener(this);
	    
	    c3Button = findViewById(R.id.i19);
	    c3Button.setOnClickListener(this);
	    
	    d3Button = findViewById(R.id.i20);
	    d3Button.setOnClickListener(this);

	    redUpButton = findViewById(R.id.i21);
	    redUpButton.setOnClickListener(this);
	    
	    greenUpButton = findViewById(R.id.i22);
	    greenUpButton.setOnClickListener(this);
	    
	    blueUpButton = findViewById(R.id.i23);
	    blueUpButton.setOnClickListener(this);
	    
	    redDownButton = findViewById(R.id.i24);
	    redDownButton.setOnClickListener(this);
	    
	    greenDownButton = findViewById(R.id.i25);
	    greenDownButton.setOnClickListener(this);
	    
	    blueDownButton = findViewById(R.id.i26);
	    blueDownButton.setOnClickListener(this);
	    
	    diy1Button = findViewById(R.id.i27);
	    diy1Button.setOnClickListener(this);
	    
	    diy2Button = findViewById(R.id.i28);
	    diy2Button.setOnClickListener(this);
	    
	    diy3Button = findViewById(R.id.i29);
	    diy3Button.setOnClickListener(this);
	    
	    diy4Button = findViewById(R.id.i30);
	    diy4Button.setOnClickListener(this);
	    
	    diy5Button = findViewById(R.id.i31);
	    diy5Button.setOnClickListener(this);
	    
	    diy6Button = findViewById(R.id.i32);
	    diy6Button.setOnClickListener(this);
	    
	    quickButton = findViewById(R.id.i33);
	    quickButton.setOnClickListener(this);
	    
	    slowButton = findViewById(R.id.i34);
	    slowButton.setOnClickListener(this);
	    
	    autoButton = findViewById(R.id.i35);
	    autoButton.setOnClickListener(this);
	    
	    flashButton = findViewById(R.id.i36);
	    flashButton.setOnClickListener(this);
	    
	    fade7Button = findViewById(R.id.i37);
	    fade7Button.setOnClickListener(this);
	    
	    jump3Button = findViewById(R.id.i38);
	    jump3Button.setOnClickListener(this);
	    
	    jump7Button = findViewById(R.id.i39);
	    jump7Button.setOnClickListener(this);
	    
	    fade3Button = findViewById(R.id.i40);
	    fade3Button.setOnClickListener(this);
	    
	    a4Button = findViewById(R.id.i41);
	    a4Button.setOnClickListener(this);
	    
	    b4Button = findViewById(R.id.i42);
	    b4Button.setOnClickListener(this);
	    
	    c4Button = findViewById(R.id.i43);
	    c4Button.setOnClickListener(this);
	    
	    d4Button = findViewById(R.id.i44);
	    d4Button.setOnClickListener(this);
		
	} 
	
	/**
	 * Loads the fade animation on each call and plays it only while the image is still visible.
	 * The image is then made invisible unconditionally, so only the first press shows the fade and
	 * later presses change nothing on screen.
	 */
	@SuppressWarnings("deprecation")
	public final void fadeOutScreen() {
		final Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade); 
		if (screenImage.getVisibility() == View.VISIBLE) screenImage.startAnimation(fade);
		screenImage.setVisibility(View.INVISIBLE); 
	}
	
	// Code words are hex: [1] frequency code, [2] and [3] burst pair counts, then the durations.
	public void sendIrCommand(String codeString) {
		// Any exception in this block is swallowed by the catch-all below. A malformed, short or
		// non-hex code string therefore sends nothing, and the vibration has already happened by
		// then.
		try {
			vibrator.vibrate(5);
			// The vibration comes before this check, so phones without an emitter still vibrate
			// before showing the toast.
			if(mCIR == null || !mCIR.hasIrEmitter()) {
				Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
				return;
			}
			else {
		    
				// Splitting on a single space means a doubled space yields an empty word. parseInt
				// then throws on it and the send is abandoned.
				String[] codeStringArray = codeString.split(" ");
				
				// Parsed as hex, so "006D" is 109. The next lines turn 109 into 1000000 / (109 *
				// 0.241246), which is about 38028.9 and truncates to 38028.
				int frequencyCode = Integer.parseInt(codeStringArray[1], 16);
				double frequencyFactor = .241246;
	
				int frequency = (int) (1000000 / (frequencyCode * frequencyFactor));
				// Both counts are hex numbers of on/off pairs. For example, "0022" gives 34 pairs,
				// or 68 pattern entries, from the first loop.
				int onceCount = Integer.parseInt(codeStringArray[2], 16);
				int repeatCount = Integer.parseInt(codeStringArray[3], 16);
				// The pattern holds 2 * (onceCount + repeatCount) entries copied in order from word
				// 4 on, so the string needs 4 more words than that. Word [0] is never read.
				int[] irPattern = new int[(onceCount * 2) + (repeatCount * 2) ];
				// Shared write index for both loops. It ends equal to irPattern.length when the
				// string holds enough words.
				int pos = 0;
				// Reads words 4 through 3 + 2 * onceCount. With onceCount 2 that is words 4 to 7.
				// If the string is shorter, an ArrayIndexOutOfBoundsException ends the send
				// silently.
				for (int i = 4; i < 4 + (onceCount * 2); i++) {
					// Each duration word is a count multiplied by the integer period 1000000 /
					// frequency. For 38028 that period is 26, so a word of 0x10 becomes 416. A
					// frequency code of zero gives an infinite double, the cast turns it into
					// Integer.MAX_VALUE, and every duration becomes 0.
					irPattern[pos] = (Integer.parseInt(codeStringArray[i], 16)) * (1000000 / frequency);
					pos++;
				}
				// This loop carries on from where the first one stopped, and pos is not reset, so
				// both burst sequences land back to back in one array.
				for (int i = 4 + (onceCount * 2); i < 4 + ((onceCount * 2) + (repeatCount * 2)); i++) {
					irPattern[pos] = (Integer.parseInt(codeStringArray[i], 16)) * (1000000 / frequency);
					pos++;
				}
				// The carrier passed here is the constant 38000. The frequency computed above only
				// sets the per-count period used to scale the durations.
				mCIR.transmit(38000, irPattern);
			}
		} 
		catch(Exception ex) {
	    
		}
	}
		
	/**
	 * Finishes this activity, returning to whichever screen started it.
	 */
	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Ids without a case are ignored. Each case fades the screen first and then looks up its
		// key. getString throws JSONException for a missing key, which is swallowed, so such a
		// press only fades the image. Keys do not always echo field names: i5 to i8 use "r", "g",
		// "b", "w", the down buttons use "reddw" style keys, and i36 uses "flashs".
		switch(v.getId()) {
		case R.id.i1:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("dimup")); } catch (JSONException e) { }
			break;
		case R.id.i2:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("dimdown")); } catch (JSONException e) { }
			break;
		case R.id.i3:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("off")); } catch (JSONException e) { }
			break;
		case R.id.i4:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("on")); } catch (JSONException e) { }
			break;
		case R.id.i5:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("r")); } catch (JSONException e) { }
			break;
		case R.id.i6:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("g")); } catch (JSONException e) { }
			break;
		case R.id.i7:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("b")); } catch (JSONException e) { }
			break;
		case R.id.i8:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("w")); } catch (JSONException e) { }
			break;
		case R.id.i9:
			fadeOutScreen();
			// The a1 to d4 buttons map to keys named after their grid position, column letter then
			// row number, so i9 is "a1" and i41 is "a4".
			try { sendIrCommand(remoteCodes.getString("a1")); } catch (JSONException e) { }
			break;
		case R.id.i10:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("b1")); } catch (JSONException e) { }
			break;
		case R.id.i11:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("c1")); } catch (JSONException e) { }
			break;
		case R.id.i12:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("d1")); } catch (JSONException e) { }
			break;
		case R.id.i13:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("a2")); } catch (JSONException e) { }
			break;
		case R.id.i14:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("b2")); } catch (JSONException e) { }
			break;
		case R.id.i15:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("c2")); } catch (JSONException e) { }
			break;
		case R.id.i16:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("d2")); } catch (JSONException e) { }
			break;
		case R.id.i17:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("a3")); } catch (JSONException e) { }
			break;
		case R.id.i18:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("b3")); } catch (JSONException e) { }
			break;
		case R.id.i19:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("c3")); } catch (JSONException e) { }
			break;
		case R.id.i20:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("d3")); } catch (JSONException e) { }
			break;
		case R.id.i21:
			fadeOutScreen();
			// The up and down color keys for i21 to i26 are distinct entries, so each direction
			// needs its own code in the asset.
			try { sendIrCommand(remoteCodes.getString("redup")); } catch (JSONException e) { }
			break;
		case R.id.i22:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("greenup")); } catch (JSONException e) { }
			break;
		case R.id.i23:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("blueup")); } catch (JSONException e) { }
			break;
		case R.id.i24:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("reddw")); } catch (JSONException e) { }
			break;
		case R.id.i25:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("greendw")); } catch (JSONException e) { }
			break;
		case R.id.i26:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("bluedw")); } catch (JSONException e) { }
			break;
		case R.id.i27:
			fadeOutScreen();
			// The six "diy" keys, i27 to i32, follow the same pattern. A missing entry for one of
			// them only silences that button.
			try { sendIrCommand(remoteCodes.getString("diy1")); } catch (JSONException e) { }
			break;
		case R.id.i28:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("diy2")); } catch (JSONException e) { }
			break;
		case R.id.i29:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("diy3")); } catch (JSONException e) { }
			break;
		case R.id.i30:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("diy4")); } catch (JSONException e) { }
			break;
		case R.id.i31:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("diy5")); } catch (JSONException e) { }
			break;
		case R.id.i32:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("diy6")); } catch (JSONException e) { }
			break;
		case R.id.i33:
			fadeOutScreen();
			// The mode keys for i33 to i40 ("quick" to "fade3") are looked up the same way as the
			// color keys, with no extra handling.
			try { sendIrCommand(remoteCodes.getString("quick")); } catch (JSONException e) { }
			break;
		case R.id.i34:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("slow")); } catch (JSONException e) { }
			break;
		case R.id.i35:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("auto")); } catch (JSONException e) { }
			break;
		case R.id.i36:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("flashs")); } catch (JSONException e) { }
			break;
		case R.id.i37:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("fade7")); } catch (JSONException e) { }
			break;
		case R.id.i38:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("jump3")); } catch (JSONException e) { }
			break;
		case R.id.i39:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("jump7")); } catch (JSONException e) { }
			break;
		case R.id.i40:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("fade3")); } catch (JSONException e) { }
			break;
		case R.id.i41:
			fadeOutScreen();
			// The fourth row, i41 to i44, was bound last in onCreate and is matched last here. The
			// ids follow button order, which keeps the switch easy to extend.
			try { sendIrCommand(remoteCodes.getString("a4")); } catch (JSONException e) { }
			break;
		case R.id.i42:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("b4")); } catch (JSONException e) { }
			break;
		case R.id.i43:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("c4")); } catch (JSONException e) { }
			break;
		case R.id.i44:
			fadeOutScreen();
			try { sendIrCommand(remoteCodes.getString("d4")); } catch (JSONException e) { }
			break;
		}
	}
}
