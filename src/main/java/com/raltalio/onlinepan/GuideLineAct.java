/*
 * Shows a static guidelines page. onCreate fills sixteen TextViewEx rows, rowtxt1 to rowtxt16,
 * each with the string resource of the same number. The OK button closes the screen with a fade.
 * The window is marked secure before the layout is set, which keeps its content out of
 * screenshots.
 */
package com.raltalio.onlinepan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.raltalio.onlinepan.utils.TextViewEx;

public class GuideLineAct extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// OK is the only view wired to this listener. It sets fade-in and fade-out as the
		// transition for leaving this screen, and then finishes.
		if (v.getId() == R.id.btnOkay) {
			GuideLineAct.this.overridePendingTransition(R.anim.fadein,
					R.anim.fadeout);
			finish();

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.guidelines);

		Button btnOk = (Button) findViewById(R.id.btnOkay);
		// Each row rowtxtN gets resource textN. Rows 2 and 3 are filled last, which has no effect
		// on the result, and every call passes true as the second argument.
		btnOk.setOnClickListener(this);

		((TextViewEx) findViewById(R.id.rowtxt1)).setCustomText(getResources()
				.getString(R.string.text1), true);
		((TextViewEx) findViewById(R.id.rowtxt4)).setCustomText(getResources()
				.getString(R.string.text4), true);
		((TextViewEx) findViewById(R.id.rowtxt5)).setCustomText(getResources()
				.getString(R.string.text5), true);
		((TextViewEx) findViewById(R.id.rowtxt6)).setCustomText(getResources()
				.getString(R.string.text6), true);
		((TextViewEx) findViewById(R.id.rowtxt7)).setCustomText(getResources()
				.getString(R.string.text7), true);
		((TextViewEx) findViewById(R.id.rowtxt8)).setCustomText(getResources()
				.getString(R.string.text8), true);
		((TextViewEx) findViewById(R.id.rowtxt9)).setCustomText(getResources()
				.getString(R.string.text9), true);
		((TextViewEx) findViewById(R.id.rowtxt10)).setCustomText(getResources()
				.getString(R.string.text10), true);
		((TextViewEx) findViewById(R.id.rowtxt11)).setCustomText(getResources()
				.getString(R.string.text11), true);
		((TextViewEx) findViewById(R.id.rowtxt12)).setCustomText(getResources()
				.getString(R.string.text12), true);
		((TextViewEx) findViewById(R.id.rowtxt13)).setCustomText(getResources()
				.getString(R.string.text13), true);
		((TextViewEx) findViewById(R.id.rowtxt14)).setCustomText(getResources()
				.getString(R.string.text14), true);
		((TextViewEx) findViewById(R.id.rowtxt15)).setCustomText(getResources()
				.getString(R.string.text15), true);
		((TextViewEx) findViewById(R.id.rowtxt16)).setCustomText(getResources()
				.getString(R.string.text16), true);
		((TextViewEx) findViewById(R.id.rowtxt2)).setCustomText(getResources()
				.getString(R.string.text2), true);
		((TextViewEx) findViewById(R.id.rowtxt3)).setCustomText(getResources()
				.getString(R.string.text3), true);
	}
}
