/*
 * Converts per-node run statistics of an automation into marshalable beans. createList passes each
 * server metrics entry through the private create and keeps the input order. The node ID becomes a
 * string via toString, and the run count and averages are copied as-is, with no rounding or unit
 * change.
 */
package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.IFMEAutomationMetrics;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.stream.Collectors;

@Marshal(name = "metrics")
public class Metrics
{
    @ApiModelProperty(value = "Node id", required = true)
    public String nodeId;

    @ApiModelProperty(value = "Total Runs", required = true)
    public long totalRuns;

    @ApiModelProperty(value = "Average Elapsed Time", required = true)
    public double avgElapsedTime;

    @ApiModelProperty(value = "Average CPU Time", required = true)
    public double avgCpuTime;

    @ApiModelProperty(value = "Average CPU Percentage", required = true)
    public double avgCpuPct;

    @ApiModelProperty(value = "Average Peak Memory Usage", required = true)
    public double avgPeakMemUsage;

    /**
     * Private, so beans of this type are built only through createList, one bean per server
     * metrics entry.
     */
    private static Metrics create(IFMEAutomationMetrics original)
    {
        Metrics metrics = new Metrics();
        metrics.nodeId = original.getNodeId().toString();
        metrics.totalRuns = original.getTotalRuns();
        metrics.avgElapsedTime = original.getAvgElapsedTime();
        metrics.avgCpuTime = original.getAvgCpuTime();
        metrics.avgCpuPct = original.getAvgCpuPct();
        metrics.avgPeakMemUsage = original.getAvgPeakMemUsage();
        return metrics;
    }

    public static List<Metrics> createList(List<IFMEAutomationMetrics> original)
    {
        // An empty input list gives an empty result; a null list is not handled here and the call
        // to stream would fail.
        return original.stream().map(Metrics::create).collect(Collectors.toList());
    }
}
