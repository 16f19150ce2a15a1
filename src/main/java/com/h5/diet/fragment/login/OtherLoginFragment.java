package com.h5.diet.fragment.login;

import com.h5.diet.fragment.BaseFragment;

/**
 * 第三方登录
 */
public class OtherLoginFragment extends BaseFragment {

}
