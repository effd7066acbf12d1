package com.jh.frame.common;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

public class LocationHelper {

    private static LocationHelper instance = null;

    private Context context;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;

    public LocationHelper(@ContextLife("Application") Context context) {
        this.clientOption = new AMapLocationClientOption();
        this.context = context;
        this.instance = this;
        initClient(context);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketConfig.class) {
                if (instance == null)
                    instance = new LocationHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    private void initClient(Context context) {
        this.locationClient = new AMapLocationClient(context);
        //设置定位参数
        this.locationClient.setLocationOption(createOption());
        // 设置定位监听
        this.locationClient.setLocationListener(locationListener);
    }

    /**
     * 异步定位
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null) {
                String result = formatLocation(loc);
                Log.e("---", result);
            } else {
                Log.e("---", "定位失败，loc is null");
            }
            EventBus.a().c(new LocationEvent(loc));
        }
    };

    // 初始化高德定位参数的设置
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.c(false);
        clientOption.b(30000L);
        clientOption.a(2000L);
        clientOption.b(true);
        clientOption.a(false);
        clientOption.d(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return clientOption;
    }

    public String formatLocation(AMapLocation loc) {
       return null == loc ? null : new StringBuffer()
                .append(loc.c() == 0 ? "定位成功" + "\n" + "定位类型: " + loc.a() + "\n" + "经    度    : " + loc.getLongitude() + "\n" + "纬    度    : " + loc.getLatitude() + "\n" + "精    度    : " + loc.getAccuracy() + "米" + "\n" + "提供者    : " + loc.getProvider() + "\n" +
                        (loc.getProvider().equalsIgnoreCase("gps") ? // 以下信息只有提供者是GPS时才会有
                                "速    度    : " + loc.getSpeed() + "米/秒" + "\n" + "角    度    : " + loc.getBearing() + "\n" + "星    数    : " + loc.n() + "\n" :
                                "国    家    : " + loc.e() + "\n" + "省            : " + loc.h() + "\n" + "市            : " + loc.i() + "\n" + "城市编码 : " + loc.k() + "\n" + "区            : " + loc.j() + "\n" + "区域 码   : " + loc.l() + "\n" + "地    址    : " + loc.g() + "\n" + "兴趣点    : " + loc.m() + "\n" +
                                "定位时间: " + (loc.getTime()) + "\n")
                        : "定位失败" + "\n" + "错误码:" + loc.c() + "\n" + "错误信息:" + loc.d() + "\n" + "错误描述:" + loc.b() + "\n"
                ).append("回调时间: " + System.currentTimeMillis() + "\n")
                        .toString();
    }

    public void start() {
        // 开始定位
        if (null == locationClient) {
            initClient(context);
        }
        locationClient.setLocationOption(clientOption);
        locationClient.a();
    }

    /**
     * 停止
     */
    public void stop() {
        if (null != locationClient) {
            locationClient.b();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (null != locationClient) {
            locationClient.c();
            locationClient = null;
            clientOption = null;
        }
    }


}
