package cn.galvizo.frag;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * A quote page fragment that keeps small settings of its views (e.g. whether an animation already
 * ran once) in the app's preferences.
 */
public class QuoteFragment extends Fragment {

	private static final String PREFS = "quote_settings";

	public void saveSetting(String key, String value) {
		if (getActivity() == null) {
			return;
		}
		getActivity().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
