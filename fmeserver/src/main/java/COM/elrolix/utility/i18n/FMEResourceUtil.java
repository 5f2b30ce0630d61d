package COM.elrolix.utility.i18n;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

/**
 * Locale settings of FME Server.
 */
public class FMEResourceUtil
{
	/**
	 * The locale named in a locale configuration file (its first line that is neither blank nor
	 * a # comment, e.g. {@code en_US}); the JVM's default locale without such a file.
	 */
	public static Locale getFMELocale(String localeConfigPath)
	{
		if (localeConfigPath == null)
			return Locale.getDefault();
		try
		{
			return Files.readAllLines(Paths.get(localeConfigPath)).stream()
					.map(String::trim)
					.filter(line -> !line.isEmpty() && !line.startsWith("#"))
					.findFirst()
					.map(line -> Locale.forLanguageTag(line.replace('_', '-')))
					.orElse(Locale.getDefault());
		}
		catch (IOException e)
		{
			return Locale.getDefault();
		}
	}
}
