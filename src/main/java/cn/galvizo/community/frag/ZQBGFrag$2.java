package cn.galvizo.community.frag;

import android.os.Bundle;

import cn.galvizo.Analytics;
import cn.galvizo.Navigator;
import cn.galvizo.community.aty.SQHomeAty;
import cn.galvizo.widget.ReplyTopicView;

	final class ZQBGFrag$2 implements ReplyTopicView.OnReplyViewClickListener {
		final ZQBGFrag outer;

		ZQBGFrag$2(ZQBGFrag frag) {
			outer = frag;
		}

		@Override
		public final void onReplyTopicClick() {
			// Does nothing unless the host is SQHomeAty.
			if (outer.context instanceof SQHomeAty) {
				Analytics.track("zqbg_fatie_click", "");
				Bundle bundle = new Bundle();
				// Without barInfo, openPost still runs with an empty bundle. With barInfo, barType
				// is fixed at "4" and a title is required.
				if (outer.barInfo != null) {
					bundle.putString("barType", "4");
					bundle.putString("barId",
							outer.barInfo.getBarId());
					bundle.putBoolean("mustInputTitle", true);
					bundle.putBoolean("hasTitle",
							outer.barInfo.isHasTitle());
					bundle.putInt("contentLimit",
							outer.barInfo.getWordsLimit());
				}
				Navigator.openPost(outer.context, bundle);
			}
		}
	}
