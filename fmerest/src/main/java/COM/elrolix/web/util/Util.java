package COM.elrolix.web.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers of the web services.
 */
public class Util
{
	/** A map of the keys and values given in turn: {@code map(new String[] { key1, value1, key2, value2 })}. */
	public static Map<String, String> map(String[] keysAndValues)
	{
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}
}
