/*
 * Observable text holder bound to the privacy layouts; each subclass sets the string.
 */
package cn.galvizo.level2.privacy.text;

import android.databinding.ObservableField;

public class PrivacyTextBase {
    public ObservableField<String> text = new ObservableField<>();
}
