package com.app.cache.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.app.cache.CacheSettings;
import com.app.info.AppUtils;
import com.my.www.calculator.Strings;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * Helpers that read device, network, locale, screen and signing details through Android system
 * services, settings, reflection and files; nearly every method catches its own failures and
 * returns a fallback value ("", null, -1, 8 or a default array) instead of throwing.
 */
public class DeviceIdentifier {
    /**
     * Value written into slot 0 of the getNetworkType result when a mobile connection is up;
     * callers compare against it by equals.
     */
    public static final String mobileNetworkType = Strings.get("");
    /**
     * Value written into slot 0 of the getNetworkType result when Wi-Fi is connected;
     * isWifiConnected compares against it to decide its result.
     */
    public static final String wifiNetworkType = Strings.get("");
    /**
     * Property key looked up in the loaded build properties by getRomIdentifier and
     * getSystemPropertyId; a non-empty value there short-circuits both.
     */
    private static final String systemPropertyKey = Strings.get("");
    /**
     * Property key checked by hasSerialProperty and read by getSerialProperty; presence alone,
     * even with an empty value, counts as found.
     */
    private static final String serialPropertyKey = Strings.get("");
    protected static final String logTag = DeviceIdentifier.class.getName();

    /**
     * Fills a default Configuration from the system settings and takes its locale; a null context,
     * any thrown error or a null locale all fall back to Locale.getDefault(), so callers never
     * receive null.
     */
    private static Locale getConfigLocale(Context context) {
        if (context == null) {
            return Locale.getDefault();
        }
        Locale locale = null;
        try {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            Settings.System.getConfiguration(context.getContentResolver(), configuration);
            locale = configuration.locale;
        } catch (Throwable e) {
            Logger.info(logTag, Strings.get(""));
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Returns "" when the context is null, the permission check fails or anything throws;
     * otherwise returns whatever WifiInfo reports, which may itself be null, so callers test with
     * TextUtils.isEmpty rather than against "".
     */
    private static String getWifiMacAddress(Context context) {
        if (context == null) {
            return "";
        }
        try {
            WifiManager wManager = (WifiManager) context.getSystemService(Strings.get(""));
            // The permission is checked after the service lookup but before getConnectionInfo, so
            // a missing permission yields "" without touching the Wi-Fi info.
            if (!hasPermission(context, Strings.get(""))) {
                if (CacheSettings.debugEnabled) {
                    Logger.warn(logTag, Strings.get(""));
                }
                return "";
            }
            WifiInfo info = wManager.getConnectionInfo();
            return info.getMacAddress();
        } catch (Throwable e) {
            if (CacheSettings.debugEnabled) {
                Logger.warn(logTag, Strings.get("") + e.toString());
            }
            return "";
        }
    }

    /**
     * Starts from "" and only overwrites it when the telephony service exists and hasPermission
     * passes; a thrown error leaves the previous value, so the result is "" or whatever
     * getDeviceId returned, including null.
     */
    private static String getImei(Context context) {
        String imei = "";
        if (context == null) {
            return imei;
        }
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Strings.get(""));
        try {
            if (telMgr != null && hasPermission(context, Strings.get(""))) {
                imei = telMgr.getDeviceId();
                if (CacheSettings.debugEnabled) {
                    Logger.debug(logTag, Strings.get("") + imei);
                }
            }
        } catch (Throwable e) {
            if (CacheSettings.debugEnabled) {
                Logger.warnWith(logTag, Strings.get(""), e);
            }
        }
        return imei;
    }

    /**
     * Reads an int field of DisplayMetrics by name through reflection, forcing access; -1 is the
     * sentinel for any failure, and getScreenSize treats -1 in either dimension as "not
     * available".
     */
    private static int readDisplayMetricsField(Object displayMetrics, String name) {
        try {
            Field field = DisplayMetrics.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(displayMetrics);
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Same lookup as getBuildSerial but without logging and with null rather than "" as the
     * starting value, so below Gingerbread or when the reflective call fails it returns null.
     */
    public static String getSerial() {
        String serial = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // On O and later the value comes from a no-argument method invoked
                    // reflectively on a class loaded by name; passing the Class object as the
                    // receiver only works if that method is static.
                    Class<?> clazz = Class.forName(Strings.get(""));
                    serial = (String) clazz.getMethod(Strings.get("")).invoke(clazz);
                } catch (Throwable ignore) {
                }
            } else {
                serial = Build.SERIAL;
            }
        }
        return serial;
    }

