package COM.elrolix.webservices.fmerest.v3.resources.transformations;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.web.upload.temp.TemporaryFileStore;
import COM.elrolix.web.upload.temp.UniqueResource;
import COM.elrolix.webservices.fmerest.v3.library.conn.CoreConnection;
import COM.elrolix.webservices.fmerest.v3.library.except.NotFoundException;

import com.sun.jersey.api.core.ResourceContext;
import com.sun.jersey.spi.resource.PerRequest;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

/**
 * Fetches the log files of jobs from the core.
 */
public class JobLogManager
{
	/** Temporary files holding the job logs a request reads. */
	@PerRequest
	public static class JobLogFileStore extends TemporaryFileStore
	{
		public JobLogFileStore()
		{
			super("joblogs");
		}
	}

	private JobLogManager()
	{
	}

	/**
	 * A copy of the job's log, in a temporary file of the request.
	 *
	 * @throws NotFoundException the job does not exist or has no log
	 */
	public static File getJobLogFile(CoreConnection conn, ResourceContext context, long nJobID) throws FMEServerException, IOException
	{
		String id = Long.toString(nJobID);
		if (conn.getJob(nJobID) == null)
			throw new NotFoundException(MessageFormat.format("The job for ID \"{0}\" does not exist", id), id);

		UniqueResource log = context.getResource(JobLogFileStore.class).acquireResource("job_" + id + ".log");
		if (!conn.getLogFile(nJobID, log.getFile().getAbsolutePath()))
			throw new NotFoundException(MessageFormat.format("The log file of job \"{0}\" does not exist", id), id);
		return log.getFile();
	}
}
