/*
 * Checks PropertyMgr lookups: a configured key, plus the fallbacks for a missing key or a value
 * that is not an integer.
 */
package s.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PropertyMgrTest {

	@Test
	public void defaultsServeMissingOrNonNumericValues() {
		PropertyMgr propertyMgr = PropertyMgr.getInstance();
		assertEquals("agricultural_resources", propertyMgr.getValue("entry_agricultural_resources_name"));
		assertEquals("none", propertyMgr.getValue("missing", "none"));
		// The server_url value does not parse as an int, so the default 7 comes back.
		assertEquals(7, propertyMgr.getIntValue("server_url", 7));
		assertEquals(5, propertyMgr.getIntValue("missing", 5));
	}
}
