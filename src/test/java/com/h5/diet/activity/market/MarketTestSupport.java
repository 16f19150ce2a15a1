package com.h5.diet.activity.market;

import static com.h5.diet.JobTestSupport.ask;
import static com.h5.diet.JobTestSupport.session;

import com.h5.diet.http.RequestCommand;
import com.h5.diet.model.info.UserLoginVo;

import java.util.List;

import org.apache.http.NameValuePair;
import org.robolectric.RuntimeEnvironment;

/** What only the market-area job tests need (the rest of their plumbing is com.h5.diet.JobTestSupport). */
public final class MarketTestSupport {

	/**
	 * This class holds only static helpers and is never instantiated.
	 */
	private MarketTestSupport() {
	}

	/** Saves an address for the user on the server (useraddress/save). */
	public static void address(UserLoginVo vo, String receiver, String province, String address) throws Exception {
		// The phone and post code are fixed, and defaultadd "0" saves the address as non-default.
		final List<NameValuePair> p = session(vo, "receiver", receiver, "phone", "13800000000", "province", province,
				"address", address, "poscode", "100000", "defaultadd", "0");
		ask(h -> RequestCommand.getInstance().requestUpdateAddress(RuntimeEnvironment.getApplication(), h, p));
	}
}
