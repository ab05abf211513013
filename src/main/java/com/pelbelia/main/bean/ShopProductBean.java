package com.pelbelia.main.bean;

/**
 * One listing shown on a shop page; every field comes from ProductBean.
 */
public class ShopProductBean extends ProductBean {
}
