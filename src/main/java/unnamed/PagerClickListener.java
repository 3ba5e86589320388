/*
 * Click handler that calls setCurrentItem(1) on the given activity's field s on every click.
 */
package unnamed;

import android.view.View;

import com.billdesk.sdk.EmiActivity;

public class PagerClickListener implements View.OnClickListener {
	
	public final EmiActivity activity;

	public PagerClickListener(EmiActivity emiActivity) {
		this.activity = emiActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.s.setCurrentItem(1);
	}
}