    /**
     * On O and later first tries a no-argument method reflectively on the TelephonyManager and
     * returns its result if non-empty; otherwise, or on older releases, falls back to
     * getDeviceId(). Returns null for a null context, missing service or failed permission.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        if (context == null) {
            return deviceId;
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Strings.get(""));
            if (manager != null && hasPermission(context, Strings.get(""))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        Method method = manager.getClass().getMethod(Strings.get(""));
                        method.setAccessible(true);
                        deviceId = (String) method.invoke(manager);
                    } catch (Exception ignored) {
                    }
                    // An empty or null reflective result is not returned, so the code still falls
                    // through to the plain getDeviceId() call.
                    if (!TextUtils.isEmpty(deviceId)) return deviceId;
                }
                deviceId = manager.getDeviceId();
            }
        } catch (Exception e) {
            if (CacheSettings.debugEnabled) {
                Logger.warnWithError(Strings.get(""), e);
            }
        }
        return deviceId;
    }

    /**
     * Returns the first line of the file at path, or null if the file is missing, empty or
     * unreadable; every close failure in the finally block is swallowed, including when a stream
     * was never opened.
     */
    private static String readFirstLine(String path) {
        String line = null;
        FileReader reader = null;
        BufferedReader buffered = null;
        try {
            reader = new FileReader(path);
            buffered = new BufferedReader(reader, 1024);
            line = buffered.readLine();
        } catch (Throwable e) {
        } finally {
            try {
                reader.close();
            } catch (Throwable ignored) {
            }
            try {
                buffered.close();
            } catch (Throwable ignored) {
            }
        }
        return line;
    }

    /**
     * Normalises an empty property value to null, so callers only see a non-empty string or null.
     */
    private static String getPropertyValue(Properties properties) {
        String value = properties.getProperty(Strings.get(""));
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return null;
    }

