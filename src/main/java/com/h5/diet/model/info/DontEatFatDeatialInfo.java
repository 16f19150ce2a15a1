/*
 * Detail record for a food item, combining text fields, a like marker and nested objects. Besides
 * id, name, tag, effect, description, date, pictures and share link, it holds a DietCollect
 * favorite status, an IdsList and a list of RushBuyEntity items. Each field is independent, with
 * setters storing references as given. Nested values stay null until explicitly set, so readers
 * must handle null for each.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.IdsList;
import com.h5.diet.model.entity.RushBuyEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 每日健食/别吃胖详情
 */
public class DontEatFatDeatialInfo extends SysResVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String stuffName;
	private String tagName;
	private String effect;
	private String description;
	private String dateTxt;
	private String picUrl;
	/**
	 * mdpic and picUrl are two separate picture fields, and neither is derived from the other.
	 */
	private String mdpic;
	private String shareLink;
	/**
	 * upIsMeId is text while upIsMe is an int defaulting to 0; nothing here keeps the two
	 * consistent.
	 */
	private String upIsMeId;
	private int upIsMe;
	/**
	 * Nested favorite status, held by reference and null until setDietCollect is called.
	 */
	private DietCollect dietCollect;
	private IdsList idsList;
	/**
	 * List of flash-sale entries, null until set; the setter keeps the caller's list itself.
	 */
	private List<RushBuyEntity> ecInfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStuffName() {
		return stuffName;
	}

	public void setStuffName(String stuffName) {
		this.stuffName = stuffName;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getEffect() {
		return effect;
	}

	public void setEffect(String effect) {
		this.effect = effect;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDateTxt() {
		return dateTxt;
	}

	public void setDateTxt(String dateTxt) {
		this.dateTxt = dateTxt;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getMdpic() {
		return mdpic;
	}

	public void setMdpic(String mdpic) {
		this.mdpic = mdpic;
	}

	public String getShareLink() {
		return shareLink;
	}

	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}

	public String getUpIsMeId() {
		return upIsMeId;
	}

	public void setUpIsMeId(String upIsMeId) {
		this.upIsMeId = upIsMeId;
	}

	public int getUpIsMe() {
		return upIsMe;
	}

	public void setUpIsMe(int upIsMe) {
		this.upIsMe = upIsMe;
	}

	public DietCollect getDietCollect() {
		return dietCollect;
	}

	public void setDietCollect(DietCollect dietCollect) {
		this.dietCollect = dietCollect;
	}

	public IdsList getIdsList() {
		return idsList;
	}

	public void setIdsList(IdsList idsList) {
		this.idsList = idsList;
	}

	public List<RushBuyEntity> getEcInfo() {
		return ecInfo;
	}

	/**
	 * Since no copy is made, later changes to the passed list appear through getEcInfo.
	 */
	public void setEcInfo(List<RushBuyEntity> ecInfo) {
		this.ecInfo = ecInfo;
	}
}
