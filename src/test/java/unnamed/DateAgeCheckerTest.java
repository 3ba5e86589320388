/*
 * Checks DateAgeChecker against dd/MM/yyyy dates built relative to today, so the cases stay valid
 * on whatever day the suite runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/** DateAgeChecker's age rule, on which the forms' date-of-birth checks rest. */
public class DateAgeCheckerTest {

    /**
     * Goes back the given number of years, then forward the given number of days; for example,
     * yearsAgo(18, 1) is one day short of eighteen years.
     */
    private static String yearsAgo(int years, int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        date.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date.getTime());
    }

    @Test
    public void checkAgeSortsDatesOfBirth() {
        DateAgeChecker checker = new DateAgeChecker();
        assertEquals("right", checker.checkAge(yearsAgo(18, 0)));
        assertEquals("wrong", checker.checkAge(yearsAgo(18, 1)));
        assertEquals("overage", checker.checkAge(yearsAgo(125, 0)));
        assertEquals("futuredate", checker.checkAge(yearsAgo(0, 1)));
        // A day that does not exist, 31 February, is also expected to give futuredate.
        assertEquals("futuredate", checker.checkAge("31/02/2000"));
    }

    @Test
    public void getAgeCountsWholeYears() {
        // One day short of twenty years counts as 19 whole years.
        assertEquals(19, new DateAgeChecker().getAge(yearsAgo(20, 1)));
    }
}
