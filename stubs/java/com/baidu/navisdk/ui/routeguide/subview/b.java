/* Stand-in for Baidu's navigation SDK: the listener a guidance subview reports to. */
package com.baidu.navisdk.ui.routeguide.subview;

public interface b {
}
