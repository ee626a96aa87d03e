/*
 * Gives one list row per message. getView inflates item_chat_message or reuses the recycled row,
 * then sets every part of it again: time, nickname, alignment, and either the picture or the text
 * bubble. This way nothing from the row's previous message survives. The messages list is held by
 * reference and read on each call, so changes made to it appear once the adapter is notified.
 */
package cn.galvizo.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ChatMessage;
import cn.galvizo.EmojiTextUtil;
import cn.galvizo.pf.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The bubbles of the chat (ChatAty): the user's on the right (text, picture or voice by the
 * message's from: 0, 2, 4), the service's replies on the left under the sender's name; each under
 * its time. A picture opens full screen (FullScreenImgAty) when tapped.
 */
public class ChatMessageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ChatMessage> messages;
    /**
     * One formatter per adapter; it is only used from getView.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public ChatMessageAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because a reused row keeps its old state, every branch below sets both the visibility
        // and the content.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false);
        final ChatMessage message = messages.get(position);
        // Only from == 1 is the service's side; 0, 2, 4 and any other value are shown as the
        // user's, on the right with no nickname.
        boolean mine = message.from != 1;
        ((TextView) row.findViewById(R.id.chat_msg_time)).setText(message.time == null ? "" : timeFormat.format(message.time));
        TextView nick = (TextView) row.findViewById(R.id.chat_msg_nick);
        nick.setVisibility(mine ? View.GONE : View.VISIBLE);
        nick.setText(message.nickName);
        ((LinearLayout) row.findViewById(R.id.chat_msg_body)).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        BubbleTextVew text = (BubbleTextVew) row.findViewById(R.id.chat_msg_text);
        BubbleImageView image = (BubbleImageView) row.findViewById(R.id.chat_msg_image);
        if (message.from == 2) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            // the picture is read from its file (msg) when it has one, else from its uri
            Bitmap bitmap = message.msg == null ? null : BitmapFactory.decodeFile(message.msg);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                // Reached when msg is null or decodeFile returns null because the file cannot be
                // read or decoded.
                image.setImageURI(message.imageUri);
            }
            // A new listener on each bind captures this message and replaces the one left by the
            // row's earlier use. The extra carries msg, which is null when the picture came from
            // imageUri.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullScreenImgAty.class);
                    intent.putExtra("imagePath", message.msg);
                    context.startActivity(intent);
                }
            });
        } else {
            image.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            if (message.from == 4) {
                // A voice message shows its length followed by two apostrophes: 5 becomes "5''".
                text.setText(message.voiceLength + "''");
            } else {
                // A null text counts as empty before emoji keys in it are turned into emoji.
                text.setText(EmojiTextUtil.toEmojiText(context, text, message.msg == null ? "" : message.msg));
            }
        }
        return row;
    }
}
