package com.pelbelia.main.bean;

/**
 * One row of the home page's case list (al); every field comes from ProductBean.
 */
public class CaseBean extends ProductBean {
}
