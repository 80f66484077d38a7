/* Stand-in for Baidu's navigation SDK: the base of the guidance subviews. No field may be named a. */
package com.baidu.navisdk.ui.routeguide.subview;

public abstract class h {
	protected b a_3;
	protected boolean shown;

	/** The subview is shown. */
	protected void d() {
		shown = true;
	}

	/** The subview is hidden. */
	protected void e() {
		shown = false;
	}
}
