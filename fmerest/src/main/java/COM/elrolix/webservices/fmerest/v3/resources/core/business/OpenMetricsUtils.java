/*
 * Renders a job-metrics snapshot as Prometheus text. Each metric gets a HELP line and a TYPE line.
 * These are followed either by one unlabelled sample or by one sample per job queue labelled
 * queue="name". The per-queue time and CPU values are divided by 1000 to give the seconds named in
 * their HELP text, and are printed through the shared DecimalFormat. OpenMetricContentType is the
 * matching text-format media type for serving the result.
 */
package COM.elrolix.webservices.fmerest.v3.resources.core.business;

import COM.elrolix.fmeserver.api.IFMEJobMetrics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

public class OpenMetricsUtils {
	
	public final static String OpenMetricContentType = "text/plain; version=0.0.4; charset=utf-8";
	/**
	 * "#.###" prints at most three fraction digits, with no trailing zeros and no grouping.
	 * Locale.ROOT keeps the decimal point a dot whatever the server locale; e.g. 1500 gives 1.5,
	 * 2000 gives 2 and 1234 gives 1.234. DecimalFormat is not thread-safe, which is why
	 * formatJobMetrics is synchronized while using it.
	 */
	public static final DecimalFormat decimalFormat = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
	
	/**
	 * IFMEJobMetrics to an Open Metrics formatted string
	 * 
	 * @param metrics the job metrics to format
	 * @return the metrics in Open Metrics text format
	 */
	public static synchronized String formatJobMetrics(IFMEJobMetrics metrics) {
		StringBuilder response = new StringBuilder();
		
		response.append("# HELP fme_completed_jobs_total The total number of jobs that are completed\n");
		response.append("# TYPE fme_completed_jobs_total counter\n");
		// Totals are written as bare samples with no labels; the per-queue sections below add a
		// queue label to each sample.
		response.append("fme_completed_jobs_total ").append(metrics.getTotalCompletedJobs()).append("\n");
		
		response.append("# HELP fme_running_jobs_total The total number of jobs that are running\n");
		response.append("# TYPE fme_running_jobs_total gauge\n");
		response.append("fme_running_jobs_total ").append(metrics.getTotalRunningJobs()).append("\n");
		
		response.append("# HELP fme_running_jobs The number of jobs that are running\n");
		response.append("# TYPE fme_running_jobs gauge\n");
		// Writes one sample per map entry; e.g. queue Default with 3 running jobs gives
		// fme_running_jobs {queue="Default"} 3. An empty map leaves only the HELP and TYPE lines
		// for that metric.
		for(Map.Entry<String,Long> runningJobs : metrics.getTotalRunningJobsByJobQueue().entrySet()) {
			response.append("fme_running_jobs ")
				.append("{queue=\"").append(runningJobs.getKey()).append("\"} ")
				.append(runningJobs.getValue())
				.append("\n");
		}
		
		response.append("# HELP fme_queued_jobs_total The total number of jobs that are queued\n");
		response.append("# TYPE fme_queued_jobs_total gauge\n");
		response.append("fme_queued_jobs_total ").append(metrics.getTotalQueuedJobs()).append("\n");
		
		response.append("# HELP fme_queued_jobs The number of jobs that are queued\n");
		response.append("# TYPE fme_queued_jobs gauge\n");
		for(Map.Entry<String,Long> queuedJobs : metrics.getTotalQueuedJobsByJobQueue().entrySet()) {
			response.append("fme_queued_jobs ")
				.append("{queue=\"").append(queuedJobs.getKey()).append("\"} ")
				.append(queuedJobs.getValue())
				.append("\n");
		}
		
		response.append("# HELP fme_queued_jobs_time The time in seconds of the queued job that has been waiting the longest\n");
		response.append("# TYPE fme_queued_jobs_time gauge\n");
		for(Map.Entry<String,Long> queuedJobsTime : metrics.getQueuedJobsTimeByJobQueue().entrySet()) {
			// The cast to double before dividing keeps the fraction; long division would turn 1500
			// into 1 instead of 1.5.
			double queuedJobsTimeSeconds = (double)queuedJobsTime.getValue() / 1000.0D;
			response.append("fme_queued_jobs_time ")
				.append("{queue=\"").append(queuedJobsTime.getKey()).append("\"} ")
				.append(decimalFormat.format(queuedJobsTimeSeconds))
				.append("\n");
		}
		
		response.append("# HELP fme_queued_jobs_totaltime The time in seconds for all queued jobs to finish based on historical data\n");
		response.append("# TYPE fme_queued_jobs_totaltime gauge\n");
		for(Map.Entry<String,Long> queuedJobsTotalElapsedTime : metrics.getQueuedJobsTotalElapsedTimeByJobQueue().entrySet()) {
			double queuedJobsTotalElapsedTimeSeconds = (double)queuedJobsTotalElapsedTime.getValue() / 1000.0D;
			response.append("fme_queued_jobs_totaltime ")
				.append("{queue=\"").append(queuedJobsTotalElapsedTime.getKey()).append("\"} ")
				.append(decimalFormat.format(queuedJobsTotalElapsedTimeSeconds))
				.append("\n");
		}
		
		response.append("# HELP fme_queued_jobs_totalcpu The CPU in seconds for all queued jobs to finish based on historical data\n");
		response.append("# TYPE fme_queued_jobs_totalcpu gauge\n");
		for(Map.Entry<String,Long> queuedJobsTotalCPU : metrics.getQueuedJobsTotalCPUByJobQueue().entrySet()) {
			double queuedJobsTotalCPUSeconds = (double)queuedJobsTotalCPU.getValue() / 1000.0D;
			response.append("fme_queued_jobs_totalcpu ")
				.append("{queue=\"").append(queuedJobsTotalCPU.getKey()).append("\"} ")
				.append(decimalFormat.format(queuedJobsTotalCPUSeconds))
				.append("\n");
		}
		
		return response.toString();
	}
}
