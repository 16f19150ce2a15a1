/*
 * A BaseFragment subclass that declares no members of its own.
 */
package com.h5.diet.fragment.nav;

import com.h5.diet.fragment.BaseFragment;

public class WeightFragment extends BaseFragment {

}
