/*
 * Switches the device between normal Wi-Fi and a WPA-protected hotspot, and restores the earlier
 * connection afterwards. Hotspot calls go through reflection on WifiManager's hidden
 * setWifiApEnabled, getWifiApConfiguration and isWifiApEnabled methods. Reflective failures are
 * logged and turned into false or a no-op. The network the device was on is kept in a static field
 * shared by all instances, so restoreWifi can reconnect to it later. startAp turns Wi-Fi off
 * before enabling the hotspot, and restoreWifi turns Wi-Fi back on before re-enabling the saved
 * network.
 */
package cn.domob.wifi.hotspot;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.domob.wifi.common.Constants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class WifiApController {
    private Logger logger = new Logger(WifiApController.class.getSimpleName());

    private WifiManager wifiManager;
    private String ssid = "", password = "";
    /**
     * Static, so it outlives single controllers. Once a non-null value is stored, later
     * controllers reuse it instead of reading the current connection.
     */
    private static WifiInfo initWifiInfo = null;

    public WifiApController(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        if(initWifiInfo != null){
            info = initWifiInfo;
        }else{
            info = wifiManager.getConnectionInfo();
            // A connection is kept for restoring only when Wi-Fi is on, the info and its SSID
            // exist, and the SSID does not contain the app's own hotspot name. Otherwise null is
            // stored, and restoreWifi later leaves the radio off.
            if(!wifiManager.isWifiEnabled() || info == null || info.getSSID() == null || info.getSSID().contains(Constants.AP_SSID)){
                info = null;
            }
        }
        initWifiInfo = info;
        logger.d("initWifi状态,wifiInfo:"+initWifiInfo+" ,wifi连接:");
    }

    public final boolean startAp(String ssid,String password){
        this.ssid = ssid;this.password = password;
        // disableWifi blocks until Wi-Fi reports DISABLED or the platform refuses; the return
        // value reflects only the hotspot step.
        disableWifi();
        return enableWifiAp();
    }
    /**
     * 启动wifi热点
     */
    private boolean enableWifiAp( ) {
        // Starts as true, so a hotspot that is already running counts as success, even though its
        // SSID and password are left as they are.
        boolean result = true;
        logger.d( "启动startWifiAp, isWifiApEnabled:"+isWifiApEnabled(wifiManager));
        if(isWifiApEnabled(wifiManager)){
            logger.d("ap已打开，无需再操作");
        }else{
            try {
                Method setWifiApEnabled = wifiManager.getClass().getMethod("setWifiApEnabled",
                        WifiConfiguration.class, boolean.class);
                WifiConfiguration netConfig = new WifiConfiguration();
                // Unlike in createWifiConfiguration, the SSID and key are set here without
                // surrounding quotes.
                netConfig.SSID = ssid;
                netConfig.preSharedKey = password;
                netConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                netConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                netConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                netConfig.allowedKeyManagement
                        .set(WifiConfiguration.KeyMgmt.WPA_PSK);
                netConfig.allowedPairwiseCiphers
                        .set(WifiConfiguration.PairwiseCipher.CCMP);
                netConfig.allowedPairwiseCiphers
                        .set(WifiConfiguration.PairwiseCipher.TKIP);
                netConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                netConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                // The return value of setWifiApEnabled is ignored, so true means only that the
                // reflective call did not throw.
                setWifiApEnabled.invoke(wifiManager, netConfig, true);
                logger.d( "启动ap");
            } catch (Exception e) {
                logger.d(  e.getMessage());
                result = false;
            }
        }
        return result;
    }

    /**
     * 关闭wifi热点
     */
    public final void disableWifiAp() {
        logger.d( "start disable ap");
        if(isWifiApEnabled(wifiManager)){
            try {
                Method method = wifiManager.getClass()
                        .getMethod("getWifiApConfiguration");
                method.setAccessible(true);
                // The hotspot is switched off with its current configuration, read back through
                // the hidden getter, rather than with the one built in startAp.
                WifiConfiguration config = (WifiConfiguration) method
                        .invoke(wifiManager);
                Method setWifiApEnabled = wifiManager.getClass().getMethod(
                        "setWifiApEnabled", WifiConfiguration.class, boolean.class);
                setWifiApEnabled.invoke(wifiManager, config, false);
                logger.d( "disabled ap");
            } catch (NoSuchMethodException e) {
                logger.d(  e.getMessage());
            } catch (IllegalArgumentException e) {
                logger.d(  e.getMessage());
            } catch (IllegalAccessException e) {
                logger.d(  e.getMessage());
            } catch (InvocationTargetException e) {
                logger.d(  e.getMessage());
            }
        }

    }

    /**
     * 判断wifi热点是否开启
     */
    private boolean isWifiApEnabled(WifiManager wifiManager) {
        try {
            Method method = wifiManager.getClass()
                    .getMethod("isWifiApEnabled");
            method.setAccessible(true);
            // Any failure, including a method missing on this platform, yields false; enableWifiAp
            // then tries to start the hotspot, and disableWifiAp does nothing.
            return (Boolean) method.invoke(wifiManager);
        } catch (NoSuchMethodException e) {
            logger.d(  e.getMessage());
        } catch (Exception e) {
            logger.d(  e.getMessage());
        }
        return false;
    }

    /**
     * 启动扫描
     */
    public final boolean startScan(){
        return wifiManager.startScan();
    }

    /**
     * 返回扫描结果
     */
    public final List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

    /**
     * 获取每台设备连接到热点成功后分配的IP信息
     */
    public final DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }

    /**
     * 打开wifi
     */
    public final void enableWifi() {
        try {
            // Polls every 300 ms and calls setWifiEnabled(true) each round. It returns once the
            // state is ENABLED, the platform refuses the request, or an exception such as an
            // interrupt ends the loop. An UNKNOWN state first turns the hotspot off.
            while ( wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                logger.d( "正在打开wifi！！" + wifiManager.getWifiState());
                if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_UNKNOWN) {
                    disableWifiAp();
                }
                Thread.sleep(300);
                if (!wifiManager.setWifiEnabled(true)) {
                    break;
                }
            }
        } catch (Exception e) {
            logger.d(  e.getMessage());
        }

    }
    /**
     * 关闭wifi
     */
    private void disableWifi() {
        try {
            // Same blocking loop as enableWifi, but it waits for DISABLED.
            while (wifiManager.getWifiState() != WifiManager.WIFI_STATE_DISABLED) {
                logger.d( "正在关闭wifi！！" + wifiManager.getWifiState());
                Thread.sleep(300);
                if (!wifiManager.setWifiEnabled(false)) {
                    break;
                }
            }
        } catch (Exception e) {
            logger.d(  e.getMessage());
        }
    }

    public final void removeNetwork(String ssid){
        // Only the first saved network whose quoted SSID matches is removed, and the result of
        // removeNetwork is not checked.
        WifiConfiguration config = findConfiguration(ssid);
        if(config != null){
            logger.d( "removeNetwork:" + config.networkId);
            wifiManager.removeNetwork(config.networkId);
        }
    }

    /**
     * 生成一个WifiConfiguration 用于建立连接
     */
    public final WifiConfiguration createWifiConfiguration(String ssid, String password) {
        WifiConfiguration conf = new WifiConfiguration();
        conf.allowedAuthAlgorithms.clear();
        conf.allowedGroupCiphers.clear();
        conf.allowedKeyManagement.clear();
        conf.allowedPairwiseCiphers.clear();
        conf.allowedProtocols.clear();
        // Saved configurations store the SSID and key wrapped in double quotes, so bare values are
        // quoted here; for example, abc is stored as "abc".
        conf.SSID = "\"" + ssid + "\"";
        // Building the configuration has a side effect: any saved entry with the same SSID is
        // removed before anything is added.
        removeNetwork(ssid);

        conf.preSharedKey = "\"" + password + "\"";
        conf.hiddenSSID = true;
        conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        conf.status = WifiConfiguration.Status.ENABLED;
        return conf;
    }
    /**
     * 按照wifi的SSID匹配之前保存该SSID的WifiConfiguration
     */
    private WifiConfiguration findConfiguration(String SSID) {

        List<WifiConfiguration> configurationList = wifiManager
                .getConfiguredNetworks();
        WifiConfiguration configuration = null;
        if(configurationList != null){
            Iterator<WifiConfiguration> iterator = configurationList.iterator();
            while (iterator.hasNext()) {
                configuration = iterator.next();
                // The comparison is exact and case-sensitive against the quoted form, so passing
                // an SSID that is already quoted finds nothing.
                if (("\""+SSID+"\"").equals(configuration.SSID)) {
                    return configuration;
                }
            }
        }

        return null;
    }
    /**
     * addNetwork->enable
     * 将config添加到已有的网络配置列表中并启用该项
     * @return 是否启用成功
     */
    public final boolean addAndEnableNetwork(WifiConfiguration wifiConfig) {
        int networkId = wifiManager.addNetwork(wifiConfig);
        logger.d("wcgID:"+networkId);
        // The result comes only from enableNetwork; passing true for disableOthers disables the
        // other saved networks, so this one is chosen.
        return wifiManager.enableNetwork(networkId, true);
    }

    public final void restoreWifi(){
        logger.d("保存的initWifiInfo:"+initWifiInfo);
        if(initWifiInfo != null){
            enableWifi();
            // getSSID already quotes the name, findConfiguration adds the quotes itself.
            WifiConfiguration config = findConfiguration(initWifiInfo.getSSID().replaceAll("^\"|\"$", ""));
            if(config != null){
                logger.d(  "restoreWifi");
                addAndEnableNetwork(config);
            }
        }else{
            // When nothing was saved, the device ends with both the hotspot and Wi-Fi off, rather
            // than with Wi-Fi on.
            disableWifiAp();
            disableWifi();
        }
    }
}
