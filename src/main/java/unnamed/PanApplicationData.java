package unnamed;

/**
 * The applicant details of a PAN application that its Aadhaar authentication rests on: last, first
 * and middle name, Aadhaar number, name on Aadhaar, date of birth and gender. RegenerateFragment
 * keeps them as looked up and VerifierDeclarationFragment builds them from the edited form, so that
 * PanComparator can tell whether they changed.
 */
public class PanApplicationData {
    public final String lastName, firstName, middleName, aadhaarNo, aadhaarName, dob, gender;

    public PanApplicationData(String lastName, String firstName, String middleName, String aadhaarNo,
                              String aadhaarName, String dob, String gender) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.aadhaarNo = aadhaarNo;
        this.aadhaarName = aadhaarName;
        this.dob = dob;
        this.gender = gender;
    }
}
