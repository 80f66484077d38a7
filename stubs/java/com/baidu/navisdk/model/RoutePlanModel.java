/* Stand-in for Baidu's navigation SDK: the route being guided, its via points and end. */
package com.baidu.navisdk.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanModel {
	private final RoutePlanNode pointSelectNode = new RoutePlanNode(null, 0);
	private final List<RoutePlanNode> viaNodes = new ArrayList<RoutePlanNode>();
	private RoutePlanNode endNode;

	/** How the point being picked now is chosen. */
	public RoutePlanNode getPointSelectNode() {
		return pointSelectNode;
	}

	public List<RoutePlanNode> getViaNodes() {
		return viaNodes;
	}

	public RoutePlanNode getEndNode() {
		return endNode;
	}

	public void setEndNode(RoutePlanNode endNode) {
		this.endNode = endNode;
	}
}
