package com.pelbelia.main.bean;

/**
 * One row of the supply list (SupllyActivity); every field comes from ProductBean.
 */
public class SupplyBean extends ProductBean {
}
