/*
 * Holds the four observable strings FrameDialog binds to its layout: the header, the message and
 * the texts of both buttons.
 */
package cn.galvizo.level2.widget.urlswitch;

import android.databinding.ObservableField;

public class DialogTexts {
    public ObservableField<String> headerText = new ObservableField<>();
    public ObservableField<String> messageText = new ObservableField<>();
    public ObservableField<String> rightButtonText = new ObservableField<>();
    public ObservableField<String> leftButtonText = new ObservableField<>();
}
