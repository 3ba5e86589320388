/*
 * Shows bank names as list rows: each row is the TextView built by ArrayAdapter, restyled with the
 * BankList's font helper, a text size from the list_font_size dimension and the parent's full
 * width.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.billdesk.sdk.BankList;
import com.billdesk.sdk.R;
import com.billdesk.utils.Helper;

import java.util.List;

public class BankListAdapter extends ArrayAdapter<String> {

	public final BankList bankList;

	public BankListAdapter(BankList bankList, Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);
		this.bankList = bankList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The cast holds only when the layout given as textViewResourceId has a TextView as its
		// root.
		TextView text = (TextView) view;
		Helper.setFont(text, false, bankList);

		float fontSize = bankList.getResources().getDimension(R.dimen.list_font_size);
		// getDimension returns pixels, so dividing by density gives a dp value, which is then
		// applied as sp: 24px at density 2.0 becomes 12sp.
		float fontPoint = fontSize
				/ bankList.getResources().getDisplayMetrics().density;

		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontPoint);
		text.setWidth(parent.getWidth());
		return text;
	}

}
