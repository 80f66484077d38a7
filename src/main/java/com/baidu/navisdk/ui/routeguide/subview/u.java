/*
 * Lets the user pick a map point during route guidance and hands it on as a via point or an end
 * point. The constructor inflates the layout, creates the widget f, adds both to the container and
 * wires the back and confirm buttons. d() shows the view and registers the map observer k, e()
 * hides it, and c() removes the view and unregisters k. Each map tap (finger up) turns the screen
 * position into a GeoPoint and passes it to f with a label chosen by RGCacheStatus.sPickPointType.
 * g() then reads the point back from f and routes it by that same type, and h() runs g() only
 * after at least one tap.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.a.a;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * 接点Ui类
 */
public class u extends h implements View.OnClickListener {

    private Activity activity;
    private ViewGroup container;
    /**
     * Root of the inflated layout; c() sets it to null, after which d() and e() skip their
     * visibility change.
     */
    private View d;

    @Override
    public void onClick(View v) {

    }

    private RelativeLayout i;
    private ImageButton g;
    private ImageButton h;

    public u(Activity activity, ViewGroup container, b subviewListener) {
        this.activity = activity;
        this.subviewListener = subviewListener;
        this.container = container;

        // Inflated with a null parent, so it is attached by the explicit addView call below.
        d = JarUtils.inflate(activity, R.layout.nsdk_layout_rg_selectpt_view, null);
        this.container.addView(d);

		// The widget's view is added after d, so it is the later child of the container.
		f = new com.baidu.navisdk.ui.routeguide.subview.widget.b(activity);
        f.a(false);
		f.a(BNMapController.getInstance()
                .getMapController());
		this.container.addView(f.d());

        // Looked up through the container rather than d, so the first matching id anywhere under
        // the container is used.
        i = (RelativeLayout) this.container.findViewById(R.id.pickpoint_title_layout);
        j = (TextView) this.container.findViewById(R.id.pickpoint_title_tv);

        g = (ImageButton) container.findViewById(R.id.btn_pickpoint_back);
        g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Same steps as f(): an FSM event, then c.a().l() and m(), and f.c() only when
				// f.b() is true.
				RouteGuideFSM.getInstance().run("[返回]按钮点击");
                com.baidu.navisdk.ui.routeguide.a.c.a().l();
                com.baidu.navisdk.ui.routeguide.a.c.a().m();
                if (f != null && f.b()) {
                	f.c();
                }
            }
        });

        h = (ImageButton) container.findViewById(R.id.btn_confirm_pickpoint);
        h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                g();
            }
        });
    }

    @Override
    protected void d() {
        super.d();
        // Runs on every show; c() is the only place that removes the observer, and e() leaves it
        // registered.
        BNMapController.getInstance().addObserver(k);
        if (d != null) {
            d.setVisibility(View.VISIBLE);
        }
        // Passes 4 to a.b().b() when shown; e() passes 3 when hidden.
        a.b().b(4);
    }

    @Override
    protected void e() {
        super.e();
        if (d != null) {
            d.setVisibility(View.INVISIBLE);
        }
        a.b().b(3);
    }


    /**
     * Calling this twice skips the removal the second time because d is null, but deleteObserver
     * still runs.
     */
    public void c() {
        if (container != null && d != null) {
            container.removeView(d);
            d = null;
        }
        BNMapController.getInstance().deleteObserver(k);

    }

    /**
     * Changes nothing unless all four views were found; otherwise it applies the day or night
     * title colour and background set, chosen by isDay.
     */
    public void a(boolean isDay) {
        if (g != null && h != null
                && i != null && j != null) {
            j.setTextColor(isDay ? 0xFF333333 : 0xFFB2BDC1);
            g
                    .setBackgroundDrawable(JarUtils
                            .getResources()
                            .getDrawable(
                                    isDay ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
                                            : R.drawable.nsdk_drawable_common_bg_prj_card_night));
            g
                    .setImageDrawable(JarUtils
                            .getResources()
                            .getDrawable(
                                    isDay ? R.drawable.nsdk_drawable_common_ic_map_back
                                            : R.drawable.nsdk_drawable_common_ic_map_back_night));
            h
                    .setBackgroundDrawable(JarUtils
                            .getResources()
                            .getDrawable(
                                    isDay ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
                                            : R.drawable.nsdk_drawable_common_bg_prj_card_night));
            i
                    .setBackgroundDrawable(JarUtils
                            .getResources()
                            .getDrawable(
                                    isDay ? R.drawable.nsdk_drawable_common_bg_prj_card_selector
                                            : R.drawable.nsdk_drawable_common_bg_prj_card_night));

        }
    }

    /**
     * Same sequence as the back button's listener, so the back action can be triggered without a
     * click.
     */
    public void f() {
		RouteGuideFSM.getInstance().run("[返回]按钮点击");
        com.baidu.navisdk.ui.routeguide.a.c.a().l();
        com.baidu.navisdk.ui.routeguide.a.c.a().m();
        if (f != null && f.b()) {
        	f.c();
        }
    }


    /**
     * 按点执行类
     */
    private com.baidu.navisdk.ui.routeguide.subview.widget.b f;
    /**
     * 用户是否按过点
     */
    private boolean e = false;

    /**
     * 标题
     */
    private TextView j;
    /**
     * 添加地图点击事件观察者
     */
    private BNMapObserver k = new BNMapObserver() {
        /**
         * 地图点击事件
         */
        public void onMapClick(MotionEvent event) {
            // Null events are ignored, and ACTION_DOWN does nothing, so only the finger-up event
            // picks a point.
            if (event == null) {
                return;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    a(event);
                    break;
            }
        }
    };

    /**
     * 处理单击事件
     *
     * @param event
     */
    private void a(MotionEvent event) {

        // Pixel coordinates are truncated to int before the map controller converts them to a
        // GeoPoint.
        LogUtil.e("RouteGuide", "handleSingleClick START");

        GeoPoint geoPt = BNMapController.getInstance()
                .getGeoPosByScreenPos((int) event.getX(), (int) event.getY());

        // The cast assumes the engine holds a RoutePlanModel under the key "RoutePlanModel".
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine
                .getInstance().getModel("RoutePlanModel");

        routePlanModel.getPointSelectNode().setFrom(4);

        String strPopupText = JarUtils.getResources().getString(
                R.string.nsdk_string_rg_pick_point);
        // The default label is used for any type except 1 and 2; for example, type 2 selects
        // nsdk_string_rg_pick_end_point.
        if (RGCacheStatus.sPickPointType == 1) {
            strPopupText = JarUtils.getResources().getString(
                    R.string.nsdk_string_rg_pick_via_point);
        } else if (RGCacheStatus.sPickPointType == 2) {
            strPopupText = JarUtils.getResources().getString(
                    R.string.nsdk_string_rg_pick_end_point);
        }

		if (f != null) {
			f
					.a(geoPt, strPopupText, null, 0, true,
                            null);
		}

        // Set after the first tap and never reset in this class; h() checks it.
        e = true;
    }


    final void g() {
        LogUtil.e("RouteGuide", "BNPoiSearcherObserver");

        // f.c() runs whenever f.b() is true, even for a type other than 1 or 2, where the point is
        // then dropped.
        if (f != null
                && f.b()) {
        	f.c();
            GeoPoint geoPt = f.a();

            // Type 1 sends the point to a.b.a().a(), and type 2 sends it to a.b.a().b().
            switch (RGCacheStatus.sPickPointType) {
                case 1: {
                    // 添加经纬度
                    com.baidu.navisdk.ui.routeguide.a.b
                            .a().a(geoPt);
                    LogUtil.e("RouteGuide", "PICK_VIA_POINT");
                    break;
                }

                case 2: {
                    // 添加经纬度
                    com.baidu.navisdk.ui.routeguide.a.b
                            .a().b(geoPt);
                    LogUtil.e("RouteGuide", "PICK_END_POINT ");
                    break;
                }
                default:
                    break;
            }
        }
    }

    final void h() {
        // Without a prior tap nothing is confirmed.
        if (e) {
            g();
        }
    }
}
