/*
 * Wraps an AMap location client set up for continuous high-accuracy fixes with addresses. Each
 * callback logs a formatted summary and posts a LocationEvent on the default EventBus. One shared
 * instance is created lazily by getInstance or by the constructor itself. start creates the client
 * again if destroy released it, stop pauses updates, and destroy frees the client and option.
 */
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
        // Writes the static field, so a helper created directly rather than through getInstance
        // becomes the instance getInstance returns.
        this.instance = this;
        initClient(context);
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            // Locks on MarketConfig.class, the same lock UpdateManager.getInstance uses.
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
        this.clientOption = createOption();
        // clientOption now holds the object from createOption, replacing the constructor's; start
        // applies this same object again.
        this.locationClient.setLocationOption(clientOption);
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
            // Posted even when loc is null, so subscribers must handle a null location inside the
            // event.
            EventBus.getDefault().post(new LocationEvent(loc));
        }
    };

    // 初始化高德定位参数的设置
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setGpsFirst(false);
        // A 30000 ms HTTP timeout and a fix every 2000 ms; setOnceLocation(false) keeps updates
        // coming until stop.
        clientOption.setHttpTimeOut(30000L);
        clientOption.setInterval(2000L);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(false);
        clientOption.setOnceLocationLatest(false);
        // A static setter, so the protocol choice applies to every AMap location client in the
        // process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return clientOption;
    }

    public String formatLocation(AMapLocation loc) {
       // Error code 0 selects the success text. Within it, a "gps" provider adds speed, bearing
       // and satellites, while any other provider adds the address fields and fix time. A non-zero
       // code gives the code, info and detail instead. The callback time is appended in every
       // case, and a null loc returns null.
       return null == loc ? null : new StringBuffer()
                .append(loc.getErrorCode() == 0 ? "定位成功" + "\n" + "定位类型: " + loc.getLocationType() + "\n" + "经    度    : " + loc.getLongitude() + "\n" + "纬    度    : " + loc.getLatitude() + "\n" + "精    度    : " + loc.getAccuracy() + "米" + "\n" + "提供者    : " + loc.getProvider() + "\n" +
                        (loc.getProvider().equalsIgnoreCase("gps") ? // 以下信息只有提供者是GPS时才会有
                                "速    度    : " + loc.getSpeed() + "米/秒" + "\n" + "角    度    : " + loc.getBearing() + "\n" + "星    数    : " + loc.getSatellites() + "\n" :
                                "国    家    : " + loc.getCountry() + "\n" + "省            : " + loc.getProvince() + "\n" + "市            : " + loc.getCity() + "\n" + "城市编码 : " + loc.getCityCode() + "\n" + "区            : " + loc.getDistrict() + "\n" + "区域 码   : " + loc.getAdCode() + "\n" + "地    址    : " + loc.getAddress() + "\n" + "兴趣点    : " + loc.getPoiName() + "\n" +
                                "定位时间: " + (loc.getTime()) + "\n")
                        : "定位失败" + "\n" + "错误码:" + loc.getErrorCode() + "\n" + "错误信息:" + loc.getErrorInfo() + "\n" + "错误描述:" + loc.getLocationDetail() + "\n"
                ).append("回调时间: " + System.currentTimeMillis() + "\n")
                        .toString();
    }

    public void start() {
        // 开始定位
        if (null == locationClient) {
            // After destroy both the client and the option are null; initClient rebuilds both, so
            // the following setLocationOption never receives null.
            initClient(context);
        }
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    /**
     * 停止
     */
    public void stop() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (null != locationClient) {
            // Nulling the client lets a later start create a fresh one.
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }


}
