/*
 * SysResVo subclass holding two lists, constellation and five, alongside the ints cid, fid and
 * sex. The ints are primitives and read 0 when never set, while the lists stay null; nothing here
 * ties cid or fid to an entry of either list.
 */
package com.h5.diet.model.info;

import java.util.List;

public class BraceConseInfo extends SysResVo {

	private int cid;
	private int fid;
	private List<ConstellationInfo> constellation;
	private List<FiveInfo> five;
	private int sex;

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public List<ConstellationInfo> getConstellation() {
		return constellation;
	}

	public void setConstellation(List<ConstellationInfo> constellation) {
		this.constellation = constellation;
	}

	public List<FiveInfo> getFive() {
		return five;
	}

	public void setFive(List<FiveInfo> five) {
		this.five = five;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
