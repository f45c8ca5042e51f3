package com.dornevex.hdt.bean;

/**
 * The user's distribution level, as my_level answers it.
 */
public class LevelBean {

    private String my_level;

    public String getMy_level() {
        return my_level;
    }

    public void setMy_level(String my_level) {
        this.my_level = my_level;
    }
}
