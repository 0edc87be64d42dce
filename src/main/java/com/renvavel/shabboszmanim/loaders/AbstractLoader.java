package com.renvavel.shabboszmanim.loaders;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.AsyncTaskLoader;

/**
 * Loader whose delivered result is kept in mResult for later reads.
 */
public abstract class AbstractLoader extends AsyncTaskLoader<Object> {

	public Object mResult;

	public AbstractLoader(FragmentActivity context) {
		super(context);
	}

	@Override
	public final void deliverResult(final Object listings) {
		// After a reset, late results are dropped and not cached.
		if (isReset()) return;
		mResult = listings;
		// While stopped the result is still cached, but it is passed on only once the loader is
		// started.
		if (isStarted()) {
			super.deliverResult(listings);
		}
	}

	@Override
	protected void onStartLoading() {
		// A cached result is handed on again; a loader without one starts loading.
		if (mResult != null) {
			deliverResult(mResult);
		} else {
			forceLoad();
		}
	}
}
