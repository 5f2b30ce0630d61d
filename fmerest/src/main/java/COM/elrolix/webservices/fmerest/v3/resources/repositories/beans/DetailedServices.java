package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans;

import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModel;
import com.wordnik.swagger.annotations.ApiModelProperty;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The services a workspace is registered with, and each one's settings. A service left out (null) is
 * not registered. The settings are kept with the workspace as properties of the service.
 */
@Marshal(name = "detailedServices")
@ApiModel(value = "Detailed Services")
public class DetailedServices
{
	/** A service: whether the workspace is registered with it, and its settings. */
	public static class Service
	{
		@ApiModelProperty(value = "Whether the workspace is registered with the service.", required = true)
		public Boolean enabled;

		/** The service's settings that have no field of their own, kept as they were read. */
		protected final Map<String, Object> properties_ = new LinkedHashMap<String, Object>();

		@Hide
		public Map<String, Object> getAsProperties()
		{
			return new LinkedHashMap<String, Object>(properties_);
		}

		public void setFromProperties(Map<String, String> properties)
		{
			properties_.putAll(properties);
		}
	}

	/** A service that writes the output of some of the workspace's writers (all of them unless set). */
	public static class WriterService extends Service
	{
		public static final String kWriters = "WRITERS";

		@ApiModelProperty(value = "Writers whose output the service returns.")
		public List<String> writers;

		@Override @Hide
		public Map<String, Object> getAsProperties()
		{
			Map<String, Object> properties = super.getAsProperties();
			properties.put(kWriters, writers == null ? null : String.join(",", writers));
			return properties;
		}

		/** Reads the settings; the writers default to the workspace's writers given. */
		public void setFromProperties(Map<String, String> properties, List<String> workspaceWriters)
		{
			setFromProperties(properties);
			String value = (String) properties_.remove(kWriters);
			writers = value == null ? workspaceWriters : value.isEmpty() ? List.of() : Arrays.asList(value.split(","));
		}
	}

	public static class DataDownload extends WriterService
	{
	}

	public static class DataStreaming extends WriterService
	{
	}

	public static class JobSubmitter extends Service
	{
	}

	/** How a KML network link refreshes. */
	public static class Link
	{
		public String refreshMode;
		public String viewRefreshMode;
		public Double viewRefreshTime;
		public Double viewRefreshInterval;
		public String viewFormat;
	}

	public static class KmlNetworkLink extends WriterService
	{
		private static final List<String> kKeys = List.of("NAME", "VISIBILITY", "REFRESH_MODE", "VIEW_REFRESH_MODE",
				"VIEW_REFRESH_TIME", "VIEW_REFRESH_INTERVAL", "VIEW_FORMAT");

		@ApiModelProperty(value = "Name of the network link.")
		public String name;

		@ApiModelProperty(value = "Whether the network link is visible.")
		public Boolean visibility;

		@ApiModelProperty(value = "How the network link refreshes.")
		public Link link;

		@Override @Hide
		public Map<String, Object> getAsProperties()
		{
			Map<String, Object> properties = super.getAsProperties();
			Object[] values = link == null ? new Object[] { name, visibility }
					: new Object[] { name, visibility, link.refreshMode, link.viewRefreshMode, link.viewRefreshTime, link.viewRefreshInterval, link.viewFormat };
			for (int i = 0; i < values.length; i++)
				properties.put(kKeys.get(i), values[i]);
			return properties;
		}

		@Override
		public void setFromProperties(Map<String, String> properties, List<String> workspaceWriters)
		{
			super.setFromProperties(properties, workspaceWriters);
			for (String key : kKeys)
				properties_.remove(key);
			name = properties.get("NAME");
			visibility = properties.containsKey("VISIBILITY") ? Boolean.valueOf(properties.get("VISIBILITY")) : null;
			if (properties.containsKey("REFRESH_MODE") || properties.containsKey("VIEW_REFRESH_MODE"))
			{
				link = new Link();
				link.refreshMode = properties.get("REFRESH_MODE");
				link.viewRefreshMode = properties.get("VIEW_REFRESH_MODE");
				link.viewRefreshTime = number(properties.get("VIEW_REFRESH_TIME"));
				link.viewRefreshInterval = number(properties.get("VIEW_REFRESH_INTERVAL"));
				link.viewFormat = properties.get("VIEW_FORMAT");
			}
		}

		private static Double number(String value)
		{
			return value == null ? null : Double.valueOf(value);
		}
	}

	@ApiModelProperty(value = "The Data Download service.")
	public DataDownload dataDownload;

	@ApiModelProperty(value = "The Data Streaming service.")
	public DataStreaming dataStreaming;

	@ApiModelProperty(value = "The Job Submitter service.")
	public JobSubmitter jobSubmitter;

	@ApiModelProperty(value = "The KML Network Link service.")
	public KmlNetworkLink kmlNetworkLink;
}
