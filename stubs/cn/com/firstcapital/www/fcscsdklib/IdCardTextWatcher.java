// Stand-in for a missing class of the FCSC account-opening SDK (cn.com.firstcapital.www.fcscsdklib.IdCardTextWatcher):
// keeps an ID-card number field to digits and X (upper case), at most 18 characters, shown in groups of
// 3, 3, 4, 4 and the rest, as EditScanResultActivity formats the scanned number (and strips the spaces before sending).
package cn.com.firstcapital.www.fcscsdklib;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class IdCardTextWatcher implements TextWatcher {
    private final String type;
    private final EditText editText;
    private boolean editing;

    public IdCardTextWatcher(String type, EditText editText) {
        this.type = type;
        this.editText = editText;
        editText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length() && digits.length() < 18; i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else if (c == 'x' || c == 'X') {
                digits.append('X');
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 6 || i == 10 || i == 14) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), sb);
            editing = false;
        }
    }
}
