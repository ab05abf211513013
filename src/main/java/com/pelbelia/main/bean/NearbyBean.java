package com.pelbelia.main.bean;

/**
 * One row of the nearby list (NearbyActivity); every field comes from ProductBean.
 */
public class NearbyBean extends ProductBean {
}
