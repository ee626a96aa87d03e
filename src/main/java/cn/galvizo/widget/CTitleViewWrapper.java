/*
 * Declares a title view that a caller sets up with a Context. It exposes a root view and title,
 * subtitle, arrow and expand-handler child views, with title text, an integer style and an
 * expanded flag as settable state.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.view.View;

public interface CTitleViewWrapper {

	public View getView();

	public void setup(Context context);

	public int getStyle();

	public void setStyle(int style);

	public View getTitleView();

	public CharSequence getTitle();

	public void setTitle(CharSequence title);

	public View getSubTitleView();

	public CharSequence getSubTitle();

	public void setSubTitle(CharSequence subTitle);

	public View getExpandHandlerView();

	public View getLeftArrowView();

	public View getRightArrowView();

	public boolean isExpand();

	public void setExpand(boolean isExpand);

}
