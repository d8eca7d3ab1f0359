/*
 * Holds the state of one scan: a ScanTarget subclass bound back to this controller, the listener,
 * the shared settings and AvlManager singletons, and progress, state and results fields that start
 * at zero or empty.
 */
package c.j.b.s.trash.animation;

import app.cleaner.core.avl.AvlManager;
import app.cleaner.model.virus.VirusItem;
import app.cleaner.listener.ScanListener;
import app.util.SettingsHolder;
import app.scan.engine.ScanTarget;

import java.util.ArrayList;
import java.util.List;

public class ScanController {

	public final String TAG = ScanController.class.getSimpleName();

	public ScanCallback handler;
	public ScanListener callback;

	public SettingsHolder prefs;
	public AvlManager avlManager;

	public int progress = 0;
	public int state = 0;

	public List<VirusItem> results;

	public ScanController() {
		this.handler = new ScanCallback();
		this.results = new ArrayList<VirusItem>();
		this.prefs = SettingsHolder.getInstance();
		this.avlManager = AvlManager.getInstance();
	}

	public class ScanCallback extends ScanTarget {
		/**
		 * Lets the scan target reach the controller's listener and results.
		 */
		public final ScanController controller = ScanController.this;
	}
}
