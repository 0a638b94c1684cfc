/*
 * Holds the Solr server URL and core name, read once from PropertyMgr's loaded properties when the
 * class initializes.
 */
package s.constant;

import s.util.PropertyMgr;

public class Constant
{
    public static String SERVER_URL = PropertyMgr.getInstance().getValue("server_url");

    public static String ENTRY_AGRICULTURAL_RESOURCES_NAME = PropertyMgr.getInstance().getValue("entry_agricultural_resources_name");
}
