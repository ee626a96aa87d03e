/*
 * Runnable posted by PageImageCallback. When it runs, it reports the loaded pages to the
 * TradeItem, either as the path list or as the contract.
 */
package app.agreement;

import java.util.List;

class DelayedCallback implements Runnable {
	final PageImageCallback outer;
	final List paths;

	DelayedCallback(PageImageCallback outer, List images) {
		this.outer = outer;
		this.paths = images;
	}

	@Override
	public void run() {
		// skipStore true passes the path list. false passes the contract, whose images
		// PageImageCallback has set.
		if (outer.skipStore) {
			outer.item.onImagesLoaded(paths);
		} else {
			outer.item.onContractLoaded(outer.contract);
		}
	}
}
