package com.pelbelia.main.bean;

/**
 * One row of the home page's news list (zx); every field comes from ProductBean.
 */
public class ConsultBean extends ProductBean {
}
