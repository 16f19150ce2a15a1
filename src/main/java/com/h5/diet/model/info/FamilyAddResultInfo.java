/*
 * Adds no fields and only gives SysResVo a distinct Serializable subtype.
 */
package com.h5.diet.model.info;

import java.io.Serializable;

public class FamilyAddResultInfo extends SysResVo implements Serializable {
}
