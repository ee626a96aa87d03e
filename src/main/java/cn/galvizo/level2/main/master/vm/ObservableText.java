package cn.galvizo.level2.main.master.vm;

import android.databinding.m_2;

/**
 * Holds one text field, created together with each instance.
 */
public class ObservableText {
	public m_2<String> text = new m_2<>();
}
