package com.pelbelia.main.bean;

/**
 * One target of the share sheet: type is a MobConst.Type key, name the label the grid shows.
 */
public class MobBean {
    /**
     * Both fields are set once in the constructor and never change.
     */
    private String type;
    private String name;

    public MobBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
