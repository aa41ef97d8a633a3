/*
 * Three public photo fields, each a single String rather than a list.
 */
package com.zennevo.play.commot.bean;

public class EditUserPhoto {

    public String headPortrait;
    public String lifePhotos;
    public String privatePhotos;
}
