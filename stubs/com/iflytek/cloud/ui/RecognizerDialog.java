// Stand-in for the iFlytek speech SDK's recognition dialog (com.iflytek.cloud.ui.RecognizerDialog).
// There is no speech engine here: init reports ERROR_COMPONENT_NOT_INSTALLED, and show() opens
// nothing and answers onError with the same code. No text is ever recognised.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RecognizerDialog extends Dialog {
    private final Map<String, String> params = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        if (initListener != null) {
            initListener.onInit(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED);
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void setUILanguage(Locale locale) {
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    @Override
    public void show() {
        if (listener != null) {
            listener.onError(new SpeechError(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED, "speech engine not available"));
        }
    }
}
