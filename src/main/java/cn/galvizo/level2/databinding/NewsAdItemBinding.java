package cn.galvizo.level2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.galvizo.level2.main.news.adapter.NewsAdProvider;
import cn.galvizo.level2.pojo.CombineAdData;

/**
 * Declares no view fields. Only the ad item, its position and the provider are shared with
 * subclasses.
 */
public abstract class NewsAdItemBinding extends ViewDataBinding {
	@Bindable
	protected CombineAdData.AdItem adItem;
	@Bindable
	protected int adPosition;
	@Bindable
	protected NewsAdProvider newsItem;

	protected NewsAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
	}
}
