package COM.elrolix.webservices.fmerest.v3.resources.security;

import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityResourceTest.SECURITY;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityResourceTest.call;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityResourceTest.form;
import static COM.elrolix.webservices.fmerest.v3.resources.security.SecurityResourceTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import COM.elrolix.webservices.fmerest.v3.RestTestBase;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import java.net.InetAddress;
import java.net.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The LDAP server resources, against an in-memory directory on loopback. */
class LdapServersResourceTest extends RestTestBase
{
	private static final String BASE = "dc=sec,dc=test";
	private static final String SERVERS = SECURITY + "/ldap/servers";
	private static InMemoryDirectoryServer directory_;

	@BeforeAll
	static void startDirectory() throws Exception
	{
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
		config.addAdditionalBindCredentials("cn=search," + BASE, "secret");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		directory_ = new InMemoryDirectoryServer(config);
		directory_.startListening();
		directory_.add("dn: " + BASE, "objectClass: domain", "dc: sec");
		for (String user : new String[] { "secldap_alice", "secldap_bob", "secldap_taken" })
			directory_.add("dn: uid=" + user + "," + BASE, "objectClass: inetOrgPerson", "uid: " + user, "cn: Name " + user, "sn: " + user,
					"mail: " + user + "@sec.test");
		directory_.add("dn: cn=secldap_analysts," + BASE, "objectClass: groupOfNames", "cn: secldap_analysts",
				"member: uid=secldap_alice," + BASE, "member: uid=secldap_taken," + BASE);
		call("POST", SECURITY + "/accounts", form("name", "secldap_taken", "password", "pw"));
	}

	@AfterAll
	static void stopDirectory()
	{
		directory_.shutDown(true);
	}

	/** Adds a generic LDAP server definition for the in-memory directory. */
	private static HttpResponse<String> add(String name, String password) throws Exception
	{
		return call("POST", SERVERS, form("name", name, "type", "Generic", "host", InetAddress.getLoopbackAddress().getHostAddress(),
				"port", String.valueOf(directory_.getListenPort()), "encryption", "None", "authentication", "Basic", "searchUser", "cn=search," + BASE,
				"searchUserPassword", password, "searchBases", BASE));
	}

	@Test
	void addsListsGetsUpdatesAndDeletesAServer() throws Exception
	{
		HttpResponse<String> added = add("secldap_crud", "secret");

		assertEquals(201, added.statusCode(), added.body());
		assertTrue(added.headers().firstValue("Location").orElse("").endsWith("/ldap/servers/secldap_crud"));
		assertEquals(409, add("secldap_crud", "secret").statusCode());
		assertEquals(422, call("POST", SERVERS, form("name", "secldap_incomplete", "type", "Generic")).statusCode());
		JSONObject listed = item(call("GET", SERVERS + "?type=Generic", null).body(), "secldap_crud");
		assertEquals("Available", listed.getString("status"), listed.toString());
		assertNull(item(call("GET", SERVERS + "?type=Windows", null).body(), "secldap_crud"));

		String path = SERVERS + "/secldap_crud";
		assertEquals(204, call("PUT", path, form("useSimpleSearch", "true")).statusCode());
		assertEquals(204, call("PUT", path, form("searchUserPassword", "wrong", "searchBases", "ou=x," + BASE)).statusCode());
		assertEquals(204, call("PUT", path, form("emailAttribute", "description")).statusCode());

		JSONObject server = new JSONObject(call("GET", path, null).body());
		assertEquals("Unavailable", server.getString("status"), server.toString());
		assertEquals("description", server.getString("emailAttribute"));
		assertEquals("[\"ou=x," + BASE + "\"]", server.getJSONArray("searchBases").toString()); // kept by the update that left them out
		assertEquals(directory_.getListenPort(), server.getInt("port"));
		assertEquals("", server.getString("searchUserPassword"));
		assertTrue(server.getBoolean("useSimpleSearch")); // kept by the update that left it out

		assertEquals(204, call("DELETE", path, null).statusCode());
		assertEquals(404, call("GET", path, null).statusCode());
		assertEquals(404, call("DELETE", path, null).statusCode());
		assertEquals(404, call("PUT", path, form("port", "1")).statusCode());
	}

