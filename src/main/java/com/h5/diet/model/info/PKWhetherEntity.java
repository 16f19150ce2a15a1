/*
 * Response adding one whether string to SysResVo's fields; the field is public, so it can be
 * assigned without the setter.
 */
package com.h5.diet.model.info;

public class PKWhetherEntity extends SysResVo {
   public String whether;

    public String getWhether() {
        return whether;
    }

    public void setWhether(String whether) {
        this.whether = whether;
    }
}
