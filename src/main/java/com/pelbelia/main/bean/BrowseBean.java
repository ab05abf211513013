package com.pelbelia.main.bean;

/**
 * One browse record (RecordActivity); every field comes from ProductBean.
 */
public class BrowseBean extends ProductBean {
}