	@Test
	void browsesTheUsersAndRolesOfAServer() throws Exception
	{
		add("secldap_browse", "secret");
		String path = SERVERS + "/secldap_browse";

		String users = call("GET", path + "/users?filter=secldap_*", null).body();
		for (String user : new String[] { "secldap_alice", "secldap_bob", "secldap_taken" })
			assertNotNull(item(users, user), users);
		assertEquals(1, new JSONArray(call("GET", path + "/users?filter=secldap_*&limit=1", null).body()).length());
		assertEquals("[]", call("GET", path + "/users?filter=nobody", null).body());
		assertEquals("uid=secldap_alice," + BASE, item(call("GET", path + "/users?filter=Name%20secldap_alice", null).body(), "secldap_alice")
				.getString("distinguishedName"));
		assertNotNull(item(call("GET", path + "/roles?filter=*", null).body(), "secldap_analysts"));

		JSONObject user = new JSONObject(call("GET", path + "/user?" + form("distinguishedName", "uid=secldap_bob," + BASE), null).body());
		assertEquals("secldap_bob", user.getString("name"));
		assertEquals("Name secldap_bob", user.getString("fullName"));
		assertEquals("secldap_bob@sec.test", user.getString("email"));
		JSONObject role = new JSONObject(call("GET", path + "/role?" + form("distinguishedName", "cn=secldap_analysts," + BASE), null).body());
		assertEquals("secldap_analysts", role.getString("name"));
		assertEquals(404, call("GET", path + "/user?" + form("distinguishedName", "uid=nobody," + BASE), null).statusCode());
		assertEquals(404, call("GET", path + "/role?" + form("distinguishedName", "uid=secldap_bob," + BASE), null).statusCode());
		assertEquals(404, call("GET", SERVERS + "/secldap_none/users?filter=*", null).statusCode());
	}

	@Test
	void importsAUserAndARoleWhoseMembersPartlyConflict() throws Exception
	{
		add("secldap_import", "secret");
		String path = SERVERS + "/secldap_import";
		String bob = "uid=secldap_bob," + BASE;

		assertEquals(204, call("POST", path + "/importuser", form("distinguishedName", bob, "userName", "secldap_robert")).statusCode());
		assertEquals(409, call("POST", path + "/importuser", form("distinguishedName", bob, "userName", "secldap_bobby")).statusCode());
		assertEquals(422, call("POST", path + "/importuser", form("distinguishedName", bob)).statusCode());
		JSONObject robert = item(call("GET", SECURITY + "/accounts?serverName=secldap_import", null).body(), "secldap_robert");
		assertEquals("Ldap", robert.getString("type"));
		assertEquals("secldap_bob@sec.test", robert.getString("email"));

		HttpResponse<String> imported = call("POST", path + "/importrole", form("distinguishedName", "cn=secldap_analysts," + BASE, "roleName", "secldap_team"));

		assertEquals(207, imported.statusCode(), imported.body());
		JSONArray results = new JSONArray(imported.body());
		assertEquals(1, results.length(), results.toString());
		assertEquals("secldap_taken", results.getJSONObject(0).getString("name"));
		assertEquals(409, results.getJSONObject(0).getInt("status"));
		JSONObject team = item(call("GET", SECURITY + "/roles?summary=false&serverName=secldap_import", null).body(), "secldap_team");
		assertEquals("[\"secldap_alice\"]", team.getJSONArray("accounts").toString());
		assertEquals("System", item(call("GET", SECURITY + "/accounts", null).body(), "secldap_taken").getString("type"));
		assertEquals(409, call("POST", path + "/importrole", form("distinguishedName", "cn=secldap_analysts," + BASE, "roleName", "secldap_other")).statusCode());
	}

	@Test
	void synchronizesTheImportedAccountsAndRoles() throws Exception
	{
		add("secldap_sync", "secret");
		String path = SERVERS + "/secldap_sync";
		for (String user : new String[] { "secldap_carol", "secldap_dave" })
			directory_.add("dn: uid=" + user + "," + BASE, "objectClass: inetOrgPerson", "uid: " + user, "cn: C", "sn: C", "mail: old@sec.test");
		directory_.add("dn: cn=secldap_syncers," + BASE, "objectClass: groupOfNames", "cn: secldap_syncers", "member: uid=secldap_carol," + BASE);
		call("POST", path + "/importrole", form("distinguishedName", "cn=secldap_syncers," + BASE, "roleName", "secldap_syncers"));
		assertFalse(new JSONObject(call("GET", path, null).body()).has("lastSynchronized"));
		directory_.modify("uid=secldap_carol," + BASE, new Modification(ModificationType.REPLACE, "mail", "new@sec.test"));
		directory_.modify("cn=secldap_syncers," + BASE, new Modification(ModificationType.REPLACE, "member", "uid=secldap_dave," + BASE));

		assertEquals(204, call("POST", path + "/synchronize", null).statusCode());

		String accounts = call("GET", SECURITY + "/accounts?summary=false&serverName=secldap_sync", null).body();
		assertEquals("new@sec.test", item(accounts, "secldap_carol").getString("email"));
		assertEquals("[]", item(accounts, "secldap_carol").getJSONArray("roles").toString());
		assertEquals("[\"secldap_syncers\"]", item(accounts, "secldap_dave").getJSONArray("roles").toString());
		assertTrue(new JSONObject(call("GET", path, null).body()).has("lastSynchronized"));
		assertEquals(404, call("POST", SERVERS + "/secldap_none/synchronize", null).statusCode());
	}
}
