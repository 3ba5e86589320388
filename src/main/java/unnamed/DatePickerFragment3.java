/*
 * Builds a month-and-year picker dialog and reports the chosen pair to an optional listener.
 * onCreateDialog inflates the layout and bounds the two pickers. It preselects today's month and
 * year, makes OK forward the values, and makes Cancel cancel the dialog. The listener must be set
 * before OK is pressed; with none set, OK only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.payu.payuui.R;

import java.util.Calendar;

public class DatePickerFragment3 extends DialogFragment {

    private static final int MAX_YEAR = 2099;
    public DatePickerDialog.OnDateSetListener onDateSetListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final Calendar calendar = Calendar.getInstance();

        final View dialog = inflater
                .inflate(R.layout.date_picker_dialog, null);
        final NumberPicker monthPicker = (NumberPicker) dialog
                .findViewById(R.id.picker_month);
        final NumberPicker yearPicker = (NumberPicker) dialog
                .findViewById(R.id.picker_year);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar months are zero-based, so one is added: in March Calendar.MONTH is 2 and the
        // picker shows 3.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);

        int year = calendar.get(Calendar.YEAR);
        // The range starts at the current year, so past years cannot be picked.
        yearPicker.setMinValue(year);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(year);

        builder.setView(dialog)

                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        if (getOnDateSetListener(DatePickerFragment3.this) != null) {
                            // The listener gets a null view and 0 as the second argument, the
                            // picked month (1 to 12) as the third, and the picked year as the
                            // fourth.
                            getOnDateSetListener(DatePickerFragment3.this).onDateSet(null, 0,
                                    monthPicker.getValue(),
                                    yearPicker.getValue());
                        }
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DatePickerFragment3.this.getDialog().cancel();
                    }
                });
        return builder.create();
    }

    public static DatePickerDialog.OnDateSetListener getOnDateSetListener(DatePickerFragment3 fragment) {
        return fragment.onDateSetListener;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }
}
