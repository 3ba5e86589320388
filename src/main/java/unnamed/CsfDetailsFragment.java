/*
 * Collects and checks an applicant's names, date of birth, Aadhaar number and proof-document
 * choices for a CSF application, saves them to a server, and then moves to the next screen based
 * on the authentication result. The fragment arguments carry the prefilled values and a JSON
 * string of proof-option lists; loadArguments copies both into views and option arrays, and
 * onViewCreated then builds the spinner adapters from those arrays. On submit, onClick validates
 * the form, readFormValues copies the views into the holder fields, and UpdateDbAsyncTask posts
 * them. After a successful save, either CsfUploadFragment opens directly or ReverseAuthAsyncTask
 * runs, and its status picks the upload screen, a dialog leading to another fragment, a retry
 * prompt, or finishing the activity. The tasks, dialogs and form code all share the public holder
 * fields, the status strings and the single progress dialog field pd.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.utils.FileHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Serves as the click listener for both the submit and date buttons, and as the date-set listener
 * handed to DatePickerFragment; the inner AsyncTasks read and write this instance's public fields
 * directly.
 */
public class CsfDetailsFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener{
	public EditText lnameCsf,fnameCsf,mnameCsf,dobcsf,aadhaarNumberCsf,nameOnCardCsf;
    public Spinner gender, idProofSpinner,addPofSpinner,dobProofSpinner,fatherNmProofSpinner,motherNmProofSpinner,panproofSpinner;
    public TextView chngnm;
    public Button datePickerButton;
    public LinearLayout fathernmll,mothernmll;
	/**
	 * Proof option lists, one per spinner, filled by loadArguments from the "jsonobj_csf"
	 * argument; they stay null when that argument is absent.
	 */
	public String[] options = null,optionsA=null,optionsD=null,optionsC=null,optionsF=null, optionsM=null, optionsP=null;
    /**
     * True when the "flage_chngname_csf" argument is "Y"; it decides both the id-proof label and
     * whether the id spinner lists change-name proofs or identity proofs.
     */
    public boolean nameFlag;
    public String message="",msgAuth="",authStatus="",applicationNo="",authType="",defaultAuthType="7",updated="";
    public ProgressDialog pd;
    /**
     * Length of the date text as last seen by the date TextWatcher.
     */
    public int dateLength;
	public String lname_holder="",fname_holder="",mname_holder="",nameoncard_holdr="",dob_holder="";
	public String panNo_holder="",genderf="",idproof="",addproof="",dobproof="",chngNmproof="",fthproof="",mthproof="",flag_chngnmproof="",flag_fthproof="",aadhar_no_holdr="";
	/**
	 * dateComplete is set once the date text reaches 10 characters; delete records whether the
	 * last key event was a delete key-down.
	 */
	public boolean dateComplete=false,delete=false;
	public String pan_type_final="",nameonaadhar_csf="";
	public String mhr_flag="";
	/**
	 * Holds the fragment that the task callbacks swap into R.id.main_fragment.
	 */
	public Fragment nextFrag=null;
    public String aadhaarAuthMessage="Your Aadhaar authentication  :",msgTitle="Aadhaar Authentication";
    /**
     * Written by ReverseAuthAsyncTask.doInBackground from the reverse-auth response and read in
     * its onPostExecute and in the dialogs it opens.
     */
    public String authStatus_From_Aadhar="",errMsg="",errCode="",authTypeFromAadhar="",nmMatchVal="",refundFlage="";
    /**
     * Saved spinner choices from the arguments, used by onViewCreated to preselect each spinner.
     */
    public String idProofArg="",addProofArg="",dobProofArg="",mthProofArg="",fthProofArg="",panProofArg="";
    /**
     * Set by fetchPDF each time it gets a response from the PDF request.
     */
    public JsonResponse jsonResponse;
	    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //Disabling Screen Shot
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
    	 return inflater.inflate(R.layout.fragment_csf_details, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      
      	lnameCsf=(EditText) view.findViewById(R.id.lname_csf);
  		fnameCsf=(EditText) view.findViewById(R.id.fname_csf);
  		mnameCsf=(EditText) view.findViewById(R.id.mname_csf);
  		nameOnCardCsf=(EditText) view.findViewById(R.id.nameoncard);
  		dobcsf=(EditText) view.findViewById(R.id.dob_csf);
  		aadhaarNumberCsf=(EditText) view.findViewById(R.id.aadharnoS_csf);
  		gender=(Spinner) view.findViewById(R.id.gender_csf);
  		chngnm= (TextView) view.findViewById(R.id.textViewchngnm);
	  	idProofSpinner=(Spinner) view.findViewById(R.id.csf_id_proof);	
	  	fatherNmProofSpinner=(Spinner) view.findViewById(R.id.csf_father_nm_proof);
	  	motherNmProofSpinner=(Spinner) view.findViewById(R.id.csf_mother_nm_proof);
	  	panproofSpinner=(Spinner) view.findViewById(R.id.csf_pan_proof);
	  	addPofSpinner=(Spinner) view.findViewById(R.id.csf_address_proof);
	  	dobProofSpinner=(Spinner) view.findViewById(R.id.csf_dob_proof);
	  	
	  	fathernmll = (LinearLayout)view.findViewById(R.id.lltxt1);
	  	mothernmll = (LinearLayout)view.findViewById(R.id.lltxt3);
	  	
	  	datePickerButton = (Button) view.findViewById(R.id.create_csf);
	  	datePickerButton.setOnClickListener(this);
	  	
	  	// These argument keys must be present: the equals calls below and in readFormValues
	  	// dereference the "flage_chngname_csf" and "flage_fathername_csf" values directly, so a
	  	// missing key gives null and a NullPointerException.
	  	flag_chngnmproof = getArguments().getString("flage_chngname_csf");
	  	flag_fthproof = getArguments().getString("flage_fathername_csf");
	  	mhr_flag = getArguments().getString("singleParentFlag");
		
	  	// nameFlag has to be set before loadArguments runs at the end of this setup, because
	  	// loadArguments uses it to choose which JSON list fills the id-proof options.
	  	if(getArguments().getString("flage_chngname_csf").equals("Y")){
			  chngnm.setText("Change Name in Proof *");
			  nameFlag = true;
		  } else{
			  nameFlag = false;
			  chngnm.setText("Identity Proof *");
		  }
		  
		  // Only one parent-name proof row is ever visible. A "Y" father-name flag together with a
		  // "Y" single-parent flag shows the mother row; a "Y" father-name flag with any other
		  // single-parent value shows the father row; otherwise both rows are hidden.
		  // readFormValues follows the same rule when it picks which spinner to read.
		  if(getArguments().getString("flage_fathername_csf").equals("Y")){
				if("Y".equals(mhr_flag)){
					//Single mother
					 fathernmll.setVisibility(ViewGroup.GONE);
					 mothernmll.setVisibility(ViewGroup.VISIBLE);
				}
				else{
					//Single father and both
					 fathernmll.setVisibility(ViewGroup.VISIBLE);
					 mothernmll.setVisibility(ViewGroup.GONE);
				}
				
			} else{
				fathernmll.setVisibility(ViewGroup.GONE);
				mothernmll.setVisibility(ViewGroup.GONE);
			}
		
		// Order matters here: loadArguments writes into the views found above, and it fills the
		// options arrays that the adapters below are built from, so it must run after the
		// findViewById calls and before any adapter is created.
		loadArguments();
		 Button create = (Button) view.findViewById(R.id.csf_details_submit);
		 create.setOnClickListener(this);
			
			 gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		            @Override
		            public void onItemSelected(final AdapterView<?> parent, final View view,
		                                       final int position, final long id) {
		               
		            }

		            @Override
		            public void onNothingSelected(final AdapterView<?> parent) {

		            }
		        });
			 
			 // The adapter wraps the array that loadArguments chose: change-name proofs when
			 // nameFlag is set, identity proofs otherwise.
			 final ArrayAdapter<String> idproofAdapter = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_spinner_item,
						options);
					//IdProof Spinner
					idproofAdapter.setDropDownViewResource(R.layout.spinner_item);
					idProofSpinner.setAdapter(idproofAdapter);
					
					idProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {								
						}			
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) 
						{	
								
						}
					});
					
					//Address Proof
					final ArrayAdapter<String> addrproofAdapter = new ArrayAdapter<String>(
							getActivity(), android.R.layout.simple_spinner_item,
							optionsA);
					addrproofAdapter.setDropDownViewResource(R.layout.spinner_item);
					addPofSpinner.setAdapter(addrproofAdapter);
					
					addPofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {								
						}			
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) 
						{	
								
						}
					});
					//DOB Proof
					final ArrayAdapter<String> dobrproofAdapter = new ArrayAdapter<String>(
							getActivity(), android.R.layout.simple_spinner_item,
							optionsD);
					dobrproofAdapter.setDropDownViewResource(R.layout.spinner_item);
					dobProofSpinner.setAdapter(dobrproofAdapter);
					
					dobProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {								
						}			
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) 
						{	
								
						}
					});
					
					//Father proof
					final ArrayAdapter<String> fatharproofAdapter = new ArrayAdapter<String>(
							getActivity(), android.R.layout.simple_spinner_item,
							optionsF);
					//Father Proof Spinner
					fatharproofAdapter.setDropDownViewResource(R.layout.spinner_item);
					fatherNmProofSpinner.setAdapter(fatharproofAdapter);
					
					fatherNmProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {								
						}			
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) 
						{	
								
						}
					});
					
					//Mother Proof
					final ArrayAdapter<String> motherproofAdapter = new ArrayAdapter<String>(
							getActivity(), android.R.layout.simple_spinner_item,
							optionsM);
					//Mother Proof Spinner
					motherproofAdapter.setDropDownViewResource(R.layout.spinner_item);
					motherNmProofSpinner.setAdapter(motherproofAdapter);
					
					motherNmProofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {								
						}			
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) 
						{	
								
						}
					});
					
					//PAN Proof
					final ArrayAdapter<String> panproofAdapter = new ArrayAdapter<String>(
							getActivity(), android.R.layout.simple_spinner_item,
							optionsP);
					//Pan Proof Spinner
					panproofAdapter.setDropDownViewResource(R.layout.spinner_item);
					panproofSpinner.setAdapter(panproofAdapter);
					
					panproofSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {								
						}			
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) 
						{	
								
						}
					});
			
				// Restores each saved proof choice. An empty argument selects position -1; a
				// non-empty one is looked up by text. A missing key gives null rather than "", so
				// that branch runs and findSpinnerPosition falls back to position 0.
				String defidPosition = "";
				
				if(!"".equals(idProofArg))
				{
					defidPosition = idProofArg;
					idProofSpinner.setSelection(findSpinnerPosition(idProofSpinner,defidPosition));
				}
				else
				{
					idProofSpinner.setSelection(-1);
				}
				
				if(!"".equals(addProofArg))
				{
					defidPosition = addProofArg;
					addPofSpinner.setSelection(findSpinnerPosition(addPofSpinner,defidPosition));
				}
				else
				{
					addPofSpinner.setSelection(-1);
				}
				
				if(!"".equals(dobProofArg))
				{
					defidPosition = dobProofArg;
					dobProofSpinner.setSelection(findSpinnerPosition(dobProofSpinner,defidPosition));
				}
				else
				{
					dobProofSpinner.setSelection(-1);
				}
				
				if(!"".equals(fthProofArg))
				{
					defidPosition = fthProofArg;
					fatherNmProofSpinner.setSelection(findSpinnerPosition(fatherNmProofSpinner,defidPosition));
				}
				else
				{
					fatherNmProofSpinner.setSelection(-1);
				}
				
				if(!"".equals(mthProofArg))
				{
					defidPosition = mthProofArg;
					motherNmProofSpinner.setSelection(findSpinnerPosition(motherNmProofSpinner,defidPosition));
				}
				else
				{
					motherNmProofSpinner.setSelection(-1);
				}
				
				if(!"".equals(panProofArg))
				{
					defidPosition = panProofArg;
					panproofSpinner.setSelection(findSpinnerPosition(panproofSpinner,defidPosition));
				}
				else
				{
					panproofSpinner.setSelection(-1);
				}
				
				final String dateFromDb=dobcsf.getText().toString();
				
				// A delete key-down clears the whole date rather than one character, so the
				// slash-inserting watcher never has to deal with a partly deleted date. Returning
				// false lets the event continue to the EditText.
				dobcsf.setOnKeyListener(new View.OnKeyListener() {
			        @Override
			        public boolean onKey(View v, int keyCode, KeyEvent event) {
			        	
			        	System.out.println("keyCodekeyCodekeyCodekeyCode"+event.getAction());
			            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) 
			            {
			                delete=true;
			                dobcsf.setText("");
			                System.out.println("deleteitrue");
			            }
			            else
			            {
			                delete=false;
			                System.out.println("deleteifalse");
			            }
			            return false;
			        }
			    });
				
				// inserts the '/' separators of dd/MM/yyyy while the date is typed
				dobcsf.addTextChangedListener(new TextWatcher() {
					
				
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}
					
					// This watcher is attached after loadArguments has set the stored date, so the
					// prefilled value is not reformatted. Trace of typing 15081990: after "15" the
					// length is 2 and "/" is appended, giving "15/"; after "15/08" the length is
					// 5, giving "15/08/"; after the last digit the length is 10 and dateComplete
					// becomes true.
					@Override
					public void afterTextChanged(Editable s) {
						
						dateLength=s.length();
						try{
							// Moving the cursor to the end makes the slash insert below land after
							// the typed digits; if the selection call fails, the exception is only
							// printed.
							dobcsf.setSelection(dateLength);
						}catch(Exception e){
							System.out.println("countcountcountcountlengt6666h");
						}
						System.out.println("countcountcountcount"+dateLength);
						if((dateLength==2)||(dateLength==5))
						{
							int pos = dobcsf.getSelectionStart();
							   dobcsf.getSelectionEnd();
							   // Inserting into the Editable fires afterTextChanged again with
							   // length 3 or 6, which matches neither slash position, so each
							   // slash is inserted once.
							   dobcsf.getText().insert(pos, "/");
							   System.out.println("countcountcountcountlengthgggg"+dateFromDb.length());
						}
						
						// onDateSet's setText also passes through here; a picked date such as
						// "15/08/1990" is already 10 long and sets dateComplete.
						if((dobcsf.length()==10)){
							dateComplete=true;
							System.out.println("countcountcountcountflag"+dateComplete);}
						
					}
				});
	}
    
    /**
     * Non-cancelable dialog whose OK replaces the main fragment with PanProofFragment. It passes
     * the application number, the shown message and the auth type returned by
     * ReverseAuthAsyncTask, so it must only be called after that task has filled
     * authTypeFromAadhar.
     */
    private void showAuthResponseDialog(final String msg, String title) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                            	// The bundle tags the application as "CSF", which is the app_type
                            	// value the receiving fragment gets from this screen.
                            	Fragment fragment = new PanProofFragment();
                            	Bundle bundle = new Bundle();
                            	bundle.putString("app_type", "CSF");
                            	bundle.putString("appno", applicationNo);
                            	bundle.putString("auth_type_msg", msg);
                            	bundle.putString("auth_type", authTypeFromAadhar);
                            	fragment.setArguments(bundle);
                            	getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment,fragment, "AadhaarAuthResponse").commit();
                            	dialog.dismiss();
                            }
                        });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // displaying the dialog
        alertDialog.show();
	}
    
    /**
     * Returns the index of the first item whose toString equals name ignoring case, or 0 when
     * nothing matches or name is null. Example: items "Please Select", "Voter ID" with name "voter
     * id" give 1; with name "Passport" they give 0, so an unknown saved value silently selects the
     * first item.
     */
    public int findSpinnerPosition(final Spinner spinner, final String name) {
        int position = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            final String nameOrCode = spinner.getItemAtPosition(i).toString();
            if (nameOrCode.equalsIgnoreCase(name)) {
                position = i;
                break;
            }
        }
        return position;
    }
    
    /**
     * Falls back to "" only when reading the arguments throws, for example when there are no
     * arguments. A key that is simply absent returns null from Bundle.getString, not "".
     */
    public final String getArgumentValue(String key) {
    	String value;
    	try {
    		value = getArguments().getString(key);
    	} catch (Exception e) {
    		e.printStackTrace();
    		value = "";
    	}
    	return value;
    }
   
    /**
     * DatePicker months are zero-based, and so is Calendar.set, so the values pass straight
     * through. Example: yr 1990, month 7, day 15 formats as "15/08/1990".
     */
    public void onDateSet(DatePicker view, int yr, int month, int day) {
	   	    
		Calendar c = Calendar.getInstance();
  		c.set(yr, month, day);
  		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
  		String strDate = sdf.format(c.getTime());	
	       
		// setText runs the date TextWatcher, which moves the cursor to the end and marks the date
		// complete at length 10.
		dobcsf.setText(strDate);
	 }
    
    @Override
    public void onClick(View v) {
		if(v.getId() == R.id.csf_details_submit){
			// two-character names that are accepted as a whole name
			String[] twoCharNames = getResources().getStringArray(R.array.legitimate_na);
		
			// Each flag starts true and is cleared by a failed check; the form is submitted only
			// if all five stay true, so a flag cleared by an unrelated field still blocks
			// submission.
			boolean flag1=true,flag=true,flag3=true,flag4=true,flag5=true;
			String getLName = lnameCsf.getText().toString().trim();
			if(!getLName.equalsIgnoreCase(""))
			{
				// Trims the name, collapses runs of spaces to one, and writes the result back into
				// the field, so the pattern and word checks below read the normalised text. For
				// example, "  RAM   KUMAR " becomes "RAM KUMAR".
				String getname=lnameCsf.getText().toString().trim().replaceAll(" +", " ");
				lnameCsf.setText(getname);
				// Accepts 3 to 25 characters made only of uppercase letters, apostrophes and
				// spaces; lowercase input such as "ram" fails here and also fails the short-name
				// pattern below.
				if(lnameCsf.getText().toString().matches("^[A-Z' ]{3,25}$"))
				{	
					String[] words=lnameCsf.getText().toString().split("\\s+");
					int oneorwo=1;
					System.out.println("length of words "+words.length);
					
				// For names of two or more words, every entry of the two-character name list is
				// compared with every word. A word equal to an entry gives 2; otherwise the first
				// one-letter word gives 3 and the first two-letter word gives 4, and the inner
				// loop stops at that word. Example: "RAM KU" ends as 2 if "KU" is in the list and
				// 4 if not, and either fails. "RAM KUMAR" stays 1 and passes. An empty list leaves
				// every multi-word name at 1.
				if(words.length>=2){
					 
					 for(String r:twoCharNames){
						 
						 for(int y=0;y<words.length;y++){
							 
							 if(r.equals(words[y])){
								 
								 oneorwo=2;
								 break;
								 
					         }else if((words[y].length()==1)&&(oneorwo!=2)){
					        	 oneorwo=3;
					        break; 
					        	 }else if((words[y].length()==2)&&(oneorwo!=2)){
							        	 oneorwo=4;
							        	 break;
							         }
							 System.out.println(r);
							 }
							 
					
					 }
					 
					// Codes 2, 3 and 4 all reject the name and differ only in the message; code 1
					// leaves the field accepted.
					if(oneorwo==2)
					
					{
						lnameCsf.setError("With Two charactor Name no additional word is accepted in the same field");
						
						flag1=false;
					}
					
					if(oneorwo==3)
					{
						lnameCsf.setError("Intials are not allowed");
						
						flag1=false;
					}
					if(oneorwo==4)
					{
						lnameCsf.setError("Intials are not allowed");
						
						flag1=false;
					}
					
				}
				}
				else{
					//two charecter check 
					
					int checkArray = 2;
					
					// A name that failed the long pattern is accepted only if it is 1 or 2 allowed
					// characters and exactly equals a list entry. Any other failing text, such as
					// 26 characters or a digit, gets "Enter Valid Last name".
					if(lnameCsf.getText().toString().matches("^[A-Z' ]{1,2}$")){
						
					for(String r : twoCharNames){
						if(r.equals(lnameCsf.getText().toString())){
							checkArray = 1;
							break;
						}
						System.out.println(r);
					}
					
						if(checkArray == 1){
						
							flag1 = true;
						
						}else{
						
							lnameCsf.setError("Enter Valid Last name");
							flag1 = false;
						}
					
					}else{
						lnameCsf.setError("Enter Valid Last name");
						flag1 = false;
					}
					
				}
				
				String getStrfromlname="";
				String getcclname="";
				// Company-style suffixes that a personal name must not contain; they are matched
				// case-insensitively as substrings.
				String[] allEntityTerms = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd","P. Ltd.","P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited","PLtd","P.Ltd.","P.Ltd"};
				
				boolean isFound = false;
				int a=0;
				  // Stops at the first term found, so a holds that term's index for the message.
				  // When nothing matches, the loop runs out with a equal to the array length, but
				  // that value is only read when a term was found.
				  for (a = 0; a < allEntityTerms.length; a++) {
				            isFound = lnameCsf.getText().toString().toLowerCase().contains(allEntityTerms[a].toLowerCase());
				            if (isFound) {
				                break;
				            }
				        }
				  // Any name containing "limited" skips the suffix error even when a term matched.
				  // For example, "PVT LIMITED" passes this check, while "PVT LTD" matches "Pvt
				  // Ltd" and gets the error. Because "Private" is the first term, any name
				  // containing "private" without "limited" is rejected.
				  if(lnameCsf.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || lnameCsf.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))
				  {
					  
				  }
				  else if (isFound) {
					  flag1 = false;
					     getStrfromlname = "'Limited' or 'Private Limited'";
					     getcclname=allEntityTerms[a];
					     // setError replaces any message set earlier on this field, so this suffix
					     // message is the one shown when both checks fail.
					     lnameCsf.setError(getcclname+" is not allowed. It should be "+getStrfromlname+" only.");
					   }
				  
			}
			else
			{
				lnameCsf.setError("Last name cannot be empty");
				flag1 = false;
			}
			
			
			String getfName = fnameCsf.getText().toString().trim();
			if(!getfName.equalsIgnoreCase(""))
			{
					String getname1=fnameCsf.getText().toString().trim().replaceAll(" +", " ");
					fnameCsf.setText(getname1);
					
					// Same rules as the last name, except that apostrophes are not accepted in
					// first names.
					if(fnameCsf.getText().toString().matches("^[A-Z ]{3,25}$"))
					{	
					
					String getmname=fnameCsf.getText().toString();
					
					String[] ftwords=getmname.split("\\s+");
					int ftoneorwo=1;
					System.out.println("length of words "+ftwords.length);
					
				if(ftwords.length>=2){
					 
					 for(String r1:twoCharNames){
						 
						 for(int y=0;y<ftwords.length;y++){
							 
							 if(r1.equals(ftwords[y])){
								 
								 ftoneorwo=2;
								 break;
								 
					         }else if((ftwords[y].length()==1)&&(ftoneorwo!=2)){
					        	 ftoneorwo=3;
					        break; 
					        	 }else if((ftwords[y].length()==2)&&(ftoneorwo!=2)){
					        		ftoneorwo=4;
							        	 break;
							         }
							 System.out.println(r1);
							 }
							 
					
					 }
					 
					if(ftoneorwo==2){
						fnameCsf.setError("With Two charactor Name no additional word is accepted in the same field");
						
						flag4=false;
					}
					if(ftoneorwo==3){
						fnameCsf.setError("Intials are not allowed");
						
						flag4=false;
					}
					if(ftoneorwo==4){
						fnameCsf.setError("Intials are not allowed");
						
						flag4=false;
					}
					
				}
				}
				else{
					//two charecter check 
					
					int checkArray1 = 2;
					
					// As with the last name, a one- or two-character first name is accepted only
					// when it equals a two-character list entry.
					if(fnameCsf.getText().toString().matches("^[A-Z ]{1,2}$")){
						
					for(String r1 : twoCharNames){
						if(r1.equals(fnameCsf.getText().toString())){
							checkArray1 = 1;
							break;
						}
						System.out.println(r1);
					}
					
						if(checkArray1 == 1){
						
							flag4 = true;
						
						}else{
						
							fnameCsf.setError("Enter Valid First name");
							flag4 = false;
						}
					
					}else{
						fnameCsf.setError("Enter Valid First name");
						flag4 = false;
					}
					
				}
				String getStrfromfname="";
				String getcclname1="";
				
				String[] allEntityTerms = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd","P. Ltd.","P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited","PLtd","P.Ltd.","P.Ltd"};
				
				boolean isFound = false;
				int a=0;
				  for (a = 0; a < allEntityTerms.length; a++) {
				            isFound = fnameCsf.getText().toString().toLowerCase().contains(allEntityTerms[a].toLowerCase());
				            if (isFound) {
				                break;
				            }
				        }
				  if(fnameCsf.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || fnameCsf.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))
				  {
					  
				  }
				  else if (isFound) {
					  flag4 = false;
					     getStrfromfname = "'Limited' or 'Private Limited'";
					     getcclname1=allEntityTerms[a];
					     fnameCsf.setError(getcclname1+" is not allowed. It should be "+getStrfromfname+" only.");
					   }
				  
			}
			else if(!mnameCsf.getText().toString().trim().equalsIgnoreCase(""))
			{
				fnameCsf.setError("First name cannot be empty!");
				flag4 = false;
			}
			
			String getmName=mnameCsf.getText().toString().trim();
			if(!getmName.equalsIgnoreCase(""))
			{
				String getmname1=mnameCsf.getText().toString().trim().replaceAll(" +", " ");
				mnameCsf.setText(getmname1);
				
				// The middle name only has to be 1 to 25 uppercase letters or spaces; it gets no
				// word-length or two-character-list checks.
				if(!mnameCsf.getText().toString().matches("^[A-Z ]{1,25}$"))
				{
					 mnameCsf.setError("Enter Valid Middle name");
				 
					flag5=false;
				}

				String getStrfrommlname1="";
				String getcclname2="";
				
				String[] allEntityTerms = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd","P. Ltd.","P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited","PLtd","P.Ltd.","P.Ltd"};
				
				boolean isFound = false;
				int a=0;
				  for (a = 0; a < allEntityTerms.length; a++) {
				            isFound = mnameCsf.getText().toString().toLowerCase().contains(allEntityTerms[a].toLowerCase());
				            if (isFound) {
				                break;
				            }
				        }
				  if(mnameCsf.getText().toString().toLowerCase().contains("Limited".toLowerCase()) || mnameCsf.getText().toString().toLowerCase().contains("Private Limited".toLowerCase()))
				  {
					  
				  }
				  else if (isFound) {
					  // A suffix match here clears flag1 rather than flag5, which still stops
					  // submission because all flags are ANDed.
					  flag1 = false;
					     getStrfrommlname1 = "'Limited' or 'Private Limited'";
					     getcclname2=allEntityTerms[a];
					     mnameCsf.setError(getcclname2+"is not allowed. It should be "+getStrfrommlname1+" only.");
					   }
				  
				}
			
			// Checked as an else-if chain, so at most one proof problem is reported per press. The
			// id proof must be the exact Aadhaar copy entry unless nameFlag is set; the DOB proof
			// is checked only if the id check passed; the address proof is checked only if both
			// passed. getSelectedItem is null when a spinner has no items, so these calls need
			// non-empty option lists.
			if(!"AADHAAR Card issued by UIDAI (In Copy)".equals(idProofSpinner.getSelectedItem().toString()) && !nameFlag)
			{
				createErrorDialog(" Id Proof");
				flag = false;
			}
			else if(!"AADHAAR Card issued by UIDAI (In Copy)".equals(dobProofSpinner.getSelectedItem().toString()))
			{
				createErrorDialog(" DOB Proof");
				flag3 = false;
				
			}
			else if("Please Select".equalsIgnoreCase(addPofSpinner.getSelectedItem().toString()))
			{
				// A missing address proof blocks submission without any dialog or error text.
				flag4 = false;
				
			}
			
			// The error is set on the spinner's selected item view, which this code treats as a
			// TextView; the text and color are set again so the placeholder stays readable with
			// the error icon.
			if(panproofSpinner.getSelectedItem().toString().equals("Select PAN proof")){
			    TextView errorText = (TextView)panproofSpinner.getSelectedView();
			    errorText.setError("Please Select PAN proof");
			    errorText.setTextColor(getResources().getColor(R.color.normal_color));
			    errorText.setText("Select PAN proof");
			    flag5=false;
			}
			
			boolean valid = flag && flag1 && flag3 && flag4 && flag5;
			if(!valid){
				System.out.println("!flag1!flag1if"+!valid);
			}
			else
				{
				// The holder fields must be filled before the task starts, because doInBackground
				// reads them on the worker thread.
				readFormValues();
				new UpdateDbAsyncTask().execute();
				
				}
			
		}
		// Opens the date picker with this fragment as its listener, so the chosen date comes back
		// through onDateSet.
		if(v.getId() == R.id.create_csf){
			DatePickerFragment datefragment = new DatePickerFragment();
			datefragment.setDateSetListener(this);
			datefragment.show(getFragmentManager(), "date");
		}
	}
	
	/**
	 * The message is "Please select AADHAAR document as" followed by data directly, so callers
	 * pass text that starts with a space, such as " Id Proof".
	 */
	public final void createErrorDialog(final String data) {
		AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(
				getActivity());
		alertDialogBuilder1.setTitle("WARNING");
		alertDialogBuilder1
				.setMessage("Please select AADHAAR document as" + data)
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									final DialogInterface dialog,
									final int id) {
								dialog.dismiss();
							}
						});

		final AlertDialog alertDialog1 = alertDialogBuilder1
				.create();
		// displaying the dialog
		alertDialog1.show();

		alertDialog1.getWindow().getAttributes();
		// The message TextView exists only after show() has built the dialog's content, which is
		// why the text size is changed after showing it.
		final TextView dialogText = (TextView) alertDialog1
				.findViewById(android.R.id.message);
		dialogText.setTextSize(16.0f);

	}
	
    
	/**
	 * Saves the form, then on success either opens the e-sign screen (auth status Y, type 2) or
	 * runs the reverse authentication. Exceptions are only printed; updated is cleared first, so
	 * on failure the user is told the details could not be saved.
	 */
	public class UpdateDbAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs on a worker thread and uses only the holder fields filled by readFormValues; it
         * does not touch views.
         */
        @SuppressLint("NewApi")
		@Override
        public Void doInBackground(final Void... params) {
            // Cleared first so that any exception below leaves it empty and onPostExecute shows
            // the save-failed toast.
            updated = "";
            try {

                // 70 is only the list's initial capacity; 14 pairs are added.
                final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(70);
                
                nameValuePairs.add(new BasicNameValuePair("appNo", applicationNo));
                nameValuePairs.add(new BasicNameValuePair("lstName", lname_holder));
                nameValuePairs.add(new BasicNameValuePair("fstName", fname_holder));
                nameValuePairs.add(new BasicNameValuePair("mdlName", mname_holder));
                nameValuePairs.add(new BasicNameValuePair("adharNo", aadhar_no_holdr));
                nameValuePairs.add(new BasicNameValuePair("iProof", idproof));
                nameValuePairs.add(new BasicNameValuePair("addProof", addproof));
                nameValuePairs.add(new BasicNameValuePair("dobProof", dobproof));
                nameValuePairs.add(new BasicNameValuePair("fatNmProof",fthproof));
                nameValuePairs.add(new BasicNameValuePair("mothNmProof",mthproof));
                nameValuePairs.add(new BasicNameValuePair("chngNmProof",chngNmproof));
                nameValuePairs.add(new BasicNameValuePair("panProofDesc",pan_type_final));
                nameValuePairs.add(new BasicNameValuePair("dob",dob_holder));
                nameValuePairs.add(new BasicNameValuePair("nameOncard", nameoncard_holdr));
                final HttpPoster poster = new HttpPoster(getActivity());
                final String url = "https://portal.example/mobappConnect/UpdateDB";
                
                final String response = poster.post(url, nameValuePairs);
                final JsonResponse jsonResponse = new JsonResponse(response);
                // Only a case-insensitive "success" value counts as saved.
                updated = jsonResponse.getString("updated");
                if(updated.equalsIgnoreCase("success") && "Y".equalsIgnoreCase(authStatus)
                		&& "2".equalsIgnoreCase(authType)){
                	// When the saved application already has status Y and type "2", the PDF is
                	// fetched here on the worker thread, before onPostExecute moves to the upload
                	// screen.
                	fetchPDF(applicationNo, "N");
                }
            } catch (final UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (final JSONException e) {
            	e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored in the shared field pd so onPostExecute can dismiss it;
            // ReverseAuthAsyncTask later puts its own dialog in the same field.
            pd = ProgressDialog.show(getActivity(), "",
                    " Update in Progress Please Wait...");
        }

        @Override
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
            pd.dismiss();
            if(updated.equalsIgnoreCase("success")){
            	// The same status/type pair that locked the fields in loadArguments; here it skips
            	// reverse authentication and passes every holder value to CsfUploadFragment under
            	// that fragment's keys.
            	if ("Y".equalsIgnoreCase(authStatus) && "2".equalsIgnoreCase(authType)) {
    					
    					nextFrag = new CsfUploadFragment();
    		        	Bundle bn = new Bundle();
    		        	bn.putString("app_Number", applicationNo);
    		        	bn.putString("dobb", dob_holder);
    		        	bn.putString("lname", lname_holder);
    		        	bn.putString("fname", fname_holder);
    		        	bn.putString("mname", mname_holder);
    					bn.putString("panNo", panNo_holder);
    					bn.putString("nameoncard", nameoncard_holdr);
    					bn.putString("aadharnoS",aadhar_no_holdr);
    					
    					bn.putString("nameonaadhar_csf",nameonaadhar_csf);
    					bn.putString("genderf",genderf);
    					bn.putString("idproof",idproof);
    					bn.putString("addproof",addproof);
    					bn.putString("dobproof",dobproof);
    					bn.putString("chngNmproof",chngNmproof);
    					bn.putString("chngpanproof", pan_type_final);
    					bn.putString("fthproof",fthproof);
    					bn.putString("mthproof",mthproof);
    					bn.putString("singleParentFlag",mhr_flag);
    					
    					bn.putString("flag_chngnmproof",flag_chngnmproof);
    					bn.putString("flag_fthproof",flag_fthproof);
    					
    					bn.putString("authStatus",authStatus);
    					bn.putString("authType",authType);
    					
    					nextFrag.setArguments(bn);	
    					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment,nextFrag,"DirectesignCSF").commit();	
                   
    			} else {
    				// Any other status/type after a successful save starts reverse authentication,
    				// whose result decides the next screen.
    				new ReverseAuthAsyncTask().execute();
    			}
            } else {
            	// Reached when the response was not "success" or when doInBackground hit an
            	// exception and left updated empty.
            	Toast.makeText(getActivity(), "Could not save your details. Please try again.", Toast.LENGTH_LONG).show();
            }
            
        }

	}
	
	 /**
	  * Reads the prefilled values and proof-option lists from the fragment arguments into the
	  * views and fields. It must run after the views are found and before the adapters are built.
	  * The applicationNo, authStatus and authType keys are copied as they are, so missing keys
	  * leave those fields null.
	  */
	 public final void loadArguments() {
		 
			 applicationNo = getArguments().getString("appNo_csf");
			 System.out.println("appnumber_csf = " + applicationNo);
	    	
	    	//Load the Details 
	    	 lnameCsf.setText(getArguments().getString("lname_csf"));
			 fnameCsf.setText(getArguments().getString("fname_csf"));
			 mnameCsf.setText(getArguments().getString("mname_csf"));
			 nameOnCardCsf.setText(getArguments().getString("nameoncard"));
			 dobcsf.setText(getArguments().getString("dob_csf"));
			 panNo_holder = getArguments().getString("panno_csf");
			 nameonaadhar_csf = getArguments().getString("aadhaaar_name_csf");
			 aadhaarNumberCsf.setText(getArguments().getString("aadharnoS_csf"));
			 authStatus = getArguments().getString("authStatus");
			 authType = getArguments().getString("authType");
			 
			 idProofArg = getArgumentValue("idProof");
			 addProofArg = getArgumentValue("addProof");
			 dobProofArg = getArgumentValue("dobProof");
			 panProofArg = getArgumentValue("panProof");
			 fthProofArg = getArgumentValue("fthProof");
			 mthProofArg = getArgumentValue("mthProof");
			 
			 // Requires "gender_fullname_csf" to be present. "M" in any case selects the first
			 // gender entry and any other value selects the second; the spinner is then disabled
			 // so the gender cannot be changed.
			 if(getArguments().getString("gender_fullname_csf").equalsIgnoreCase("M")){
				 gender.setSelection(0);
			 }
			 else{
				 gender.setSelection(1);
			 }
			 gender.setEnabled(false);
			 
			 // For status Y with type "2", the names, Aadhaar number, name on card and date of
			 // birth are locked. Only the spinner controls are enabled, and the id, address and
			 // DOB spinners are enabled only when a saved choice exists. Every other combination
			 // enables all inputs.
			 if (("Y".equalsIgnoreCase(authStatus) && "2".equalsIgnoreCase(authType))) {
					fnameCsf.setEnabled(false);
					lnameCsf.setEnabled(false);
					mnameCsf.setEnabled(false);
					aadhaarNumberCsf.setEnabled(false);
					nameOnCardCsf.setEnabled(false);
					if("".equals(idProofArg)){
						
					}
					else
					{
						idProofSpinner.setEnabled(true);
					}	
					if("".equals(addProofArg)){
						
					}
					else
					{
						addPofSpinner.setEnabled(true);
					}	
					if("".equals(dobProofArg)){
						
					}
					else
					{
						dobProofSpinner.setEnabled(true);
					}	
					fatherNmProofSpinner.setEnabled(true);
					
					panproofSpinner.setEnabled(true);
					
					dobcsf.setEnabled(false);
					datePickerButton.setEnabled(false);
					
				} else {
					
					fnameCsf.setEnabled(true);
					lnameCsf.setEnabled(true);
					mnameCsf.setEnabled(true);
					aadhaarNumberCsf.setEnabled(true);
					nameOnCardCsf.setEnabled(true);
					idProofSpinner.setEnabled(true);
					addPofSpinner.setEnabled(true);
					dobProofSpinner.setEnabled(true);
					fatherNmProofSpinner.setEnabled(true);
					panproofSpinner.setEnabled(true);
					dobcsf.setEnabled(true);
					datePickerButton.setEnabled(true);
				} 
		
		// Without this argument, every options array stays null.
		final String jsonResponseRes = getArguments().getString("jsonobj_csf");
		
		if(jsonResponseRes != null){
			try {
				 final JsonResponse jsonResponse = new JsonResponse(jsonResponseRes);
				 final JsonArray idArray = jsonResponse.getArray("idJson");
				 final JsonArray addreArray = jsonResponse.getArray("addresJson");
				 final JsonArray dobArray = jsonResponse.getArray("dobJson");
				 final JsonArray chngnmArray = jsonResponse.getArray("chngNMJson");
				 final JsonArray fthArray = jsonResponse.getArray("fthJson");
				 final JsonArray mthArray = jsonResponse.getArray("mthJson");
				 final JsonArray panArray = jsonResponse.getArray("panJson");
				 
				 final List<String> idProofList = new ArrayList<String>();
				 final List<String> addProofList = new ArrayList<String>();
				 final List<String> dobProofList = new ArrayList<String>();
				 final List<String> chngNMProofList = new ArrayList<String>();
				 final List<String> fthNMProofList = new ArrayList<String>();
				 final List<String> mthNMProofList = new ArrayList<String>();
				 final List<String> panProofList = new ArrayList<String>();
				 
			        // A missing JSON array leaves its list empty, giving that spinner an empty
			        // adapter.
			        if (null != idArray) {
			            final int len = idArray.size();

			            for (int i=0;i<len;i++){
			                idProofList.add(idArray.get(i).toString());
			            }				            
			        }
			        
			        if (null != addreArray) {
			            final int lenA = addreArray.size();

			            for (int i=0;i<lenA;i++){
			            	addProofList.add(addreArray.get(i).toString());
			            }				            
			        }
			        
			        if (null != dobArray) {
			            final int lenD = dobArray.size();

			            for (int i=0;i<lenD;i++){
			            	dobProofList.add(dobArray.get(i).toString());
			            }				            
			        }
			        
			        if (null != chngnmArray) {
			            final int lenC = chngnmArray.size();

			            for (int i=0;i<lenC;i++){
			            	chngNMProofList.add(chngnmArray.get(i).toString());
			            }				            
			        }
			        
			        if (null != fthArray) {
			            final int lenF = fthArray.size();

			            for (int i=0;i<lenF;i++){
			            	fthNMProofList.add(fthArray.get(i).toString());
			            }				            
			        }
			        
			        if (null != mthArray) {
			            final int lenM = mthArray.size();

			            for (int i=0;i<lenM;i++){
			            	mthNMProofList.add(mthArray.get(i).toString());
			            }				            
			        }
			        
			        if (null != panArray) {
			            final int lenP = panArray.size();

			            for (int i=0;i<lenP;i++){
			            	panProofList.add(panArray.get(i).toString());
			            }				            
			        }
			        
			        // The id spinner shows change-name proofs when nameFlag is set and identity
			        // proofs otherwise; readFormValues stores its selection into chngNmproof or
			        // idproof by the same rule.
			        if(nameFlag){
			        	 options = chngNMProofList.toArray(new String[0]);
			        }else{
			        	options = idProofList.toArray(new String[0]);
			        }
			        
			        optionsA = addProofList.toArray(new String[0]);
			        optionsD = dobProofList.toArray(new String[0]);
		            optionsF = fthNMProofList.toArray(new String[0]);
		            optionsM = mthNMProofList.toArray(new String[0]);
		            optionsP = panProofList.toArray(new String[0]);
		            
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
			
	}
	 
	 /**
	  * Copies the current view values into the holder fields that the tasks and the next
	  * fragment's bundle read. Unused proof fields are set to "" so stale values are not sent.
	  */
	 public final void readFormValues() {
		
			lname_holder = lnameCsf.getText().toString().trim();
			lname_holder = lnameCsf.getText().toString().trim();
			mname_holder = mnameCsf.getText().toString().trim();
			fname_holder = fnameCsf.getText().toString().trim();
			nameoncard_holdr = nameOnCardCsf.getText().toString().trim();
			dob_holder = dobcsf.getText().toString().trim();
			aadhar_no_holdr = aadhaarNumberCsf.getText().toString().trim();
			
			// Stores the gender spinner's display text, not the "M" code that selected it.
			genderf = gender.getSelectedItem().toString();
			
			// Matches the label logic in onViewCreated: the id spinner's value goes to chngNmproof
			// when the change-name flag is "Y", otherwise to idproof, and the other field is
			// cleared.
			if(getArguments().getString("flage_chngname_csf").equals("Y")){
				chngNmproof = idProofSpinner.getSelectedItem().toString();
				idproof = "";
			} else{
				idproof = idProofSpinner.getSelectedItem().toString();
				chngNmproof = "";
			}
			// Reads only the parent-name spinner that onViewCreated made visible, using the same
			// flag and single-parent rule.
			if(getArguments().getString("flage_fathername_csf").equals("Y")){
				if("Y".equals(mhr_flag)){
					//Single mother
					fthproof = "";
					mthproof = motherNmProofSpinner.getSelectedItem().toString();
				}else{
					//Single father & both
					mthproof = "";
					fthproof = fatherNmProofSpinner.getSelectedItem().toString();
				}
			} else {
				fthproof = "";
				mthproof = "";
			}
			
			addproof = addPofSpinner.getSelectedItem().toString();
			dobproof = dobProofSpinner.getSelectedItem().toString();
			pan_type_final = panproofSpinner.getSelectedItem().toString();
			
	 }
	
	//******************authentication***********************************************
	
	public class ReverseAuthAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs the reverse-authentication request off the main thread and stores the parsed
         * results in the fragment fields for onPostExecute.
         */
        @SuppressLint("NewApi")
		@Override
        public Void doInBackground(final Void... params) {
            try {
            	// The form type is "ECSF" when the application number contains "MC" in any case,
            	// otherwise "EPAN". For example, "ABMC1234" sends ECSF. A null applicationNo
            	// throws here and is caught below, giving status "E".
            	String appType = "EPAN";
            	if(applicationNo.toUpperCase().contains("MC".toUpperCase())){
            		appType = "ECSF";
            	}
            	
            	final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("appNo", applicationNo));
                nameValuePairs.add(new BasicNameValuePair("formType", appType));
                final HttpPoster poster = new HttpPoster(getActivity());
                final String url = "https://portal.example/mobappConnect/reverseAuth";
                
                final String response = poster.post(url, nameValuePairs);
                final JsonResponse jsonResponse = new JsonResponse(response);
                
                // These fields keep their earlier values if an exception is thrown partway through
                // parsing; only the status is reset to "E".
                authStatus_From_Aadhar = jsonResponse.getString("status");
        		errMsg = jsonResponse.getString("details");
        		errCode = jsonResponse.getString("errCode");
        		authTypeFromAadhar = jsonResponse.getString("authType");
        		nmMatchVal = jsonResponse.getString("nameMatchValue");
        		refundFlage = jsonResponse.getString("pymntRfndSts");
        		
        		// The PDF is fetched for every parsed response, whatever the status; fetchPDF
        		// handles its own exceptions, so a PDF failure does not change the status.
        		fetchPDF(applicationNo, "N");
        		
        		// The stored authStatus and authType are replaced by the reverse-auth status and
        		// name-match value, so later checks on those fields see the new values.
        		authStatus = authStatus_From_Aadhar;
        		authType = nmMatchVal;
            } catch (final Exception e) {
                // Any failure, including a bad response, lands here and sets the status to "E",
                // so onPostExecute offers a retry.
                System.out.println("Exception in Aadhaar  auth update task>>" + e);
                authStatus_From_Aadhar = "E";
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // Closes the dialog that onPreExecute stored in pd.
            pd.dismiss();
            // Branches on the returned status. "Y" routes by auth type; "N" routes by the refund
            // flag; "E" offers a retry; anything else shows the details and closes the activity.
            if (authStatus_From_Aadhar.equals("Y")) {

				// Type "2" goes to CsfUploadFragment. Its bundle uses the returned status and type
				// for the authStatus and authType keys rather than the values from the arguments.
				if ("2".equalsIgnoreCase(authTypeFromAadhar)) {
                    if (applicationNo.toUpperCase().contains(applicationNo.toUpperCase())) {
                        nextFrag = new CsfUploadFragment();
                    	Bundle bn = new Bundle();
                    	bn.putString("app_Number", applicationNo);
                    	bn.putString("dobb", dob_holder);
                    	bn.putString("lname", lname_holder);
                    	bn.putString("fname", fname_holder);
                    	bn.putString("mname", mname_holder);
    					bn.putString("panNo", panNo_holder);
    					bn.putString("nameoncard", nameoncard_holdr);
    					bn.putString("aadharnoS",aadhar_no_holdr);
    					
    					bn.putString("nameonaadhar_csf",nameonaadhar_csf);
    					bn.putString("genderf",genderf);
    					bn.putString("idproof",idproof);
    					bn.putString("addproof",addproof);
    					bn.putString("dobproof",dobproof);
    					bn.putString("chngNmproof",chngNmproof);
    					bn.putString("chngpanproof", pan_type_final);
    					bn.putString("fthproof",fthproof);
    					bn.putString("mthproof",mthproof);
    					bn.putString("singleParentFlag",mhr_flag);
    					
    					bn.putString("flag_chngnmproof",flag_chngnmproof);
    					bn.putString("flag_fthproof",flag_fthproof);
    					
    					bn.putString("authStatus",authStatus_From_Aadhar);
    					bn.putString("authType",authTypeFromAadhar);
                    	
                    	nextFrag.setArguments(bn);	
                    	getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment,nextFrag,"DirectesignCSF").commit();	
                        
                    }
					
				} else if ("3".equalsIgnoreCase(authTypeFromAadhar)) {
					// Types "3", "6" and "7" each show their own string resource in a dialog that
					// leads to PanProofFragment. Any other type under status "Y" only dismisses
					// the progress dialog and stays on this form.
					showAuthResponseDialog(getResources().getString(R.string.bio_metric_auth_status_msg), msgTitle);
				} else if ("6".equalsIgnoreCase(authTypeFromAadhar)) {
					showAuthResponseDialog(getResources().getString(R.string.otp_auth_status_msg), msgTitle);
				} else if ("7".equalsIgnoreCase(authTypeFromAadhar)) {
					showAuthResponseDialog(getResources().getString(R.string.iris_auth_status_msg), msgTitle);
				}

			} else if (authStatus_From_Aadhar.equals("N")
					&& "N".equals(refundFlage)) {

				if(applicationNo.toUpperCase()
						.contains(applicationNo.toUpperCase())) {
			        
					// Every auth type leads to the same physical-application dialog; only type "2"
					// uses the physical_app_msg_otp text, and all others use
					// physical_app_msg_none.
					if ("2".equalsIgnoreCase(authTypeFromAadhar)) {
						showPhysicalDialog(applicationNo, "Y", getResources().getString(R.string.physical_app_msg_otp),
								msgTitle);
					} else if ("3".equalsIgnoreCase(authTypeFromAadhar)) {
						showPhysicalDialog(applicationNo, "Y", getResources().getString(R.string.physical_app_msg_none),
								msgTitle);
					} else if ("6".equalsIgnoreCase(authTypeFromAadhar)) {
						showPhysicalDialog(applicationNo, "Y", getResources().getString(R.string.physical_app_msg_none),
								msgTitle);
					} else if ("7".equalsIgnoreCase(authTypeFromAadhar)) {
						showPhysicalDialog(applicationNo, "Y", getResources().getString(R.string.physical_app_msg_none),
								msgTitle);
					} else if ("R".equalsIgnoreCase(authTypeFromAadhar)) {
						showPhysicalDialog(applicationNo, "Y", getResources().getString(R.string.physical_app_msg_none),
								msgTitle);
					} else {
						showPhysicalDialog(applicationNo, "Y", getResources().getString(R.string.physical_app_msg_none),
								msgTitle);
					}
				
				}
			} else if (authStatus_From_Aadhar.equals("N") && "Y".equals(refundFlage)) {

				// Status "N" with refund flag "Y" shows the server details in the refund dialog,
				// which closes the activity. Status "N" with any other refund flag falls through
				// to the final else.
				showAuthRefundDiloge(errMsg);

			} else if(authStatus_From_Aadhar.equals("E")) {
                
				// Status "E" is set by the exception handler. The dialog offers "Try Again" to
				// rerun this task, and its text joins labels and values without separators.
				showAuthMessageDiloge(aadhaarAuthMessage +"Status"+
						authStatus_From_Aadhar +"Details : " + errMsg +"Error : "
						+ errCode+"Auth Type" +authTypeFromAadhar, msgTitle);
                
            }
            else {
                
				// Any unmatched status shows the details and error code, and OK closes the
				// activity.
				showAuthMessageDiloge1(errMsg +"  ,  "+errCode, msgTitle);
                
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stored in pd, replacing the reference to the save task's dialog, which that task has
            // already dismissed.
            pd = ProgressDialog.show(getActivity(), "",
                    " Please Wait...");
        }
	}
	
	 /**
	  * Dialog that can't be cancelled; OK ends the host activity, leaving this whole flow.
	  */
	 public final void showAuthMessageDiloge1(String msg, String title) {
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
	                getActivity());
	        alertDialogBuilder.setTitle(title);
	        alertDialogBuilder.setMessage(msg)
	                .setCancelable(false)
	                .setPositiveButton("OK",
	                        new DialogInterface.OnClickListener() {

	                            @Override
	                            public void onClick(final DialogInterface dialog,
	                                                final int id) {
	                                // if this button is clicked, close
	                                // current activity
	                                dialog.dismiss();
	                            	getActivity().finish();
	                                
	                            } 
	                        });

	        final AlertDialog alertDialog = alertDialogBuilder.create();
	        // displaying the dialog
	        alertDialog.show();
	}

	 /**
	  * Shows the server's refund details under a fixed title; OK ends the host activity.
	  */
	 public final void showAuthRefundDiloge(String msgAuth) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
		                getActivity());
		        alertDialogBuilder.setTitle("Payment Refund Status");
		        alertDialogBuilder.setMessage(msgAuth)
		                .setCancelable(false)
		                .setPositiveButton("OK",
		                        new DialogInterface.OnClickListener() {

		                            @Override
		                            public void onClick(final DialogInterface dialog,
		                                                final int id) {
		                                // if this button is clicked, close
		                                // current activity
		                            	dialog.dismiss();
		                            	
		                            	getActivity().finish();
		                                
		                            }
		                        });

		        final AlertDialog alertDialog = alertDialogBuilder.create();
		        // displaying the dialog
		        alertDialog.show();
		}

		/**
		 * "Try Again" starts a new ReverseAuthAsyncTask, which shows its own progress dialog; "OK"
		 * only closes the dialog and leaves the user on this form.
		 */
		public final void showAuthMessageDiloge(String msgAuth2, String msgTitle2) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
		                getActivity());
		        alertDialogBuilder.setTitle(msgTitle2);
		        alertDialogBuilder.setMessage(msgAuth2)
		                .setCancelable(false)
		                .setPositiveButton("Try Again",
		                        new DialogInterface.OnClickListener() {

		                            @Override
		                            public void onClick(final DialogInterface dialog,
		                                                final int id) {
		                            	dialog.dismiss();
		                            	new ReverseAuthAsyncTask().execute();
		                                
		                            } 
		                        }) 
		                        .setNegativeButton("OK",
		                                new DialogInterface.OnClickListener() {
		    							
		    							@Override
		    							public void onClick(DialogInterface dialog,
		    									int which) {
		    								dialog.dismiss();
		    							}
		    							});

		        final AlertDialog alertDialog = alertDialogBuilder.create();
		        // displaying the dialog
		        alertDialog.show();
		}

		/**
		 * OK replaces the main fragment with CsfEditFragment, passing the application number, a
		 * PDF name built from it (for example "ABMC1234.pdf") and the "CSF" type.
		 */
		public final void showPhysicalDialog(final String app_number_holdr, String physical_flag,
		            String message, String Txtmessage) {

		        AlertDialog.Builder builder = new AlertDialog.Builder(
		                getActivity());
		        builder.setTitle(Txtmessage)
		                .setMessage(message+" \nPress OK to enter required details for submission of physical"
		                		+ " application")
		                .setCancelable(false)

		                .setPositiveButton("OK",
		                        new DialogInterface.OnClickListener() {
		                            @Override
		                            public void onClick(final DialogInterface dialog,
		                                                final int id) {

	                            		// The new fragment is created when OK is pressed, so it
	                            		// gets the application number captured when the dialog was
	                            		// built.
	                            		Fragment fragment = new CsfEditFragment();
	                            		Bundle bundle = new Bundle();
	                            		bundle.putString("app_Number", app_number_holdr);
	                            		bundle.putString("pdfname",
	                            				app_number_holdr+".pdf");
	                            		bundle.putString("app_type", "CSF");
	                            		fragment.setArguments(bundle);
	                            		getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment,fragment, "AuthFailedGenPdf").commit();
	                            		dialog.dismiss();

		                            }
		                        });
		        final AlertDialog alert = builder.create();
		        alert.show();
		}
		
		/**
		 * Performs a blocking network request, so callers must be off the main thread; both
		 * callers here are doInBackground methods. It posts the application number and flag, reads
		 * the base64 text from "EncdPdfcsf", and hands it to FileHelper to save as "CSF.pdf".
		 */
		public final void fetchPDF(final String appNo, final String flage){
			  
		    	try {
		            final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
		            nameValuePairs.add(new BasicNameValuePair("appNumberCSF",appNo));
		            nameValuePairs.add(new BasicNameValuePair("isemail",flage));

		            final HttpPoster poster = new HttpPoster(getActivity());

		            final String url = "https://portal.example/mobappConnect/GeneratePdfCSF";

		            final String response = poster.post(url, nameValuePairs);
		            // Stored in the shared field rather than a local, so the latest PDF response
		            // stays reachable from the fragment.
		            jsonResponse = new JsonResponse(response);

		            final String base64Encoded = jsonResponse.getString("EncdPdfcsf");

		            // The final argument is true only when the flag is "Y" in any case; both calls
		            // in this class pass "N".
		            FileHelper.saveBase64Pdf(getActivity(), "CSF.pdf", base64Encoded, "Y".equalsIgnoreCase(flage));
		        } catch (final Exception e) {
		            // Any failure, including a missing PDF field, is only printed, and the caller
		            // carries on as if the fetch had finished.
		            e.printStackTrace();
		        }
		} 

}
