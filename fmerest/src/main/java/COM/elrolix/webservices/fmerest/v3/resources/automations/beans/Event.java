/*
 * Turns a list of server automation event identifiers into marshalable Event beans, one for each
 * input and in the same order, each holding a formatted timestamp and the event ID as a string.
 */
package COM.elrolix.webservices.fmerest.v3.resources.automations.beans;

import COM.elrolix.fmeserver.api.automation.IFMEAutomationEventId;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.stream.Collectors;

@Marshal(name = "event")
public class Event
{
    @ApiModelProperty(value = "Time stamp", required = true)
    public String time;

    @ApiModelProperty(value = "Event ID", required = true)
    public String eventId;

    public static List<Event> createList(List<IFMEAutomationEventId> original)
    {
        // An empty input gives an empty list; each element is mapped on its own, with no filtering
        // or deduplication.
        return original.stream().map(it ->
        {
            Event event = new Event();
            event.time = FormattedDate.formatDateOutput(it.getTime());
            event.eventId = it.getEventId().toString();
            return event;
        }).collect(Collectors.toList());
    }
}
