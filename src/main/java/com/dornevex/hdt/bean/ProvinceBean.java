package com.dornevex.hdt.bean;

/**
 * A province in the address picker: its name is what the picker shows.
 */
public class ProvinceBean {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
