package com.zennevo.play.commot.bean;

import java.util.List;

/**
 * A hobby group: its icon url and its labels.
 */
public class HobbyLabelBean {
    private String url;
    private List<LabelBean> list;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<LabelBean> getList() { return list; }
    public void setList(List<LabelBean> list) { this.list = list; }
}
