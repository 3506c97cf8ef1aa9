/*
 * Describes the current device for a ROM rule lookup. The constructor fills sdk, brand and product
 * in lower case from Build and second_sd from StorageUtils; every other field stays null unless
 * set. toQueryMap and toQueryString turn the non-empty fields into key/value pairs, though they do
 * not cover the same keys.
 */
package com.smart.cleaner.junk.cleanauxiliary.bean;

import android.os.Build;

import com.smart.cleaner.util.StorageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 需要查询的rom的型号实体
 */

public class RomQueryInfo {

    private String id;
    private String brand;
    private String model;
    private String product;
    private String device;
    private String manufacturer;
    private String release;
    private String display;
    private String sdk;
    private String second_sd;

    public RomQueryInfo() {
        init();
    }

    /**
     * Only these four fields are filled; id, model, device, manufacturer, release and display stay
     * null. Lower-casing the SDK number changes nothing, since it is all digits.
     */
    private void init() {
        sdk = String.valueOf(Build.VERSION.SDK_INT).toLowerCase();
        brand = Build.BRAND.toLowerCase();
        product = Build.PRODUCT.toLowerCase();
        // Stored as the text "true" or "false", not as a boolean.
        second_sd = StorageUtils.hasSecondSd() ? "true" : "false";
    }

    public String getBrand() {
        return brand;
    }

    public String getDevice() {
        return device;
    }

    public String getDisplay() {
        return display;
    }

    public String getId() {
        return id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public String getRelease() {
        return release;
    }

    public String getSdk() {
        return sdk;
    }

    public String getSecond_sd() {
        return second_sd;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setSecond_sd(String second_sd) {
        this.second_sd = second_sd;
    }

    /**
     * Null or empty fields are skipped. ID is included here but device, manufacturer, release and
     * display never are. HashMap gives no key order.
     */
    public Map<String, String> toQueryMap() {
        Map<String, String> map = new HashMap<>();
        if (sdk != null && !"".equals(sdk)) {
            map.put("SDK_INT", sdk);
        }
        if (id != null && !"".equals(id)) {
            map.put("ID", id);
        }
        if (brand != null && !"".equals(brand)) {
            map.put("BRAND", brand);
        }
        if (model != null && !"".equals(model)) {
            map.put("MODEL", model);
        }
        if (product != null && !"".equals(product)) {
            map.put("PRODUCT", product);
        }
        if (second_sd != null && !"".equals(second_sd)) {
            map.put("SECOND_SD", second_sd);
        }
        return map;
    }

    /**
     * Fixed key order, and ID is left out, unlike in the map. With sdk "28", brand "x", product
     * "y", second_sd "false" and no model, the result is
     * "SDK_INT=28,BRAND=x,PRODUCT=y,SECOND_SD=false".
     */
    public String toQueryString() {
        StringBuilder ss = new StringBuilder();
        if (sdk != null && !"".equals(sdk)) {
            ss.append("SDK_INT").append("=").append(sdk).append(",");
        }
        if (brand != null && !"".equals(brand)) {
            ss.append("BRAND").append("=").append(brand).append(",");
        }
        if (model != null && !"".equals(model)) {
            ss.append("MODEL").append("=").append(model).append(",");
        }
        if (product != null && !"".equals(product)) {
            ss.append("PRODUCT").append("=").append(product).append(",");
        }
        if (second_sd != null && !"".equals(second_sd)) {
            ss.append("SECOND_SD").append("=").append(second_sd).append(",");
        }
        // Each pair ends with a comma, so the last character is dropped; when no field was
        // appended, len is 0 and an empty string is returned.
        int len = ss.length();
        if (len > 0) {
            ss.deleteCharAt(len - 1);
        }
        return ss.toString();
    }

}
