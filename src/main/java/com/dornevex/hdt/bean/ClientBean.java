/*
 * Holds one client's id and name as strings, as the list sends them, with no other state.
 */
package com.dornevex.hdt.bean;

/**
 * One of the user's clients (client_list).
 */
public class ClientBean {
    private String aid;
    private String name;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
