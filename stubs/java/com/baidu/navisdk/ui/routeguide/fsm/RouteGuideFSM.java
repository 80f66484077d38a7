/* Stand-in for Baidu's navigation SDK: the guidance state machine; it keeps the events it is given. */
package com.baidu.navisdk.ui.routeguide.fsm;

import java.util.ArrayList;
import java.util.List;

public class RouteGuideFSM {
	private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();
	private final List<String> events = new ArrayList<String>();

	public static RouteGuideFSM getInstance() {
		return INSTANCE;
	}

	public void run(String event) {
		events.add(event);
	}

	public List<String> getEvents() {
		return events;
	}
}
