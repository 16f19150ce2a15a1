/*
 * Callback for passing on activity results; BaseFragment casts its host activity to it.
 */
package com.h5.diet.listener;

import android.content.Intent;

public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
