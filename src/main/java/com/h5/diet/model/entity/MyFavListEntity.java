/*
 * Holds two lists of MyFavorite, stuff and article, in one SysResVo response; both lists share the
 * item type, so only the list an item sits in separates the two kinds.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.util.List;

/**
 * 我的收藏--食材和文章模型
 */
public class MyFavListEntity extends SysResVo {
    private List<MyFavorite> stuff;
    private List<MyFavorite> article;

    public List<MyFavorite> getStuff() {
        return stuff;
    }

    public void setStuff(List<MyFavorite> stuff) {
        this.stuff = stuff;
    }

    public List<MyFavorite> getArticle() {
        return article;
    }

    public void setArticle(List<MyFavorite> article) {
        this.article = article;
    }
}
