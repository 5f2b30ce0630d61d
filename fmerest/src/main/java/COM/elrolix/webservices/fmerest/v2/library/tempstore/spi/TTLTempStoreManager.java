package COM.elrolix.webservices.fmerest.v2.library.tempstore.spi;

/**
 * The store of temporary data a v2 publication or subscription bean is made with; the beans only keep it.
 */
public class TTLTempStoreManager
{
}
