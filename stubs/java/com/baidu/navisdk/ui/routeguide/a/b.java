/* Stand-in for Baidu's navigation SDK: adds a picked point to the route plan. */
package com.baidu.navisdk.ui.routeguide.a;

import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class b {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	/** The point becomes a via point. */
	public void a(GeoPoint point) {
		model().getViaNodes().add(new RoutePlanNode(point, model().getPointSelectNode().getFrom()));
	}

	/** The point becomes the end point. */
	public void b(GeoPoint point) {
		model().setEndNode(new RoutePlanNode(point, model().getPointSelectNode().getFrom()));
	}

	private static RoutePlanModel model() {
		return (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
	}
}
