// Stand-in for cn.qqtheme.framework.entity.Province (AndroidPicker library): a province of
// assets/city.json with its cities. A plain bean so fastjson can fill it.
package cn.qqtheme.framework.entity;

import java.util.List;

public class Province {

    private String areaName;
    private List<City> cities;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
