/*
 * Response giving the latest TalkEatDrink entries together with an unread value beside SysResVo's
 * fields. talkeatUnread is held as a String, so callers must parse it themselves if they need a
 * number; the list is null until set.
 */
package com.h5.diet.model.info;

import com.h5.diet.model.entity.TalkEatDrink;

import java.io.Serializable;
import java.util.List;

public class TalkEatDrinkListInfo extends SysResVo implements Serializable {
    private String talkeatUnread;
    private List<TalkEatDrink> talkeatListLast;

    public String getTalkeatUnread() {
        return talkeatUnread;
    }

    public void setTalkeatUnread(String talkeatUnread) {
        this.talkeatUnread = talkeatUnread;
    }

    public List<TalkEatDrink> getTalkeatListLast() {
        return talkeatListLast;
    }

    public void setTalkeatListLast(List<TalkEatDrink> talkeatListLast) {
        this.talkeatListLast = talkeatListLast;
    }

}
