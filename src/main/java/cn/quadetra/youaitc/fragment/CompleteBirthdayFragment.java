/*
 * Offers a date picker that starts at 1 January 1990 and keeps the chosen date as zero-padded
 * strings in static fields. Other code can therefore read the date without a reference to the
 * fragment, but the statics are shared by all instances and outlive the fragment.
 */
package cn.quadetra.youaitc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class CompleteBirthdayFragment extends Fragment implements DatePicker.OnDateChangedListener {
	public static String year;
	public static String month;
	public static String day;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DatePicker datePicker = new DatePicker(getActivity());
		datePicker.init(1990, 0, 1, this);
		// Recorded by hand so the fields hold the start date before the user changes anything.
		onDateChanged(datePicker, 1990, 0, 1);
		return datePicker;
	}

	@Override
	public void onDateChanged(DatePicker view, int newYear, int monthOfYear, int dayOfMonth) {
		year = String.format("%04d", newYear);
		// DatePicker months start at 0, so March, passed as 2, is stored as "03".
		month = String.format("%02d", monthOfYear + 1);
		day = String.format("%02d", dayOfMonth);
	}
}
