/*
 * Shows the signed-in user's identity details as a short themed list of label/value rows: the real
 * name and ID number are partly masked, and the WeChat nickname is shown as stored. initBlock
 * reads the values from YMUser.instance once, fills the results list, and attaches TkzhAdapter,
 * which reads that list for both its row count and its binding. TkzhItemHolder sets its theme
 * colours when it is built, so recycled rows keep them. The title bar's first button closes the
 * screen, and the QQ text opens the QQ group join flow.
 */
package cn.galvizo.aty.syst;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;
import cn.galvizo.pojo.TkzhResult;
import cn.galvizo.utils.QQGroupUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

public class UserTkzhAty extends BaseAty {

	private CTitleBar titleBar;
	/**
	 * Row order follows insertion order in initBlock: name, ID card, then WeChat. The adapter
	 * indexes this list directly by position.
	 */
	private ArrayList<TkzhResult> results = new ArrayList<TkzhResult>();
	private TextView qqView;

	@Override
	public void initBlock() {
		setContentView(R.layout.aty_tkzh);
		titleBar = (CTitleBar) findViewById(R.id.tkzhtitlebar);
		// titlebar参数设置
		titleBar.setIcon(0, ThemeUtils.getThemeResId(ThemeRes.DrawableAttrs.titleBarBack));
		// Index 0 is the back icon set just above, so it is the only button that reacts.
		titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {

			@Override
			public void onTitleButtonClicked(int index) {
				switch (index) {
				case 0:
					finish();
					break;

				default:
					break;
				}
			}
		});
		RecyclerView recList = (RecyclerView) findViewById(R.id.reclist);
		recList.setLayoutManager(new LinearLayoutManager(this));

		TkzhResult real = new TkzhResult();
		real.name = "姓名";
		String trueName = YMUser.instance.truthName;
		// Only the first character is kept: "Zhang" becomes "Z**". When the name is empty, nameval
		// is not assigned and keeps whatever TkzhResult gives it by default.
		if (!TextUtils.isEmpty(trueName)) {
			real.nameval = trueName.substring(0, 1) + "**";
		}
		results.add(real);

		TkzhResult testdata2 = new TkzhResult();
		testdata2.name = "身份证";
		String idCard = YMUser.instance.idCard;
		if (!TextUtils.isEmpty(idCard)) {
			// For an 18-character value such as "110101199001011234" this keeps the first 4 and
			// last 4 characters: "1101**********1234". A value that doesn't fit 4 digits + 10
			// digits + 4 word characters isn't matched, so replaceAll returns it unchanged.
			testdata2.nameval = idCard.replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1**********$2");
		} else {
			testdata2.nameval = idCard;
		}
		results.add(testdata2);

		TkzhResult testdata1 = new TkzhResult();
		testdata1.name = "微信";
		testdata1.nameval = YMUser.instance.wxNickname;
		results.add(testdata1);

		recList.setAdapter(new TkzhAdapter());

		qqView = (TextView) findViewById(R.id.txttkzhqq);

		// 点击QQ按钮
		qqView.setOnClickListener(new ClickTracker.TrackedClickListener("UserTkzhAty_qq") {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				QQGroupUtils.joinGroup(UserTkzhAty.this,"");
			}
		});
	}

	public final class TkzhItemHolder extends RecyclerView.ViewHolder {
		protected TextView nameView, valueView;
		protected View dividerView;
		protected View rowView;

		public TkzhItemHolder(View itemView) {
			super(itemView);
			rowView = itemView.findViewById(R.id.rltkzh);
			nameView = (TextView) itemView.findViewById(R.id.txtname);
			valueView = (TextView) itemView.findViewById(R.id.txtval);
			dividerView = itemView.findViewById(R.id.vline);

			// Colours are read from the current theme once, when the holder is created, and are
			// not reapplied on bind.
			rowView.setBackgroundColor(ThemeUtils.getThemeColor(UserTkzhAty.this, ThemeRes.ThemeColors.itemBackground));
			nameView.setTextColor(ThemeUtils.getThemeColor(UserTkzhAty.this, ThemeRes.ThemeColors.nameText));
			valueView.setTextColor(ThemeUtils.getThemeColor(UserTkzhAty.this, ThemeRes.ThemeColors.valueText));
			dividerView.setBackgroundColor(ThemeUtils.getThemeColor(UserTkzhAty.this, ThemeRes.ThemeColors.divider));
		}
	}

	public final class TkzhAdapter extends RecyclerView.Adapter {

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because onCreateViewHolder only creates TkzhItemHolder instances.
			TkzhItemHolder tkzhHolder = (TkzhItemHolder) holder;
			final TkzhResult item = results.get(position);
			tkzhHolder.nameView.setText(item.name);
			tkzhHolder.valueView.setText(item.nameval);

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
			View view = LayoutInflater.from(UserTkzhAty.this).inflate(R.layout.tkzh_listitem, parent, false);
			TkzhItemHolder tkzhholder = new TkzhItemHolder(view);
			return tkzhholder;
		}

		@Override
		public int getItemCount() {
			return results.size();
		}
	}

	@Override
	protected void applyTheme() {
		// Sets the background of the whole page.
		findViewById(R.id.lintkzh).setBackgroundColor(ThemeUtils.getThemeColor(this, ThemeRes.ThemeColors.pageBackground));
	}

}
