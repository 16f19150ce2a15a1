/*
 * Holds one recipe's details for JSON exchange. Every field has a getter marked @JsonProperty and
 * a setter marked @JsonSetter with the same name as the field, so the JSON keys stay fixed even if
 * a method is renamed. Since it extends SysResVo, each item also carries the inherited code,
 * error_code and error_description values.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 菜谱详情vo
 *
 */
public class RecmmdRecipeItemVo extends SysResVo implements Serializable {
	/**
	 * Fixed serialVersionUID keeps Java-serialized instances compatible while the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 6556544842461076397L;
	private String id;
	private String type;
	private String icon;
	private String name;
	private String cover;
	private String content;
	private String advise;
	/**
	 * isFavorite and favorite are separate fields with separate JSON keys; this class links them
	 * in no way, so each must be filled on its own.
	 */
	private String isFavorite;
	/**
	 * advisor is the one non-String field; it maps to a nested ExpertDetailVo object under the
	 * "advisor" key, and it is null when that key is absent.
	 */
	private ExpertDetailVo advisor;
	/**
	 * All remaining values are kept as plain text; this class parses or checks none of them, so
	 * callers must convert any number or date themselves.
	 */
	private String time;
	private String review;
	private String leamed;
	private String maters;
	private String remark;
	private String mainTabs;
	private String tabs;
	private String chronic;
	private String favorite;
	private String share;
	private String createTime;
	private String quality;
	private String solarTerms;
	private String browse;
	private String taste;

	/**
	 * Jackson 1.x annotations (org.codehaus.jackson) name the output key on the getter and the
	 * input key on the setter; both must carry the same name, or reading and writing will use
	 * different keys.
	 */
	@JsonProperty("taste") public String getTaste() {
		return taste;
	}
	/**
	 * Setter side of the taste key; a JSON document without "taste" leaves the field null.
	 */
	@JsonSetter("taste") public void setTaste(String  taste) {
		this.taste = taste;
	}
	@JsonProperty("name") public String getName() {
		return name;
	}
	@JsonSetter("name") public void setName(String name) {
		this.name = name;
	}
	@JsonProperty("id") public String getId() {
		return id;
	}
	@JsonSetter("id") public void setId(String id) {
		this.id = id;
	}
	@JsonProperty("type") public String getType() {
		return type;
	}
	@JsonSetter("type") public void setType(String type) {
		this.type = type;
	}
	@JsonProperty("cover") public String getCover() {
		return cover;
	}
	@JsonSetter("cover") public void setCover(String cover) {
		this.cover = cover;
	}
	@JsonProperty("createTime") public String getCreateTime() {
		return createTime;
	}
	@JsonSetter("createTime") public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	@JsonProperty("favorite") public String getFavorite() {
		return favorite;
	}
	@JsonSetter("favorite") public void setFavorite(String favorite) {
		this.favorite = favorite;
	}
	@JsonProperty("review") public String getReview() {
		return review;
	}
	@JsonSetter("review") public void setReview(String review) {
		this.review = review;
	}
	@JsonProperty("mainTabs") public String getMainTabs() {
		return mainTabs;
	}
	@JsonSetter("mainTabs") public void setMainTabs(String mainTabs) {
		this.mainTabs = mainTabs;
	}
	@JsonProperty("share") public String getShare() {
		return share;
	}
	@JsonSetter("share") public void setShare(String share) {
		this.share = share;
	}
	@JsonProperty("browse") public String getBrowse() {
		return browse;
	}
	@JsonSetter("browse") public void setBrowse(String browse) {
		this.browse = browse;
	}
	@JsonProperty("leamed") public String getLeamed() {
		return leamed;
	}
	@JsonSetter("leamed") public void setLeamed(String leamed) {
		this.leamed = leamed;
	}
	@JsonProperty("icon") public String getIcon() {
		return icon;
	}
	@JsonSetter("icon") public void setIcon(String icon) {
		this.icon = icon;
	}
	@JsonProperty("content") public String getContent() {
		return content;
	}
	@JsonSetter("content") public void setContent(String content) {
		this.content = content;
	}
	@JsonProperty("solarTerms") public String getSolarTerms() {
		return solarTerms;
	}
	@JsonSetter("solarTerms") public void setSolarTerms(String solarTerms) {
		this.solarTerms = solarTerms;
	}
	@JsonProperty("quality") public String getQuality() {
		return quality;
	}
	@JsonSetter("quality") public void setQuality(String quality) {
		this.quality = quality;
	}
	@JsonProperty("chronic") public String getChronic() {
		return chronic;
	}
	@JsonSetter("chronic") public void setChronic(String chronic) {
		this.chronic = chronic;
	}
	@JsonProperty("time") public String getTime() {
		return time;
	}
	@JsonSetter("time") public void setTime(String time) {
		this.time = time;
	}
	@JsonProperty("tabs") public String getTabs() {
		return tabs;
	}
	@JsonSetter("tabs") public void setTabs(String tabs) {
		this.tabs = tabs;
	}
	@JsonProperty("maters") public String getMaters() {
		return maters;
	}
	@JsonSetter("maters") public void setMaters(String maters) {
		this.maters = maters;
	}
	@JsonProperty("remark") public String getRemark() {
		return remark;
	}
	@JsonSetter("remark") public void setRemark(String remark) {
		this.remark = remark;
	}
	@JsonProperty("advise") public String getAdvise() {
		return advise;
	}
	@JsonSetter("advise") public void setAdvise(String advise) {
		this.advise = advise;
	}
	/**
	 * The getter returns the stored ExpertDetailVo itself, so changes to it through this reference
	 * alter the recipe's advisor.
	 */
	@JsonProperty("advisor") public ExpertDetailVo getAdvisor() {
		return advisor;
	}
	@JsonSetter("advisor") public void setAdvisor(ExpertDetailVo advisor) {
		this.advisor = advisor;
	}
	/**
	 * The annotation pins the key to "isFavorite" and keeps it distinct from the "favorite" key on
	 * getFavorite.
	 */
	@JsonProperty("isFavorite") public String getIsFavorite() {
		return isFavorite;
	}
	@JsonSetter("isFavorite") public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}






}
