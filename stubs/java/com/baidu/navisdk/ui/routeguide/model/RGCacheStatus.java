/* Stand-in for Baidu's navigation SDK: guidance state; the kind of point being picked (1 via, 2 end). */
package com.baidu.navisdk.ui.routeguide.model;

public class RGCacheStatus {
	public static int sPickPointType = 0;
}
