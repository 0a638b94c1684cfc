/*
 * Tests and parses numeric strings.
 */
package s.util;

public class NumberUtils {

	public static boolean isNumber(String value) {
		// "12.5" passes, but ".5" and "1e3" do not.
		return value != null && value.matches("-?\\d+(\\.\\d+)?");
	}

	public static int toInt(String value) {
		try {
			// The fraction is truncated toward zero, so "-2.7" gives -2, and unparseable text
			// gives 0.
			return (int) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
