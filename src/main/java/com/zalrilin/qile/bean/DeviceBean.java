/*
 * Collects identifiers and build properties of the Android device for reporting. The constructor
 * stores the Context and looks up the TelephonyManager and WifiInfo once; each getter then reads
 * its value fresh, caches it in its field and returns it. The telephony-backed getters only query
 * the TelephonyManager below Android M and otherwise return "unkown". getOnly_build combines IMEI,
 * MAC and ANDROID_ID into one MD5 value.
 */
package com.zalrilin.qile.bean;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zalrilin.qile.util.MD5;

import java.io.Serializable;
import java.net.NetworkInterface;
import java.net.SocketException;

public class DeviceBean implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * These three are static, so every new DeviceBean replaces them for all instances.
     * getTelephonyManager reads mContext, so a DeviceBean must have been constructed before it is
     * called.
     */
    public static TelephonyManager tm = null;
    public static WifiInfo wi = null;
    private static Context mContext = null;
    private String cpu;
    private String device;
    private String device_brand;
    private String device_id;
    private String device_manufacture;
    private String device_version;
    private String display;
    private String imei;
    private String imsi;
    private String mac;
    private String only_build;
    private String phone_model;
    private String phone_prodect;
    private int sdk_version;
    private String tel;

    public DeviceBean(Context context) {
        mContext = context;
        tm = getTelephonyManager();
        wi = getWifiInfo();
    }

    public String getDevice_id() {
        // Read again from Settings on every call rather than taken from the field.
        this.device_id = Settings.System.getString(mContext.getContentResolver(), Settings.System.ANDROID_ID);
        return this.device_id;
    }

    public String getImei() {
        String imei = "unkown";
        // Returns "unkown" when there is no TelephonyManager or the SDK level is M (23) or higher;
        // getTel and getImsi follow the same rule.
        if (tm != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            imei = tm.getDeviceId();
        }
        return imei;
    }

    public String getMac() {
        // Fallback returned when no interface or hardware address is found, e.g.
        // "02:00:00:00:00:02_" followed by the ANDROID_ID.
        this.mac = "02:00:00:00:00:02_" + getDevice_id();
        StringBuffer buf = new StringBuffer();
        try {
            // Tries eth1 first and falls back to wlan0 only if eth1 is absent.
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return this.mac;
            }
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr == null) {
                return this.mac;
            }
            for (byte b : addr) {
                // Each byte becomes two uppercase hex digits and a colon, e.g. bytes 0x1A,0x2B
                // give "1A:2B:"; the colon after the last byte is then removed, giving "1A:2B".
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            // A hardware address equal to this fixed string is not used, so the ANDROID_ID-based
            // fallback is kept.
            if (!"02:00:00:00:00:02".equals(buf.toString())) {
                this.mac = buf.toString();
            }
        } catch (SocketException e) {
            // On SocketException the fallback set at the start is returned.
            e.printStackTrace();
        }
        return this.mac;
    }

    public String getOnly_build() {
        this.only_build = createOnlyBuild();
        return this.only_build;
    }

    public String getDevice() {
        this.device = Build.DEVICE;
        return this.device;
    }

    public String getDevice_version() {
        this.device_version = Build.VERSION.RELEASE;
        return this.device_version;
    }

    public int getSdk_version() {
        this.sdk_version = Build.VERSION.SDK_INT;
        return this.sdk_version;
    }

    public String getPhone_model() {
        this.phone_model = getDevice_brand() + " " + Build.MODEL;
        return this.phone_model;
    }

    public String getTel() {
        String tel = "unkown";
        if (tm != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tel = tm.getLine1Number();
        }
        return tel;
    }

    public String getImsi() {
        String imsi = "unkown";
        if (tm != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            imsi = tm.getSubscriberId();
        }
        return imsi;
    }

    public String getCpu() {
        this.cpu = Build.CPU_ABI;
        return this.cpu;
    }

    public String getPhone_prodect() {
        this.phone_prodect = Build.PRODUCT;
        return this.phone_prodect;
    }

    public String getDisplay() {
        this.display = Build.DISPLAY;
        return this.display;
    }

    public String getDevice_brand() {
        this.device_brand = Build.BRAND;
        return this.device_brand;
    }

    public String getDevice_manufacture() {
        this.device_manufacture = Build.MANUFACTURER;
        return this.device_manufacture;
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public WifiInfo getWifiInfo() {
        return ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public String createOnlyBuild() {
        // The three values are concatenated in the order IMEI, MAC, ANDROID_ID before hashing, so
        // changing either the order or any getter changes the result.
        return MD5.getMD5(getImei() + getMac() + getDevice_id());
    }

    @Override
    public String toString() {
        // Calls every getter, so building this string also refreshes every cached field.
        return "DeviceBean : device_id = " + getDevice_id() + " ,imei = " + getImei() + " ,mac = " + getMac() + " ,only_build = " + getOnly_build() + " ,device = " + getDevice() + " ,device_version = " + getDevice_version() + " ,sdk_version = " + getSdk_version() + " ,phone_model = " + getPhone_model() + " ,tel = " + getTel() + " ,imsi = " + getImsi() + " ,cpu = " + getCpu() + " ,phone_prodect = " + getPhone_prodect() + " ,display = " + getDisplay() + " ,device_brand = " + getDevice_brand() + " , device_manufacture = " + getDevice_manufacture();
    }
}
