/*
 * Lazily creates one shared instance that loads index.conf from the classpath on first use and
 * serves string and int lookups from it. If loading fails, the error is printed and lookups return
 * null or the given default.
 */
package s.util;

import java.io.InputStreamReader;
import java.util.Properties;

public class PropertyMgr {
	private static PropertyMgr instance = null;

	Properties props = new Properties();

	private PropertyMgr() {
		try {
			props.load(new InputStreamReader(PropertyMgr.class.getClassLoader().getResourceAsStream("index.conf")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so concurrent first calls create and load only one instance.
	 */
	public static synchronized PropertyMgr getInstance() {
		if (null == instance) {
			instance = new PropertyMgr();
		}

		return instance;
	}

	public String getValue(String key, String defaultValue) {
		return props.getProperty(key, defaultValue);
	}

	public String getValue(String key) {
		return props.getProperty(key);
	}

	/**
	 * Falls back to defaultValue both when the key is missing and when its value does not parse as
	 * an int.
	 */
	public int getIntValue(String key, int defaultValue) {
		int v = 0;
		try {
			v = Integer.parseInt(props.getProperty(key, String.valueOf(defaultValue)));
		} catch (Exception e) {
			v = defaultValue;
		}
		return v;
	}
}
