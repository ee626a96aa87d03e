/*
 * Title bar for the market home screen, made of a themed title plus three text fields and an icon
 * for a toggled section. Its state is fixed at inflation from the static
 * `SystemInfo.isHQHomeTitleOpenStatus` flag. When the flag is set, the three text fields are
 * hidden and the "open" icon is shown. Otherwise they are visible with the "close" icon. Changing
 * the flag later has no effect on an existing view.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.yminfo.system.SystemInfo;

public class HQHomeTitleCWView extends RelativeLayout {

    private Context context;

    private TextView titleText; // 标题
    private TextView cwStrText;
    private TextView cwIntText;
    private TextView cwPerText;

    private ImageView cwIcon;

    public HQHomeTitleCWView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HQHomeTitleCWView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HQHomeTitleCWView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Every constructor calls this after storing the context, because inflation and theme lookups
     * need it.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.hq_home_title_cw_layout, this);
        titleText = (TextView) view.findViewById(R.id.hq_home_title_bar_title_txt);
        cwStrText = (TextView) view.findViewById(R.id.hq_home_title_bar_cwstr_txt);
        cwIntText = (TextView) view.findViewById(R.id.hq_home_title_bar_cwint_txt);
        cwPerText = (TextView) view.findViewById(R.id.hq_home_title_bar_cwper_txt);
        cwIcon = (ImageView) view.findViewById(R.id.hq_home_title_bar_cw_iv);

        // Only the title gets a theme colour. The other fields keep their layout colours.
        titleText.setTextColor(ThemeUtils.getColor(context, ThemeRes.TextColor.homeTitle));

        if (SystemInfo.isHQHomeTitleOpenStatus) {
            cwStrText.setVisibility(View.GONE);
            cwIntText.setVisibility(View.GONE);
            cwPerText.setVisibility(View.GONE);
            cwIcon.setImageResource(R.drawable.home_title_cw_open);
        } else {
            cwStrText.setVisibility(View.VISIBLE);
            cwIntText.setVisibility(View.VISIBLE);
            cwPerText.setVisibility(View.VISIBLE);
            cwIcon.setImageResource(R.drawable.home_title_cw_close);
        }
    }
}
