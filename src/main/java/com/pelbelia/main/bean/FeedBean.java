package com.pelbelia.main.bean;

/**
 * One row of the home page's supply list (gy); every field comes from ProductBean.
 */
public class FeedBean extends ProductBean {
}
