/*
 * Holds one delivery address, with read-only getters and two derived values. It is Serializable,
 * so a whole address can travel as a serialized extra.
 */
package com.garriro.electronic.model;

import java.io.Serializable;

/**
 * A delivery address. is_default 1 marks the default one.
 */
public class Address implements Serializable {

    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String province_id;
    private String city_id;
    private String district_id;
    /**
     * 1 marks the default address; any other value does not, including a missing field left at 0.
     */
    private int is_default;

    public boolean isDefault() {
        return is_default == 1;
    }

    /**
     * Province, city, district and detail joined with spaces.
     */
    public String getAppendAddress() {
        // A null part prints as "null". Example: "A", "B", "C" and "D 1" give "A B C D 1".
        return province + " " + city + " " + district + " " + detail;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * The getters expose the snake_case id fields under camel-case names.
     */
    public String getProvinceId() {
        return province_id;
    }

    public String getCityId() {
        return city_id;
    }

    public String getDistrictId() {
        return district_id;
    }
}
