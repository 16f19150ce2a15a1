/*
 * Apache HttpClient redirect handler that rewrites spaces in the Location header as %20 before the
 * default handler parses it, because a raw space is not valid in a URI.
 */
package com.h5.diet.http.connect;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * 重定向地址中含空格时先编码再跳转
 */
public class SpaceRedirectHandler extends DefaultRedirectHandler {

	@Override
	public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
		Header location = response.getFirstHeader("location");
		if (location != null && location.getValue() != null && location.getValue().contains(" ")) {
			// Only spaces are replaced, and the header is rewritten on the response itself; for
			// example, "/a b.jpg" becomes "/a%20b.jpg".
			response.setHeader("location", location.getValue().replace(" ", "%20"));
		}
		return super.getLocationURI(response, context);
	}
}
