package com.pelbelia.main.bean;

/**
 * One row of the home page's buy list (qg); every field comes from ProductBean.
 */
public class BuyBean extends ProductBean {
}
