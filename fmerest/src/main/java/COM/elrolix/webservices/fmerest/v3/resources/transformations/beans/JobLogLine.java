/*
 * Immutable snapshot of one parsed job log line, marshaled as jobLogLine. fromServer copies the
 * fields of the utility-layer class with the same simple name, which is why that class is written
 * fully qualified. Only the time is reformatted, through FormattedDate, when it is read.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Date;

@Marshal(name = "jobLogLine")
public class JobLogLine
{
	/**
	 * These fields are set once in the constructor; all but time_ are returned exactly as given,
	 * including null.
	 */
	private final long		number_;
	private final Date		time_;
	private final String	elapsed_;
	private final String	duration_;
	private final String	status_;
	private final String	message_;
	private final String	rawLine_;

	public JobLogLine (long number, Date time, String elapsed, String duration, String status,
			String message, String rawLine)
	{
		number_ = number;
		time_ = time;
		elapsed_ = elapsed;
		duration_ = duration;
		status_ = status;
		message_ = message;
		rawLine_ = rawLine;
	}

	@ApiModelProperty(value = "Line number", required = true)
	public long getNumber ()
	{
		return number_;
	}

	@ApiModelProperty(value = "Time stamp", required = true)
	public String getTime ()
	{
		return FormattedDate.formatDateOutput(time_);
	}

	@ApiModelProperty(value = "Time elapse since last line", required = true)
	public String getElapsed ()
	{
		return elapsed_;
	}

	@ApiModelProperty(value = "Duration of line event", required = true)
	public String getDuration ()
	{
		return duration_;
	}

	@ApiModelProperty(value = "Status", required = true)
	public String getStatus ()
	{
		return status_;
	}

	@ApiModelProperty(value = "Message", required = true)
	public String getMessage ()
	{
		return message_;
	}

	@ApiModelProperty(value = "Raw log line", required = true)
	public String getLine ()
	{
		return rawLine_;
	}

	public static JobLogLine fromServer (COM.elrolix.utility.JobLogLine line)
	{
		// This reads the source's fields directly rather than through getters, and a null line
		// throws NullPointerException.
		return new JobLogLine(line.number_, line.time_, line.elapsed_, line.duration_, line.status_,
				line.message_, line.rawLine_);
	}
}
