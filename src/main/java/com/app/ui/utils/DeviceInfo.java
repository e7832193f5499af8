/*
 * Singleton that returns the device model and brand from Build, falling back to fixed placeholder
 * strings when the field is null or reading it throws.
 */
package com.app.ui.utils;

import android.os.Build;

public final class DeviceInfo {

    public static final DeviceInfo instance = new DeviceInfo();

    private DeviceInfo() {}

    public final String getModel() {
        String model;
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            return "未知型号";
        }

        return model != null ? model : "未知型号";
    }

    public final String getBrand() {
        String brand;
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            return "未知品牌";
        }

        return brand != null ? brand : "未知品牌";
    }

}
