package com.veltania.Entity;

/**
 * A plain pair of strings that both start as null, and nothing ties the name to the id.
 */
public class Hospital_level {
    private String hos_level_id;//医院等级编码
    private String hos_level_name;//医院等级名称

    public String getHos_level_name() {
        return hos_level_name;
    }

    public void setHos_level_name(String hos_level_name) {
        this.hos_level_name = hos_level_name;
    }

    public String getHos_level_id() {
        return hos_level_id;
    }

    public void setHos_level_id(String hos_level_id) {
        this.hos_level_id = hos_level_id;
    }
}
