package ui.view;

/**
 * The date-range picking that the list screens share: the listener hears the start and end date
 * that the user picked, both as yyyyMMdd (the range pickers, e.g. WUIDatePickView, call it).
 */
public final class DatePickerView {
    public interface OnDateSelectListener {
        void onDateSelect(String startDate, String endDate);
    }

    private DatePickerView() {
    }
}
