/*
 * Supplies the rows of an Android list that shows saved payment cards, one row per element of a
 * JSON array. When the list has no recycled row to offer, getView builds the row's view tree in
 * code and keeps its child views in a CardViewHolder stored as the row's tag. A recycled row gives
 * back that holder, so each call only refills the logo and texts from the card at that position
 * and sets the selection background. The activity, card array, logo layout params and network
 * bitmaps must be set before the list first asks for a row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billdesk.sdk.R;
import com.billdesk.utils.Helper;

import org.json.JSONException;

@SuppressLint("RtlHardcoded")
public class CardListAdapter extends BaseAdapter
{

	public final String logTag = CardListAdapter.class.getName();
	/**
	 * Keeps direct references to the views of one row, so a recycled row can be refilled without
	 * walking its view tree.
	 */
	public static final class CardViewHolder
	{
		public ImageView logo;
		public TextView issuerText;
		public TextView typeText;
		public TextView nameText;
		public TextView cardEndText;
		public TextView expiryText;
		public TextView extraText;
	}

	/**
	 * One logo per recognised card network; getView picks one by matching the card's network name.
	 */
	public Bitmap visaBitmap;
	public Bitmap masterBitmap;
	public Bitmap maestroBitmap;
	public Bitmap amexBitmap;
	public Bitmap dinersBitmap;
	public Bitmap rupayBitmap;
	/**
	 * Feeds both getCount and getView; getView reads each element as a JsonResponse.
	 */
	public JsonArray cardList;
	public float itemScale;
	/**
	 * Passed to addView for every new logo, so all logos share one size.
	 */
	public LinearLayout.LayoutParams logoParams;
	public Activity activity;
	/**
	 * Read only when a row is first built, so a listener set later reaches only rows created after
	 * that.
	 */
	public View.OnTouchListener touchListener = null;
	/**
	 * A value of -1 means no row is highlighted.
	 */
	public int selectedPosition = -1;

	@Override
	public int getCount() {
		return cardList.length();
	}

	@Override
	public Object getItem(int position) {
		return cardList.opt(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a card if the array changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CardViewHolder holder;
		View view;
		
		if(convertView == null)
		{
			LinearLayout v = new LinearLayout(activity);
			LayoutParams layoutParams= new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			v.setLayoutParams(layoutParams);
			v.setOrientation(LinearLayout.HORIZONTAL);
			// Both halves get weight 1 against a sum of 2, so the left and right panels each take
			// half the row's width.
			v.setWeightSum(2);

			//creating left panel layout
			LinearLayout leftLayout = new LinearLayout(activity);
			// A width of 0 with weight 1 lets the weight alone decide the width; the right panel
			// reuses this same params object.
			LinearLayout.LayoutParams layoutParamWeightSum = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			leftLayout.setLayoutParams(layoutParamWeightSum);
			leftLayout.setId(123654790);
			leftLayout.setOrientation(LinearLayout.VERTICAL);
			// Each of the three left rows is 0 high with weight 1, so each takes a third of the
			// column's height.
			leftLayout.setWeightSum(3);
			leftLayout.setPadding(10, 10, 00, 10);

			//creating right layout
			LinearLayout rightLayout = new LinearLayout(activity);
			rightLayout.setLayoutParams(layoutParamWeightSum);	
			rightLayout.setOrientation(LinearLayout.VERTICAL);
			rightLayout.setPadding(10, 20, 10, 10);

			LinearLayout.LayoutParams layoutParamleftLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1);
			LinearLayout linearA = new LinearLayout(activity);
			linearA.setGravity(Gravity.CENTER_VERTICAL);
			linearA.setLayoutParams(layoutParamleftLayout);

			LinearLayout linearB = new LinearLayout(activity);
			linearB.setGravity(Gravity.CENTER_VERTICAL);
			linearB.setLayoutParams(layoutParamleftLayout);

			LinearLayout linearC = new LinearLayout(activity);
			linearC.setGravity(Gravity.CENTER_VERTICAL);
			linearC.setLayoutParams(layoutParamleftLayout);

			RelativeLayout.LayoutParams rightLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT);
			rightLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);

			RelativeLayout linearD = new RelativeLayout(activity);
			linearD.setLayoutParams(rightLayoutParam);

			RelativeLayout linearE = new RelativeLayout(activity);
			linearD.setLayoutParams(rightLayoutParam);

			RelativeLayout linearF = new RelativeLayout(activity);
			linearF.setLayoutParams(rightLayoutParam);

			// The outermost view of the row; it is what getView returns and what carries the
			// holder tag.
			LinearLayout innerLayout = new LinearLayout(activity);
			innerLayout.setOrientation(LinearLayout.VERTICAL);

			holder = new CardViewHolder();
			holder.logo = new ImageView(activity);
			holder.issuerText = new TextView(activity);
			Helper.setFont(holder.issuerText, true, activity);
			// getDimension gives pixels, and dividing by density turns them back into dp before
			// they are applied as sp. For example a 12dp dimension on a density-2 screen gives 24
			// / 2 = 12, so the text is 12 sp and still follows the user's font scale.
			holder.issuerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getDimension(R.dimen.quick_pay_bank_size)/activity.getResources().getDisplayMetrics().density);
			// Keeps long issuer names to one line ending in an ellipsis, so the left rows do not
			// grow.
			holder.issuerText.setSingleLine(true);
			holder.issuerText.setEllipsize( TruncateAt.END);
			holder.typeText = new TextView(activity);
			holder.typeText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			holder.typeText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			Helper.setFont(holder.typeText, false, activity);
			holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getDimension(R.dimen.quick_pay_bank_size)/activity.getResources().getDisplayMetrics().density);
			holder.nameText = new TextView(activity);
			Helper.setFont(holder.nameText, false, activity);
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getDimension(R.dimen.quick_pay_bank_size)/activity.getResources().getDisplayMetrics().density);
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getDimension(R.dimen.quick_pay_bank_size)/activity.getResources().getDisplayMetrics().density);
			holder.nameText.setSingleLine(true);
			holder.nameText.setEllipsize( TruncateAt.END);
			holder.cardEndText = new TextView(activity);
			holder.cardEndText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			Helper.setFont(holder.cardEndText, false, activity);
			holder.cardEndText.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getDimension(R.dimen.quick_pay_bank_size)/activity.getResources().getDisplayMetrics().density);
			holder.cardEndText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			holder.expiryText = new TextView(activity);
			holder.expiryText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			holder.expiryText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			Helper.setFont(holder.expiryText, false, activity);

			// The logo and the issuer name share the top third of the left column.
			linearA.addView(holder.logo, logoParams);
			linearA.addView(holder.issuerText);
			holder.extraText = new TextView(activity);
			holder.nameText.setText("");
			linearB.addView(holder.extraText);
			linearC.addView(holder.nameText);

			leftLayout.addView(linearA);
			leftLayout.addView(linearB);

			leftLayout.addView(linearC);

			linearD.addView(holder.typeText);
			linearE.addView(holder.cardEndText);
			linearF.addView(holder.expiryText);
			rightLayout.addView(linearD);
			rightLayout.addView(linearE);
			rightLayout.addView(linearF);

			v.addView(leftLayout);
			v.addView(rightLayout);

			innerLayout.addView(v);

			// Set only on new rows; recycled rows keep whatever listener they were built with.
			if(touchListener != null)
				innerLayout.setOnTouchListener(touchListener);
			// The recycled branch below depends on this tag to get the holder back.
			innerLayout.setTag(holder);
			view = innerLayout;
		}
		else
		{
			view = convertView;
			// Assumes convertView was built by this adapter; any other tag fails the cast.
			holder = (CardViewHolder)view.getTag();
		}
		

		try {
			//for setting values to the list view
			JsonResponse card = (JsonResponse) cardList.get(position);
			// a recycled row may have had its logo hidden
			holder.logo.setVisibility(View.VISIBLE);
			// Matching ignores case, so "VISA" or "Visa" also picks the visa logo; any other
			// network hides the logo.
			if("visa".equalsIgnoreCase(card.get("cardnetwork").toString()))
			{
				holder.logo.setImageBitmap(visaBitmap);
			}
			else if("master".equalsIgnoreCase(card.get("cardnetwork").toString()))
			{
				holder.logo.setImageBitmap(masterBitmap);
			}
			else if("maestro".equalsIgnoreCase(card.get("cardnetwork").toString()))
			{
				holder.logo.setImageBitmap(maestroBitmap);	
			}
			else if("amex".equalsIgnoreCase(card.get("cardnetwork").toString()))
			{
				holder.logo.setImageBitmap(amexBitmap);
			}
			else if("diners".equalsIgnoreCase(card.get("cardnetwork").toString()))
			{
				holder.logo.setImageBitmap(dinersBitmap);
			}
			else if("rupay".equalsIgnoreCase(card.get("cardnetwork").toString()))
			{
				holder.logo.setImageBitmap(rupayBitmap);
			}else{
				// GONE, unlike INVISIBLE, frees the logo's space, so the issuer text moves to the
				// row's left edge.
				holder.logo.setVisibility(View.GONE);
			}

			// The leading space keeps the issuer name off the logo.
			holder.issuerText.setText(" " + card.get("issuer").toString());
			// Only "cc", in any case, counts as a credit card; every other value, an empty one
			// included, shows as a debit card.
			if(card.get("accounttype").toString().equalsIgnoreCase("cc"))
			{
				holder.typeText.setText("Credit Card");
			}
			else
				holder.typeText.setText("Debit Card");

			holder.nameText.setText(card.get("customername").toString());
			// Shows only the stored ending, e.g. a cardend of "1234" becomes "**** 1234".
			holder.cardEndText.setText("**** " + card.get("cardend").toString());
			holder.expiryText.setText("expires on " + card.get("expdate").toString());
		} catch (JSONException e) {
			// Blanks every text so a recycled row shows no data from the card it held before; the
			// logo keeps whatever was set before the failing read.
			holder.issuerText.setText("");
			holder.typeText.setText("");
			holder.nameText.setText("");
			holder.cardEndText.setText("");
			holder.expiryText.setText("");
			e.toString();
			e.getMessage();
		}catch (NumberFormatException e){
			e.toString();
			e.getMessage();
			holder.issuerText.setText("testingDate");
		}

		// Both branches set a color, because a recycled row may still carry the highlight of the
		// row it showed before.
		if(selectedPosition != -1 && position == selectedPosition)
		{
			view.setBackgroundColor(activity.getResources().getColor(R.color.bd_label_bg_clicked));
		}
		else
		{
			view.setBackgroundColor(Color.TRANSPARENT);
		}

		return view;

	}

}
