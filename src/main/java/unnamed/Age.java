package unnamed;

/** An age in whole years, months and days, as DateAgeChecker.calculateAge gives it. */
public class Age {

    public int days;
    public int months;
    public int years;

    public Age(int days, int months, int years) {
        this.days = days;
        this.months = months;
        this.years = years;
    }

    public int getDays() {
        return days;
    }

    public int getMonths() {
        return months;
    }

    public int getYears() {
        return years;
    }

    @Override
    public String toString() {
        return years + " Years, " + months + " Months, " + days + " Days";
    }
}
