/*
 * Holds a single titlepic string with a getter and a setter.
 */
package com.pelbelia.main.bean;

public class DetaBannerBean {
    private   String titlepic;

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }
}
