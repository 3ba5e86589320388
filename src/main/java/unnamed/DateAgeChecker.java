/*
 * Classifies a dd/MM/yyyy birth date against the current clock. validateDate rejects future or
 * impossible dates, and calculateAge turns a Date into a year, month and day span with borrowing.
 * checkAge combines both into one of four labels, while getAge returns only the year count. Each
 * call reads the current time itself.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateAgeChecker {
    /**
     * Expects the day at positions 0-1, the month at 3-4 and the year at 6-9. These substrings are
     * read before the try block, so shorter or non-numeric input throws instead of returning
     * negative.
     */
    public final String validateDate(String DateToCheck) {
        Date now = new Date();
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(now);
        new GregorianCalendar();
        new GregorianCalendar();

        // year, month and day differences weighted so their sum orders dates; below zero means a future date
        if ((Integer.parseInt(today.substring(6, 10)) - Integer.parseInt(DateToCheck.substring(6, 10))) * 10000
                + (Integer.parseInt(today.substring(3, 5)) - Integer.parseInt(DateToCheck.substring(3, 5))) * 100
                + (Integer.parseInt(today.substring(0, 2)) - Integer.parseInt(DateToCheck.substring(0, 2))) < 0)
        {
            // Today 05/03/2024 against 31/01/2024 gives 0 + 200 - 26 = 174, which is kept; against
            // 10/03/2024 it gives -5, which is rejected here.
            return "negative";
        }

        try {
            DateFormat strictFormatter = new SimpleDateFormat("dd/MM/yyyy");
            // Non-lenient parsing rejects out-of-range fields such as 31/02/2020 instead of
            // rolling them into March.
            strictFormatter.setLenient(false);
            strictFormatter.parse(DateToCheck);
            return "positive";
        } catch (ParseException | IllegalArgumentException e) {
            return "negative";
        }

    }
    public DateAgeChecker() {
        super();
    }



    public String checkAge(String dateOfBirth)
    {

      // The validation result is taken before parsing, and the parse uses a lenient formatter, so
      // the final label depends on validateDate rather than on this parse.
      String validateDate= validateDate(dateOfBirth);
        DateFormat formatter;
        formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date today = null;
        try {
            today = formatter.parse(dateOfBirth);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable string gets the same label as a future date.
            return "futuredate";
        }
        Age ageeee = calculateAge (today);

        System.out.println("ageeee = "+ageeee.toString());

        if (validateDate.equals("positive"))
        {
            // Thresholds are checked from the highest down, so an age of 125 or more is labelled
            // overage before the adult test runs.
            if(ageeee.getYears() >= 125 && (ageeee.getMonths() >= 0 || ageeee.getDays() >= 0))
            {

                return "overage";
            }
            else if (ageeee.getYears() >= 18 && (ageeee.getMonths() >= 0 || ageeee.getDays() >= 0))
            {

                return "right";

            }

            else return "wrong";
        }
        else
        {

                return "futuredate";


        }

    }

    /**
     * Returns only the whole years from calculateAge; a parse failure is printed and today stays
     * null.
     */
    public int getAge(String dateOfBirth)
    {

        Date today = null;
        DateFormat formatter;
        formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            today = formatter.parse(dateOfBirth);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Age ageeee = calculateAge (today);

        System.out.println(" 80 year old man and age is :::"+ageeee);
        if (ageeee.getYears() >= 80)
        {
            System.out.println(" 80 year old man and age is :::"+ageeee);
        }

        return ageeee.getYears();



    }


    /**
     * Subtracts the birth date's calendar fields from the current time. It borrows a year when the
     * birth month is not yet reached and a month when the birth day is not yet reached, and the
     * day borrow uses the length of the month before today's. For birth 20/05/2000 on 10/03/2024:
     * the year is 24, the month -2 becomes 12-5+3=10 then 9, and the day is 29-20+10=19 using
     * February 2024.
     */
    public final Age calculateAge(Date birthDate) {

        Calendar birthday = (GregorianCalendar) Calendar.getInstance();

        birthday.setTimeInMillis(birthDate.getTime());

        Calendar today = Calendar.getInstance();

        long todayMillis = System.currentTimeMillis();

        today.setTimeInMillis(todayMillis);

        int year = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

        int month = today.get(Calendar.MONTH) + 1;

        int month1 = birthday.get(Calendar.MONTH) + 1;

        month = month - month1;

        int day = 0;

        if (month < 0) {
            year--;
            month = 12 - month1 + (today.get(Calendar.MONTH) + 1);
            if (today.get(Calendar.DAY_OF_MONTH) < birthday
                    .get(Calendar.DAY_OF_MONTH)) {
                month--;
            }
        } else if (month == 0
                && today.get(Calendar.DAY_OF_MONTH) < birthday
                .get(Calendar.DAY_OF_MONTH)) {
            year--;
            month = 11;
        } else if (month > 0
                && today.get(Calendar.DAY_OF_MONTH) < birthday
                .get(Calendar.DAY_OF_MONTH)) {
            month--;
        }

        if (today.get(Calendar.DAY_OF_MONTH) > birthday
                .get(Calendar.DAY_OF_MONTH)) {
            day = today.get(Calendar.DAY_OF_MONTH)
                    - birthday.get(Calendar.DAY_OF_MONTH);
        } else if (today.get(Calendar.DAY_OF_MONTH) < birthday
                .get(Calendar.DAY_OF_MONTH)) {
            int today_day = today.get(Calendar.DAY_OF_MONTH);
            today.add(Calendar.MONTH, -1);
            day = today.getActualMaximum(Calendar.DAY_OF_MONTH)
                    - birthday.get(Calendar.DAY_OF_MONTH) + today_day;

        } else {
            day = 0;

            // A count of 12 months is carried into the year.
            if (month == 12) {
                year++;
                month = 0;
            }

        }

        Age ageStr = new Age(day, month, year);

        return ageStr;

    }
}
