package com.pelbelia.main.bean;

/**
 * One row of the home page's auction list (pm); every field comes from ProductBean.
 */
public class SaleBean extends ProductBean {
}
