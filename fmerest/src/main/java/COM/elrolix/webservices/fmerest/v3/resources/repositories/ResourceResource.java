package COM.elrolix.webservices.fmerest.v3.resources.repositories;

import COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.ConstRepository;

/**
 * The resources of a repository item (located by {@link ItemResource}). It serves nothing of its own yet.
 */
public class ResourceResource
{
	ConstRepository repository;
	String item;
}
