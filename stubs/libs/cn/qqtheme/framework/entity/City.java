// Stand-in for cn.qqtheme.framework.entity.City (AndroidPicker library): a city of
// assets/city.json with its counties (districts). A plain bean so fastjson can fill it.
package cn.qqtheme.framework.entity;

import java.util.List;

public class City {

    private String areaName;
    private List<County> counties;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
