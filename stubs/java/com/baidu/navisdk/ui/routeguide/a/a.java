/* Stand-in for Baidu's navigation SDK: the guidance map's mode (4 while a point is picked, 3 after). */
package com.baidu.navisdk.ui.routeguide.a;

public class a {
	private static final a INSTANCE = new a();
	private int mode;

	public static a b() {
		return INSTANCE;
	}

	public void b(int mode) {
		this.mode = mode;
	}
}
