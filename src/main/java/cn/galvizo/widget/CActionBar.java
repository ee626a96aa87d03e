package cn.galvizo.widget;

/**
 * Parts of an action bar (such as its options bar) that keep state across screens: they hand out a
 * CState, take it back, and can be reset to empty.
 */
public interface CActionBar {

	/** Opaque state saved by a Stateful part. */
	public interface CState {
	}

	public interface Stateful {
		CState saveInstanceState();

		void restoreInstanceState(CState state);

		void resetState();
	}
}
