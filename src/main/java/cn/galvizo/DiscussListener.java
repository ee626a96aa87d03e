package cn.galvizo;

/**
 * Told by the discussion web view when its page asks for the comment dialog.
 */
public interface DiscussListener {
	void showDiscussDialog(DiscussRequest discuss);
}
