/*
 * Carries one user's profile, activity counters and body measurements as a bean that Jackson maps
 * to and from JSON, next to whatever SysResVo contributes. Nothing is computed: each setter stores
 * its argument and each getter reads one field back. Annotations on most accessor pairs fix the
 * JSON key, which often differs from the Java name; for example, homeProvince travels as
 * home_province and loveDisches as love_dish. Most String getters turn a null field into an empty
 * string, so those keys serialize as "" rather than null, while a few getters return the raw
 * field.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class UserDetailInfoVo extends SysResVo implements Serializable {
    private String                 nickName;          // 昵称
    private String                 avatar;            // 头像
    private String                 signature;         // 签名
    private String                 type;

    private String                 state;

    private String                 star;              //美尊值
    private String                 uId;               // 用户ID
    private String                 sex;               // 性别
    private String                 birthday;          // 生日
    private String                 constellation;     // 星座
    private String                 homeProvince;      // 所在省(直辖市)
    private String                 home;              // 所在市
    private String                 liveAddress;       // 当前居住地
    private String                 insterest;         // 兴趣
    private String                 loveDisches;      // 爱吃的菜肴
    private String                 taste;             // 口味
    private String                 quality;         // 生活品质
    private String                 introduce;         // 个人介绍
    private String                 realName;          // 真实姓名
    private String                 phone;             // 电话号码
    private String                 qq;                // QQ号
    private String                 chronic;           // 慢性病
    /**
     * The delivery getter has no null check, so an unset value serializes as null, unlike most
     * String fields here.
     */
    private String                 delivery;
    /**
     * The friend, dish and favorite counts are kept as Strings, so clients receive them as JSON
     * strings such as "12", and an unset count comes out as "" rather than 0.
     */
    private String                 friendNum;
    private String                 dishesNum;
    private String                 favoriteNum;
    /**
     * familyCount has no annotation, so Jackson names its key after the accessor, familyCount, and
     * its getter passes null through.
     */
    private String                 familyCount;

    /**
     * Primitive ints start at 0, so a lottery count that was never set still serializes as the
     * number 0 and never as null.
     */
    private int                    lotteryTotal;        // 抽奖总数
    private int                    lotteryResidue;        // 抽奖剩余数

    /**
     * body and phasesName have no annotations and no null default, so their keys follow the
     * accessor names.
     */
    private String                 body;
    private String                 phasesName;

    /**
     * These measurements are doubles without annotations and are keyed by accessor name; an unset
     * value serializes as 0.0, so a real 0 cannot be told apart from a missing one.
     */
    private double                 hip;
    private double                 weight;
    private double                 waist;
    private double                 height;

    private String                 bindContact;

    private String account;

    public double getHip() {
        return hip;
    }

    public void setHip(double hip) {
        this.hip = hip;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public double getWaist() {
        return waist;
    }

    public void setWaist(double waist) {
        this.waist = waist;
    }

    public String getPhasesName() {
        return phasesName;
    }

    public void setPhasesName(String phasesName) {
        this.phasesName = phasesName;
    }

    public String getFamilyCount() {
        return familyCount;
    }

    public void setFamilyCount(String familyCount) {
        this.familyCount = familyCount;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * The getter and the setter carry the same key, so a value written out under delivery is read
     * back into the same field.
     */
    @JsonProperty("delivery")
    public String getDelivery() {
        return delivery;
    }
    @JsonSetter("delivery")
    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }
    /**
     * The setter stores null as given and only the getter swaps it for "", so setting null and
     * then reading the value yields "" rather than null.
     */
    @JsonProperty("type")
    public String getType() {
        return type != null ?type :"";
    }
    @JsonSetter("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("bindContact")
    public String getBindContact() {
        return bindContact !=null ?bindContact :"";
    }
    @JsonSetter("bindContact")
    public void setBindContact(String bindContact) {
        this.bindContact = bindContact;
    }
    @JsonProperty("state")
    public String getState() {
        return state !=null ?state :"";
    }
    @JsonSetter("state")
    public void setState(String state) {
        this.state = state;
    }
    @JsonProperty("star")
    public String getStar() {
        return star !=null ?star :"";
    }
    @JsonSetter("star")
    public void setStar(String star) {
        this.star = star;
    }
    /**
     * The key is lowercase uid while the accessors are named getuId and setuId; the annotations,
     * not the method names, decide what clients send and receive.
     */
    @JsonProperty("uid")
    public String getuId() {
        return uId!=null ?uId :"";
    }
    @JsonSetter("uid")
    public void setuId(String uId) {
        this.uId = uId;
    }
    @JsonProperty("avatar")
    public String getAvatar() {
        return avatar !=null ?avatar :"";
    }
    @JsonSetter("avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    @JsonProperty("signature")
    public String getSignature() {
        return signature!=null ?signature :"";
    }
    @JsonSetter("signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }
    /**
     * The JSON key is the all-lowercase nickname, not the camel-case field name.
     */
    @JsonProperty("nickname")
    public String getNickName() {
        return nickName != null ? nickName: "";
    }
    @JsonSetter("nickname")
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    @JsonProperty("sex")
    public String getSex() {
        return sex != null ? sex : "";
    }
    @JsonSetter("sex")
    public void setSex(String sex) {
        this.sex = sex;
    }
    @JsonProperty("birthday")
    public String getBirthday() {
        return birthday != null ? birthday : "";
    }
    @JsonSetter("birthday")
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    @JsonProperty("constellation")
    public String getConstellation() {
        return constellation != null ? constellation : "";
    }
    @JsonSetter("constellation")
    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
    /**
     * The key uses snake case, home_province, and renaming the Java field or methods leaves the
     * JSON contract unchanged as long as the annotations stay.
     */
    @JsonProperty("home_province")
    public String getHomeProvince() {
        return homeProvince != null ? homeProvince : "";
    }
    @JsonSetter("home_province")
    public void setHomeProvince(String homeProvince) {
        this.homeProvince = homeProvince;
    }

    @JsonProperty("home")
    public String getHome() {
        return home != null ? home : "";
    }
    @JsonSetter("home")
    public void setHome(String home) {
        this.home = home;
    }
    /**
     * There is no null default here, unlike getHome above, so an unset live address serializes as
     * null.
     */
    @JsonProperty("live_address")
    public String getLiveAddress() {
        return liveAddress;
    }
    @JsonSetter("live_address")
    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }
    /**
     * The key keeps the spelling insterest exactly, and clients must use this spelling for the
     * value to bind.
     */
    @JsonProperty("insterest")
    public String getInsterest() {
        return insterest != null ? insterest : "";
    }
    @JsonSetter("insterest")
    public void setInsterest(String insterest) {
        this.insterest = insterest;
    }
    /**
     * The key love_dish is singular and in snake case, unlike the field loveDisches.
     */
    @JsonProperty("love_dish")
    public String getLoveDisches() {
        return loveDisches != null ? loveDisches : "";
    }
    @JsonSetter("love_dish")
    public void setLoveDisches(String loveDisches) {
        this.loveDisches = loveDisches;
    }
    @JsonProperty("introduce")
    public String getIntroduce() {
        return introduce != null ? introduce : "";
    }
    @JsonSetter("introduce")
    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    @JsonProperty("taste")
    public String getTaste() {
        return taste != null ? taste : "";
    }
    @JsonSetter("taste")
    public void setTaste(String taste) {
        this.taste = taste;
    }
    @JsonProperty("quality")
    public String getQuality() {
        return quality != null ? quality : "";
    }
    @JsonSetter("quality")
    public void setQuality(String quality) {
        this.quality = quality;
    }
    @JsonProperty("chronic")
    public String getChronic() {
        return chronic != null ? chronic : "";
    }
    @JsonSetter("chronic")
    public void setChronic(String chronic) {
        this.chronic = chronic;
    }
    /**
     * The realname, phone and qq getters return the stored field unchanged, including null.
     */
    @JsonProperty("realname")
    public String getRealName() {
        return realName;
    }
    @JsonSetter("realname")
    public void setRealName(String realName) {
        this.realName = realName;
    }
    @JsonProperty("phone")
    public String getPhone() {
        return phone;
    }
    @JsonSetter("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }
    @JsonProperty("qq")
    public String getQq() {
        return qq;
    }
    @JsonSetter("qq")
    public void setQq(String qq) {
        this.qq = qq;
    }
    /**
     * The count keys use snake case with a number suffix: friend_number, dishes_number and
     * favorite_number.
     */
    @JsonProperty("friend_number")
    public String getFriendNum() {
        return friendNum != null ? friendNum : "";
    }
    @JsonSetter("friend_number")
    public void setFriendNum(String friendNum) {
        this.friendNum = friendNum;
    }
    @JsonProperty("dishes_number")
    public String getDishesNum() {
        return dishesNum != null ? dishesNum : "";
    }
    @JsonSetter("dishes_number")
    public void setDishesNum(String dishesNum) {
        this.dishesNum = dishesNum;
    }
    @JsonProperty("favorite_number")
    public String getFavoriteNum() {
        return favoriteNum != null ? favoriteNum : "";
    }
    @JsonSetter("favorite_number")
    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }
    /**
     * The lottery keys keep camel case, lotteryTotal and lotteryResidue, unlike the snake-case
     * count keys above.
     */
    @JsonProperty("lotteryTotal")
    public int getLotteryTotal() {
        return lotteryTotal != 0 ? lotteryTotal : 0;
    }
    @JsonSetter("lotteryTotal")
    public void setLotteryTotal(int lotteryTotal) {
        this.lotteryTotal = lotteryTotal;
    }

    @JsonProperty("lotteryResidue")
    public int getLotteryResidue() {
        return lotteryResidue != 0 ? lotteryResidue : 0;
    }
    @JsonSetter("lotteryResidue")
    public void setLotteryResidue(int lotteryResidue) {
        this.lotteryResidue = lotteryResidue;
    }
    /**
     * account is returned raw, so it serializes as null when never set.
     */
    @JsonProperty("account")
    public String getAccount() {
        return account;
    }
    @JsonSetter("account")
    public void setAccount(String account) {
        this.account = account;
    }

}
