package com.h5.diet.model.info;

import java.io.Serializable;

public class UserSetResultInfo extends SysResVo implements Serializable {

}
