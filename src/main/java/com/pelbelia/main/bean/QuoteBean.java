/*
 * Holds four strings, id, newspath, title and smalltext, each exposed through a plain getter and
 * setter with no checks.
 */
package com.pelbelia.main.bean;

/**
 * Every field stays null until its setter runs, as only the implicit no-arg constructor exists.
 */
public class QuoteBean {
    private String id;
    private String newspath;
    private String title;
    private String smalltext;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewspath() {
        return newspath;
    }

    public void setNewspath(String newspath) {
        this.newspath = newspath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmalltext() {
        return smalltext;
    }

    public void setSmalltext(String smalltext) {
        this.smalltext = smalltext;
    }
}
