/*
 * Holds fixed references to the views of one layout: a checkbox, an image, three text views, an
 * AutoShrinkTextView and a LinearLayout container. Callers read these views through fields instead
 * of looking them up. No bindable variables are declared, so the constructor sets every field once
 * and nothing changes them afterwards.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.level2.quote.view.AutoShrinkTextView;

public abstract class AutoShrinkItemBinding extends ViewDataBinding {
	@NonNull
	public final CheckBox checkBox;
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final TextView textOne;
	@NonNull
	public final TextView textTwo;
	@NonNull
	public final TextView textThree;
	@NonNull
	public final AutoShrinkTextView autoShrinkText;
	@NonNull
	public final LinearLayout container;

	/**
	 * The binding component arrives as a plain Object and is cast before it reaches
	 * ViewDataBinding. A non-null value of another type throws ClassCastException here, while null
	 * passes the cast unchanged.
	 */
	protected AutoShrinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox,
			ImageView imageView, TextView textOne, TextView textTwo, TextView textThree,
			AutoShrinkTextView autoShrinkText, LinearLayout container) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
		this.imageView = imageView;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.autoShrinkText = autoShrinkText;
		this.container = container;
	}
}
