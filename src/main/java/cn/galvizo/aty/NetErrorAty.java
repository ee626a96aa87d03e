/*
 * Screen shown for a network error. It lists two fixed hints on reconnecting, each with the phrase
 * 系统设置 turned into a link. Tapping the link opens the system settings and closes this screen.
 * applyTheme colours the root, the title bar icon, the top line and the list from theme keys.
 */
package cn.galvizo.aty;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;

public class NetErrorAty extends BaseAty {

    private CTitleBar titleBar;

	@Override
	public void initBlock() {
		this.setContentView(R.layout.activity_net_error);
		this.titleBar = (CTitleBar) this.findViewById(R.id.titlebar);
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
            public void onTitleButtonClicked(int index) {
				switch (index) {
				// Index 0 finishes; with no break it falls into default, which only breaks.
				case 0: {
					finish();
				}
                default:
                    break;
				}
			}
		});
		((ListView) this.findViewById(R.id.net_error_hint_list))
                .setAdapter(new HintAdapter());

	}

    @Override
    protected void applyTheme() {
        findViewById(R.id.rootView).setBackgroundColor(
                ThemeUtils.getColor(getApplicationContext(),
                        "color.net_err_bg"));

        titleBar.setIcon(
                0,
                ThemeUtils.getDrawableId(
                        "drawable.net_err_titlebar_back"));

        findViewById(R.id.net_err_top_line).setBackgroundColor(
                ThemeUtils.getColor(getApplicationContext(),
                        "color.net_err_top_line_clr"));

        ListView lst = (ListView) findViewById(R.id.net_error_hint_list);
        lst.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(),
                "color.net_err_bg"));
        lst.setDivider(new ColorDrawable(ThemeUtils.getColor(
                getApplicationContext(),
                "color.net_err_lst_divider_clr")));
        // The divider is one pixel high, drawn from the theme's divider colour.
        lst.setDividerHeight(1);
        lst.setSelector(new ColorDrawable(ThemeUtils.getColor(
                getApplicationContext(),
                "color.net_err_transparent")));
    }

    /**
     * Backs the list with two fixed pairs: a method title and the instruction text.
     */
    private final class HintAdapter extends BaseAdapter {
        private ArrayList<Pair<String, String>> items;

        public HintAdapter() {
            items = new ArrayList<Pair<String, String>>();
            items.add(new Pair<String, String>("方法1",
                    "打开设备的“系统设置”＞“无线局域网”＞从局域网中选择一个可用热点并保持连接"));
            items.add(new Pair<String, String>("方法2",
                    "打开设备的“系统设置”＞“移动蜂窝网络” 保持开关为开启状态"));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads items directly, so it never relies on getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Used only for its length, to size the link span over the phrase found in getView.
         */
        final String title = "系统设置";

        /**
         * Link over the settings phrase: fixed opaque colour, no underline.
         */
        private final class SettingsLinkSpan extends ClickableSpan {
            SettingsLinkSpan() {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff4690EF);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Below API level 8, the wireless settings component is opened explicitly;
                // otherwise the general settings screen is opened.
                if (android.os.Build.VERSION.SDK_INT < 8) {
                    Intent i = new Intent("/");
                    i.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.WirelessSettings"));
                    i.setAction("android.intent.action.VIEW");
                    startActivityForResult(i, 0);
                } else {
                    startActivityForResult(new Intent(
                            android.provider.Settings.ACTION_SETTINGS), 0);
                }
                // Closes this screen right after launching settings.
                finish();
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            String s;
            Pair<String, String> v;
            // Theme colours are applied only on inflation; recycled rows keep them.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.activity_net_error_list_item, null);
                convertView.setBackgroundColor(ThemeUtils.getColor(
                        getApplicationContext(),
                        "color.net_err_lst_item_bg"));
                TextView tv = (TextView) convertView
                        .findViewById(R.id.net_error_hint_item_title);
                tv.setTextColor(ThemeUtils.getColor(
                        getApplicationContext(),
                        "color.net_err_lst_item_text_clr"));

                tv = (TextView) convertView
                        .findViewById(R.id.net_error_hint_item_text);
                tv.setTextColor(ThemeUtils.getColor(
                        getApplicationContext(),
                        "color.net_err_lst_item_text_clr"));
            }

            v = this.items.get(position);
            ((TextView) convertView.findViewById(R.id.net_error_hint_item_title))
                    .setText(v.first);

            TextView tvText = (TextView) convertView
                    .findViewById(R.id.net_error_hint_item_text);
            s = v.second;
            SpannableString spannableString = new SpannableString(s);
            // Both hint texts contain the phrase, so indexOf finds it; the span covers exactly its
            // 4 characters.
            int findIndex = s.indexOf("系统设置");
            spannableString.setSpan(new SettingsLinkSpan(), findIndex,
                    findIndex + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvText.setText(spannableString);

            // Without a link movement method, taps on the span would not reach
            // SettingsLinkSpan.onClick.
            tvText.setMovementMethod(LinkMovementMethod.getInstance());

            return convertView;
        }
    }

}
