/*
 * Serializable record extending SysResVo that pairs a food with a compared food, vsfood, and
 * carries the content text, a cover image and a second cover for re-sharing. The fields are
 * independent and the setters only assign, so nothing checks that food and vsfood are both
 * present.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;

public class TabtaboosInfo extends SysResVo implements Serializable{
    /**
     * Primitive long, so a record that was never given an id reads as 0 rather than null.
     */
    private long id; // 数据库ID
    private String content; // 内容
    private String showpic; // 封面
    private String vspic; // 二次分享封面
    private String food; // 食物
    /**
     * The underscore carries into the accessor names getDouble_type and setDouble_type, which is
     * the property name that bean-based mappers will see.
     */
    private String double_type; // 类别
    private String vsfood; //对比的食物

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowpic() {
        return showpic;
    }

    public void setShowpic(String showpic) {
        this.showpic = showpic;
    }

    public String getVspic() {
        return vspic;
    }

    public void setVspic(String vspic) {
        this.vspic = vspic;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getDouble_type() {
        return double_type;
    }

    public void setDouble_type(String double_type) {
        this.double_type = double_type;
    }

    public String getVsfood() {
        return vsfood;
    }

    public void setVsfood(String vsfood) {
        this.vsfood = vsfood;
    }
}
