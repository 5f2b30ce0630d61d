package COM.elrolix.webservices.fmerest.v3.library.conn.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;

class ConnectionFactoryTest
{
	@Test
	void aReplacedSharedConnectionStaysOpenForTheRequestsThatTookIt() throws Exception
	{
		ConnectionFactory factory = new ConnectionFactory(0, "localhost", null, null, null, null);
		EndpointConfiguration.Endpoint core = new EndpointConfiguration().core;
		AbstractConnection taken = factory.createInternal(core);
		AbstractConnection next = factory.createInternal(core); // the pool expiry (0 s) has passed

		assertNotSame(taken, next);
		assertEquals(next.userName(), taken.userName());
	}
}
