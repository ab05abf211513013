// Stand-in for cn.qqtheme.framework.entity.County (AndroidPicker library): a county/district
// of assets/city.json. A plain bean so fastjson can fill it.
package cn.qqtheme.framework.entity;

public class County {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
