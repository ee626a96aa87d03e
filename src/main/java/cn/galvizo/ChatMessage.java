package cn.galvizo;

import android.net.Uri;

import java.util.Date;

/**
 * One bubble of the chat screen (cn.galvizo.im.ui.ChatAty). from tells whose and what it is: 0 the
 * user's text, 1 the service's reply (nickName names the sender), 2 the user's picture (msg is its
 * file, imageUri shows it), 4 the user's voice (msg is its file, voiceLength its seconds).
 */
public class ChatMessage {
    public int from;
    public int messageType;
    public String msg;
    public Date time;
    public String nickName;
    public Uri imageUri;
    public int voiceLength;
}
