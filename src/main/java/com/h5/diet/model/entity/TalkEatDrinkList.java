/*
 * Serializable SysResVo subclass whose only addition is talkeatListLast, a list of TalkEatDrink
 * items that remains null until setTalkeatListLast stores one.
 */
package com.h5.diet.model.entity;

import com.h5.diet.model.info.SysResVo;

import java.io.Serializable;
import java.util.List;

public class TalkEatDrinkList extends SysResVo implements Serializable{
	
	private List<TalkEatDrink> talkeatListLast;

	public List<TalkEatDrink> getTalkeatListLast() {
		return talkeatListLast;
	}

	public void setTalkeatListLast(List<TalkEatDrink> talkeatListLast) {
		this.talkeatListLast = talkeatListLast;
	}

}
