package cn.galvizo.community.frag;

import cn.galvizo.std.view.YMRefreshListView;

	/**
	 * Pull to refresh reloads through loadTopics, and load more goes through loadMoreTopics.
	 */
	final class ZQBGFrag$1 implements YMRefreshListView.OnRefreshListener {
		final ZQBGFrag outer;

		ZQBGFrag$1(ZQBGFrag frag) {
			outer = frag;
		}

		@Override
		public final void onRefresh() {
			outer.loadTopics();
		}

		@Override
		public final void onLoadMore() {
			outer.loadMoreTopics();
		}

		@Override
		public final void onScrolled(int firstVisiblePos) {

		}
	}
