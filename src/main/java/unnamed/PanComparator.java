package unnamed;

import java.util.Comparator;

/**
 * Compares the details of a PAN application before and after editing, field by field in the
 * constructor order of PanApplicationData, ignoring case (the form keeps names in capitals).
 * 0 means nothing the Aadhaar authentication rests on has changed.
 */
public class PanComparator implements Comparator<PanApplicationData> {

    @Override
    public int compare(PanApplicationData before, PanApplicationData after) {
        String[] a = {before.lastName, before.firstName, before.middleName, before.aadhaarNo, before.aadhaarName, before.dob, before.gender};
        String[] b = {after.lastName, after.firstName, after.middleName, after.aadhaarNo, after.aadhaarName, after.dob, after.gender};
        for (int i = 0; i < a.length; i++) {
            int result = a[i].compareToIgnoreCase(b[i]);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
