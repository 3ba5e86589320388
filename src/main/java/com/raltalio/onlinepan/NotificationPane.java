/*
 * Shows the stored notifications in a swipeable list and lets the user delete them. Tapping a row
 * asks the server for that application's payment and form state, and the answer decides which
 * screen opens next. onCreate copies every database row into DeviceInfo objects, closes the cursor
 * and database, and gives the list to a SwipeItemAdapter; swipes and deletes then work on that
 * in-memory list. The fields appNo, paymentStatus, amount, formStatus and formType are shared: the
 * row click sets appNo before the task starts, doInBackground fills the statuses, and
 * onPostExecute reads them on the main thread.
 */
package com.raltalio.onlinepan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.DatabaseHelper;
import unnamed.DeviceInfo;
import unnamed.EkycFragment;
import unnamed.HttpPoster;
import unnamed.JsonResponse;
import unnamed.PanESignFragment;
import unnamed.SwipeItemAdapter;
import unnamed.SwipeListViewTouchListener;

/**
 * Acts as the adapter's delete listener through onDeleteClicked and as the close button's click
 * listener through onClick.
 */
public class NotificationPane extends FragmentActivity implements SwipeItemAdapter.DeleteListener,
        android.view.View.OnClickListener {

    /**
     * Only holds a live cursor during onCreate, which closes it after copying the rows;
     * onDeleteClicked only prints the reference.
     */
    public Cursor cursor;
    /**
     * Kept so onDeleteClicked can reuse it; each use opens the database and closes it again
     * afterwards.
     */
    public DatabaseHelper dbHelper;
    public ListView listView;
    public SwipeItemAdapter adapter;
    public ProgressDialog progressDialog;
    public Context context = this;
    /**
     * Empty until a row is clicked; the item click handler sets it from the row's text just before
     * FetchPaymentTask runs.
     */
    public String appNo = "";
    /**
     * Written on the background thread by doInBackground and read afterwards in onPostExecute;
     * reset to empty when the request fails.
     */
    public String paymentStatus = "";
    public String amount = "";
    public String formStatus = "";
    public String formType = "";

    /**
     * Only the close button is routed here; clicks from any other id fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnclose:
                finish();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the window content from appearing in screenshots and on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.notification_pane);
        listView = findViewById(R.id.listView);
        Button close = findViewById(R.id.btnclose);
        close.setOnClickListener(this);
        final CompoundButton onOffSwitch = findViewById(R.id.on_off_switch);
        onOffSwitch.setChecked(true);
        // This will store value for button
        SharedPreferences myPrefs = this.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // The stored value replaces the checked state set just above, and it defaults to true when
        // nothing has been saved yet.
        onOffSwitch.setChecked(myPrefs.getBoolean("onOffSwitch", true));


        // The listener is attached after the stored value is restored, so restoring does not write
        // it back. Each later toggle updates the label and colour and saves the new state with a
        // synchronous commit.
        onOffSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                        Boolean switchState = arg1;
                        new StringBuilder().append(switchState).toString();

                        SharedPreferences.Editor editor;
                        if (switchState) {
                            onOffSwitch.setText("ON");
                            onOffSwitch.setTextColor(getResources().getColor(R.color.clr_green));
                            editor = getSharedPreferences("PREFS", MODE_PRIVATE).edit();
                            editor.putBoolean("onOffSwitch", true);
                            editor.commit();
                        } else {
                            onOffSwitch.setText("OFF");
                            onOffSwitch.setTextColor(getResources().getColor(R.color.red));
                            // This will update value for button
                            editor = getSharedPreferences("PREFS", MODE_PRIVATE)
                                    .edit();
                            editor.putBoolean("onOffSwitch", false);
                            editor.commit();
                        }
                    }
                });


        // The listener was not attached when the stored state was applied, so the initial label
        // and colour are set here by hand.
        if (onOffSwitch.isChecked()) {
            onOffSwitch.setText("ON");
            onOffSwitch.setTextColor(getResources().getColor(R.color.clr_green));
        } else {
            onOffSwitch.setText("OFF");
            onOffSwitch.setTextColor(getResources().getColor(R.color.red));
        }


        final ArrayList<DeviceInfo> dlist = new ArrayList<DeviceInfo>();
        dlist.clear();

        dbHelper = new DatabaseHelper(this);
        dbHelper.openForRead();
        // Read-only access is enough here, because deletes later reopen the database for writing.
        cursor = dbHelper.fetchAll();
        System.out.println("curser:" + cursor.getCount() + cursor);


        this.startManagingCursor(cursor);
        // Covers a null cursor, an empty result and a failed move, and leaves dlist empty in each
        // case so the list shows no rows.
        if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                DeviceInfo info = new DeviceInfo();
                // _id goes into id, which onDeleteClicked later parses as the integer key.
                info.setId(cursor.getString(cursor
                        .getColumnIndex("_id")));
                info.setMessage(cursor.getString(cursor
                        .getColumnIndex("content")));
                info.setAppNo(cursor.getString(cursor
                        .getColumnIndex("appno")));

                info.setAppType(cursor.getString(cursor
                        .getColumnIndex("apptype")));

                info.setPaymentStatus(cursor.getString(cursor
                        .getColumnIndex("paymentstatus")));

                info.setEsignStatus(cursor.getString(cursor
                        .getColumnIndex("esignstatus")));

                info.setDate(cursor.getString(cursor
                        .getColumnIndex("date")));
                dlist.add(info);

            } while (cursor.moveToNext());
        }


        // The activity stops managing the cursor before it is closed by hand, so the activity will
        // not try to requery or close it again.
        this.stopManagingCursor(cursor);
        cursor.close();
        dbHelper.close();
        adapter = new SwipeItemAdapter(NotificationPane.this, dlist);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // Single mode keeps at most one row swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);


        final SwipeListViewTouchListener swipeListener = new SwipeListViewTouchListener(
                listView, new SwipeListViewTouchListener.SwipeCallback() {
            @Override
            public void onSwipeRight(ListView listView, int[] reverseSortedPositions) {
                Log.i(getClass().getName(), "swipe right : pos=" + reverseSortedPositions[0]);
                // Turns an adapter position into a child index of the visible rows: position 12
                // with first visible position 10 gives child 2. Only the first entry of the
                // positions array is used.
                SwipeLayout item = (SwipeLayout) NotificationPane.this.listView.getChildAt(reverseSortedPositions[0] - NotificationPane.this.listView.getFirstVisiblePosition());
                item.toggle(true);

            }

            @Override
            public void onSwipeLeft(ListView listView, int[] reverseSortedPositions) {
                Log.i(getClass().getName(), "swipe left : pos=" + reverseSortedPositions[0]);
                // Uses the same position-to-child conversion as a right swipe, so a swipe in
                // either direction toggles the row.
                SwipeLayout item = (SwipeLayout) NotificationPane.this.listView.getChildAt(reverseSortedPositions[0] - NotificationPane.this.listView.getFirstVisiblePosition());
                item.toggle(true);
            }
        }, true, true);

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View layout, int pos, long id) {


                // The application number is read from the tapped row's TextView, not from the
                // DeviceInfo list.
                TextView applicationnotext = layout.findViewById(R.id.txt_app_no);
                appNo = applicationnotext.getText().toString();
                new FetchPaymentTask().execute();
            }
        });

        listView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The swipe listener returns false, so the touch continues to the list's own click
                // and scroll handling.
                return swipeListener.onTouch(v, event);
            }
        });
        // Returning true consumes the long press, so it does nothing and does not also count as an
        // item click.
        listView.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
                                           long id) {
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

        // A selection is only logged and changes no state.
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int pos, long id) {

                new StringBuilder().append("onItemSelected:").append(pos);
                System.out.println("position onItemSelected" + pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    /**
     * Closes the visible row's swipe layout, removes the item from the adapter, then deletes the
     * matching database row by its integer id. Integer.parseInt throws NumberFormatException if
     * the stored id is not a decimal integer. The row index uses the same
     * position-minus-first-visible conversion as the swipe callbacks.
     */
    @Override
    public void onDeleteClicked(int pos) {
        SwipeLayout item = (SwipeLayout) listView.getChildAt(pos - listView.getFirstVisiblePosition());
        item.close(true);
        System.out.println("cursor = [" + cursor + "]" + "position" + pos);
        DeviceInfo info = adapter.removeItem(pos);
        int n = Integer.parseInt(info.getId());
        dbHelper.openForWrite();
        dbHelper.deleteById(n);
        dbHelper.close();
    }

    /**
     * Posts the clicked application number to the server and routes the user by the returned
     * statuses. Its output goes into the activity's fields rather than through the result value.
     */
    public class FetchPaymentTask extends AsyncTask<String, Void, String> {


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            System.out.println("app no in Notification pane:"
                    + appNo);
            // Shown before the request starts and dismissed at the end of onPostExecute, whatever
            // branch was taken.
            progressDialog = ProgressDialog.show(NotificationPane.this, "", "Please Wait...");
        }

        @Override
        public String doInBackground(String... arg0) {

            // Any failure is logged and swallowed. The four status fields are then cleared, so
            // onPostExecute matches no branch.
            try {

                List<NameValuePair> listpayrepayrepayment = new ArrayList<NameValuePair>(2);
                listpayrepayrepayment.add(new BasicNameValuePair("ap_no", appNo));
                // The request sends a single ap_no pair. The response is parsed as JSON, and four
                // of its string fields are copied into the activity.
                String responsere = new HttpPoster(NotificationPane.this).post("https://www.app-portal.example/mobappConnect/goToRepayment", listpayrepayrepayment);
                JsonResponse jsonrepayres = new JsonResponse(responsere);
                System.out.println("responsere = " + jsonrepayres);
                paymentStatus = jsonrepayres.getString("payment_status");
                amount = jsonrepayres.getString("amount");
                formStatus = jsonrepayres.getString("formstatus");
                formType = jsonrepayres.getString("formtype");


            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Exception in notification pane doin background" + e);
                paymentStatus = "";
                amount = "";
                formStatus = "";
                formType = "";
            }

            // The return value is always null, so onPostExecute relies only on the shared fields.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // Matching ignores case. "Applicable" opens the payment activity. "Submitted" together
            // with a form status of ESIGN or EKYC adds the matching fragment. Any other
            // combination, including the empty fields left by a failure, only dismisses the
            // dialog.
            if (paymentStatus != null && "Applicable".equalsIgnoreCase(paymentStatus)) {
                Intent iPayment = new Intent(NotificationPane.this, AndroidXMLParsingActivity.class);
                iPayment.putExtra("Flag_DrtPayment_notify", "True");
                iPayment.putExtra("Flag_DrtPayment_appno", appNo.trim());
                // The form-type extra is always the fixed text "eKYC", whatever formType the
                // server returned.
                iPayment.putExtra("Flag_DrtPayment_formtyp", "eKYC");

                startActivity(iPayment);


            } else if ("Submitted".equalsIgnoreCase(paymentStatus) && "ESIGN".equalsIgnoreCase(formStatus)) {
                Fragment fragment = new PanESignFragment();
                Bundle args = new Bundle();
                args.putString("appNo", appNo.trim());
                args.putString("flag_dirct_esign", "True");
                fragment.setArguments(args);
                // The fragment is added into app_contnt_frame under a tag, on top of this
                // activity's layout.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.app_contnt_frame, fragment,
                                "Esign_Fragment").commit();

            } else if ("Submitted".equalsIgnoreCase(paymentStatus) && "EKYC".equalsIgnoreCase(formStatus)) {
                Fragment fragment = new EkycFragment();
                Bundle args = new Bundle();
                args.putString("appNo", appNo.trim());
                args.putString("flag_dirct_ekyc", "True");
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.app_contnt_frame, fragment,
                                "Ekyc_Fragment").commit();

            }

            progressDialog.dismiss();

        }
    }
}
