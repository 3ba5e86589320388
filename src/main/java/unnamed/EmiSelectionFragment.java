/*
 * Shows a bank spinner and a duration spinner built from Emi lists in the fragment arguments.
 * onActivityCreated reads the "EMI" list and the optional "no_cost_emi" list, and gives the bank
 * spinner one row per bank name. On every bank selection it swaps in a new DurationAdapter holding
 * only that bank's entries, and picking a duration sets selectedEmi. Both adapters read the
 * fragment's noCostEmiList to show or hide a badge on each row, and both fill rows through the
 * shared ViewHolder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.payu.india.Model.Emi;
import com.payu.payuui.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Two linked spinners: the bank spinner lists one row per getBankName() value, and the duration spinner
 * lists that bank's entries. The chosen entry is kept in selectedEmi.
 */
public class EmiSelectionFragment extends Fragment {

	public Spinner bankSpinner;
	public Spinner durationSpinner;
	public ArrayList<Emi> emiList;
	/**
	 * Stays null when the arguments carry no "no_cost_emi" list, and both badge checks then return
	 * false.
	 */
	public ArrayList<Emi> noCostEmiList;
	/**
	 * Null until the duration spinner first reports a selection, then replaced on each later one.
	 */
	public Emi selectedEmi;
	public Bundle args;
	public SpinnerAdapter bankAdapter;
	public SpinnerAdapter durationAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_emi, container, false);

	}

	/**
	 * Keeps the first Emi for each getBankName() value and preserves the original order. A non-null empty
	 * list gives a new empty list.
	 */
	public final ArrayList<Emi> removeDuplicateEmis(ArrayList<Emi> emis){

		if (emis == null && emis.isEmpty())
			return null;

		ArrayList<Emi> temp  = new ArrayList<Emi>();
		HashMap<String, Integer> hashMap = new HashMap<String, Integer>();

		// The map works as a seen-set: only containsKey is read, never the stored 1, so the first
		// Emi per bank name is kept and later ones are dropped. Example: entries for banks A, B, A
		// give [A, B], keeping the first A.
		for (Emi emi:emis){
			if(!hashMap.containsKey(emi.getBankName())){
				hashMap.put(emi.getBankName(),1);
				temp.add(emi);
			}
		}


		return  temp;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		args  = getArguments();

		// The spinners are looked up in the activity's view tree, not this fragment's root, so
		// their ids must be present there once the fragment view is attached.
		bankSpinner =(Spinner)getActivity().findViewById(R.id.spinner_emi_bank_name);
		durationSpinner=(Spinner)getActivity().findViewById(R.id.spinner_emi_duration);

		if(args.getParcelableArrayList("no_cost_emi")!=null){
			// The no-cost list is only used for badge lookups, by getBankName() in BankAdapter and by getBankCode() in
			// DurationAdapter.
			noCostEmiList = args.getParcelableArrayList("no_cost_emi");
		}
		if(args.getParcelableArrayList("EMI")!=null){
			emiList = args.getParcelableArrayList("EMI");

			//Init Bank Spinner
			BankAdapter adapter = new BankAdapter(getActivity(), removeDuplicateEmis(emiList));
			bankAdapter = adapter;
			bankSpinner.setAdapter(adapter);

			bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					// A fresh adapter per bank selection keeps the durations in step with the
					// bank; it filters the full emiList, not the deduplicated one, so every entry
					// of that bank appears.
					durationAdapter = new DurationAdapter(getActivity(), emiList, (Emi) parent.getSelectedItem());
					durationSpinner.setAdapter(durationAdapter);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					selectedEmi = (Emi) parent.getSelectedItem();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		} else {
			// Without an "EMI" list neither spinner gets an adapter or a listener, so selectedEmi
			// stays null.
			Toast.makeText(getActivity(), "Could not find emil list from the privious activity", Toast.LENGTH_LONG).show();
		}

	}

	public class BankAdapter extends BaseAdapter {

		public Context context;
		public ArrayList<Emi> emis;

		public BankAdapter(Context context, ArrayList<Emi> emis) {
			this.context = context;
			this.emis = emis;
		}

		/**
		 * Compares the argument with getBankName() of each no-cost entry, ignoring case, so "abc"
		 * matches "ABC"; a null or empty no-cost list means no badge.
		 */
		public final boolean isNoCostEmi(String bankCode){
			if(noCostEmiList !=null && noCostEmiList.size()!=0){

				for (Emi emi:noCostEmiList){
					if(emi.getBankName().equalsIgnoreCase(bankCode))
						return true;
				}
			}

			return false;
		}

		@Override
		public int getCount() {
			if (emis!=null)
				return this.emis.size();
			else
				return 0;
		}

		@Override
		public Emi getItem(int position) {
			return emis.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the listeners work from position and getSelectedItem, never
			// the id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Rows are recycled: a view is inflated and tagged with a ViewHolder only when none is
			// passed in, otherwise the tag set here is read back.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.emi_list_item, null);

				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			} else
				holder = (ViewHolder) convertView.getTag();

			Emi emi =  getItem(position);
			holder.emiNameView.setText(emi.getBankName());

			// Visibility is set in both branches because a recycled row may still show the badge
			// state of another bank.
			if(isNoCostEmi(emi.getBankName()))
				holder.noCostBadge.setVisibility(View.VISIBLE);
			else
				holder.noCostBadge.setVisibility(View.GONE);
			return convertView;
		}

	}

	public class DurationAdapter extends BaseAdapter{

		public Context context;
		public ArrayList<com.payu.india.Model.Emi> emis;
		/**
		 * The bank row that built this adapter; inside this class it hides the fragment's
		 * selectedEmi, so it never carries the duration choice.
		 */
		public Emi selectedEmi;
		public ArrayList<com.payu.india.Model.Emi> filteredEmis;


		public DurationAdapter(Context context,
				ArrayList<com.payu.india.Model.Emi> emis,
				com.payu.india.Model.Emi selectedEmi) {
			super();
			this.context = context;
			this.emis = emis;
			this.selectedEmi = selectedEmi;
			filteredEmis = null;
			filteredEmis = new ArrayList<Emi>();
			// keep only the entries of the selected bank
			for(int i = 0; i < emis.size(); i++) {
				// contentEquals is an exact, case-sensitive match on getBankName().
				if(emis.get(i).getBankName().contentEquals(selectedEmi.getBankName())) {
					filteredEmis.add(emis.get(i));
				}
			}
		}

		public final boolean isNoCostAlias(String bankCode){
			if(noCostEmiList != null && noCostEmiList.size() !=0) {

				for (Emi emi:noCostEmiList){
					if(emi.getBankCode().equalsIgnoreCase(bankCode))
						return true;
				}
			}

			return false;
		}

		@Override
		public int getCount() {
			if(filteredEmis != null) {
				return filteredEmis.size();
			} else {
				return 0;
			}
		}

		@Override
		public Emi getItem(int position) {
			return filteredEmis.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.emi_list_item, null);

				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			} else
				holder = (ViewHolder) convertView.getTag();

			Emi emi =  getItem(position);
			// Duration rows show getBankTitle(), and the no-cost badge is decided by getBankCode().
			holder.emiNameView.setText(emi.getBankTitle());

			if(isNoCostAlias(emi.getBankCode()))
				holder.noCostBadge.setVisibility(View.VISIBLE);
			else
				holder.noCostBadge.setVisibility(View.GONE);

			return convertView;

		}

	}

	/**
	 * Holds the two TextViews of an emi_list_item row so recycled rows skip findViewById; both
	 * adapters use it.
	 */
	public class ViewHolder {

		public TextView emiNameView;
		public TextView noCostBadge;

		public ViewHolder(View view) {
			emiNameView = (TextView) view.findViewById(R.id.text_view_emi_list);
			noCostBadge = (TextView) view.findViewById(R.id.tvNoCostEmi);
		}
	}
}
