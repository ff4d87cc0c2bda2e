package seldanor;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL-encoding (application/x-www-form-urlencoded, UTF-8) of a query or form value.
 */
final class UrlEncoder {
	static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
