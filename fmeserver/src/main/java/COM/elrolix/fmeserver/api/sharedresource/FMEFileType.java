package COM.elrolix.fmeserver.api.sharedresource;

public enum FMEFileType { DIR, FILE }
