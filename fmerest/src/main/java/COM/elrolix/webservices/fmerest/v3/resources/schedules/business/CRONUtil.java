package COM.elrolix.webservices.fmerest.v3.resources.schedules.business;

import com.cronutils.model.CronType;
import com.cronutils.model.definition.CronDefinitionBuilder;
import com.cronutils.parser.CronParser;

/**
 * Checks the cron expressions of schedules (Quartz syntax: seconds, minutes, hours, day of month, month, day of
 * week and an optional year).
 */
public class CRONUtil
{
	private static final CronParser kParser = new CronParser(CronDefinitionBuilder.instanceDefinitionFor(CronType.QUARTZ));

	private CRONUtil()
	{
	}

	/** Whether the expression is a valid cron expression. */
	public static boolean isValidCRON(String cron)
	{
		try
		{
			kParser.parse(cron).validate();
			return true;
		}
		catch (IllegalArgumentException e)
		{
			return false;
		}
	}
}
