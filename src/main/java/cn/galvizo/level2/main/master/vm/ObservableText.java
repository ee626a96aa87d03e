/*
 * Wraps one observable string field so that bound views can follow changes to the text.
 */
package cn.galvizo.level2.main.master.vm;

import android.databinding.ObservableField;

public class ObservableText {
	public ObservableField<String> text = new ObservableField<>();
}
