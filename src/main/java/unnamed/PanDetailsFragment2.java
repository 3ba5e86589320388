/*
 * Collects and checks an applicant's own name, father's and mother's names, the name to print on
 * the card, date of birth, title, gender and four correction check boxes, then saves them to
 * SharedPreferences and moves on to the address screen. onViewCreated binds every widget and picks
 * one of three preference stores from the CSFActivity flow flags. It also installs input filters
 * and listeners and refills the form through restoreSavedValues. Focus listeners rebuild the
 * printed name from the applicant's name fields, while a key listener and a text watcher shape
 * typed dates into dd/MM/yyyy, the same form onDateSet writes from the picker. Pressing Next runs
 * every check in onClick, marks each bad field with an error, and writes the whole form back to
 * prefs only when no check failed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raltalio.onlinepan.CSFActivity;
import com.raltalio.onlinepan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Serves as the click listener for the date and Next buttons and as the date-set listener for
 * DatePickerFragment, so both callbacks write straight into the widget fields declared below.
 */
public class PanDetailsFragment2 extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

	public Button dateButton;
	public CheckBox nameCorrCheck, dobCorrCheck, genderCorrCheck, fthNameCorrCheck;
	public EditText lastName, firstName, middleName, nameOnCard, dob, motherLastName;
	public EditText fatherLastName, fatherFirstName, fatherMiddleName, motherFirstName, motherMiddleName;
	public TextView headerText, parentDetailsLabel, printNameLabel, dobLabel;
	/**
	 * Scratch results of the company-term scan in onClick; each field's scan overwrites both, so
	 * after a click they describe only the field scanned last.
	 */
	public boolean limitedFound = false;
	public int matchIndex = 0;
	public SharedPreferences prefs;
    /**
     * Ages a dd/MM/yyyy string; onClick reacts to the results "wrong", "futuredate" and "overage"
     * and treats a thrown exception as an invalid date.
     */
    public DateAgeChecker dateValidator = new DateAgeChecker();
    /**
     * Set true when either age alert is dismissed, or when checkAge returns "wrong" in the plain
     * flow; no code in this class reads it.
     */
    public boolean dialogAcknowledged=false;
    /**
     * Written by the date field's listeners: deleteKeyPressed records whether the latest key event
     * was a delete press, and dobComplete turns true once the date text reaches ten characters.
     */
    public boolean deleteKeyPressed=false;
    public boolean dobComplete=false;

	public Spinner titleSpinner, genderSpinner, parentSpinner;

	/**
	 * Entries of the legitimate_na string array, loaded in onViewCreated; onClick accepts a one-
	 * or two-character name only if it equals one of them, and scans multi-word names against
	 * them.
	 */
	public String[] reservedWords;
    /**
     * Length of the date text after the latest edit, set by the date TextWatcher.
     */
    public int textLength;

    /**
     * Correction flags saved with the form: "Y" or "N" once the matching check box callback has
     * fired, otherwise still the empty string.
     */
    public String nameCorrFlag="";
    public String genderCorrFlag="";
    public String dobCorrFlag="";
    public String fthNameCorrFlag="";
	/**
	 * Spinner positions captured at the start of a Next click and saved under spin_title_prfs and
	 * spin_gender_prfs, which restoreSavedValues reads back.
	 */
	public int titlePosition;
	public int genderPosition;

	/**
	 * Public no-argument constructor, which the fragment framework needs when it recreates the
	 * fragment.
	 */
	public PanDetailsFragment2(){}

	/**
	 * Age alert shown when checkAge returns "wrong" in the eKYC flow; it cannot be cancelled, so
	 * the user must tap OK, which sets dialogAcknowledged.
	 */
	public final void showDobRangeAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.age_limitExceed_r).setCancelable(
				false).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialogAcknowledged=true;
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

    /**
     * Same non-cancellable alert as showDobRangeAlert but with the age_limitExceed message, used
     * for the eSign flow.
     */
    public final void showDobPolicyAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.age_limitExceed).setCancelable(
                false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialogAcknowledged=true;
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

	/**
	 * Refills every widget from prefs, which must already be chosen. onViewCreated calls it after
	 * the check box listeners are attached, so a restored tick flows into the matching correction
	 * flag. Any saved flag other than "Y" unchecks the box, and since CompoundButton notifies only
	 * on a real change, a box that is already unchecked leaves its flag as it was.
	 */
	public final void restoreSavedValues(){

		if(prefs.getString("name_corr_flag_csf","").equals("Y")) {
			nameCorrCheck.setChecked(true);
		}
		else
		{
			nameCorrCheck.setChecked(false);
		}

		if(prefs.getString("gen_corr_flag_csf","").equals("Y")) {
			genderCorrCheck.setChecked(true);
		}
		else
		{
			genderCorrCheck.setChecked(false);
		}

		if(prefs.getString("fthname_corr_flag_csf","").equals("Y")) {
			fthNameCorrCheck.setChecked(true);
		}
		else
		{
			fthNameCorrCheck.setChecked(false);
		}

		if(prefs.getString("dob_corr_flag_csf","").equals("Y")) {
			dobCorrCheck.setChecked(true);
		}
		else
		{
			dobCorrCheck.setChecked(false);
		}

		System.out.println("Selectedposition"+ prefs.getInt("spin_title_prfs",-1)+"setsecection"+prefs.getInt("spin_gender_prfs",-1) );

		// A key that was never written yields -1 here; otherwise these are the positions onClick
		// stored on the last successful save.
		titleSpinner.setSelection(prefs.getInt("spin_title_prfs",-1));
		genderSpinner.setSelection(prefs.getInt("spin_gender_prfs",-1));

		lastName.setText(prefs.getString("lname_csf",""));
		firstName.setText(prefs.getString("fname_csf",""));
		middleName.setText(prefs.getString("mname_csf",""));
		nameOnCard.setText(prefs.getString("nameoncard_csf",""));

		// Setting the text runs the date TextWatcher once with the final length, so a saved
		// ten-character date gets no extra slash.
		dob.setText(prefs.getString("dob_csf",""));

		fatherLastName.setText(prefs.getString("fth_lname_csf",""));
		fatherFirstName.setText(prefs.getString("fth_fname_csf",""));
		fatherMiddleName.setText(prefs.getString("fth_mname_csf",""));

		motherLastName.setText(prefs.getString("mth_lname_csf",""));
		motherFirstName.setText(prefs.getString("mth_fname_csf",""));
		motherMiddleName.setText(prefs.getString("mth_mname_csf",""));

		// Restores only the position; onClick reads the selected item to decide whether the
		// mother's fields are mandatory.
		parentSpinner.setSelection(prefs.getInt("fth_mth_postion_csf",-1));



	}

	/**
	 * Non-cancellable warning reached through showNameWarning whenever a name field loses focus
	 * while containing the word limited.
	 */
	public final void showTitleWarning() {

		AlertDialog.Builder alertWrong = new AlertDialog.Builder(
                    getActivity());
			alertWrong.setMessage(R.string.title_warning).setTitle("WARNING")
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
						}
					});
		AlertDialog alert = alertWrong.create();
		alert.show();
	}

	/**
	 * For Next, flag starts at 1 and each failed check sets it to 0 without returning, so every
	 * check runs and all invalid fields show their errors at once; the form is saved only if flag
	 * is still 1 at the end.
	 */
	public void onClick(View v){

		int flag = 1;

		if (v.getId() == R.id.dob_btn) {

			DatePickerFragment dateFragment=new DatePickerFragment();

			 // The fragment registers itself so the picked date comes back through onDateSet,
			 // which fills dob.
			 dateFragment.setDateSetListener(this);

			 dateFragment.show(getFragmentManager(), "date");
		}
		if(v.getId()== R.id.btn_next_page2){
			// Result of the latest one- or two-character whitelist scan, shared by every name
			// field in this click: "2" means an exact match was found, "1" means none.
			String match="";
			// Captured before any check, because the title and gender check below may replace the
			// text the gender spinner shows.
			titlePosition = titleSpinner.getSelectedItemPosition();
		 	genderPosition = genderSpinner.getSelectedItemPosition();


			/*Spinner Validation with Title and gender -Start*/

			if (
					!((genderSpinner.getSelectedItem().toString().equalsIgnoreCase("MALE") ||
							genderSpinner.getSelectedItem().toString().equalsIgnoreCase("TRANSGENDER") )

							&& titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SHRI"))
					&& !((genderSpinner.getSelectedItem().toString().equalsIgnoreCase("FEMALE") ||
						genderSpinner.getSelectedItem().toString().equalsIgnoreCase("TRANSGENDER"))

					&& (titleSpinner.getSelectedItem().toString().equalsIgnoreCase("KUMARI") ||
					titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SMT"))))
			{
				// Reached unless the pair is SHRI with MALE or TRANSGENDER, or KUMARI or SMT with
				// FEMALE or TRANSGENDER; SMT with MALE, for example, fails both. The error goes on
				// the spinner's selected view, whose text is replaced by the message and coloured
				// red.
				TextView errorText = (TextView)genderSpinner.getSelectedView();
				errorText.setError("Title Missmatch");
				 errorText.setTextColor(getResources().getColor(R.color.error_red)); //just to highlight that this is an error
				errorText.setText("Title Missmatch");//changes the selected item text to this
				flag=0;
			}

        /*Spinner Validation with Title and gender - End*/


			if(lastName.getText().toString().trim().equalsIgnoreCase(""))
			{
				// A blank or whitespace-only last name is an error; otherwise the text is
				// normalised before it is matched.
				lastName.setError("Last name cannot be empty");
				flag=0;
			}

			else
			{
				// Trims and collapses runs of spaces, then writes the result back so that the
				// regex, the saved value and the screen agree; "  RAM   KUMAR " becomes "RAM
				// KUMAR".
				String tempLastName= lastName.getText().toString().trim().replaceAll(" +"," ");
				lastName.setText(tempLastName);

				// Three to 25 capitals, apostrophes or spaces; the AllCaps filter set in
				// onViewCreated makes typed letters arrive upper-case.
				if(lastName.getText().toString().matches("^[A-Z' ]{3,25}$"))
				{
					String someString = lastName.getText().toString
							();
					String[] someArray = someString.split("\\s+");
					System.out.println("length of words "+someArray.length);

					// Only a name of two or more words goes through the word scan; a single word
					// of three to 25 characters passes as it is.
					if(someArray.length>=2)
					{
						//for two charactor name words
						int i=1;

						// For each array entry the inner loop walks the words in order. It stops
						// at the first word equal to the entry and sets i=2, which is never
						// changed after that. Otherwise, while i is not 2, it stops at the first
						// one- or two-letter word and sets i to 3 or 4. Example, with an array
						// that does not hold "A": "A SHARMA" stops at "A" and gives i=3, while
						// "RAM KUMAR" leaves i at 1, so no error follows. An empty array also
						// leaves i at 1.
						for (String word : reservedWords)
						{
							for (int j = 0; j < someArray.length; j++)
							{
								if(word.equals(someArray[j].toString()) )
								{
									i=2; // Illegitimate
									break;
								}
								else{
									if(someArray[j].length()==1 && i!=2)
									{
										i=3; // Intial is not allowed
										break;
									}

									else if(someArray[j].length()==2 && i!=2)
									{
										i=4;
										break;
									}
								}
								System.out.println(word);
							}
						}



						System.out.println("value of i"+i);
						// Any result other than 1 rejects the field; 3 and 4 share the same
						// message.
						if(i==2)
						{
							lastName.setError("With Two charactor Name no additional word is accepted in the same field");
							flag=0;
						}
						else if(i==3)
						{
							lastName.setError("Intials are not allowed");
							flag=0;
						}
						else if(i==4)
						{
							lastName.setError("Intials are not allowed");
							flag=0;
						}
					}
				}//two and one character allowed on whitelist words basis only
				else if(lastName.getText().toString().matches("^[A-Z' ]{1,2}$")){

					// A one- or two-character name passes only if the whole text equals an array
					// entry exactly. With entries P and Q and the name Q, the first pass sets
					// match to "1" and the second sets "2" and stops.
					for (String word : reservedWords){
						if (word.equals(lastName.getText().toString()))
						{
							match="2"; // whitelisted short name
							break;
						}
						else
						{
							match="1"; //illegitimate value
						}
					}

					if(!match.equals("2"))//legitimate words are only accepted
					{
						lastName.setError("Enter Valid Last name");
						flag=0;
					}

				}

				else
				{
					// Text holding digits or other punctuation fails both patterns and lands here.
					lastName.setError("Enter Valid Last name");
					flag=0;
				}

				// Company-style terms are matched case-insensitively and the first hit sets
				// matchIndex. The field is rejected only if it holds such a term and does not
				// contain "limited". For example, "PVT LTD" first matches index 1, "Pvt Ltd", and
				// has no "limited", so the error names "Pvt Ltd"; "PRIVATE LIMITED" matches
				// "Private" but contains "limited", so it passes.
				String online_itr_restricted[] = {"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i = 0; i < online_itr_restricted.length; i++)
				{
					limitedFound = lastName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
					if(limitedFound)
					{
						matchIndex = i;
						break;
					}
				}
				if(!lastName.getText().toString().toLowerCase()
						.contains("Limited".toLowerCase()) && !lastName.getText().toString().toLowerCase()
						.contains("Private Limited".toLowerCase()) && limitedFound)
				{
					lastName.setError(online_itr_restricted[matchIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
					flag=0;
				}
			}

			// The first name is optional, but a blank one is an error when a middle name is given.
			if(firstName.getText().toString().trim().equalsIgnoreCase("")){
				if(!(middleName.getText().toString().trim().equalsIgnoreCase(""))){
					firstName.setError("First name cannot be empty!");
					flag=0;
				}

			}
			else{
				String tempLastName= firstName.getText().toString().trim().replaceAll(" +"," ");
				firstName.setText(tempLastName);

				// Same rules as the last name, except that neither pattern allows apostrophes
				// here.
				if(firstName.getText().toString().matches("^[A-Z ]{3,25}$")){

					String someString1 = firstName.getText().toString();
					String[] someArray1 = someString1.split("\\s+");
					System.out.println("length of words " + someArray1.length);

					if (someArray1.length >= 2)
					{
						//for two charactor name words
						int i = 1;

						for (String word : reservedWords)
						{
							for (int j = 0; j < someArray1.length; j++)
							{
								if (word.equals(someArray1[j].toString()))
								{
									i = 2; // Illegitimate
									break;
								}
								else
								{
									if (someArray1[j].length() == 1 && i != 2)
									{
										i = 3; // Intial is not allowed
										break;
									}
									else if (someArray1[j].length() == 2 && i != 2)
									{
										i = 4;
										break;
									}
								}

								System.out.println(word);
							}
						}


						if (i == 2)
						{
							firstName.setError("With Two charactor Name no additional word is accepted in the same field");
							flag = 0;
						}
						else if (i == 3)
						{
							firstName.setError("Intials are not allowed");
							flag = 0;
						}
						else if (i == 4)
						{
							firstName.setError("Intials are not allowed");
							flag = 0;
						}
					}
				}
				//two and one character allowed on whitelist words basis only
				else if(firstName.getText().toString().matches("^[A-Z ]{1,2}$")){

					for (String word : reservedWords){
						if(word.equals(firstName.getText().toString())){
							match="2"; // whitelisted short name
							break;
						}
						else{
							match="1"; //illegitimate value
						}
						System.out.println(word);
					}
					if(!match.equals("2")){ //legitimate words are only accepted
						firstName.setError("Enter Valid First name");
						flag=0;
					}

				}else{
					firstName.setError("Enter Valid First name");
					flag=0;
				}

				String online_itr_restricted[] = {"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i = 0; i < online_itr_restricted.length; i++) {
					limitedFound = firstName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
					if(limitedFound)
					{
						matchIndex = i;
						break;
					}
				}
				if(!firstName.getText().toString().toLowerCase()
						.contains("Limited".toLowerCase()) && !firstName.getText().toString().toLowerCase()
						.contains("Private Limited".toLowerCase()) && limitedFound)
				{
					firstName.setError(online_itr_restricted[matchIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
					flag=0;
				}
			}

			// The middle name is optional. When present it needs only 1 to 25 capitals or spaces,
			// with no word scan or short-name whitelist, but it still goes through the
			// company-term scan.
			if(middleName.getText().toString().trim().equalsIgnoreCase("")){

			}
			else{
				String tempLastName= middleName.getText().toString().trim().replaceAll(" +"," ");
				middleName.setText(tempLastName);

				if(!middleName.getText().toString().matches("^[A-Z ]{1,25}$")){

					middleName.setError("Enter Valid Middle name");
					flag=0;
				}
				String online_itr_restricted[] = {"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

				for(int i = 0; i < online_itr_restricted.length; i++) {
					limitedFound = middleName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
					if(limitedFound)
					{
						matchIndex = i;
						break;
					}
				}
				if(!middleName.getText().toString().toLowerCase()
						.contains("Limited".toLowerCase()) && !middleName.getText().toString().toLowerCase()
						.contains("Private Limited".toLowerCase()) && limitedFound)
				{
					middleName.setError(online_itr_restricted[matchIndex] + "is not allowed. It should be 'Limited' or 'Private Limited' only.");
					flag=0;
				}
			}


            /* date validation start */
            if (dob.length() == 0) {
                // dob.length() is the EditText's text length, so only a completely empty field
                // lands here.
                dob.setError("Date of Birth cannot be empty");
                flag = 0;
            } else {
                // The text must be longer than five characters and have slashes at indices 2 and
                // 5, the dd/MM/yyyy shape onDateSet writes. "05/03/1990" passes, while "5/3/1990"
                // has no slash at index 2 and is cleared with an error.
                String tempString = dob.getText().toString();
                int i = 1;
 			      	if (tempString.length() > 5 && (tempString.charAt(2) == '/') && (tempString.charAt(5) == '/')) {
                      	i = 0;
                  }
                   if (i == 0)
                  {
               	   String result="";
                      try
                      {
						 // If checkAge throws, result stays empty, so the field is cleared and
						 // marked and none of the result branches below match.
						 result= dateValidator.checkAge(dob.getText().toString());
                       } catch (Exception e)
                       {
                               dob.setText("");
                               dob.setError("Enter valid Date of Birth....");
                               flag = 0;
                         }
                   // For "wrong" the response depends on the flow flag: eSign gets the policy
                   // alert, otherwise eKYC gets the range alert, and in the plain flow the date is
                   // accepted and only dialogAcknowledged is set. eSign is tested first, so it
                   // wins when both flags read "True".
                   if(result.equals("wrong"))
 				   {
					//Check for esign flag then throw Esign specific alert
					  if(CSFActivity.flagEsign.equals("True"))
					  {
						  dob.setText("");
						  dob.setError("Enter valid Date of Birth....");
						  showDobPolicyAlert();
						  flag=0;
					   }
 					   else if(CSFActivity.flagEkyc.equals("True"))
					  {
						dob.setText("");
						dob.setError("Enter valid Date of Birth....");
						showDobRangeAlert();
						flag=0;
					  }
					  else
					  {
						  dialogAcknowledged=true;
					  }
				   }
				   // A future date and a date too far back both clear the field, so the user has
				   // to enter it again.
				   if(result.equals("futuredate"))
				   {
					   dob.setText("");
					   dob.setError("Not a valid Date of Birth.");
					   flag=0;
				   }
				   if(result.equals("overage"))
				   {
					   dob.setText("");
					   dob.setError("This field should not be greater than 125 years earlier to current date.");
					   flag=0;
				   }
				  } else {
					  // Wrong shape, for example digits typed without slashes.
					  dob.setText("");
					  dob.setError("Not a valid Date of Birth.");
					  flag = 0;
					   }
            }
            /* date validation end */


				if(nameOnCard.getText().toString().trim().equalsIgnoreCase("")){
					nameOnCard.setError("Name on card can not be empty");
					flag=0;
				}
				else{
					// Normalised like the name fields. The pattern then allows capitals, slash,
					// whitespace, dot, apostrophe and hyphen, 3 to 85 characters, the same length
					// as the input filter on this field.
					String tempLastName= nameOnCard.getText().toString().trim().replaceAll(" +"," ");
					nameOnCard.setText(tempLastName);

					if(!nameOnCard.getText().toString().matches("^[A-Z\\/\\s\\.'\\-]{3,85}$")){ 
						nameOnCard.setError("Enter Valid Name on card");
						flag=0;
					}

					// The applicant's last name must appear inside the printed name, compared
					// case-insensitively. A blank last name is contained in any text, so this test
					// passes in that case, but the last-name check above has already flagged it.
					if(!nameOnCard.getText().toString().toLowerCase()
							.contains(lastName.getText().toString().toLowerCase()) )
					{
						nameOnCard.setError("Applicant's Last name field must be present in this field");
						flag=0;
					}
				}


				// The father's last name is mandatory and follows the same rules as the
				// applicant's last name.
				if(fatherLastName.getText().toString().trim().equalsIgnoreCase(""))
				{
					fatherLastName.setError("Last name cannot be empty");
					flag=0;
				}
				else
				{
					String tempLastName= fatherLastName.getText().toString().trim().replaceAll(" +"," ");
					fatherLastName.setText(tempLastName);

					if(fatherLastName.getText().toString().matches("^[A-Z' ]{3,25}$"))	{

						String someString = fatherLastName.getText().toString();

						String[] someArray = someString.split("\\s+");
						System.out.println("length of words " + someArray.length);

						if (someArray.length >= 2)
						{
							//for two charactor name words
							int i = 1;

							for (String word : reservedWords)
							{
								for (int j = 0; j < someArray.length; j++)
								{
									if (word.equals(someArray[j].toString()))
									{
										i = 2; // Illegitimate
										break;
									}
									else
									{
										if (someArray[j].length() == 1 && i != 2)
										{
											i = 3; // Intial is not allowed
											break;
										}

										else if (someArray[j].length() == 2 && i != 2)
										{
											i = 4;
											break;
										}
									}
									System.out.println(word);
								}
							}
							if (i == 2)
							{
								fatherLastName.setError("With Two charactor Name no additional word is accepted in the same field");
								flag = 0;
							}
							else if (i == 3)
							{
								fatherLastName.setError("Intials are not allowed");
								flag = 0;
							}
							else if (i == 4)
							{
								fatherLastName.setError("Intials are not allowed");
								flag = 0;
							}
						}
					}//two and one character allowed on whitelist words basis only
					else if (fatherLastName.getText().toString().matches("^[A-Z' ]{1,2}$"))
					{
						for (String word : reservedWords)
						{
							if (word.equals(fatherLastName.getText().toString()))
							{
								match = "2"; // whitelisted short name
								break;
							}
							else
							{
								match = "1"; //illegitimate value
							}
							System.out.println(word);
						}
						if (!match.equals("2"))
						{ //legitimate words are only accepted
							fatherLastName.setError("Enter Valid Last name");
							flag = 0;
						}

					}
					else
					{
						fatherLastName.setError("Enter Valid Last name");
						flag = 0;
					}

					String online_itr_restricted[] = {"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i = 0; i < online_itr_restricted.length; i++)
					{
						limitedFound = fatherLastName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
						if(limitedFound)
						{
							matchIndex = i;
							break;
						}
					}
					if(!fatherLastName.getText().toString().toLowerCase()
							.contains("Limited".toLowerCase()) && !fatherLastName.getText().toString().toLowerCase()
							.contains("Private Limited".toLowerCase()) && limitedFound)
					{
						fatherLastName.setError(online_itr_restricted[matchIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
						flag=0;
					}
				}

				// Like the applicant's first name, the father's first name may be blank only when
				// the father's middle name is blank too.
				if(fatherFirstName.getText().toString().trim().equalsIgnoreCase("")){
					if(!(fatherMiddleName.getText().toString().trim().equalsIgnoreCase(""))){
						fatherFirstName.setError("First name(Father) cannot be empty!");
						flag=0;
					}

				}
				else{
					String tempLastName= fatherFirstName.getText().toString().trim().replaceAll(" +"," ");
					fatherFirstName.setText(tempLastName);

					if(fatherFirstName.getText().toString().matches("^[A-Z ]{3,25}$")){
						String someString1 = fatherFirstName.getText().toString();

						String[] someArray1 = someString1.split("\\s+");
						System.out.println("length of words " + someArray1.length);

						if (someArray1.length >= 2)
						{
							//for two charactor name words
							int i = 1;

							for (String word : reservedWords)
							{
								for (int j = 0; j < someArray1.length; j++)
								{
									if (word.equals(someArray1[j].toString()))
									{
										i = 2; // Illegitimate
										break;
									}
									else
									{
										if (someArray1[j].length() == 1 && i != 2)
										{
											i = 3; // Intial is not allowed
											break;
										}
										else if (someArray1[j].length() == 2 && i != 2)
										{
											i = 4;
											break;
										}
									}

									System.out.println(word);
								}
							}


							if (i == 2)
							{
								fatherFirstName.setError("With Two charactor Name no additional word is accepted in the same field");
								flag = 0;
							}
							else if (i == 3)
							{
								fatherFirstName.setError("Intials are not allowed");
								flag = 0;
							}
							else if (i == 4)
							{
								fatherFirstName.setError("Intials are not allowed");
								flag = 0;
							}
						}
					}//two and one character allowed on whitelist words basis only
					else if (fatherFirstName.getText().toString().matches("^[A-Z ]{1,2}$"))
					{
						for (String word : reservedWords)
						{
							if (word.equals(fatherFirstName.getText().toString()))
							{
								match = "2"; // whitelisted short name
								break;
							}
							else
							{
								match = "1"; //illegitimate value
							}
							System.out.println(word);
						}
						if (!match.equals("2"))
						{ //legitimate words are only accepted
							fatherFirstName.setError("Enter Valid First name");
							flag = 0;
						}

					}
					else
					{
						fatherFirstName.setError("Enter Valid First name");
						flag = 0;
					}

					String online_itr_restricted[] = {"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i = 0; i < online_itr_restricted.length; i++) {
						limitedFound = fatherFirstName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
						if(limitedFound)
						{
							matchIndex = i;
							break;
						}
					}
					if(!fatherFirstName.getText().toString().toLowerCase()
							.contains("Limited".toLowerCase()) && !fatherFirstName.getText().toString().toLowerCase()
							.contains("Private Limited".toLowerCase()) && limitedFound)
					{
						fatherFirstName.setError(online_itr_restricted[matchIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
						flag=0;
					}
				}

				// Optional father's middle name, checked under the same rule as the applicant's
				// middle name.
				if(fatherMiddleName.getText().toString().trim().equalsIgnoreCase("")){

				}
				else{
					String tempLastName= fatherMiddleName.getText().toString().trim().replaceAll(" +"," ");
					fatherMiddleName.setText(tempLastName);

					if(!fatherMiddleName.getText().toString().matches("^[A-Z ]{1,25}$")){

						fatherMiddleName.setError("Enter Valid Middle name");
						flag=0;
					}

					String online_itr_restricted[] = {"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

					for(int i = 0; i < online_itr_restricted.length; i++) {
						limitedFound = fatherMiddleName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
						if(limitedFound)
						{
							matchIndex = i;
							break;
						}
					}
					if(!fatherMiddleName.getText().toString().toLowerCase()
							.contains("Limited".toLowerCase()) && !fatherMiddleName.getText().toString().toLowerCase()
							.contains("Private Limited".toLowerCase()) && limitedFound)
					{
						fatherMiddleName.setError(online_itr_restricted[matchIndex] + "is not allowed. It should be 'Limited' or 'Private Limited' only.");
						flag=0;
					}
				}

				// The mother's details become mandatory when the parent spinner shows "MOTHER'S
				// NAME" or when any mother field has text, so a half-filled mother block is
				// checked even if another parent option is chosen. equals compares the selected
				// item object with the string, which matches when the adapter holds strings.
				if(parentSpinner.getSelectedItem().equals("MOTHER'S NAME") || !(motherLastName.getText().toString().trim().length() == 0)||!(motherFirstName.getText().toString().trim().length()==0)||!(motherMiddleName.getText().toString().trim().length()==0))
				{
					if (motherLastName.getText().toString().trim().equalsIgnoreCase(""))
					{
						motherLastName.setError("Last name(Mother) cannot be empty");
						flag = 0;
					}
					else
					{
						String tempLastName = motherLastName.getText().toString().trim().replaceAll(" +", " ");
						motherLastName.setText(tempLastName);

						// Same patterns, word scan and whitelist as the applicant's last name.
						if (motherLastName.getText().toString().matches("^[A-Z' ]{3,25}$")) {

							String someString = motherLastName.getText().toString();
							String[] someArray = someString.split("\\s+");
							System.out.println("length of words " + someArray.length);

							if (someArray.length >= 2)
							{
								//for two charactor name words
								int i = 1;

								for (String word : reservedWords)
								{
									for (int j = 0; j < someArray.length; j++)
									{
										if (word.equals(someArray[j].toString()))
										{
											i = 2; // Illegitimate
											break;
										}
										else
										{
											if (someArray[j].length() == 1 && i != 2)
											{
												i = 3; // Intial is not allowed
												break;
											}

											else if (someArray[j].length() == 2 && i != 2)
											{
												i = 4;
												break;
											}
										}
										System.out.println(word);
									}
								}
								if (i == 2)
								{
									motherLastName.setError("With Two charactor Name no additional word is accepted in the same field");
									flag = 0;
								}
								else if (i == 3)
								{
									motherLastName.setError("Intials are not allowed");
									flag = 0;
								}
								else if (i == 4)
								{
									motherLastName.setError("Intials are not allowed");
									flag = 0;
								}
							}
						}//two and one character allowed on whitelist words basis only
						else if (motherLastName.getText().toString().matches("^[A-Z' ]{1,2}$")) {

							for (String word : reservedWords) {
								if (word.equals(motherLastName.getText().toString())) {
									match = "2"; // whitelisted short name
									break;
								}
								else {
									match = "1"; //illegitimate value
								}
								System.out.println(word);
							}
							if (!match.equals("2")) { //legitimate words are only accepted
								motherLastName.setError("Enter Valid Last name");
								flag = 0;
							}

						}
						else {
							motherLastName.setError("Enter Valid Last name");
							flag = 0;
						}

						String online_itr_restricted[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};

						for (int i = 0; i < online_itr_restricted.length; i++)
						{
							limitedFound = motherLastName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
							if (limitedFound)
							{
								matchIndex = i;
								break;
							}
						}
						if (!motherLastName.getText().toString().toLowerCase()
								.contains("Limited".toLowerCase()) && !motherLastName.getText().toString().toLowerCase()
								.contains("Private Limited".toLowerCase()) && limitedFound)
						{
							motherLastName.setError(online_itr_restricted[matchIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
							flag = 0;
						}
					}

					// The mother's first name is checked only when given; the else branch reports
					// it blank only when a mother's middle name has been entered.
					if(!(motherFirstName.getText().toString().trim().equalsIgnoreCase("")))
					{
						String tempLastName = motherFirstName.getText().toString().trim().replaceAll(" +", " ");
						motherFirstName.setText(tempLastName);

						if(motherFirstName.getText().toString().matches("^[A-Z ]{3,25}$")) {

							String someString1 = motherFirstName.getText().toString();
							String[] someArray1 = someString1.split("\\s+");
							System.out.println("length of words " + someArray1.length);

							if (someArray1.length >= 2)
							{
								//for two charactor name words
								int i = 1;

								for (String word : reservedWords)
								{
									for (int j = 0; j < someArray1.length; j++)
									{
										if (word.equals(someArray1[j].toString()))
										{
											i = 2; // Illegitimate
											break;
										}
										else
										{
											if (someArray1[j].length() == 1 && i != 2)
											{
												i = 3; // Intial is not allowed
												break;
											}
											else if (someArray1[j].length() == 2 && i != 2)
											{
												i = 4;
												break;
											}
										}
										System.out.println(word);
									}
								}


								if (i == 2)
								{
									motherFirstName.setError("With Two charactor Name no additional word is accepted in the same field");
									flag = 0;
								}
								else if (i == 3)
								{
									motherFirstName.setError("Intials are not allowed");
									flag = 0;
								}
								else if (i == 4)
								{
									motherFirstName.setError("Intials are not allowed");
									flag = 0;
								}
							}
						}//two and one character allowed on whitelist words basis only
						else if (motherFirstName.getText().toString().matches("^[A-Z ]{1,2}$"))
						{
							for (String word : reservedWords)
							{
								if (word.equals(motherFirstName.getText().toString()))
								{
									match = "2"; // whitelisted short name
									break;
								}
								else
								{
									match = "1"; //illegitimate value
								}
								System.out.println(word);
							}
							if (!match.equals("2"))
							{ //legitimate words are only accepted
								motherFirstName.setError("Enter Valid First name");
								flag = 0;
							}

						}
						else
						{
							motherFirstName.setError("Enter Valid First name");
							flag = 0;
						}

						String online_itr_restricted[] = {"Private", "Pvt Ltd", "Private Ltd", "Pvt Limited", "P Ltd", "P. Ltd.", "P. Ltd", "PvtLtd", "PrivateLtd", "PvtLimited", "PLtd", "P.Ltd.", "P.Ltd"};

						for (int i = 0; i < online_itr_restricted.length; i++)
						{
							limitedFound = motherFirstName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
							if (limitedFound)
							{
								matchIndex = i;
								break;
							}
						}
						if (!motherFirstName.getText().toString().toLowerCase()
								.contains("Limited".toLowerCase()) && !motherFirstName.getText().toString().toLowerCase()
								.contains("Private Limited".toLowerCase()) && limitedFound)
						{
							motherFirstName.setError(online_itr_restricted[matchIndex] + " is not allowed. It should be 'Limited' or 'Private Limited' only.");
							flag = 0;
						}
					}
					else
					{
						if(!(motherMiddleName.getText().toString().trim().equalsIgnoreCase("")))
						{
							motherFirstName.setError("First name(Mother) cannot be empty!");
							flag=0;
						}
					}

					// Optional mother's middle name, checked under the middle-name rule.
					if(motherMiddleName.getText().toString().trim().equalsIgnoreCase("")){
						System.out.println("mother middle name empty");
					}else{
						String tempLastName= motherMiddleName.getText().toString().trim().replaceAll(" +"," ");
						motherMiddleName.setText(tempLastName);

						if(!motherMiddleName.getText().toString().matches("^[A-Z ]{1,25}$")){

							motherMiddleName.setError("Enter Valid Middle name");
							flag=0;
						}

						String online_itr_restricted[] = {"Private","Pvt Ltd","Private Ltd","Pvt Limited","P Ltd","P. Ltd.","P. Ltd","PvtLtd","PrivateLtd","PvtLimited","PLtd","P.Ltd.","P.Ltd"};

						for(int i = 0; i < online_itr_restricted.length; i++) {
							limitedFound = motherMiddleName.getText().toString().toLowerCase().contains(online_itr_restricted[i].toLowerCase());
							if(limitedFound)
							{
								matchIndex = i;
								break;
							}
						}
						if(!motherMiddleName.getText().toString().toLowerCase()
								.contains("Limited".toLowerCase()) && !motherMiddleName.getText().toString().toLowerCase()
								.contains("Private Limited".toLowerCase()) && limitedFound)
						{
							motherMiddleName.setError(online_itr_restricted[matchIndex] + "is not allowed. It should be 'Limited' or 'Private Limited' only.");
							flag=0;
						}
					}
				}

				//if('if' condition is true then, only store the selected value)
				if(flag != 0){
					// Reached only when every check passed; all values go into one editor and are
					// committed together.
					SharedPreferences.Editor editor = prefs.edit();

					editor.putString("lname_csf", lastName.getText().toString());
					editor.putString("fname_csf", firstName.getText().toString());
					if(middleName.getText().toString().equals("")){
						editor.putString("mname_csf", middleName.getText().toString());
					}
					else{
						editor.putString("mname_csf", middleName.getText().toString());
					}
					editor.putString("nameoncard_csf", nameOnCard.getText().toString());




					// Stored exactly as shown, in dd/MM/yyyy form, so restoreSavedValues can put
					// it back unchanged.
					editor.putString("dob_csf", dob.getText().toString());

					if(fatherLastName.getText().toString().equals("")){
						editor.putString("fth_lname_csf", fatherLastName.getText().toString());
					}
					else{
						editor.putString("fth_lname_csf", fatherLastName.getText().toString());
					}

					if(fatherFirstName.getText().toString().equals("")){
						editor.putString("fth_fname_csf", fatherFirstName.getText().toString());
					}
					else{
						editor.putString("fth_fname_csf", fatherFirstName.getText().toString());
					}

					if(fatherMiddleName.getText().toString().equals("")){
						editor.putString("fth_mname_csf", fatherMiddleName.getText().toString());
					}
					else{
						editor.putString("fth_mname_csf", fatherMiddleName.getText().toString());
					}

					if(motherLastName.getText().toString().equals("")){
						editor.putString("mth_lname_csf", motherLastName.getText().toString());
					}
					else{
						editor.putString("mth_lname_csf", motherLastName.getText().toString());
					}

					if(motherFirstName.getText().toString().equals("")){
						editor.putString("mth_fname_csf", motherFirstName.getText().toString());
					}
					else{
						editor.putString("mth_fname_csf", motherFirstName.getText().toString());
					}

					if(motherMiddleName.getText().toString().equals("")){
						editor.putString("mth_mname_csf", motherMiddleName.getText().toString());
					}
					else{
						editor.putString("mth_mname_csf", motherMiddleName.getText().toString());
					}

					// Both the text and the position of the parent choice are stored;
					// restoreSavedValues uses only the position.
					editor.putString("fth_mth_csf", parentSpinner.getSelectedItem().toString());
					editor.putInt("fth_mth_postion_csf", parentSpinner.getSelectedItemPosition());

					// Title and gender are saved as text here and as positions below;
					// restoreSavedValues reads only the positions.
					editor.putString("title_fullname_csf",titleSpinner.getSelectedItem().toString());
					editor.putString("gender_fullname_csf",genderSpinner.getSelectedItem().toString());


					// The empty string is saved for any box whose callback never fired.
					editor.putString("name_corr_flag_csf", nameCorrFlag);
					editor.putString("gen_corr_flag_csf",  genderCorrFlag);
					editor.putString("dob_corr_flag_csf", dobCorrFlag);
					editor.putString("fthname_corr_flag_csf", fthNameCorrFlag);

					editor.putInt("spin_title_prfs",titlePosition);
					editor.putInt("spin_gender_prfs",genderPosition);

					// The single-parent keys are reset to empty and -1 on every save from this
					// screen.
					editor.putString("singleParent_csf","");
					editor.putInt("singleParent_postion_csf",-1);

					// commit() writes synchronously, so the values are stored before
					// showFragment shows the address screen.
					editor.commit();
					((CSFActivity) getActivity()).showFragment(new CsfAddressFragment());
				}
			}
	}
	/**
	 * Sets FLAG_SECURE on the activity's window, not on this view, before inflating; this keeps
	 * screenshots and non-secure displays from capturing the personal data. The layout is inflated
	 * without attaching, since the fragment manager attaches it.
	 */
	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup _container,
			Bundle savedInstanceState) {
		super.onCreateView(_inflater, _container, savedInstanceState);
		
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		return _inflater.inflate(R.layout.csf_personal_details2, _container, false);
	}

	/**
	 * Receives the picker's date. The month is zero-based in both DatePicker and Calendar, so it
	 * passes straight through: yy=1990, mm=2, dd=5 gives "05/03/1990". The time of day stays the
	 * current one, and the format ignores it.
	 */
	public void onDateSet(DatePicker view, int yy, int mm, int dd){

		Calendar c = Calendar.getInstance();
		c.set(yy, mm, dd);
		String date_str = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
		// setText fires the date TextWatcher with length 10, so no slash is inserted and
		// dobComplete turns true.
		dob.setText(date_str);

	}
	
	/**
	 * Wires up the screen, and the order matters. Widgets are looked up first, prefs is chosen
	 * before restoreSavedValues reads it, and reservedWords is loaded before any Next click can
	 * use it. The check box listeners are attached before restoreSavedValues, so restored ticks
	 * reach the correction flags.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((CSFActivity) getActivity()).updateButtonStates();

		View personal_details_next_btn=view.findViewById(R.id.btn_next_page2);
		personal_details_next_btn.setOnClickListener(this);

		dateButton=(Button)view.findViewById(R.id.dob_btn);
		dateButton.setOnClickListener(this);

	
		nameCorrCheck =(CheckBox)view.findViewById(R.id.name_auth_csf);
		genderCorrCheck =(CheckBox)view.findViewById(R.id.gender_auth_csf);
		dobCorrCheck =(CheckBox)view.findViewById(R.id.dob_auth_csf);
		fthNameCorrCheck =(CheckBox)view.findViewById(R.id.father_name_auth_csf);

		printNameLabel =(TextView)view.findViewById(R.id.csf_print_name_label);

		lastName=(EditText)view.findViewById(R.id.lname_csf);
		// AllCaps upper-cases typed letters and LengthFilter caps input at 25 characters, the same
		// upper bound the name patterns in onClick use.
		lastName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		firstName=(EditText)view.findViewById(R.id.fname_csf);
		firstName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		middleName=(EditText)view.findViewById(R.id.mname_csf);
		middleName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		nameOnCard=(EditText)view.findViewById(R.id.nameoncard_csf);
		nameOnCard.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(85) });

		// No filters here; the key listener and TextWatcher below shape the date text.
		dob=(EditText)view.findViewById(R.id.dob_csf);

		fatherLastName=(EditText)view.findViewById(R.id.fth_lname_csf);
		fatherLastName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		fatherFirstName=(EditText)view.findViewById(R.id.fth_fname_csf);
		fatherFirstName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		fatherMiddleName=(EditText)view.findViewById(R.id.fth_mname_csf);
		fatherMiddleName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		motherLastName=(EditText)view.findViewById(R.id.mth_lname_csf);
		motherLastName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		motherFirstName=(EditText)view.findViewById(R.id.mth_fname_csf);
		motherFirstName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		motherMiddleName=(EditText)view.findViewById(R.id.mth_mname_csf);
		motherMiddleName.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(25) });

		parentSpinner = (Spinner) view.findViewById(R.id.parent_spinner_csf);
		titleSpinner = (Spinner) view.findViewById(R.id.title_spinner_csf);
		genderSpinner = (Spinner) view.findViewById(R.id.gender_spinner_csf);

		// Picks the preference store from the two flow flags: csfPrefs when both read "False",
		// esignPrefs for eSign alone, and ekycPrefs for every other combination, including both
		// "True".
		if (CSFActivity.flagEsign.equals("False") && CSFActivity.flagEkyc.equals("False")) {
			prefs = CSFActivity.csfPrefs;
		}
		else if (CSFActivity.flagEsign.equals("True") && CSFActivity.flagEkyc.equals("False")) {
			prefs = CSFActivity.esignPrefs;
		}
		else {
			prefs = CSFActivity.ekycPrefs;
		}

		headerText= (TextView) view.findViewById(R.id.header_textview);
		headerText.setText(Html.fromHtml(getResources().getString(R.string.csf_fullName)));

		parentDetailsLabel= (TextView) view.findViewById(R.id.parent_details_textview);
		dobLabel= (TextView) view.findViewById(R.id.dob_text);

		// Labels are built from inline HTML so that the trailing asterisk can take a different
		// colour from the label text.
		nameCorrCheck.setText(Html.fromHtml("<font color=#000000>Full Name</font><font color=#DB1F2F> *</font><font color=#000000>" +
									"(Full extended name, address, dob to be mentioned as appearing in proof of identity /address/ "+
									"dob documents. Initials are not allowed)</font>"));
		genderCorrCheck.setText(Html.fromHtml("<font color=#000000>Gender(for 'Individual' applicant only)</font><font color=#DB1F2F> *</font>"));
		printNameLabel.setText(Html.fromHtml("<font color=#000000>Name you would like it printed on the PAN card</font><font color=#DB1F2F> *</font>"));
		nameOnCard.setHint(Html.fromHtml("<font color=#C3C5C5>Name on PAN Card</font><font color=#DB1F2F> *</font>"));
		dobLabel.setText(Html.fromHtml("<font color=#000000>Date of Birth / Incorporation/Agreement/Partnership or Trust Deed/Formation of " +
				"Body of Individuals/Association of Persons</font><font color=#DB1F2F> *</font>"));
		parentDetailsLabel.setText(Html.fromHtml("<font color=#000000> Details of Parents(applicable only for Individual applicants)</font>" +
				"<font color=#DB1F2F> *</font>"));

	reservedWords = getResources().getStringArray(R.array.legitimate_na);

        // Snapshot of the date text taken before restoreSavedValues runs; the TextWatcher only
        // prints its length.
        String initialDob=dob.getText().toString();
        // A delete press arriving as a key event clears the whole date rather than one character,
        // so backspacing cannot leave a partial date at length 2 or 5 that would gain a new slash.
        // Returning false lets the event continue to the EditText.
        dob.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                System.out.println("keyCodekeyCodekeyCodekeyCode"+event.getAction());
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_DEL)) {
                    deleteKeyPressed = true;
                    dob.setText("");
                    System.out.println("deleteitrue");
                } else {

                    deleteKeyPressed = false;
                    System.out.println("deleteifalse");
                }

                return false;
            }
        });



	// After each edit the cursor moves to the end, and at length 2 or 5 a "/" is inserted there.
	// The insert fires this watcher again at length 3 or 6, which adds nothing, so typing
	// 0,5,0,3,1,9,9,0 gives "05/03/1990".
	dob.addTextChangedListener(new TextWatcher(){


            public void afterTextChanged(Editable s) {

                textLength = s.length();
                //To Set cursor position
                try{
                    // Wrapped in a try block; the catch only prints.
                    dob.setSelection(textLength);

                }
                catch (Exception e){

                    System.out.println("countcountcountcountlengt6666h");
                }

                System.out.println("countcountcountcount"+textLength);
                // insert the date separators after day and month
                if( textLength==2 || textLength==5 )
                {
                    // The slash goes in at the cursor, which the setSelection call above has just
                    // moved to the end.
                    int cursorPostion = dob.getSelectionStart();
                    int selectionEnd = dob.getSelectionEnd();

                    Editable dt = dob.getText().insert(
                            cursorPostion,"/");

                    System.out.println("countcountcountcountlengthgggg"+initialDob.length());

                }

                // Ten characters is the full dd/MM/yyyy length; this is the only place dobComplete
                // is set, and it is only ever set to true.
                if (dob.length()==10){
                    dobComplete=true;
                    System.out.println("countcountcountcountflag"+dobComplete);

                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {



            }

        });

		// Separator placed between the name parts when the printed name is assembled.
		final String separator = getActivity().getResources().getString(R.string.white_space);

		// When the middle name loses focus, the printed name is rebuilt as first, middle and last,
		// overwriting whatever was typed there. With an empty middle name the two separators sit
		// side by side; onClick later collapses runs of spaces before checking.
		middleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					nameOnCard.setText((firstName.getText().toString()+separator+
							middleName.getText().toString()+separator+lastName.getText().toString()).trim());
					// The second test implies the first, so any text containing "limited" in any
					// case brings up the title warning.
					boolean limitedFound=false, limitedFound2=false;
					limitedFound=middleName.getText().toString().toLowerCase().contains("Limited".toLowerCase());
					limitedFound2 = middleName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase());
					if(limitedFound || limitedFound2)
					{
						showNameWarning(PanDetailsFragment2.this);
					}
				}
			}
		});

		// Same rebuild of the printed name and the same warning as for the middle name.
		lastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					nameOnCard.setText((firstName.getText().toString()+separator+
							middleName.getText().toString()+separator+lastName.getText().toString()).trim());
					boolean limitedFound=false, limitedFound2=false;
					limitedFound=lastName.getText().toString().toLowerCase().contains("Limited".toLowerCase());
					limitedFound2 = lastName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase());
					if(limitedFound || limitedFound2)
					{
						showNameWarning(PanDetailsFragment2.this);
					}
				}
			}
		});

		// Same rebuild of the printed name and the same warning as for the middle name.
		firstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				System.out.println("Name on Card:::"+(lastName.getText().toString()+
						firstName.getText().toString()+middleName.getText().toString()));
				if (!hasFocus)
				{
					nameOnCard.setText((firstName.getText().toString()+separator+
							middleName.getText().toString()+separator+lastName.getText().toString()).trim());
					boolean limitedFound=false, limitedFound2=false;
					limitedFound=firstName.getText().toString().toLowerCase().contains("Limited".toLowerCase());
					limitedFound2 = firstName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase());
					if(limitedFound || limitedFound2)
					{
						showNameWarning(PanDetailsFragment2.this);
					}
				}
			}
		});

		// The father's fields only raise the warning; they leave the printed name alone.
		fatherMiddleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					boolean limitedFound=false, limitedFound2=false;
					limitedFound=fatherMiddleName.getText().toString().toLowerCase().contains("Limited".toLowerCase());
					limitedFound2 = fatherMiddleName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase());
					if(limitedFound || limitedFound2)
					{
						showNameWarning(PanDetailsFragment2.this);
					}
				}
			}
		});

			fatherLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						boolean limitedFound=false, limitedFound2=false;
						limitedFound=fatherLastName.getText().toString().toLowerCase().contains("Limited".toLowerCase());
						limitedFound2 = fatherLastName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase());
						if(limitedFound || limitedFound2)
						{
							showNameWarning(PanDetailsFragment2.this);
						}
					}
				}
			});

				fatherFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							boolean limitedFound=false, limitedFound2=false;
							limitedFound=fatherFirstName.getText().toString().toLowerCase().contains("Limited".toLowerCase());
							limitedFound2 = fatherFirstName.getText().toString().toLowerCase().contains("Private Limited".toLowerCase());
							if(limitedFound || limitedFound2)
							{
								showNameWarning(PanDetailsFragment2.this);
							}
						}
					}
				});

		// Each correction check box keeps its flag string in step, "Y" when ticked and "N" when
		// cleared, and onClick saves the four strings.
		fthNameCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {

				if(isChecked){
					fthNameCorrFlag="Y";
					System.out.println("fthname_corr_flag"+isChecked);
				}
				else{
					fthNameCorrFlag="N";
					System.out.println("fthname_corr_flag"+isChecked);
				}

			}
		});

		dobCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {

				if(isChecked){
					dobCorrFlag="Y";
					System.out.println("dob_corr_flag"+isChecked);
				}
				else{
					dobCorrFlag="N";
					System.out.println("dob_corr_flag"+isChecked);
				}

			}
		});
		
		genderCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

		        if(isChecked){
		        	genderCorrFlag="Y";
		        	System.out.println("gen_corr_flag"+isChecked);
		        }
		        else{
		        	genderCorrFlag="N";
		        	System.out.println("gen_corr_flag"+isChecked);
		        }

			}
		});
		
		nameCorrCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

		        if(isChecked){
		        	nameCorrFlag="Y";
		        	System.out.println("name_corr_flag"+isChecked);
		        }
		        else{
		        	nameCorrFlag="N";
		        	System.out.println("name_corr_flag"+isChecked);
		        }

			}
		});

		// Runs after the check box listeners above are attached and before the gender spinner
		// listener is.
		restoreSavedValues();

		// When gender position 0 or 2 is paired with SHRI, or 1 or 2 with KUMARI or SMT, nothing
		// changes. Otherwise gender is set from the title position: 0 gives 1, 1 gives 0 and 2
		// gives 1. Example: if the title at position 1 reads SHRI and gender position 1 is chosen,
		// the pair fails and gender jumps to 0.
		genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
									   long arg3) {
				// reset the gender to match the selected title when they disagree
				if (((arg2 == 0 || arg2 == 2)
						&& titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SHRI"))
						|| ((arg2 == 1 || arg2 == 2)
						&& (titleSpinner.getSelectedItem().toString().equalsIgnoreCase("KUMARI") ||
						titleSpinner.getSelectedItem().toString().equalsIgnoreCase("SMT")))) {

				} else {
					if (titleSpinner.getSelectedItemPosition() == 0) {
						genderSpinner.setSelection(1);

					}
					if (titleSpinner.getSelectedItemPosition() == 1) {
						genderSpinner.setSelection(0);

					}

					if (titleSpinner.getSelectedItemPosition() == 2) {
						genderSpinner.setSelection(1);

					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				System.out.println("onNothingSelectedonNothingSelected");

			}
		});

	}
    /**
     * Static route to showTitleWarning on the given fragment, used by the name-field focus
     * listeners.
     */
    public static void showNameWarning(PanDetailsFragment2 fragment)
    {
        fragment.showTitleWarning();
    }

}
