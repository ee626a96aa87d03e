package app.share2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shares by text message: opens the messaging app with the text filled in.
 */
public class SmsShareHelper {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /** The subject and the text go into one message body, the subject first when there is one. */
    public void send(String subject, String text) {
        if (context == null) {
            return;
        }
        String body = TextUtils.isEmpty(subject) ? text : subject + (TextUtils.isEmpty(text) ? "" : "\n" + text);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body == null ? "" : body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以发送短信的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
