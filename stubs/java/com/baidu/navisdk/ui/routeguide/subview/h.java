/* Stand-in for Baidu's navigation SDK: the base of the guidance subviews. Its listener field has a name of its own here: a field named a would hide the class a from u. */
package com.baidu.navisdk.ui.routeguide.subview;

public abstract class h {
	protected b subviewListener;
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
