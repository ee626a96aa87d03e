/*
 * Makes an EditText whose text watchers are held in one inner proxy rather than registered with
 * the base view. addTextChangedListener and removeTextChangedListener only edit the proxy's list,
 * and the proxy itself is hooked to the base EditText while the view is attached to a window. So
 * registered watchers get callbacks only between onAttachedToWindow and onDetachedFromWindow, and
 * they survive detach and reattach without being added again.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class CEditText extends EditText {
	private TextWatcherProxy mTextWatcherProxy = null;

	public CEditText(Context context) {
		super(context);
		init(context, null);
	}

	public CEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		mTextWatcherProxy = new TextWatcherProxy();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mTextWatcherProxy != null) {
			// Calls super directly so the proxy goes to the base EditText and is not put into its
			// own client list by the override below.
			super.addTextChangedListener(mTextWatcherProxy);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mTextWatcherProxy != null) {
			super.removeTextChangedListener(mTextWatcherProxy);
		}
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		// A watcher added twice stays in the list twice and is called twice for each change.
		mTextWatcherProxy.addClient(watcher);
	}

	@Override
	public void removeTextChangedListener(TextWatcher watcher) {
		mTextWatcherProxy.removeClient(watcher);
	}

	/**
	 * Fans each TextWatcher callback out to its clients in the order they were added.
	 */
	private class TextWatcherProxy implements TextWatcher {
		private List<TextWatcher> mClients = null;

		void addClient(TextWatcher watcher) {
			if (mClients == null) {
				mClients = new ArrayList<>();
			}
			mClients.add(watcher);
		}

		void removeClient(TextWatcher watcher) {
			// List.remove drops only the first equal entry; emptying the list sets it back to
			// null, which the callbacks' guards then skip.
			if (mClients != null && !mClients.isEmpty()) {
				mClients.remove(watcher);
				if (mClients.isEmpty()) {
					mClients = null;
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			if (mClients != null && !mClients.isEmpty()) {
				for (TextWatcher client : mClients) {
					client.beforeTextChanged(s, start, count, after);
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (mClients != null && !mClients.isEmpty()) {
				for (TextWatcher client : mClients) {
					client.onTextChanged(s, start, before, count);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mClients != null && !mClients.isEmpty()) {
				for (TextWatcher client : mClients) {
					client.afterTextChanged(s);
				}
			}
		}
	}
}
