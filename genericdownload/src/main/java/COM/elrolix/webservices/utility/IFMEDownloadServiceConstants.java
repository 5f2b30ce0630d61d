package COM.elrolix.webservices.utility;

/**
 * Constants of the data download service (FMEDownloadServiceUtility implements it); the
 * utility names its request parameters in place, so it declares none.
 */
public interface IFMEDownloadServiceConstants
{
}
