package COM.elrolix.webservices.fmerest.v3.resources.mounts.beans;

import COM.elrolix.fmeserver.api.configuration.IFMEProxyConfig;
import COM.elrolix.fmeserver.api.sharedresource.FMEFileType;
import COM.elrolix.fmeserver.api.sharedresource.IFMEFileInfo;
import COM.elrolix.fmeserver.api.sharedresource.IFMESharedResource;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.Hide;
import COM.elrolix.web.marshaling.annotation.Marshal;

import com.wordnik.swagger.annotations.ApiModelProperty;

/**
 * Base class for objects representing nodes in the mount point hierarchy.
 */
@Marshal(name="node")
abstract public class AbstractNodeInfo
{
	@Hide
	public final IFMEFileInfo original;
	
	protected AbstractNodeInfo(IFMEFileInfo original)
	{
		this.original = original;
	}

	@ApiModelProperty(value="Filesystem path relative to the resource connection root", required=true)
	public String getPath()
	{
		return original.getPath().getDirPath();
	}
	
	@ApiModelProperty(value="File or directory name", required=true)
	public String getName()
	{
		return original.getPath().getName();
	}
	
	@ApiModelProperty(value="Type of file (directory or regular file)", required=true)
	public FMEFileType getType()
	{
		return original.getFileType();
	}
	
	@ApiModelProperty(value="File or directory creation or modification date")
	public String getDate()
	{
		return FormattedDate.formatDateOutput(original.getDate());
	}
	
	/**
	 * Depth tracking, so repurposing can limit recursion. This class is just a wrapper around an int, but it allows
	 * us to represent infinite recursion by wrapping -1.
	 */
	protected static class DepthTracker 
	{
		private int level = 0; 
		public final int limit;
		
		// Constructing with no params yields infinite depth
		public DepthTracker()
		{
			limit = -1;
		}
		
		public DepthTracker(int limit)
		{
			this.limit = limit;
		}
		
		private DepthTracker(DepthTracker tracker)
		{
			this.limit = tracker.limit;
			// Copies the limit and adds one to the level, leaving the source tracker untouched.
			this.level = tracker.level+1;
		}
		
		public boolean isDeeper()
		{
			// Limit -1 means no limit. Any other limit allows full directories while level is
			// below it. With limit 2 the root and its children are DirInfo and the grandchildren
			// are LiteDirInfo. With limit 0 (or any other negative limit) even the root is a
			// LiteDirInfo.
			return level < limit || limit == -1;
		}

		public static DepthTracker descend(DepthTracker tracker) 
		{
			return new DepthTracker(tracker);
		}
	}
	
	/*
	 * Does the proper limit propagation when adding children to directories, or normal construction when no 
	 * limit has been reached.
	 */
	public static AbstractNodeInfo create(DirInfo parent, IFMEFileInfo object, IFMEProxyConfig proxyConfig) 
	{
		return create(parent.depth, parent.mp, object, proxyConfig);
	}
	
	/*
	 * Normal construction, with infinite depth.
	 */
	public static AbstractNodeInfo create(IFMESharedResource mp, IFMEFileInfo object, IFMEProxyConfig proxyConfig) 
	{
		return create(new DepthTracker(), mp, object, proxyConfig);
	}
	
	/*
	 * Custom depth limit.
	 */
	public static AbstractNodeInfo repurpose(IFMESharedResource mp, AbstractNodeInfo node, int nDepth, IFMEProxyConfig proxyConfig) 
	{
		// Counting restarts at level 0 from the node's file info, and uses the resource passed in,
		// not the one the node was built with.
		return create(new DepthTracker(nDepth), mp, node.original, proxyConfig);
	}
	
	
	/*
	 * Does the magic of turning IFMEFileInfo into its appropriate type of AbstractNodeInfo.
	 * Returns null if passed null.
	 */
	protected static AbstractNodeInfo create(DepthTracker depth, IFMESharedResource mp, IFMEFileInfo original, IFMEProxyConfig proxyConfig)
	{
		if (original == null)
			return null;
		
		AbstractNodeInfo node;
		
		switch(original.getFileType())
		{
			case DIR:
				// If more depth is allowed, create a full DirInfo..
				node = depth.isDeeper() ? 
						new DirInfo(mp, original, proxyConfig) :
							// ..otherwise, create an empty one 
							new LiteDirInfo(mp, original, proxyConfig);
				break;
			case FILE:
				node = new FileInfo(original); break;
			default:
				// Only directories and regular files map to a node type. Any other file type
				// fails, with the type name as the message.
				throw new IllegalArgumentException(original.getFileType().toString());
		}

		// The node keeps a tracker one level deeper than the one it was built with, so its
		// children are counted one level further down. The tracker passed in is never changed, so
		// siblings all sit at the same level.
		node.depth = DepthTracker.descend(depth);
		return node;
	}
	
	/**
	 * create assigns this after the constructor returns, so it is still null while DirInfo or
	 * LiteDirInfo is being built.
	 */
	DepthTracker depth;
}
