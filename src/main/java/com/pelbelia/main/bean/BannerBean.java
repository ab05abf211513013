/*
 * Holds a single titlepic string, exposed through a getter and setter.
 */
package com.pelbelia.main.bean;

public class BannerBean {
   private String titlepic;

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }
}
