/*
 * Treats null, empty and whitespace-only strings alike as blank.
 */
package s.util;

public class StringUtils {

	public static boolean isNotBlank(String value) {
		return value != null && !value.trim().isEmpty();
	}
}