    /**
     * Turns each byte into two upper-case hex digits joined by colons, with no colon after the
     * last byte. Integer.toHexString sign-extends negative bytes, so only the last two characters
     * are kept: byte -1 gives "ffffffff", trimmed to "ff", appended as "FF"; a single-digit result
     * gets the Strings.get prefix first.
     */
    private static String bytesToColonHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i]);
            int strLen = hex.length();
            if (strLen == 1) {
                hex = Strings.get("") + hex;
            }
            if (strLen > 2) {
                hex = hex.substring(strLen - 2, strLen);
            }
            sb.append(hex.toUpperCase(Locale.getDefault()));
            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * Null context means false. On M and later the check goes through a reflectively found method
     * taking the permission name and invoked on the context; any reflection failure also yields
     * false. Older releases ask the PackageManager about this app's own package name.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean isPermission = true;
        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> contextClass = Class.forName(Strings.get(""));
                int result = (Integer) contextClass.getMethod(Strings.get(""), String.class).invoke(context, permission);
                // Only an exact PERMISSION_GRANTED result keeps the default true; any other
                // integer, such as PERMISSION_DENIED, turns it to false.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isPermission = false;
                }
            } catch (Throwable e) {
                isPermission = false;
            }
        } else {
            if (context.getPackageManager().checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
            }
        }
        return isPermission;
    }

    /**
     * Reads the first line of a fixed file and keeps the trimmed text after the first colon; a
     * line without a colon has indexOf -1, so substring(0) keeps the whole trimmed line. Example:
     * "Serial : 00ab" becomes "00ab". A missing file or unread line gives "".
     */
    public static String getSerialFromCpuInfo() {
        String serial = null;
        try {
            FileReader reader = new FileReader(Strings.get(""));
            try {
                BufferedReader bufferedReader = new BufferedReader(reader, 1024);
                serial = bufferedReader.readLine();
                // The readers are closed only on the success path; an exception during readLine
                // skips both close calls and is only logged.
                bufferedReader.close();
                reader.close();
            } catch (Throwable e) {
                Logger.errorWith(logTag, Strings.get(""), e);
            }

        } catch (FileNotFoundException e) {
            Logger.errorWith(logTag, Strings.get(""), e);
        }
        if (null != serial) {
            int start = serial.indexOf(':');
            serial = serial.substring(start + 1).trim();
        } else {
            serial = "";
        }
        return serial;
    }

    /**
     * Reads one Settings.Secure value by key; null context or an exception gives null, as can the
     * settings lookup itself.
     */
    public static String getAndroidId(Context context) {
        if (context != null) {
            try {
                return Settings.Secure.getString(context.getContentResolver(), Strings.get(""));
            } catch (Exception ignore) {
                if (CacheSettings.debugEnabled) {
                    Logger.warn(Strings.get(""));
                }
            }
        }
        return null;
    }

    // separate by ' '
    private static String parseSplitProperty(Properties properties) {
        try {
            // A missing property makes toLowerCase throw, which the catch turns into null.
            String value = properties.getProperty(Strings.get("")).toLowerCase(Locale.getDefault());
            if (value.contains(Strings.get(""))) {
                // Splits on single spaces and takes the third token; fewer than three tokens
                // throws ArrayIndexOutOfBounds and yields null. Example: "a b c d" gives "c",
                // while "a  c" (two spaces) gives "c" only because the empty middle token still
                // counts.
                String[] split = value.split(" ");
                return split[2];
            }
        } catch (Throwable throwable) {
            return null;
        }
        return null;
    }

    /**
     * Walks the network interfaces and stops at the first whose name equals either of two fixed
     * names; if that interface has no hardware address it returns null at once without checking
     * later interfaces. No matching interface, or any error, also gives null.
     */
    private static String getInterfaceMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces;
            interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface interfac = interfaces.nextElement();
                if (Strings.get("").equals(interfac.getName()) || Strings.get("").equals(interfac.getName())) {
                    byte[] mac = interfac.getHardwareAddress();
                    if (mac == null || mac.length == 0) {
                        return null;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte is formatted with the same pattern and appended in order; the
                        // character removed after the loop is the last one this per-byte
                        // formatting appended.
                        builder.append(String.format(Strings.get(""), b));
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    return builder.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Throwable e) {
            return null;
        }

        return null;
    }

    /**
     * Delegates entirely to AppUtils.getHardwareId with the same context.
     */
    public static String getHardwareId(Context context) {
        return AppUtils.getHardwareId(context);
    }

    /**
     * Returns the serial property value or null when it is absent; any exception from the lookup
     * also leaves null.
     */
    private static String getSerialProperty(Properties properties) {
        String value = null;
        try {
            value = properties.getProperty(serialPropertyKey, null);
        } catch (Exception ignore) {
        }
        return value;
    }

    /**
     * Tries three fixed paths in order and returns the first line of the first one that can be
     * read; readFirstLine already returns null on failure, so a path that is missing just moves on
     * to the next. All three failing gives null.
     */
    private static String readSerialFromFiles() {
        try {
            String[] values = new String[]{Strings.get(""), Strings.get(""), Strings.get("")};
            for (String value : values) {
                try {
                    String serial = readFirstLine(value);
                    if (serial != null) {
                        return serial;
                    }
                } catch (Throwable e) {
                    if (CacheSettings.debugEnabled) {
                        Logger.errorWith(logTag, Strings.get(""), e);
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Delegates entirely to AppUtils.getFallbackId with the same context.
     */
    public static String getFallbackId(Context context) {
        return AppUtils.getFallbackId(context);
    }

    /**
     * True only when the property key is present; an empty value still counts as present, which is
     * why getSystemPropertyId can return "" from getSerialProperty.
     */
    private static boolean hasSerialProperty(Properties properties) {
        try {
            String value = properties.getProperty(serialPropertyKey, null);
            return value != null;
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Gets the serial number of the device.
     */
    private static String getBuildSerial() {
        // Starts from "" so releases below Gingerbread return "", but on O and later a reflective
        // call that returns null replaces it with null.
        String serial = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    Class<?> clazz = Class.forName(Strings.get(""));
                    serial = (String) clazz.getMethod(Strings.get("")).invoke(clazz);
                } catch (Throwable ignore) {
                }
            } else {
                serial = Build.SERIAL;
            }
        }
        if (CacheSettings.debugEnabled) {
            Logger.debug(logTag, Strings.get("") + serial);
        }
        return serial;
    }
    /**
     * CacheSettings.getSequence() picks the ordering of sources: 2 selects getDeviceIdModern, any
     * other value selects getDeviceIdLegacy.
     */
    public static String getDeviceUniqueId(Context context) {
        if (CacheSettings.getSequence() == 2) {
            return getDeviceIdModern(context);
        } else {
            return getDeviceIdLegacy(context);
        }
    }


    /**
     * Hashes whatever getDeviceUniqueId returns with FileUtils.sha1Hex, so the same device id
     * always yields the same encoded value.
     */
    public static String getEncodedDeviceId(Context context) {
        return FileUtils.sha1Hex(getDeviceUniqueId(context));
    }


    /**
     * Loads a properties file under the system root directory; any failure is swallowed, so the
     * caller always gets a Properties object, empty or partly filled if loading broke off.
     */
    private static Properties loadBuildProperties() {
        Properties properties = new Properties();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), Strings.get("")));
            properties.load(fileInputStream);
        } catch (Throwable ignored) {
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return properties;
    }

    /**
     * Needs a readable subscriber id first: without one it returns null even if the configuration
     * holds an MCC. The result is the MCC followed by the MNC, with MNCs below 10 formatted by a
     * separate pattern; for example mcc 310 and mnc 260 give "310260". An mcc of 0 means unknown
     * and yields null.
     */
    public static String getMccMnc(Context context) {
        if (context == null) {
            return null;
        }
        String IMSI = getSubscriberId(context);
        if (IMSI == null) {
            return null;
        }
        int mcc = context.getResources().getConfiguration().mcc;
        int mnc = context.getResources().getConfiguration().mnc;
        if (mcc != 0) {
            String mncStr = String.valueOf(mnc);
            if (mnc < 10) {
                mncStr = String.format(Strings.get(""), mnc);
            }
            return new StringBuffer().append(String.valueOf(mcc)).append(mncStr).toString();
        }
        return null;
    }

    /**
     * True when Build exposes a public no-argument method with the given name; getRomIdentifier
     * and getSystemPropertyId branch on this.
     */
    private static boolean hasGetSerialMethod() {
        boolean hasGetSerial = true;
        try {
            Build.class.getMethod(Strings.get(""));
        } catch (Throwable ignore) {
            hasGetSerial = false;
        }
        return hasGetSerial;
    }

    /**
     * Returns null for a null context, a failed permission check or any error; getMccMnc relies on
     * null here to skip its own work.
     */
    public static String getSubscriberId(Context context) {
        if (context == null) return null;
        String IMSI = null;
        TelephonyManager mTelManager = (TelephonyManager) context.getSystemService(Strings.get(""));
        try {
            if (hasPermission(context, Strings.get(""))) {
                IMSI = mTelManager.getSubscriberId();
            }
        } catch (Throwable ignore) {
        }
        return IMSI;
    }

    /**
     * Returns "" unless the permission passes and the telephony service exists; errors also leave
     * "".
     */
    public static String getOperatorName(Context context) {
        if (context == null) {
            return "";
        }
        String operatorName = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Strings.get(""));
            if (hasPermission(context, Strings.get("")) && tm != null) {
                operatorName = tm.getNetworkOperatorName();
            }
        } catch (Throwable ignore) {

        }
        return operatorName;
    }


    /**
     * Always returns a two-slot array: slot 0 holds wifiNetworkType, mobileNetworkType or "", slot
     * 1 holds the mobile subtype name only when mobile is the connected type. Wi-Fi is checked
     * first and wins when both are connected; null context, missing permission or errors keep both
     * slots "".
     */
    public static String[] getNetworkType(Context context) {
        String[] networkType = new String[]{"", ""};
        if (context == null) {
            return networkType;
        }
        try {
            if (hasPermission(context, Strings.get(""))) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Strings.get(""));
                if (cm == null) {
                    networkType[0] = "";
                    return networkType;
                }
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    networkType[0] = wifiNetworkType;
                    return networkType;
                }
                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    networkType[0] = mobileNetworkType;
                    networkType[1] = networkInfo.getSubtypeName();
                }
            } else {
                networkType[0] = "";
            }
        } catch (Throwable ignored) {
        }
        return networkType;
    }


    /**
     * Depends on getNetworkType putting wifiNetworkType in slot 0 only when Wi-Fi is connected, so
     * it returns false when mobile is the active connection.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        String[] networkType = getNetworkType(context);
        if (wifiNetworkType.equals(networkType[0])) {
            return true;
        }
        return false;
    }


    /**
     * Uses the raw offset of the calendar's time zone, so daylight saving is ignored, and integer
     * division truncates: +5:30 is 19800000 ms, giving 5. A null context or any error returns 8.
     */
    public static int getTimezoneOffsetHours(Context context) {
        if (context == null) {
            return 8;
        }
        try {
            Calendar cal = Calendar.getInstance(getConfigLocale(context));
            if (cal != null) {
                return (cal.getTimeZone().getRawOffset() / 3600000);
            }
        } catch (Throwable e) {
            Logger.infoWith(logTag, Strings.get(""), e);
        }
        return 8;
    }


    /**
     * Starts from two Strings.get defaults for country and language, overwrites them from the
     * configured locale, then puts the defaults back for either part that came out empty; an
     * exception partway keeps whatever was already filled in.
     */
    public static String[] getCountryAndLanguage(Context context) {
        String[] mail_localeInfo = new String[]{Strings.get(""), Strings.get("")};
        if (context == null) {
            return mail_localeInfo;
        }
        try {
            Locale locale = getConfigLocale(context);
            if (locale != null) {
                mail_localeInfo[0] = locale.getCountry();
                mail_localeInfo[1] = locale.getLanguage();
            }
            if (TextUtils.isEmpty(mail_localeInfo[0])) {
                mail_localeInfo[0] = Strings.get("");
            }
            if (TextUtils.isEmpty(mail_localeInfo[1])) {
                mail_localeInfo[1] = Strings.get("");
            }
        } catch (Throwable e) {
            Logger.errorWith(logTag, Strings.get(""), e);
        }
        return mail_localeInfo;
    }

    /**
     * On M and later tries the network-interface MAC first. On exactly M with
     * CacheSettings.verbose set, the file-based serial is returned even when it is null, skipping
     * the Wi-Fi MAC; every other case falls through to getWifiMacAddress.
     */
    public static String getBestDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String deviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                deviceId = getInterfaceMacAddress();
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
                if (CacheSettings.verbose) {
                    deviceId = readSerialFromFiles();
                    return deviceId;
                }
            } else {
                deviceId = getInterfaceMacAddress();
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
            }
        }
        deviceId = getWifiMacAddress(context);
        return deviceId;
    }


    /**
     * Returns {shorter, longer} regardless of orientation: a 1920x1080 reading becomes {1080,
     * 1920}. Null context or any error gives null.
     */
    public static int[] getScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        try {
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Strings.get(""));
            wm.getDefaultDisplay().getMetrics(metric);
            int width = -1;
            int height = -1;

            // When the app does not declare support for screen densities, two other DisplayMetrics
            // fields are read reflectively; if either read fails with -1 both values fall back to
            // widthPixels and heightPixels.
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) == 0) {
                width = readDisplayMetricsField(metric, Strings.get(""));
                height = readDisplayMetricsField(metric, Strings.get(""));
            }

            if (width == -1 || height == -1) {
                width = metric.widthPixels;
                height = metric.heightPixels;
            }

            int[] screenResolution;

            if (width > height) {
                screenResolution = new int[]{height, width};
            } else {
                screenResolution = new int[]{width, height};
            }
            return screenResolution;
        } catch (Throwable e) {
            if (CacheSettings.debugEnabled) {
                Logger.errorWith(logTag, Strings.get(""), e);
            }
        }
        return null;
    }

    public static String getAppPackageName(Context context) {
        if (context == null) {
            return null;
        }
        return context.getPackageName();
    }


    /**
     * Parses the first signing certificate of this app as X.509, digests its encoded form and
     * formats the digest with bytesToColonHex. A null context, missing signatures or any exception
     * all produce null, because the catch covers the NullPointerException too.
     */
    public static String getCertificateFingerprint(Context context) {
        String fingerPrint = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getAppPackageName(context), PackageManager.GET_SIGNATURES);
            byte[] certArray = packageInfo.signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(certArray);
            CertificateFactory cf = CertificateFactory.getInstance(Strings.get(""));
            X509Certificate cert = (X509Certificate) cf.generateCertificate(input);

            MessageDigest md = MessageDigest.getInstance(Strings.get(""));
            byte[] publicKey = md.digest(cert.getEncoded());
            fingerPrint = bytesToColonHex(publicKey);

        } catch (Exception ignore) {
        }
        return fingerPrint;
    }

    /**
     * Unlike the two colon-hex methods, this digests the raw signature bytes without parsing them
     * as a certificate. Base64.DEFAULT ends the output with a newline, which trim removes. No
     * signatures, a null context or any error returns null.
     */
    public static String getSignatureHashBase64(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = getAppPackageName(context);
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            Signature[] signatures = packageInfo.signatures;
            if (signatures.length > 0) {
                byte[] cert = signatures[0].toByteArray();
                final MessageDigest md = MessageDigest.getInstance(Strings.get(""));
                md.update(cert);
                return Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Same certificate-parse-and-digest pipeline as getCertificateFingerprint, but it returns null
     * early for a null context and catches Throwable instead of Exception.
     */
    public static String getCertificateDigest(Context context) {
        if (context == null) {
            return null;
        }
        String signatureSha1 = null;
        try {
            String packageName = getAppPackageName(context);
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] certArray = packageInfo.signatures[0].toByteArray();

            InputStream input = new ByteArrayInputStream(certArray);
            CertificateFactory cf = CertificateFactory.getInstance(Strings.get(""));
            X509Certificate cert = (X509Certificate) cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance(Strings.get(""));
            byte[] publicKey = md.digest(cert.getEncoded());
            signatureSha1 = bytesToColonHex(publicKey);
        } catch (Throwable e) {
        }
        return signatureSha1;
    }

    /**
     * Loads the label of this app's own ApplicationInfo; a null context or a lookup failure
     * returns null.
     */
    public static String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        String applicationName = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
            applicationName = applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Throwable e) {
            if (CacheSettings.debugEnabled) {
                Logger.infoWithError(logTag, e);
            }
        }
        return applicationName;
    }


    /**
     * Tries sources in an order that depends on the release and returns the first non-empty one.
     * Below M: IMEI, Wi-Fi MAC, secure setting, build serial. On M: IMEI, interface MAC, then
     * either the file serial (when verbose) or the Wi-Fi MAC, secure setting, build serial. Above
     * M: IMEI, build serial, secure setting, interface MAC, Wi-Fi MAC. The last source is returned
     * even if empty or null.
     */
    public static String getDeviceIdLegacy(Context context) {
        if (context == null) {
            return "";
        }
        String deviceId = "";
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deviceId = getImei(context);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            if (CacheSettings.debugEnabled) {
                Logger.warn(logTag, Strings.get(""));
            }
            deviceId = getWifiMacAddress(context);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = Settings.Secure.getString(context.getContentResolver(), Strings.get(""));
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getBuildSerial();

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            deviceId = getImei(context);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getInterfaceMacAddress();
            // The file serial or Wi-Fi MAC is tried only when the interface MAC is empty; verbose
            // chooses exactly one of the two, never both.
            if (TextUtils.isEmpty(deviceId)) {
                if (CacheSettings.verbose) {
                    deviceId = readSerialFromFiles();
                } else {
                    deviceId = getWifiMacAddress(context);
                }
            }
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = Settings.Secure.getString(context.getContentResolver(), Strings.get(""));
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getBuildSerial();

        } else {
            deviceId = getImei(context);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getBuildSerial();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = Settings.Secure.getString(context.getContentResolver(), Strings.get(""));
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getInterfaceMacAddress();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getWifiMacAddress(context);
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }

        }
        return deviceId;
    }

    /**
     * Same sources as getDeviceIdLegacy, but the secure setting always comes first and the IMEI is
     * moved towards the end. Below M: secure setting, Wi-Fi MAC, build serial, IMEI. On M: secure
     * setting, interface MAC or its verbose/Wi-Fi fallback, build serial, IMEI. Above M: secure
     * setting, build serial, IMEI, interface MAC, Wi-Fi MAC.
     */
    public static String getDeviceIdModern(Context context) {
        if (context == null) {
            return "";
        }
        String deviceId = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Strings.get(""));
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getWifiMacAddress(context);
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getBuildSerial();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getImei(context);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Strings.get(""));
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getInterfaceMacAddress();
            if (TextUtils.isEmpty(deviceId)) {
                if (CacheSettings.verbose) {
                    deviceId = readSerialFromFiles();
                } else {
                    deviceId = getWifiMacAddress(context);
                }
            }
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getBuildSerial();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getImei(context);
        } else {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Strings.get(""));
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getBuildSerial();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getImei(context);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getInterfaceMacAddress();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = getWifiMacAddress(context);
            if (CacheSettings.debugEnabled) {
                Logger.debug(logTag, Strings.get("") + deviceId);
            }

        }
        return deviceId;
    }

    /**
     * Maps the build properties to a fixed label: a non-empty systemPropertyKey value, then the
     * Build method check, then the serial property, then the generic property each pick their own
     * Strings.get constant, checked in that order. With none found it returns the empty or null
     * value read at first; the null default survives only if something throws.
     */
    public static String getRomIdentifier(Context context) {
        String romIdentifier = null;
        Properties properties = loadBuildProperties();
        try {
            String value = properties.getProperty(systemPropertyKey);
            if (TextUtils.isEmpty(value)) {
                if (hasGetSerialMethod()) {
                    return Strings.get("");
                }
                if (hasSerialProperty(properties)) {
                    return Strings.get("");
                }
                if (TextUtils.isEmpty(getPropertyValue(properties))) {
                    return value;
                }
                return Strings.get("");
            } else return Strings.get("");
        } catch (Throwable ignore) {
        }
        return romIdentifier;
    }

    /**
     * Returns the systemPropertyKey value when non-empty; otherwise the first branch that applies
     * decides the result: the Build method check leads to parseSplitProperty, the serial
     * property's mere presence leads to its raw value, else getPropertyValue. Only an exception
     * reaches the final null.
     */
    public static String getSystemPropertyId(Context context) {
        Properties properties = loadBuildProperties();
        try {
            String value = properties.getProperty(systemPropertyKey);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
            if (hasGetSerialMethod()) {
                return parseSplitProperty(properties);
            } else if (hasSerialProperty(properties)) {
                return getSerialProperty(properties);
            } else {
                return getPropertyValue(properties);
            }

        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Masks screenLayout down to its size bits; LARGE and anything above it, such as XLARGE,
     * return one label, smaller sizes and an undefined size return the other. A null context gets
     * the initial default label.
     */
    public static String getScreenLayoutType(Context context) {
        String type = Strings.get("");
        if (context == null) {
            return type;
        }
        boolean largeScreen;
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        largeScreen = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (largeScreen) {
            return Strings.get("");
        }
        return Strings.get("");
    }


    /**
     * Returns the IMEI, falling back to the Android ID and then the serial number.
     */
    public static String getLegacyDeviceId(Context context) {
        String deviceId = null;
        try {
            if (context == null) {
                return deviceId;
            }
            // The IMEI is read only when the service exists and the permission check passes;
            // otherwise deviceId stays null and the secure setting is tried next.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Strings.get(""));
            if (manager != null && hasPermission(context, Strings.get(""))) {
                deviceId = manager.getDeviceId();
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            deviceId = Settings.Secure.getString(context.getContentResolver(), Strings.get(""));

            // The serial step runs only when the secure setting came back empty, and only from
            // Gingerbread on; any reflection error on O and later is swallowed and the
            // secure-setting value, empty or null, is returned.
            if (TextUtils.isEmpty(deviceId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Class<?> clazz = Class.forName(Strings.get(""));
                    deviceId = (String) clazz.getMethod(Strings.get("")).invoke(clazz);
                } else {
                    deviceId = Build.SERIAL;
                }
            }


        } catch (Throwable ignored) {
        }
        return deviceId;
    }

}
