/*
 * Bundles an Ency article, two BaikeUp objects held under baikeUp and collect, and a share link
 * into one serializable SysResVo response.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

public class EncyDetail extends SysResVo implements Serializable {
    private Ency article;
    private BaikeUp baikeUp;
    /**
     * Same BaikeUp type as baikeUp; the two are told apart only by which field holds them.
     */
    private BaikeUp collect;
    private String shareLink;

    public BaikeUp getCollect() {
        return collect;
    }

    public void setCollect(BaikeUp collect) {
        this.collect = collect;
    }

    public BaikeUp getBaikeUp() {
        return baikeUp;
    }

    public void setBaikeUp(BaikeUp baikeUp) {
        this.baikeUp = baikeUp;
    }

    public Ency getArticle() {
        return article;
    }

    public void setArticle(Ency article) {
        this.article = article;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
