/* Stand-in for Baidu's navigation SDK: the guidance screen's panels around the pick-point view. */
package com.baidu.navisdk.ui.routeguide.a;

public class c {
	private static final c INSTANCE = new c();
	private boolean pickPointShown = true;
	private boolean controlPanelShown;

	public static c a() {
		return INSTANCE;
	}

	/** Leaves the pick-point view. */
	public void l() {
		pickPointShown = false;
	}

	/** Shows the guidance control panel again. */
	public void m() {
		controlPanelShown = true;
	}
}
