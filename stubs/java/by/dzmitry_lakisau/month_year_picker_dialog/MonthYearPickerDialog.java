/*
 * Stand-in for by.dzmitry_lakisau:month_year_picker_dialog, which the package registry does not
 * serve. It has only the members the app calls, with the same names and signatures: a Builder
 * taking (context, theme, listener, year, month), setMinMonth, setMinYear, setMaxYear and build.
 * The dialog is built in code (no resources): an AlertDialog with a month and a year NumberPicker
 * and OK/Cancel buttons. Months are zero-based, as in java.util.Calendar.
 */
package by.dzmitry_lakisau.month_year_picker_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthYearPickerDialog extends AlertDialog {

    /**
     * Receives the picked date when OK is pressed; monthOfYear is 0 for January.
     */
    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private static final int DEFAULT_MIN_YEAR = 1900;
    private static final int DEFAULT_MAX_YEAR = 2100;

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final String[] monthNames;
    private final int minMonth;
    private final int minYear;

    /**
     * The theme, when given, styles the pickers; the window keeps the context's alert dialog
     * theme, so the dialog floats whatever kind of style is passed.
     */
    private MonthYearPickerDialog(Context context, int themeResId, final OnDateSetListener listener,
                                  int year, int monthOfYear, int minMonth, int minYear, int maxYear) {
        super(context);

        this.minMonth = Math.max(0, Math.min(11, minMonth));
        this.minYear = Math.min(minYear, maxYear);

        Context pickerContext = themeResId != 0 ? new ContextThemeWrapper(getContext(), themeResId) : getContext();

        // getShortMonths has a 13th, empty entry for lunar calendars.
        monthNames = Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);

        monthPicker = new NumberPicker(pickerContext);
        monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setWrapSelectorWheel(false);

        yearPicker = new NumberPicker(pickerContext);
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setMinValue(this.minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(Math.max(this.minYear, Math.min(maxYear, year)));

        updateMonthRange();
        monthPicker.setValue(Math.max(monthPicker.getMinValue(), Math.min(11, monthOfYear)));

        // In the first allowed year, months before minMonth are not offered.
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonthRange();
            }
        });

        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(pickerContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, 0);
        layout.addView(monthPicker, params);
        layout.addView(yearPicker, params);
        setView(layout);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    /**
     * Limits the month wheel to minMonth..11 in minYear and 0..11 otherwise, keeping the picked
     * month where it is still allowed. The displayed names are cleared first, because NumberPicker
     * rejects a range longer than the names it holds.
     */
    private void updateMonthRange() {
        int first = yearPicker.getValue() == minYear ? minMonth : 0;
        int current = monthPicker.getValue();

        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(first);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(Arrays.copyOfRange(monthNames, first, 12));
        monthPicker.setValue(Math.max(first, current));
    }

    public static class Builder {
        private final Context context;
        private final int themeResId;
        private final OnDateSetListener onDateSetListener;
        private final int selectedYear;
        private final int selectedMonth;
        private int minMonth = 0;
        private int minYear = DEFAULT_MIN_YEAR;
        private int maxYear = DEFAULT_MAX_YEAR;

        /**
         * The year and month (0 for January) the wheels start on; they are moved into the allowed
         * range when outside it.
         */
        public Builder(Context context, int themeResId, OnDateSetListener onDateSetListener, int selectedYear, int selectedMonth) {
            this.context = context;
            this.themeResId = themeResId;
            this.onDateSetListener = onDateSetListener;
            this.selectedYear = selectedYear;
            this.selectedMonth = selectedMonth;
        }

        /**
         * The earliest month offered in the minimum year.
         */
        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public MonthYearPickerDialog build() {
            return new MonthYearPickerDialog(context, themeResId, onDateSetListener, selectedYear, selectedMonth, minMonth, minYear, maxYear);
        }
    }
}
