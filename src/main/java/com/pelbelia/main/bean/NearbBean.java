package com.pelbelia.main.bean;

/**
 * One row of the home page's nearby list (fj); every field comes from ProductBean.
 */
public class NearbBean extends ProductBean {
}
