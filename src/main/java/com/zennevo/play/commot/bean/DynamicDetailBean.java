package com.zennevo.play.commot.bean;

/**
 * The detail endpoint answers a post with the same fields as a feed row.
 */
public class DynamicDetailBean extends DynamicBean {
}
